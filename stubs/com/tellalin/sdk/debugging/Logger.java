// Stand-in for the TELLALIN SDK's logger, writing to the Android log.
package com.tellalin.sdk.debugging;

import android.util.Log;

public class Logger {

    private static final String TAG = "TELLALIN";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void printStackTrace(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
