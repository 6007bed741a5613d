/*
 * Checks that each screen starts its ad requests. It collects every AdView under the window's
 * decor view and asserts each is loading, and it reads the private interstitialAd field to check
 * that the interstitial is loading with a listener set. The one test runs the list screen, then
 * the details of the first match, then the key players screen opened from those details, all
 * against the sample MatchServer, which the finally block stops.
 */
package com.dream.dreamteam;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dream.dreamteam.activity.AnnouncedActivity;
import com.dream.dreamteam.activity.Match_Full_Details;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stub.MatchServer;

import static com.dream.dreamteam.TestSupport.click;
import static com.dream.dreamteam.TestSupport.openDetails;
import static com.dream.dreamteam.TestSupport.startSampleServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The real ad SDK, with no ad server here: each ad must be requested, none can fill. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Depth-first walk: a view counts if it is an AdView, and children are visited only for a
     * ViewGroup, so banners nested at any depth are found.
     */
    private static List<AdView> banners(View view, List<AdView> found) {
        if (view instanceof AdView) {
            found.add((AdView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            banners(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static void assertBannersRequested(Activity activity, int count) {
        List<AdView> banners = banners(activity.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(count, banners.size());
        for (AdView banner : banners) {
            assertTrue(banner.isLoading());
        }
    }

    private static void assertInterstitialRequested(Activity activity) {
        // The field is read by name, so renaming it in the activity breaks this check at run time,
        // not at compile time.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(interstitial.isLoading());
        assertNotNull(interstitial.getAdListener());
    }

    @Test
    public void everyScreenRequestsItsBannersAndInterstitial() throws Exception {
        MatchServer server = startSampleServer();
        try {
            assertBannersRequested(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
            Match_Full_Details details = openDetails(0);
            assertBannersRequested(details, 6);
            assertInterstitialRequested(details);
            // The intent comes from clicking key_players, so the screen gets the extras the
            // details screen really sends.
            AnnouncedActivity announced = Robolectric.buildActivity(AnnouncedActivity.class, click(details, R.id.key_players)).setup().get();
            assertBannersRequested(announced, 1);
            assertInterstitialRequested(announced);
        } finally {
            server.stop();
        }
    }
}
