/*
 * Tests of rewarded videos through IncentVidHelper over three networks, with TELLALIN at index 0
 * and VMAX at index 2. vidIndex names the next network to try, moves on after each play and wraps
 * back to 0. Each play grants coins through NativeUtils.onVideoPlayed, 300 per video here.
 * Availability needs a network connection, IncentOn and the network's own cache. A failed VMAX
 * cache sets adCacheFlag and is retried ten seconds later.
 */
package com.qualedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellalin.TellalinAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import seventynine.sdk.DisplayAds;

/** Rewarded videos: IncentVidHelper over the TELLALIN, Seventynine and VMAX stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    private static int coins() {
        return Game.prefs().getInt("CurrentCurrencyAmountV19", 0);
    }

    /** Plays a video for the game and lets the network's activity, if it starts one, run. */
    private static void play() {
        IncentVidHelper.playVideo("level_end");
        // Only some networks open their own activity; when one does it must be DisplayAds, and
        // building it lets that play complete before idle.
        Intent started = shadowOf(NativeUtils.getInstance()).getNextStartedActivity();
        if (started != null) {
            assertEquals(DisplayAds.class.getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(DisplayAds.class, started).setup();
        }
        Game.idle();
    }

    @Test
    public void videosPlayInRotationAndEachPaysOnce() {
        Game.start();
        assertTrue(IncentVidHelper.isGivenVideoAvailable(0));
        assertTrue(IncentVidHelper.isGivenVideoAvailable(1));
        assertTrue(IncentVidHelper.isGivenVideoAvailable(2));
        for (int network = 0; network < 3; network++) {
            // Indexes 0, 1 and 2 play in turn, and the coins grow by 300 each time: 300, 600, 900.
            assertEquals(network, IncentVidHelper.vidIndex);
            play();
            assertEquals(300 * (network + 1), coins());
            assertEquals("300 Coins added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        // After the third play the index wraps to 0; VMAX was shown exactly once.
        assertEquals(0, IncentVidHelper.vidIndex);
        assertEquals(1, Game.logged("VMAX", "showing YOUR_VMAX_ID"));
    }

    @Test
    public void tellalinIsReadyOnlyWhileItsRewardedVideoIsCached() {
        Game.start();
        // Caching the rewarded video offline fails, and a later non-rewarded cache while online
        // must not make index 0 ready.
        Game.setOnline(false);
        TellalinAds.VideoAd.cacheRewarded("screen");
        Game.idle();
        Game.setOnline(true);
        TellalinAds.Interstitial.cacheNonRewarded("screen");
        Game.idle();
        assertFalse(IncentVidHelper.isGivenVideoAvailable(0));
    }

    @Test
    public void rotationWrapsToTheFirstReadyNetworkOrPlaysNothing() {
        Game.start();
        // VMAX at index 2 is not ready, so the play wraps to index 0, pays 300 and leaves vidIndex
        // at 1.
        IncentVidHelper.vidIndex = 2;
        IncentVidHelper.isVmaxVideoAvailable = false;
        Game.prefs().edit().putBoolean("Incent79On", false).commit();
        play();
        assertEquals(300, coins());
        assertEquals(1, IncentVidHelper.vidIndex);

        // With nothing ready, a play grants nothing and the coins stay at 300.
        IncentVidHelper.isPokketAvilable = false;
        IncentVidHelper.isVmaxVideoAvailable = false;
        assertFalse(IncentVidHelper.isVideoAvailable());
        play();
        assertEquals(300, coins());
    }

    @Test
    public void offlineShowsConnectionIssueAndNothingIsAvailable() {
        Game.start();
        Game.setOnline(false);
        assertFalse(IncentVidHelper.isVideoAvailable());
        assertFalse(IncentVidHelper.isGivenVideoAvailable(0));
        play();
        // Offline, a play shows a toast instead of a video.
        assertEquals("Connection issue", ShadowToast.getTextOfLatestToast());
        assertEquals(0, coins());
    }

    @Test
    public void incentOffSetsNothingUpAndPlaysNothing() {
        Game.prefs().edit().putBoolean("IncentOn", false).commit();
        Game.start();
        // With IncentOn off, no VMAX video is cached at start, and a play offline shows no toast
        // at all.
        assertEquals(0, Game.logged("VMAX", "cacheAd YOUR_VMAX_ID"));
        Game.setOnline(false);
        play();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(IncentVidHelper.isVideoAvailable());
    }

    @Test
    public void failedVmaxCacheIsRetriedEveryTenSeconds() {
        Game.setOnline(false);
        Game.start();
        // The offline start failed the VMAX cache, which keeps adCacheFlag set until a retry
        // succeeds.
        assertTrue(IncentVidHelper.adCacheFlag);
        // Nine seconds still leaves one cache; the tenth second brings the retry, this time
        // online.
        Game.idleFor(9);
        assertEquals(1, Game.logged("VMAX", "cacheAd YOUR_VMAX_ID"));
        Game.setOnline(true);
        Game.idleFor(1);
        assertEquals(2, Game.logged("VMAX", "cacheAd YOUR_VMAX_ID"));
        assertFalse(IncentVidHelper.adCacheFlag);
        assertTrue(IncentVidHelper.isGivenVideoAvailable(2));
    }
}
