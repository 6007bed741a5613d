/*
 * Reads the connectivity state from the system ConnectivityManager, for code that must know
 * whether a network is up before it acts.
 */
package com.dream.dreamteam.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityNetwork {

    /**
     * Whether the device has a network that is connected now.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
