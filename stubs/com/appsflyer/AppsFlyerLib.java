// Stand-in for the AppsFlyer install attribution SDK: it logs each tracked launch for the key.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

    private static String appsFlyerKey;

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    /**
     * Only logs, while the SDK reports the launch to its servers.
     */
    public static void sendTracking(Context context) {
        Log.i("AppsFlyer", "launch of " + context.getPackageName() + " tracked for key " + appsFlyerKey);
    }
}
