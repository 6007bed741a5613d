/*
 * Runs the app end to end inside one Robolectric test. It builds MatchServer from the data file
 * and the Admin folder beside it, lets the splash run for three seconds, then builds MainActivity
 * from the intent the splash started, so the screen gets exactly what the app would pass. texts
 * walks the visible view tree to print each screen, and draw idles the looper for about a second
 * before painting the decor view into a PNG. NATIVE graphics mode and the fixed qualifiers give
 * real pixels at a phone size.
 */
package com.dream.dreamteam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.dreamteam.activity.Match_Full_Details;
import com.dream.dreamteam.activity.Splacescreen;
import com.dream.dreamteam.services.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.MatchServer;

import static android.os.Looper.getMainLooper;
import static com.dream.dreamteam.TestSupport.text;
import static com.dream.dreamteam.TestSupport.waitForList;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test (README: mvn -B test -Dtest=StartApp). Starts the server stand-in with
 * the match records of -Ddreamteam.data (the sample data by default), then the app from its
 * launcher activity on a Robolectric phone; prints what the match list shows and draws it to
 * target/screen-list.png. With -Ddreamteam.tap=N it taps row N and does the same for the details
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Making the path absolute gives it a parent folder even for a bare name such as
        // matches.json, which then resolves against the working directory; the Admin image folder
        // is looked up beside it.
        File data = new File(System.getProperty("dreamteam.data", "stubs/data/matches.json")).getAbsoluteFile();
        MatchServer server = new MatchServer(ApiClient.BASEURL, data, new File(data.getParentFile(), "Admin"));
        try {
            Activity splash = Robolectric.buildActivity(Splacescreen.class).setup().get();
            // Three seconds of looper time lets the splash's delayed start fire, as SplashTest
            // checks.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            RecyclerView list = waitForList(main);
            System.out.println("== " + text(main, R.id.txt_toolbar));
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("row " + i + ": " + String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
            }
            draw(main, "target/screen-list.png");

            // dreamteam.tap is a zero-based row index: parseInt throws on text that is not a
            // number, and getChildAt gives null past the last row, so the click then fails.
            String tap = System.getProperty("dreamteam.tap");
            if (tap != null) {
                list.getChildAt(Integer.parseInt(tap)).performClick();
                Activity details = Robolectric.buildActivity(Match_Full_Details.class, shadowOf(main).getNextStartedActivity()).setup().get();
                System.out.println("== details of row " + tap);
                for (String text : texts(details.getWindow().getDecorView(), new ArrayList<>())) {
                    System.out.println(text);
                }
                draw(details, "target/screen-details.png");
            }
        } finally {
            // Stopping in finally frees the port even when a step throws.
            server.stop();
        }
    }

    /**
     * Only visible views are entered, so a GONE or INVISIBLE parent hides all text beneath it.
     * Empty TextViews are skipped, buttons count as TextViews, and the output follows depth-first
     * layout order.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                found.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Lets the images load for a moment, then draws the screen to a PNG. */
    private static void draw(Activity activity, String path) throws Exception {
        // A hundred rounds of 10 ms looper time plus 10 ms real sleep give image loads on other
        // threads about a second to post their results.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi, 2 pixels per dp, a
        // full-screen 360x740 dp view gives 720x1480 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target/ must already exist.
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(drawn to " + path + ")");
    }
}
