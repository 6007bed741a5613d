/*
 * Fetches a list of match results from a web service and shows them in a vertical RecyclerView,
 * with a banner ad, a swipe-to-refresh gesture and a tappable error panel. init wires up the views
 * and listeners, then either starts a fetch or shows a no-internet message. getMatchInfo enqueues
 * an asynchronous Retrofit call. Its callbacks hide both progress indicators and then either pass
 * the result list to setData or show the error panel. Both listeners lead back into this path: a
 * swipe calls getMatchInfo directly, and tapping the error panel reruns the whole of init.
 */
package com.dream.dreamteam;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.dreamteam.adapter.MatchInfoAdapter;
import com.dream.dreamteam.common.ConnectivityNetwork;
import com.dream.dreamteam.model.MatchInfoModel;
import com.dream.dreamteam.model.MatchResult;
import com.dream.dreamteam.services.ApiClient;
import com.dream.dreamteam.services.ApiService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    Toolbar toolbar;
    RecyclerView rv_match_details;
    MatchInfoAdapter mAdapter;
    TextView txt_toolbar;
    SwipeRefreshLayout swipeContainer;
    LinearLayout mErrorLayout;
    private ApiService mApiService;
    AVLoadingIndicatorView mLoadingProgress;
    private AdView adView_four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    /**
     * Must run after setContentView, because every view here is looked up in the inflated layout.
     * It runs again on each tap of the error panel, which repeats all of the setup, including a
     * fresh ad request and new listener objects.
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        adView_four = findViewById(R.id.adView_four);
        AdRequest adrequest = new AdRequest.Builder().build();
        adView_four.loadAd(adrequest);
        txt_toolbar = findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(getString(R.string.app_new_name));
        rv_match_details = findViewById(R.id.rv_match_details);
        // The list draws nothing until it has a layout manager, so this is set before any adapter
        // arrives.
        rv_match_details.setLayoutManager(new LinearLayoutManager(this));
        txt_toolbar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/avenir/AvenirLTStd-Book.otf"));
        mLoadingProgress = findViewById(R.id.loadingProgress);
        swipeContainer = findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeToRefreshListener(this));
        mErrorLayout = findViewById(R.id.error_layout);
        mErrorLayout.setOnClickListener(new ErrorLayoutListener(this));
        // The connectivity check decides whether any request is made at all. The errorMsg text is
        // set only in this branch, so after a server failure the panel keeps whatever text it last
        // held.
        if (ConnectivityNetwork.isConnected(this)) {
            mErrorLayout.setVisibility(View.GONE);
            getMatchInfo();
        } else {
            TextView textView = findViewById(R.id.errorMsg);
            textView.setText(R.string.error_msg_no_internet);
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the service from ApiClient's client on every call. Retrofit on Android delivers these
     * callbacks on the main thread, so they can touch views directly.
     */
    private void getMatchInfo() {
        mLoadingProgress.setVisibility(View.VISIBLE);
        ApiService apiService =
                ApiClient.getClient().create(ApiService.class);
        Call<MatchInfoModel> call = apiService.getMatchinfo();
        call.enqueue(new Callback<MatchInfoModel>() {
            @Override
            public void onResponse(Call<MatchInfoModel> call, Response<MatchInfoModel> response) {
                // Both indicators are cleared whatever the outcome, because a fetch can start from
                // the first load (spinner) or from a swipe (refresh indicator).
                mLoadingProgress.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
                // An unsuccessful HTTP response has no body
                if (response.body() != null && "200".equals(response.body().getStatus())) {
                    // Success needs a parsed body whose status field equals the string "200". An
                    // HTTP 200 whose body reports "500" still shows the error panel.
                    mErrorLayout.setVisibility(View.GONE);
                    List<MatchResult> matchinfos = response.body().getResult();
                    // A successful refresh replaces the whole adapter rather than updating the
                    // existing one.
                    setData(matchinfos);
                    Log.d(TAG, "Number of movies received: " + matchinfos.size());
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<MatchInfoModel> call, Throwable t) {
                // Retrofit reports network errors and body conversion errors here, and no response
                // object exists in that case.
                mLoadingProgress.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                swipeContainer.setRefreshing(false);
                Log.e(TAG, t.toString());
            }
        });
    }


    /**
     * Each call makes a new adapter that holds the given list, so any scroll position is lost on
     * refresh.
     */
    private void setData(List<MatchResult> matchResults) {
        mAdapter = new MatchInfoAdapter(this, matchResults);
        rv_match_details.setAdapter(mAdapter);
    }

    class SwipeToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final MainActivity mActivity;

        SwipeToRefreshListener(MainActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onRefresh() {
            // When connected, getMatchInfo also shows the spinner alongside the swipe indicator.
            // The toast appears as soon as the request is queued, before any result arrives.
            if (ConnectivityNetwork.isConnected(mActivity)) {
                getMatchInfo();
                Toast.makeText(MainActivity.this, "Re List Refreshed.", Toast.LENGTH_SHORT).show();

            } else {
                // No request is made in this branch, so nothing else would stop the refresh
                // animation; it is stopped here.
                mActivity.swipeContainer.setRefreshing(false);
                Toast.makeText(mActivity, "Not Connect to Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class ErrorLayoutListener implements View.OnClickListener {
        final MainActivity mActivity;

        ErrorLayoutListener(MainActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            // Reruns all of the setup, which fetches again only if a connection is now present.
            init();
            Toast.makeText(mActivity, "Tap to Refrace", Toast.LENGTH_SHORT).show();
        }
    }
}
