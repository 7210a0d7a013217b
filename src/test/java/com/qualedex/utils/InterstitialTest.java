/*
 * Tests of interstitials through AdHelper. An ad needs the delay since the last ad to have passed,
 * interstitials on, no-ads off, its index enabled and an ad cached. After each show the next ad is
 * cached, and a failed cache is retried five seconds later. For every request, showsAd checks that
 * the engine paused exactly when an ad showed and that isAdmCompleted was set either way.
 */
package com.qualedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordedex.viratcricket.AppActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Interstitials: AdHelper on the VMAX stand-in, under ConfigUtils' rules. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private static final String SPOT = "YOUR_VMAX_AD_SPOT_ID";

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    /** Lets time pass for the looper and for AdHelper, which reads the wall clock. */
    private static void pass(int seconds) throws Exception {
        Game.idleFor(seconds);
        Field last = Game.lastTimeAdShown();
        // Shifting the last show back by the elapsed time makes that time look passed; for
        // example, a last show at 1,000,000 ms becomes 940,000 ms after pass(60).
        last.setLong(null, last.getLong(null) - seconds * 1000L);
    }

    /** Asks for the ad at index; whether it showed. The game is told when the ad closes or none shows. */
    private static boolean showsAd(int index) {
        // Cleared first so the later assertion proves that this request set the flag.
        Game.prefs().edit().putBoolean("isAdmCompleted", false).commit();
        long shown = Game.logged("VMAX", "showing " + SPOT);
        AdHelper.showFullScreenAd(index);
        // Read before idle: the engine is paused right after the call only when an ad opens, and
        // the ad closes during idle.
        boolean paused = Cocos2dxHelper.paused;
        Game.idle();
        boolean showed = Game.logged("VMAX", "showing " + SPOT) > shown;
        assertEquals(showed, paused);
        assertTrue(Game.prefs().getBoolean("isAdmCompleted", false));
        return showed;
    }

    @Test
    public void adShowsOnceDelayHasPassedAndNextIsCached() throws Exception {
        Game.start();
        // Straight after start the delay has not passed, so no ad shows.
        assertFalse(showsAd(0));
        pass(60);
        assertTrue(showsAd(0));
        assertFalse(Cocos2dxHelper.paused);
        // Two caches in total: one at start and one after the show.
        assertEquals(2, Game.logged("VMAX", "cacheAd " + SPOT));
    }

    @Test
    public void eachRuleCanHoldTheAdBack() throws Exception {
        Game.start();
        showsAd(0);
        pass(60);
        // Each rule is turned off alone while the others allow the ad; interstitialOnAtIndex_1
        // holds back only index 1, so index 0 still shows.
        Game.prefs().edit().putBoolean("interstitialOn", false).commit();
        assertFalse(showsAd(0));
        Game.prefs().edit().putBoolean("interstitialOn", true).putBoolean("IS_NO_ADS_ON", true).commit();
        assertFalse(showsAd(0));
        Game.prefs().edit().putBoolean("IS_NO_ADS_ON", false).putBoolean("interstitialOnAtIndex_1", false).commit();
        assertFalse(showsAd(1));
        assertTrue(showsAd(0));
        // the next ad is cached again, but the delay has not passed since this one
        assertFalse(showsAd(0));
        pass(60);
        // Going offline after caching: the cached ad still shows, but caching the next one fails.
        Game.setOnline(false);
        assertTrue(showsAd(0));
        // offline the next ad failed to cache: not ready
        pass(60);
        assertFalse(showsAd(0));
    }

    @Test
    public void interstitialsOffTellTheGameAtOnce() {
        Game.prefs().edit().putBoolean("interstitialOn", false).commit();
        Game.start();
        assertTrue(Game.prefs().getBoolean("isAdmCompleted", false));
        assertEquals(0, Game.logged("VMAX", "cacheAd " + SPOT));
    }

    @Test
    public void failedCacheIsRetriedFiveSecondsLater() throws Exception {
        Game.setOnline(false);
        Game.start();
        assertEquals(1, Game.logged("VMAX", "cacheAd " + SPOT));
        // Four seconds after the failure there is no retry yet; the fifth second brings it.
        Game.idleFor(4);
        assertEquals(1, Game.logged("VMAX", "cacheAd " + SPOT));
        Game.setOnline(true);
        Game.idleFor(1);
        assertEquals(2, Game.logged("VMAX", "cacheAd " + SPOT));
        pass(60);
        assertTrue(showsAd(0));
    }

    @Test
    public void backKeyShowsExitAdThenLeaves() {
        ActivityController<AppActivity> game = Game.start();
        // Back finishes the activity at once, and the exit ad shows after idle.
        game.get().onBackPressed();
        assertTrue(game.get().isFinishing());
        Game.idle();
        assertEquals(1, Game.logged("VMAX", "showing " + SPOT));
    }

    @Test
    public void lifeCycleReachesTheAdViews() {
        // Start counts as one resume and resume() as the second; finish reaches the interstitial
        // spot and onDestroy reaches the video id.
        Game.start().pause().resume().destroy();
        assertEquals(1, Game.logged("VMAX", "onPause " + SPOT));
        assertEquals(2, Game.logged("VMAX", "onResume " + SPOT));
        assertEquals(1, Game.logged("VMAX", "finish " + SPOT));
        assertEquals(1, Game.logged("VMAX", "onDestroy YOUR_VMAX_ID"));
    }
}
