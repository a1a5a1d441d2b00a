package com.bravarex.wallet.utils;

import android.content.Context;

import com.bravarex.base.utils.ToolUtils;

/**
 * App information and click throttling.
 */
public class AppUtils {
    private static long lastClickTime;

    /** The versionName of the app's package, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        String name = ToolUtils.getVersionName(context);
        return name == null ? "" : name;
    }

    /**
     * True when this click comes less than {@code interval} ms after the last click that was let
     * through; such a click is dropped and does not move the time.
     */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) return true;
        lastClickTime = now;
        return false;
    }
}
