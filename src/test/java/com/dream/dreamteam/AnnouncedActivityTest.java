/*
 * Exercises the one screen that opens in three modes, each reached through the intent from a
 * button on the first match's details. Key players shows both teams' numbered lists and logos, the
 * team button shows only the predicted team image, and a square button shows that team's squad as
 * text. Each test gets a fresh sample MatchServer and details screen from the @Before method, and
 * the @After method stops the server so that the next test can bind the same port.
 */
package com.dream.dreamteam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dream.dreamteam.activity.AnnouncedActivity;
import com.dream.dreamteam.activity.Match_Full_Details;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.MatchServer;

import static com.dream.dreamteam.TestSupport.click;
import static com.dream.dreamteam.TestSupport.openDetails;
import static com.dream.dreamteam.TestSupport.row;
import static com.dream.dreamteam.TestSupport.startSampleServer;
import static com.dream.dreamteam.TestSupport.text;
import static com.dream.dreamteam.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnnouncedActivityTest {

    private MatchServer server;
    private Match_Full_Details details;

    @Before
    public void openTheFirstMatch() throws Exception {
        server = startSampleServer();
        details = openDetails(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicking on the details screen yields the intent it would start, and building
     * AnnouncedActivity from that intent runs the screen with the real extras.
     */
    private AnnouncedActivity open(int button) {
        return Robolectric.buildActivity(AnnouncedActivity.class, click(details, button)).setup().get();
    }

    @Test
    public void keyPlayersShowsBothTeamsNumberedLists() throws Exception {
        AnnouncedActivity announced = open(R.id.key_players);
        assertEquals("Key Players", text(announced, R.id.txt_toolbar));
        assertEquals(View.VISIBLE, announced.findViewById(R.id.layout_flag).getVisibility());
        assertEquals(View.GONE, announced.findViewById(R.id.lv_announsed).getVisibility());
        assertEquals("NOH Key Players", text(announced, R.id.lblplaying11team1));
        assertEquals("SOS Key Players", text(announced, R.id.lblplaying11team2));
        assertEquals(3, ((ViewGroup) announced.findViewById(R.id.lnplaying111)).getChildCount());
        assertEquals("  3. Kiran Patel", row(announced, R.id.lnplaying111, 2));
        assertEquals(2, ((ViewGroup) announced.findViewById(R.id.lnplaying112)).getChildCount());
        // The logos arrive over HTTP after setup, so the test runs the looper until both
        // ImageViews hold a drawable instead of asserting at once.
        waitUntil(() -> ((ImageView) announced.findViewById(R.id.team1Imagelogo)).getDrawable() != null
                && ((ImageView) announced.findViewById(R.id.team2Imagelogo)).getDrawable() != null);
    }

    @Test
    public void teamButtonShowsThePredictedTeamImage() throws Exception {
        AnnouncedActivity announced = open(R.id.btn_team1);
        assertEquals("Dream11 Team", text(announced, R.id.txt_toolbar));
        // In team mode both the flag header and the squad text are hidden, which leaves only
        // img_player.
        assertEquals(View.GONE, announced.findViewById(R.id.layout_flag).getVisibility());
        assertEquals(View.GONE, announced.findViewById(R.id.txt_annound).getVisibility());
        ImageView image = announced.findViewById(R.id.img_player);
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void squareButtonShowsThatTeamsSquadAndBackFinishes() {
        AnnouncedActivity announced = open(R.id.btn_accomdation_2);
        assertEquals("Announced Squad Southern Sharks", text(announced, R.id.txt_toolbar));
        assertEquals(View.GONE, announced.findViewById(R.id.img_player).getVisibility());
        // Only the start of the squad text is checked, so more names may follow these two.
        assertTrue(text(announced, R.id.txt_annound).startsWith("Liam Carter (c), Manoj Nair"));

        // img_back is expected to finish the screen rather than start another.
        announced.findViewById(R.id.img_back).performClick();
        assertTrue(announced.isFinishing());
    }
}
