package com.brilaza.lte.volte.jiophone.myjio.Util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Utility {
    /**
     * True when the device's active network is connected.
     */
    public static boolean isOnline(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network still connecting is
        // offline too.
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Opens a store link; without an app that handles it, a toast says so.
     */
    public static void openStoreLink(Activity activity, Intent intent) {
        // Thrown when no installed app handles the intent, such as a market: link without a store.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No Store App Found To Open This Link", Toast.LENGTH_SHORT).show();
        }
    }
}
