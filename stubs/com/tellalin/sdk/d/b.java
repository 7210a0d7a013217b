// Stand-in for the TELLALIN SDK's Google+ profile fetch. No Google+ account is on this device, so
// a fetch only marks itself tried.
package com.tellalin.sdk.d;

import android.content.Context;

import com.tellalin.sdk.debugging.Logger;

public class b {

    /** True until the Google+ fetch has been tried. */
    public static boolean a = true;

    public void a(Context context) {
        a = false;
        Logger.d("Google+ fetch: no Google+ account on this device");
    }
}
