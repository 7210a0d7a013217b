// Stand-in for the VMAX ad SDK's start-up.
package com.vmax.android.ads.api;

import android.content.Context;
import android.util.Log;

public class VmaxSdk {

    public static void init(Context context) {
        Log.i("VMAX", "sdk initialized");
    }
}
