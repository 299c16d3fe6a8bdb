/*
 * Thin static wrappers over one private preferences file, opened again from the given context on
 * each call.
 */
package com.dradevel.sdk.milusdk.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradevel.sdk.milusdk.util.Constants;

/**
 * Values kept in the SharedPreferences file Constants.CONFIG.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Constants.CONFIG, Context.MODE_PRIVATE);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply writes to disk in the background, yet a read right after already sees the new
        // value in memory.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        // A key never written reads as an empty string, not null.
        return sp(context).getString(key, "");
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
