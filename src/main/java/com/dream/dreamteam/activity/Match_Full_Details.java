/*
 * Shows the full details of one match, picked from a list of MatchResult objects that arrives in
 * the launching Intent. init runs once from onCreate. It binds the views and starts the
 * interstitial and banner ads. It then reads the list and the index, fills the texts, loads images
 * through Glide, and builds rows for the captain choices and both player lists. onClick reads the
 * same list and index to open AnnouncedActivity with different extras per button, open an external
 * link, or close the screen. So no click can work before init has set matchResultList and pos.
 */
package com.dream.dreamteam.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.dreamteam.R;
import com.dream.dreamteam.model.MatchResult;
import com.dream.dreamteam.services.ApiClient;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Match_Full_Details extends AppCompatActivity implements View.OnClickListener {

    TextView txt_toolbar, txt_team1_captain_choice, txt_team1_desc, txt_team2_desc, txt_priview_match, txt_priview_match_desc,
            txt_dream_team, txt_team1, txt_team2, txt_peach_report, txt_peach_report_desc, lblplaying11team1, lblplaying11team2,
            txt_expert_advice, txt_expert_dec;
    ImageView img_back, team1Imagelogo, team2Imagelogo, team_player;
    LinearLayout txt_captain_choice_desc, lnplaying111, lnplaying112;
    Button btn_team1, live_update, btn_accomdation, btn_accomdation_2, key_players;
    /**
     * Each list is filled in init by splitting one comma-separated string from the selected match.
     */
    List<String> arrayTeam1, arrayTeam2, arrayCaptainChoice;
    String strTeam1, strTeam2;
    List<MatchResult> matchResultList;
    Intent intent;
    /**
     * Index of the selected match in matchResultList, defaulting to 0 when the Intent carries no
     * "Position" extra.
     */
    int pos = 0;
    Toolbar toolbar;
    private AdView mAdView, adView_one, adView_two, adView_three, adView_four, adView_five;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_info);
        init();
    }

    private void init() {

        // Replaced by the Intent's list further down whenever getIntent returns non-null, which it
        // does for an activity started normally.
        matchResultList = new ArrayList<>();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txt_toolbar = findViewById(R.id.txt_toolbar);
        txt_team1_captain_choice = findViewById(R.id.txt_team1_captain_choice);
        txt_team1_captain_choice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));

        txt_captain_choice_desc = findViewById(R.id.txt_captain_choice_desc);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.instial_ad));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The listener is set before loadAd so onAdLoaded cannot be missed; it shows the
        // interstitial over this screen as soon as loading finishes, without any user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

        });
        interstitialAd.loadAd(adRequest);
        txt_team1_desc = findViewById(R.id.txt_team1_desc);
        txt_team2_desc = findViewById(R.id.txt_team2_desc);
        team_player = findViewById(R.id.team_player);

        txt_peach_report_desc = findViewById(R.id.txt_peach_report_desc);
        txt_peach_report = findViewById(R.id.txt_peach_report);

        txt_peach_report_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        txt_peach_report.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));

        txt_priview_match = findViewById(R.id.txt_priview_match);
        txt_priview_match_desc = findViewById(R.id.txt_priview_match_desc);

        txt_priview_match_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        txt_priview_match.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));

        live_update = findViewById(R.id.live_update);
        live_update.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        live_update.setOnClickListener(this);

        key_players = findViewById(R.id.key_players);
        key_players.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        key_players.setOnClickListener(this);

        btn_accomdation = findViewById(R.id.btn_accomdation);
        btn_accomdation_2 = findViewById(R.id.btn_accomdation_2);

        btn_accomdation_2.setOnClickListener(this);
        btn_accomdation.setOnClickListener(this);


        txt_dream_team = findViewById(R.id.txt_dream_team);
        txt_dream_team.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));


        txt_team1 = findViewById(R.id.txt_team1);
        txt_team2 = findViewById(R.id.txt_team2);

        txt_expert_advice = findViewById(R.id.txt_expert_advice);
        txt_expert_dec = findViewById(R.id.txt_expert_dec);
        txt_expert_dec.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        txt_expert_advice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        txt_expert_dec.setText(
                "\u27af " + "Dream11 Team give prediction on the base of Expert's knowledge and team performance\n" +
                        "\u27af " + "Note: Every time try to select unique captain and vice captain,\n" +
                        "\u27af " + "captain and visa captain is an important part in dream11.");

        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);

        btn_team1 = findViewById(R.id.btn_team1);
        btn_team1.setOnClickListener(this);
        btn_team1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));


        // Each of the six banner views gets its own freshly built request and loads independently.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest_1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest_1);

        adView_one = findViewById(R.id.adView_one);
        AdRequest adRequest_2 = new AdRequest.Builder().build();
        adView_one.loadAd(adRequest_2);

        adView_two = findViewById(R.id.adView_two);
        AdRequest adRequest_3 = new AdRequest.Builder().build();
        adView_two.loadAd(adRequest_3);

        adView_three = findViewById(R.id.adView_three);
        AdRequest adRequest_4 = new AdRequest.Builder().build();
        adView_three.loadAd(adRequest_4);

        adView_four = findViewById(R.id.adView_four);
        AdRequest adRequest_5 = new AdRequest.Builder().build();
        adView_four.loadAd(adRequest_5);

        adView_five = findViewById(R.id.adView_five);
        AdRequest adRequest_6 = new AdRequest.Builder().build();
        adView_five.loadAd(adRequest_6);

        intent = getIntent();

        if (intent != null) {
            // Unchecked cast: the "MatchInfo" extra must have been put as a serializable List of
            // MatchResult by the caller.
            matchResultList = (List<MatchResult>) intent.getSerializableExtra("MatchInfo");
            pos = intent.getIntExtra("Position", 0);
        }


        // Every read from here on, and in onClick, indexes the list at pos, so pos must lie within
        // the list's bounds.
        txt_priview_match_desc.setText(matchResultList.get(pos).getMatchPreview());
        txt_peach_report_desc.setText(matchResultList.get(pos).getMatchPitchReport());


        // The team image path is relative and gets ApiClient.BASEURL prepended, unlike the team
        // logos below, which are loaded exactly as stored.
        Glide.with(this)
                .load(ApiClient.BASEURL + matchResultList.get(pos).getDream11teamimageUrl())
                .into(team_player);


        // The regex splits on commas and drops the whitespace around each one, e.g. "A , B,C"
        // gives [A, B, C]. An empty string gives a single empty entry, which becomes one row
        // holding only the arrow. The ArrayList copy makes the fixed-size Arrays.asList result
        // modifiable.
        arrayCaptainChoice = new ArrayList<>(Arrays.asList(matchResultList.get(pos).getOtherCaptionChoice().split("\\s*,\\s*")));
        getTeamChoiceCaptian(arrayCaptainChoice);


        btn_accomdation.setText(matchResultList.get(pos).getTeam1Name() + " Square");
        btn_accomdation.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));

        btn_accomdation_2.setText(matchResultList.get(pos).getTeam2Name() + " Square");
        btn_accomdation_2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));

        // Both news texts are replaced when at least one is non-empty. If both are empty, the
        // views keep whatever text the layout gave them. If only one is empty, that view shows the
        // arrow alone.
        if (!matchResultList.get(pos).getTeam1News().equals("") || !matchResultList.get(pos).getTeam2News().equals("")) {
            txt_team1_desc.setText("\u27af " + matchResultList.get(pos).getTeam1News());
            txt_team2_desc.setText("\u27af " + matchResultList.get(pos).getTeam2News());
        }

        txt_team1_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        txt_team2_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));

        // Combines the full and short names, e.g. full "Alpha" and short "ALP" give "Alpha ( ALP )
        // News".
        txt_team1.setText(matchResultList.get(pos).getTeam1Name() + " ( " + matchResultList.get(pos).getsTeam1Name() + " ) News");
        txt_team1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));

        txt_team2.setText(matchResultList.get(pos).getTeam2Name() + " ( " + matchResultList.get(pos).getsTeam2Name() + " ) News");
        txt_team2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));

        team1Imagelogo = findViewById(R.id.team1Imagelogo);
        team2Imagelogo = findViewById(R.id.team2Imagelogo);

        txt_toolbar.setText(matchResultList.get(pos).getMatchTitle());

        lblplaying11team1 = findViewById(R.id.lblplaying11team1);
        lblplaying11team2 = findViewById(R.id.lblplaying11team2);

        lblplaying11team1.setText(matchResultList.get(pos).getTeam1Name() + " Dream11 Team");
        lblplaying11team2.setText(matchResultList.get(pos).getTeam2Name() + " Dream11 Team");

        lnplaying111 = findViewById(R.id.lnplaying111);
        lnplaying112 = findViewById(R.id.lnplaying112);

        Glide.with(this).load(matchResultList.get(pos).getTeam1Image()).into(team1Imagelogo);
        Glide.with(this).load(matchResultList.get(pos).getTeam2Image()).into(team2Imagelogo);

        // Same split as the captain choices; an empty player string yields [""], which
        // getPlayerData turns into the placeholder row.
        arrayTeam1 = new ArrayList<>(Arrays.asList(matchResultList.get(pos).getTeam1player().split("\\s*,\\s*")));
        arrayTeam2 = new ArrayList<>(Arrays.asList(matchResultList.get(pos).getTeam2player().split("\\s*,\\s*")));


        getPlayerData(arrayTeam1, lnplaying111);
        getPlayerData(arrayTeam2, lnplaying112);


    }

    /**
     * Appends one arrow-prefixed row per entry to the container without clearing it first, so each
     * call adds to the rows already there.
     */
    private void getTeamChoiceCaptian(List<String> listData) {

        for (int i = 0; i < listData.size(); i++) {

            TextView tv = new TextView(this);
            tv.setText("\u27af " + listData.get(i));
            tv.setTextSize(13);
            tv.setPadding(5, 12, 5, 12);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            txt_captain_choice_desc.addView(tv);
        }

    }

    /**
     * Numbers the rows from 1. The loop stops at the first empty entry after adding one centred
     * placeholder, so no entries after an empty one are ever shown.
     */
    private void getPlayerData(List<String> listData, LinearLayout linearLayout) {

        // One filter array is shared by every row. TextView applies the filter in setText, so each
        // row is cut to 25 characters including its number prefix. "  1. " uses 5 of them, leaving
        // 20 for the name.
        int limitFilter = 25;
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(limitFilter);

        for (int i = 0; i < listData.size(); i++) {

            // Row number for display; this local shadows the pos field, which stays the match
            // index.
            int pos = i + 1;
            TextView tv = new TextView(this);
            tv.setFilters(filterArray);
            // An empty entry means the line-up isn't out yet: show a placeholder and stop
            if(listData.get(i).isEmpty()){
                tv.setText(" ›› Coming Soon ‹‹ ");
                tv.setTextSize(13);
                tv.setPadding(0, 50, 0, 50);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_green));
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(tv);
                break;
            }else {
                // Single-digit numbers get two leading spaces so their names line up with the
                // names of two-digit rows, e.g. "  9. X" above "10. X".
                if (pos > 9) {
                    tv.setText(pos + ". " + listData.get(i));
                } else {
                    tv.setText("  " + pos + ". " + listData.get(i));
                }
                tv.setTextSize(13);
                tv.setPadding(5, 12, 5, 12);
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(tv);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each case handles one clickable view registered in init; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_team1:
                // Passes only the stored relative image path under "TeamPlayer", without the
                // BASEURL prefix used when loading it here.
                Intent i1 = new Intent(this, AnnouncedActivity.class);
                i1.putExtra("TeamPlayer", matchResultList.get(pos).getDream11teamimageUrl());
                startActivity(i1);
                break;

            case R.id.live_update:
                // Hands a fixed link to whichever installed app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                startActivity(intent);
                break;

            case R.id.key_players:
                // Sends the short names, logos and key-player data plus a fixed "ISKeyPlayer"
                // value. The squad buttons below send different keys to the same activity.
                Intent keyPlayer = new Intent(this, AnnouncedActivity.class);
                keyPlayer.putExtra("TeamName1", matchResultList.get(pos).getsTeam1Name());
                keyPlayer.putExtra("TeamName2", matchResultList.get(pos).getsTeam2Name());
                keyPlayer.putExtra("TeamImage1", matchResultList.get(pos).getTeam1Image());
                keyPlayer.putExtra("TeamImage2", matchResultList.get(pos).getTeam2Image());
                keyPlayer.putExtra("Team1Key", matchResultList.get(pos).getImpplayerteam1());
                keyPlayer.putExtra("Team2Key", matchResultList.get(pos).getImpplayerteam2());
                keyPlayer.putExtra("ISKeyPlayer", "KeyPlayer");
                startActivity(keyPlayer);
                break;

            // Both squad buttons use the same "TeamName" and "Annouced" keys and differ only in
            // which team's name and squad they send.
            case R.id.btn_accomdation:
                Intent btn_accomdation = new Intent(this, AnnouncedActivity.class);
                btn_accomdation.putExtra("TeamName", matchResultList.get(pos).getTeam1Name());
                btn_accomdation.putExtra("Annouced", matchResultList.get(pos).getTeam1squard());
                startActivity(btn_accomdation);
                break;
            case R.id.btn_accomdation_2:
                Intent btn_accomdation_2 = new Intent(this, AnnouncedActivity.class);
                btn_accomdation_2.putExtra("TeamName", matchResultList.get(pos).getTeam2Name());
                btn_accomdation_2.putExtra("Annouced", matchResultList.get(pos).getTeam2squard());
                startActivity(btn_accomdation_2);
                break;

        }
    }
}
