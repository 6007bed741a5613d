/*
 * Checks the details screen built from a tap on a list row. The intent carries the whole match
 * list as the Serializable extra MatchInfo and the tapped index as Position, and the screen fills
 * its texts, numbered playing-eleven lists, team news and images from that match. A further test
 * covers a match with an empty second list and one team's news missing. The last test checks each
 * button's intent extras, the live update link and the back button, with the sample MatchServer
 * running around each test.
 */
package com.dream.dreamteam;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dream.dreamteam.activity.AnnouncedActivity;
import com.dream.dreamteam.activity.Match_Full_Details;
import com.dream.dreamteam.model.MatchResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
public class MatchDetailsTest {

    private MatchServer server;

    @Before
    public void startServer() throws Exception {
        server = startSampleServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingARowOpensTheDetailsWithTheWholeListAndItsPosition() throws Exception {
        // openDetails returns the started activity, whose getIntent is the intent that the row tap
        // produced.
        Intent intent = openDetails(1).getIntent();
        assertEquals(Match_Full_Details.class.getName(), intent.getComponent().getClassName());
        // getSerializableExtra returns Serializable, hence the unchecked cast and the warning
        // suppression.
        List<MatchResult> matches = (List<MatchResult>) intent.getSerializableExtra("MatchInfo");
        assertEquals(2, matches.size());
        // A default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(1, intent.getIntExtra("Position", -1));
    }

    @Test
    public void showsTheTappedMatch() throws Exception {
        Match_Full_Details details = openDetails(0);
        assertEquals("Northern Hawks vs Southern Sharks", text(details, R.id.txt_toolbar));
        assertEquals("Both sides are unbeaten in the cup so far.", text(details, R.id.txt_priview_match_desc));
        assertEquals("A flat deck with short boundaries: expect runs.", text(details, R.id.txt_peach_report_desc));
        // Captain choice is a container of TextViews, three for this match, each prefixed with the
        // arrow character U+27AF.
        assertEquals(3, ((ViewGroup) details.findViewById(R.id.txt_captain_choice_desc)).getChildCount());
        assertEquals("\u27af Liam Carter", row(details, R.id.txt_captain_choice_desc, 1));
        assertEquals("Northern Hawks Square", text(details, R.id.btn_accomdation));
        assertEquals("Southern Sharks Square", text(details, R.id.btn_accomdation_2));
        assertEquals("Northern Hawks ( NOH ) News", text(details, R.id.txt_team1));
        assertEquals("Southern Sharks ( SOS ) News", text(details, R.id.txt_team2));
        assertEquals("\u27af Hawks keep the side that won their last two games.", text(details, R.id.txt_team1_desc));
        assertEquals("\u27af Sharks bring in Victor Hale for the injured Zane Ford.", text(details, R.id.txt_team2_desc));
        assertEquals("Northern Hawks Dream11 Team", text(details, R.id.lblplaying11team1));
        assertEquals("Southern Sharks Dream11 Team", text(details, R.id.lblplaying11team2));
        assertTrue(text(details, R.id.txt_expert_dec).startsWith("\u27af Dream11 Team give prediction"));

        assertEquals(11, ((ViewGroup) details.findViewById(R.id.lnplaying111)).getChildCount());
        assertEquals("  1. Arun Mehta", row(details, R.id.lnplaying111, 0));
        assertEquals("  4. Dev Raghunathan Iyer", row(details, R.id.lnplaying111, 3));
        // Index 9 is player 10; the expected two-digit number carries no leading spaces, unlike
        // the one-digit rows.
        assertEquals("10. Umesh Joshi", row(details, R.id.lnplaying112, 9));

        waitUntil(() -> ((ImageView) details.findViewById(R.id.team_player)).getDrawable() != null
                && ((ImageView) details.findViewById(R.id.team1Imagelogo)).getDrawable() != null
                && ((ImageView) details.findViewById(R.id.team2Imagelogo)).getDrawable() != null);
    }

    @Test
    public void emptyPlayerListSaysComingSoonAndOneTeamsNewsStillShows() throws Exception {
        Match_Full_Details details = openDetails(1);
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.lnplaying112)).getChildCount());
        // An empty player list gives one placeholder row rather than none.
        assertEquals(" ›› Coming Soon ‹‹ ", row(details, R.id.lnplaying112, 0));
        assertEquals(11, ((ViewGroup) details.findViewById(R.id.lnplaying111)).getChildCount());
        // Missing news still shows the arrow and a space with nothing after it.
        assertEquals("\u27af ", text(details, R.id.txt_team1_desc));
        assertEquals("\u27af Wolves name their side an hour before the toss.", text(details, R.id.txt_team2_desc));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Match_Full_Details details = openDetails(0);
        // btn_team1 passes the image's file name as TeamPlayer, not a full URL.
        assertEquals("team_noh_sos.png", click(details, R.id.btn_team1).getStringExtra("TeamPlayer"));

        Intent keyPlayers = click(details, R.id.key_players);
        assertEquals(AnnouncedActivity.class.getName(), keyPlayers.getComponent().getClassName());
        assertEquals("NOH", keyPlayers.getStringExtra("TeamName1"));
        // Team2Key is one comma-separated string, not a list.
        assertEquals("Liam Carter, Ravi Menon", keyPlayers.getStringExtra("Team2Key"));
        assertEquals("KeyPlayer", keyPlayers.getStringExtra("ISKeyPlayer"));

        assertEquals("Northern Hawks", click(details, R.id.btn_accomdation).getStringExtra("TeamName"));
        Intent square2 = click(details, R.id.btn_accomdation_2);
        assertEquals("Southern Sharks", square2.getStringExtra("TeamName"));
        assertTrue(square2.getStringExtra("Annouced").startsWith("Liam Carter (c)"));

        // live_update starts an ACTION_VIEW intent at a fixed link instead of opening an app
        // screen.
        Intent live = click(details, R.id.live_update);
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        assertEquals(Uri.parse("https://t.me/example_channel"), live.getData());

        details.findViewById(R.id.img_back).performClick();
        assertTrue(details.isFinishing());
    }
}
