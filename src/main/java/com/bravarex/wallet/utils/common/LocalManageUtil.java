package com.bravarex.wallet.utils.common;

import android.content.Context;

import com.bravarex.base.net.RetrofitClient;

/**
 * App language.
 */
public class LocalManageUtil {

    /**
     * The language tag of the language chosen in the app ("zh-CN", "en-US", "ja", "ko"), the same
     * one the network layer sends in its "lang" header.
     */
    public static String getLanguage(Context context) {
        return new RetrofitClient().getSelectLanguage(context);
    }
}
