/*
 * Answers connectivity questions from the active network reported by ConnectivityManager; both
 * public methods use getActiveNetworkInfo and treat a missing network and a disconnected one
 * alike.
 */
package cn.garnetro.library.mvvmbase.utils.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkStateUtils {

    private NetWorkStateUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // The network must be connected, not merely connecting; this does not prove that the
        // internet is reachable.
        return info != null && info.isConnected();
    }

    /**
     * @return "WIFI", "MOBILE", "ETHERNET", "NONE" when not connected, or the system's type name
     * for other networks
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                // Other types, such as Bluetooth or VPN, use the system's type name upper-cased; a
                // null name becomes NULL through String.valueOf.
                return String.valueOf(info.getTypeName()).toUpperCase();
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Any Context works, because the service is looked up from its application context.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
