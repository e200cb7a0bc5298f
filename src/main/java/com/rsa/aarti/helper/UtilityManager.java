package com.rsa.aarti.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check made before every server call.
 */
public class UtilityManager {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }

    /** The state of one network type, or null when the device has no such network. */
    public static NetworkInfo.State networkState(ConnectivityManager connectivity, int type) {
        NetworkInfo info = connectivity.getNetworkInfo(type);
        return info != null ? info.getState() : null;
    }
}
