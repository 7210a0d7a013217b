/*
 * Shared test fixture. reset clears the static state that helpers and billing classes keep between
 * tests, and tests call it first in setUp. start builds the game activity as the app would and
 * drains the main looper. The remaining methods move looper time, set the network that
 * ConnectivityManager reports, and count log lines.
 */
package com.qualedex.utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.util.IabHelper;
import com.nordedex.viratcricket.AppActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the tests share: the game activity as the app starts it, the clock, the network, the logs. */
public class Game {

    /** AdHelper's time of the last ad, which it reads from the wall clock. */
    static Field lastTimeAdShown() throws Exception {
        // Uses reflection because the field is private; its value is compared with the wall clock,
        // which idleFor does not move.
        Field last = AdHelper.class.getDeclaredField("lastTimeAdShown");
        last.setAccessible(true);
        return last;
    }

    /** Clears what the helpers and stand-ins keep in static fields from an earlier test. */
    public static void reset() throws Exception {
        // The null target works because the field is static.
        lastTimeAdShown().setLong(null, 0);
        IncentVidHelper.vidIndex = 0;
        IncentVidHelper.isPokketAvilable = false;
        IncentVidHelper.isVmaxVideoAvailable = false;
        IncentVidHelper.adCacheFlag = false;
        InAppHelper.setmHelper(null);
        IabHelper.storePays.clear();
        IabHelper.storeOwns.clear();
        Cocos2dxHelper.onResume();
    }

    public static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // Drains the tasks that start-up posted to the main thread, so a test sees their results.
        idle();
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(int seconds) {
        // Moves only the looper's clock; InterstitialTest.pass shifts AdHelper's wall-clock field
        // to match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    public static void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what isNetworkAvailableNow treats as offline; online sets a
        // connected Wi-Fi entry.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static long logged(String tag, String msg) {
        // Counts exact message matches, so tests compare a count taken before a step with one
        // taken after it.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }
}
