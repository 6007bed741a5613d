/*
 * Checks the splash screen's timing, with the test moving the main looper's clock only through
 * idleFor. After 2900 ms nothing has started and the splash stays open. At 3000 ms the intent for
 * MainActivity is out and the splash is finishing.
 */
package com.dream.dreamteam;

import android.content.Intent;

import com.dream.dreamteam.activity.Splacescreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensMainActivityAfterThreeSecondsAndFinishes() {
        ActivityController<Splacescreen> splash = Robolectric.buildActivity(Splacescreen.class).setup();
        assertTrue(splash.get().findViewById(R.id.splaceloadingProgress).isShown());

        // 2900 plus 100 brackets the delay: the start must come after 2.9 s and no later than 3 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(splash.get().isFinishing());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
