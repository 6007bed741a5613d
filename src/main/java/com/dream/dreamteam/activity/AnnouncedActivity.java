/*
 * Shows one of three screens, chosen from intent extras: two columns of key-player names, a team
 * image loaded from the server, or the announced squad as plain text. A banner ad loads at the
 * top, and an interstitial ad is shown as soon as it finishes loading. init reads the extras,
 * binds the views and picks the mode. getPlayerData turns a list of names into numbered TextViews
 * appended to a given container.
 */
package com.dream.dreamteam.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.dreamteam.R;
import com.dream.dreamteam.services.ApiClient;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnnouncedActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView txt_annound, txt_toolbar, lblplaying11team1, lblplaying11team2;
    /**
     * These empty-string defaults do not survive init when an intent is present, because
     * getStringExtra returns null for an extra that was not supplied. The mode choice below
     * therefore depends on null checks.
     */
    String strTeamName = "", strTeamSqurd = "", strDreamTeam = "", strTeam1Image = "", strTeam2Image = "",
            strTeam1Name = "", strTeam2Name = "", strImPlayer1 = "", strImPlayer2 = "", strIsKeyPlayer = "";
    ImageView img_player, img_back, team1Imagelogo, team2Imagelogo;
    LinearLayout lnplaying111, lnplaying112,lv_announsed,layout_flag;
    Intent intent;
    List<String> arrayTeam1;
    List<String> arrayTeam2;

    private InterstitialAd interstitialAd;
    private AdView adView_four;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announced);
        init();
    }

    private void init() {
        intent = getIntent();
        if (intent != null) {
            strTeamName = intent.getStringExtra("TeamName");
            strTeamSqurd = intent.getStringExtra("Annouced");
            strDreamTeam = intent.getStringExtra("TeamPlayer");
            strTeam1Name = intent.getStringExtra("TeamName1");
            strTeam2Name = intent.getStringExtra("TeamName2");
            strImPlayer1 = intent.getStringExtra("Team1Key");
            strImPlayer2 = intent.getStringExtra("Team2Key");
            strTeam1Image = intent.getStringExtra("TeamImage1");
            strTeam2Image = intent.getStringExtra("TeamImage2");
            strIsKeyPlayer = intent.getStringExtra("ISKeyPlayer");
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /*--Top Ad--*/
        adView_four = findViewById(R.id.adView_four);
        AdRequest request=new AdRequest.Builder().build();
        adView_four.loadAd(request);

        // The listener shows the interstitial the moment it loads, so it covers this screen
        // without any user action each time the activity is created.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.instial_ad));
        AdRequest request1=new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(request1);


        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);
        img_player = findViewById(R.id.img_player);
        txt_annound = findViewById(R.id.txt_annound);
        txt_toolbar = findViewById(R.id.txt_toolbar);
        lblplaying11team1 = findViewById(R.id.lblplaying11team1);
        lblplaying11team2 = findViewById(R.id.lblplaying11team2);
        lnplaying111 = findViewById(R.id.lnplaying111);
        lnplaying112 = findViewById(R.id.lnplaying112);
        team1Imagelogo = findViewById(R.id.team1Imagelogo);
        team2Imagelogo = findViewById(R.id.team2Imagelogo);
        lv_announsed = findViewById(R.id.lv_announsed);
        layout_flag = findViewById(R.id.layout_flag);
        // The mere presence of ISKeyPlayer, with any value including an empty one, selects
        // key-player mode. Mode precedence is key players, then the team image, then the squad
        // text.
        if (strIsKeyPlayer != null) {
            txt_toolbar.setText("Key Players");
            lv_announsed.setVisibility(View.GONE);
            layout_flag.setVisibility(View.VISIBLE);
            Glide.with(this).load(strTeam1Image).into(team1Imagelogo);
            Glide.with(this).load(strTeam2Image).into(team2Imagelogo);
            lblplaying11team1.setText(strTeam1Name + " Key Players");
            lblplaying11team2.setText(strTeam2Name + " Key Players");
            // Splits on commas and trims the spaces around them, so "A , B,C" gives A, B, C.
            // String.split drops trailing empty items, so "A,B," gives two names, while "" gives
            // one empty name. Both Team1Key and Team2Key must be present, because calling split on
            // null throws a NullPointerException.
            arrayTeam1 = new ArrayList<String>(Arrays.asList(strImPlayer1.split("\\s*,\\s*")));
            arrayTeam2 = new ArrayList<String>(Arrays.asList(strImPlayer2.split("\\s*,\\s*")));
            getPlayerData(arrayTeam1,lnplaying111);
            getPlayerData(arrayTeam2,lnplaying112);
        } else {
            lv_announsed.setVisibility(View.VISIBLE);
            layout_flag.setVisibility(View.GONE);
            // TeamPlayer holds a path, and the image it points to is shown in place of the squad
            // text.
            if (strDreamTeam != null) {
                img_player.setVisibility(View.VISIBLE);
                txt_annound.setVisibility(View.GONE);
                txt_toolbar.setText("Dream11 Team");
                // strDreamTeam is used as a path appended to the server's base URL.
                Glide.with(this).load(ApiClient.BASEURL + strDreamTeam).into(img_player);
            } else {
                img_player.setVisibility(View.GONE);
                txt_annound.setVisibility(View.VISIBLE);
                txt_toolbar.setText("Announced Squad " + strTeamName);
                txt_annound.setText(strTeamSqurd);
            }
        }
        // Both typefaces are applied in every mode, even when txt_annound is hidden.
        txt_annound.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        txt_toolbar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * Adds one numbered row per name to the end of llname without clearing it first, so calling
     * this twice on the same container duplicates the rows.
     */
    private void getPlayerData(List<String> listarr,LinearLayout llname){
        int limit = 25;
        // A single filter array is shared by every row. TextView applies a LengthFilter in
        // setText, so the 25-character cap covers the number prefix too. For example, "  1. "
        // takes 5 characters and leaves 20 for the name, while "10. " takes 4 and leaves 21.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(limit);
        for (int i = 0; i < listarr.size(); i++) {
            TextView tv = new TextView(this);
            tv.setFilters(filterArray);
            // From the tenth name onward the prefix has two digits. Single-digit numbers get two
            // leading spaces so the names roughly line up.
            if (i + 1 > 9) {
                tv.setText((i + 1) + ". " + listarr.get(i));
            } else {
                tv.setText("  " + (i + 1) + ". " + listarr.get(i));
            }
            // The size here is in sp, but the padding values on the next line are raw pixels.
            tv.setTextSize(13);
            tv.setPadding(5,12,5,12);
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            llname.addView(tv);
        }
    }
}
