/*
 * Debug logging under one tag; String.valueOf turns a null message into "null".
 */
package com.zentazo.cesu.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "cesu";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
