/*
 * Classifies the device's network on each connectivity broadcast as 0 for none, 1 for Wi-Fi or
 * another non-mobile network, or 2 for mobile. It stores the result in the static netType and
 * passes it to the single registered listener.
 */
package com.zentazo.cesu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusReceiver extends BroadcastReceiver {

    /**
     * Static so any code can read the last result; it stays 0 until the first broadcast arrives.
     */
    public static int netType = 0;
    public static boolean connected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, each transport is checked directly, mobile before Wi-Fi.
        if (activeNetInfo == null) {
            if ((mobileNetworkInfo != null && (mobileNetworkInfo.isConnected() || mobileNetworkInfo.isConnectedOrConnecting()))) {
                netType = 2;
            } else if (wifiNetworkInfo != null
                    && (wifiNetworkInfo.isConnected() || wifiNetworkInfo.isConnectedOrConnecting())) {
                netType = 1;
            } else {
                netType = 0;
            }
        } else if (activeNetInfo.isConnected() || activeNetInfo.isConnectedOrConnecting()) {
            if (mobileNetworkInfo != null
                    && (mobileNetworkInfo.isConnected() || mobileNetworkInfo.isConnectedOrConnecting())) {
                netType = 2;
            } else {
                // Any active, connected network that is not mobile, such as Ethernet, also counts
                // as 1.
                netType = 1;
            }
        } else {
            netType = 0;
        }
        if (listener != null) {
            // Called on every broadcast, even when netType has not changed.
            listener.onNetStatusChanged(netType);
        }
    }

    private NetStatusListener listener;

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setListener(NetStatusListener listener) {
        this.listener = listener;
    }

    public interface NetStatusListener {
        void onNetStatusChanged(int netType);
    }
}
