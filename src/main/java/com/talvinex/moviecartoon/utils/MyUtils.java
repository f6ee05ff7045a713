/*
 * Writes debug-level log lines under the "MovieCartoon" tag unless the caller names another tag.
 */
package com.talvinex.moviecartoon.utils;

import android.util.Log;

public class MyUtils {
    private static final String TAG = "MovieCartoon";

    public static void LOG(String msg) {
        LOG(TAG, msg);
    }

    public static void LOG(String tag, String msg) {
        Log.d(tag, msg);
    }
}
