package com.lormetra.kkk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NotchScreenUtil {

    /**
     * The active network as a short string: "none" when there is no connected network, else its
     * type: "wifi", "mobile", "ethernet" or "other".
     */
    public static String getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                return "other";
        }
    }
}
