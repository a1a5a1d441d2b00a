package com.bravarex.base.utils

import android.content.Context
import com.bravarex.base.BaseApplication

/**
 * Key-value store of the app (e.g. the chosen line "CIP"). MMKV's native library loads on Android
 * only, so the values are kept in SharedPreferences instead.
 */
object MMkvUtil {
    private const val NAME = "mmkv_values"

    private fun preferences() =
        BaseApplication.CONTEXT.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun encode(key: String, value: String) {
        preferences().edit().putString(key, value).apply()
    }

    fun decodeString(key: String): String? = preferences().getString(key, null)

    fun encode(key: String, value: Long) {
        preferences().edit().putLong(key, value).apply()
    }

    /**
     * The stored long, 0 when none.
     */
    fun decodeLong(key: String): Long = preferences().getLong(key, 0)
}
