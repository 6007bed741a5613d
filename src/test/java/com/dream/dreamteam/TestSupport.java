package com.dream.dreamteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.dreamteam.activity.Match_Full_Details;

import com.dream.dreamteam.services.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.MatchServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in with the sample data, a server that gives one fixed answer, and waiting for the main looper. */
class TestSupport {

    static MatchServer startSampleServer() throws IOException {
        // Both paths resolve against the working directory, so the tests must run from the folder
        // that holds stubs/.
        return new MatchServer(ApiClient.BASEURL, new File("stubs/data/matches.json"), new File("stubs/data/Admin"));
    }

    /** Answers every request at BASEURL with the given code and body, counting the requests in hits. */
    static HttpServer startFixedServer(int code, String body, AtomicInteger hits) throws IOException {
        URI base = URI.create(ApiClient.BASEURL);
        // URI.getPort gives -1 when the URL names no port, which InetSocketAddress rejects, so
        // BASEURL needs an explicit port; only one server can hold that port at a time.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        // The "/" context catches every path, so any request, image loads included, counts as a
        // hit.
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For an empty body a length of 0 tells the JDK server to use chunked encoding, which
            // ends with no data once the exchange closes.
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityNetwork.isConnected return false; online means a
        // connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of row index of a list that the app fills with TextViews. */
    static String row(Activity activity, int listId, int index) {
        // The casts assume the container holds only TextViews; an index past the end gives a null
        // child and a NullPointerException.
        return ((TextView) ((ViewGroup) activity.findViewById(listId)).getChildAt(index)).getText().toString();
    }

    static RecyclerView waitForList(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_match_details);
        // Ready means an adapter exists and one child is laid out per item, which holds only while
        // all items fit on screen, as the sample's two do.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** Starts the app's list, taps the row and opens the screen that the tap asks for. */
    static Match_Full_Details openDetails(int row) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row click is expected to start Match_Full_Details; the popped intent then builds
        // that screen with the real extras.
        waitForList(main).getChildAt(row).performClick();
        return Robolectric.buildActivity(Match_Full_Details.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Clicks the view and returns the intent of the activity that the click starts. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once; it gives null if the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper, as the phone would, until done holds (at most about 20 s). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 2000 rounds of 10 ms looper time and 10 ms sleep bound the wait near 20 s; sleeping lets
        // other threads finish, and idling runs what they posted.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A final check after the loop counts the last round and fails with "timed out" otherwise.
        assertTrue("timed out", done.getAsBoolean());
    }
}
