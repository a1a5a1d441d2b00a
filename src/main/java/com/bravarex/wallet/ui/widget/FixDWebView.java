package com.bravarex.wallet.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * DWebView that can be inflated on Android 5.0/5.1, whose system WebView fails to load its
 * resources from an AppCompat-wrapped context; there it gets a plain configuration context.
 */
public class FixDWebView extends DWebView {

    public FixDWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
