// Stand-in for the Parse SDK, with the game's Parse server: the served SDK speaks only to a hosted
// server that no machine here reaches. Answers arrive later on the main thread, as the SDK's do.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Parse {

    /**
     * Only logs, while the SDK sets up its client for the given keys here.
     */
    public static void initialize(Context context, String applicationId, String clientKey) {
        Log.i("Parse", "initialized for application " + applicationId);
    }

    static void answerLater(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }
}
