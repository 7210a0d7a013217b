// Stand-in for the Cocos2d-x engine's helper: the engine's key-value store Cocos2dxPrefsFile and
// its paused state.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {

    /** True while the engine is paused. */
    public static boolean paused = false;

    private static SharedPreferences prefs() {
        return Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setIntegerForKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void onResume() {
        paused = false;
    }

    public static void onPause() {
        paused = true;
    }
}
