/*
 * Splash screen that shows a loading indicator and moves on to MainActivity after a fixed delay.
 * onCreate posts one SplashHandler instance to a Handler, and onDestroy removes that same
 * instance. removeCallbacks matches by object identity, so the posted and removed objects must
 * stay the same field.
 */
package com.dream.dreamteam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.dream.dreamteam.MainActivity;
import com.dream.dreamteam.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Splacescreen extends AppCompatActivity {

    AVLoadingIndicatorView avLoadingIndicatorView;
    Context context;
    String androidId;
    String deviceID;
    String firebaseToken;
    String FCMToken;
    /**
     * Created during construction on the main thread, so the delayed runnable runs on the main
     * looper.
     */
    Handler handler = new Handler();
    SplashHandler splashHandler = new SplashHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splacescreen);

        avLoadingIndicatorView = findViewById(R.id.splaceloadingProgress);
        context =this;

        splaceScreenstart();


    }

    private void splaceScreenstart() {
        // Delay in milliseconds, so the splash stays up for three seconds.
        long Delay = 3000;

        handler.postDelayed(splashHandler, Delay);

    }

    @Override
    protected void onDestroy() {
        // Back during the delay must not open the main screen later.
        handler.removeCallbacks(splashHandler);
        super.onDestroy();
    }

    class SplashHandler implements Runnable {

        @Override
        public void run() {
            Intent intent = new Intent(Splacescreen.this, MainActivity.class);
            startActivity(intent);
            // Finishing the splash keeps Back from MainActivity from returning to it.
            finish();
        }
    }

}
