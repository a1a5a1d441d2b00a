/*
 * Keeps the deposit account's login and user as Gson JSON in the private "deposit_cache"
 * preferences file, one key each. Every getter and putter goes through read or write, and both do
 * nothing when the context is null. All instances use the same file, so a value put through one
 * instance is read by any other.
 */
package com.bravarex.base.deposit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Keeps the deposit login and user as JSON in SharedPreferences. Putting null removes the entry
 * (log out).
 */
public class CacheManager {
    private static final String NAME = "deposit_cache";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_USER = "user";

    private final Gson gson = new Gson();

    public static CacheManager newInstance() {
        return new CacheManager();
    }

    public DepositLogin getLogin(Context context) {
        return read(context, KEY_LOGIN, DepositLogin.class);
    }

    public void putLogin(Context context, DepositLogin login) {
        write(context, KEY_LOGIN, login);
    }

    public DepositUser getUser(Context context) {
        return read(context, KEY_USER, DepositUser.class);
    }

    public void putUser(Context context, DepositUser user) {
        write(context, KEY_USER, user);
    }

    /**
     * A missing or empty entry gives null, so a removed login reads as logged out.
     */
    private <T> T read(Context context, String key, Class<T> type) {
        if (context == null) return null;
        String json = preferences(context).getString(key, null);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    /**
     * A null value removes the key rather than storing JSON "null". apply writes to disk in the
     * background, and later reads in this process see the change at once.
     */
    private void write(Context context, String key, Object value) {
        if (context == null) return;
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
