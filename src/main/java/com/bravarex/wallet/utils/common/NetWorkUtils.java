/*
 * Reads the current Wi-Fi connection details from the system Wi-Fi service.
 */
package com.bravarex.wallet.utils.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Network state helpers.
 */
public class NetWorkUtils {

    /**
     * The current Wi-Fi connection (needs ACCESS_WIFI_STATE).
     */
    public static WifiInfo getWifiInfo(Context context) {
        // Using the application context keeps the manager from holding on to a passed-in activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }
}
