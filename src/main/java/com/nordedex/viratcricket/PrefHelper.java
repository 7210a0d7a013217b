/*
 * Static helpers that read and write booleans, ints and strings in one private SharedPreferences
 * file, the file the engine reads. Every setter stores with apply, which updates the in-memory
 * values at once and writes them to disk later.
 */
package com.nordedex.viratcricket;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the values that the game shares with Java, in the engine's own preferences
 * file Cocos2dxPrefsFile.
 */
public class PrefHelper {

    /**
     * Must match the engine's file name exactly; the tests open this same name to check what the
     * helpers stored.
     */
    static final String PREFS_NAME = "Cocos2dxPrefsFile";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolForKey(Context ctx, String key, boolean defaultValue) {
        return prefs(ctx).getBoolean(key, defaultValue);
    }

    public static void setBoolForKey(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    public static int getIntegerForKey(Context ctx, String key, int defaultValue) {
        return prefs(ctx).getInt(key, defaultValue);
    }

    public static void setIntegerForKey(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public static String getStringForKey(Context ctx, String key, String defaultValue) {
        return prefs(ctx).getString(key, defaultValue);
    }

    public static void setStringForKey(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }
}
