/*
 * Drives the match list screen through each outcome of loading. A good answer from the sample
 * MatchServer fills one row per match. A non-200 status, an HTTP 500 or no server at all leave the
 * error layout up with no adapter. Being offline sends no request, and both swipe and a tap on the
 * error layout reload. The servers are fields so that stopServers can stop whichever one a test
 * left running, even after a failed assertion.
 */
package com.dream.dreamteam;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

import stub.MatchServer;

import static android.os.Looper.getMainLooper;
import static com.dream.dreamteam.TestSupport.setOnline;
import static com.dream.dreamteam.TestSupport.startFixedServer;
import static com.dream.dreamteam.TestSupport.startSampleServer;
import static com.dream.dreamteam.TestSupport.text;
import static com.dream.dreamteam.TestSupport.waitForList;
import static com.dream.dreamteam.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MatchServer sampleServer;
    private HttpServer fixedServer;

    @After
    public void stopServers() {
        // A test nulls a field once it has stopped that server itself, so this skips it rather
        // than stopping it twice.
        if (sampleServer != null) sampleServer.stop();
        if (fixedServer != null) fixedServer.stop(0);
    }

    @Test
    public void listShowsOneRowPerMatchFromTheServer() throws Exception {
        sampleServer = startSampleServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Dream Team Prediction", text(activity, R.id.txt_toolbar));
        RecyclerView list = waitForList(activity);

        // The sample data has two matches, so two rows; the first is in progress and hides its
        // clock icon, the second shows its start time and the icon.
        assertEquals(2, list.getChildCount());
        View live = list.getChildAt(0), later = list.getChildAt(1);
        assertEquals("NOH", text(live, R.id.team1name));
        assertEquals("SOS", text(live, R.id.team2name));
        assertEquals("Coastal T20 Cup, Match 4", text(live, R.id.lbl_tourn_name));
        assertEquals("Northern Hawks vs Southern Sharks", text(live, R.id.lbl_game));
        assertEquals("match in progress", text(live, R.id.lbl_game_time));
        assertEquals(View.GONE, live.findViewById(R.id.imgtimeshowicon).getVisibility());
        assertEquals("17 Dec 2026, 14:00", text(later, R.id.lbl_game_time));
        assertEquals(View.VISIBLE, later.findViewById(R.id.imgtimeshowicon).getVisibility());
        waitUntil(() -> ((ImageView) live.findViewById(R.id.team1image)).getDrawable() != null
                && ((ImageView) later.findViewById(R.id.team2image)).getDrawable() != null);

        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());
    }

    /**
     * loadingProgress going GONE marks the end of the call, whatever its outcome; after that the
     * error layout must be up and the list must never have received an adapter.
     */
    private void assertErrorLayoutShown() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View errorLayout = activity.findViewById(R.id.error_layout);
        waitUntil(() -> activity.findViewById(R.id.loadingProgress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, errorLayout.getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_match_details)).getAdapter());
    }

    @Test
    public void failedCallShowsTheErrorLayout() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // First failure: HTTP 200 whose status field is "500", so the screen is expected to judge
        // the body's status and not only the HTTP code.
        fixedServer = startFixedServer(200, "{\"status\":\"500\",\"result\":[]}", hits);
        assertErrorLayoutShown();
        fixedServer.stop(0);

        // Second failure: HTTP 500 with an empty body.
        fixedServer = startFixedServer(500, "", hits);
        assertErrorLayoutShown();
        fixedServer.stop(0);
        // Two hits prove both calls really reached a server.
        assertEquals(2, hits.get());

        // With the last server stopped and the field nulled, the third run finds nothing listening
        // on the port.
        fixedServer = null;
        assertErrorLayoutShown();
    }

    @Test
    public void offlineSendsNoRequestAndShowsNoInternet() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        fixedServer = startFixedServer(200, "{\"status\":\"200\",\"result\":[]}", hits);
        // The active network is cleared before the activity is built, so its first load already
        // sees no connection.
        setOnline(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sleep and idle give any request that was sent time to reach the server thread, so
        // hits still at 0 means none was sent.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(activity.getString(R.string.error_msg_no_internet), text(activity, R.id.errorMsg));
        assertEquals(0, hits.get());
    }

    @Test
    public void swipeReloadsOnlineAndStopsOnFailureAndOffline() throws Exception {
        sampleServer = startSampleServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = waitForList(activity);
        RecyclerView.Adapter first = list.getAdapter();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainer);
        // Calling the listener from the private mListener field after setRefreshing(true) acts
        // like a user's pull without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");

        swipe.setRefreshing(true);
        listener.onRefresh();
        assertEquals("Re List Refreshed.", ShadowToast.getTextOfLatestToast());
        // A new adapter instance marks a finished reload; identity, not content, tells the old
        // list from the new.
        waitUntil(() -> list.getAdapter() != first);
        assertFalse(swipe.isRefreshing());

        // With the server gone the next refresh fails to connect, and that failure must still
        // clear the spinner.
        sampleServer.stop();
        sampleServer = null;
        swipe.setRefreshing(true);
        listener.onRefresh();
        waitUntil(() -> activity.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertFalse(swipe.isRefreshing());

        // Offline, the refresh is expected to toast and drop the spinner at once, with no waiting.
        setOnline(false);
        swipe.setRefreshing(true);
        listener.onRefresh();
        assertEquals("Not Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tapOnTheErrorLayoutLoadsTheListOnceOnline() throws Exception {
        // The activity starts offline, so its error layout is up; going online and starting the
        // server before the tap lets the retry succeed.
        setOnline(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View errorLayout = activity.findViewById(R.id.error_layout);

        setOnline(true);
        sampleServer = startSampleServer();
        errorLayout.performClick();
        assertEquals("Tap to Refrace", ShadowToast.getTextOfLatestToast());
        assertEquals(2, waitForList(activity).getChildCount());
        assertEquals(View.GONE, errorLayout.getVisibility());
    }
}
