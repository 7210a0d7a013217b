// Stand-in for the TELLALIN SDK's stored settings, in the preferences file TellalinStorage.
package com.tellalin.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TellalinStorage {

    private final SharedPreferences prefs;

    private TellalinStorage(Context context) {
        prefs = context.getSharedPreferences("TellalinStorage", Context.MODE_PRIVATE);
    }

    public static TellalinStorage getStore(Context context) {
        return new TellalinStorage(context);
    }

    /** Whether the profile may be read from Facebook. */
    public boolean k() {
        return prefs.getBoolean("facebook_data_allowed", true);
    }

    /** Whether the profile may be read from Google+. */
    public boolean l() {
        return prefs.getBoolean("google_plus_data_allowed", true);
    }
}
