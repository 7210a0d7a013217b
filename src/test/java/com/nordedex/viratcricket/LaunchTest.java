/*
 * Tests of the launch path. LoadingScreen must start AppActivity exactly once, either when the
 * config reply comes or after a seven-second time-out, and then finish itself. A launcher intent
 * into a task that is already running must finish the extra LoadingScreen at once. The controller
 * is built in setUp, but each test decides how far to drive it. tearDown destroys the controller
 * and clears the static server config and log stream.
 */
package com.nordedex.viratcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.parse.ParseConfig;
import com.qualedex.utils.Game;
import com.qualedex.utils.InAppHelper;
import com.qualedex.utils.IncentVidHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** Launch and the game activity; the README's start command runs the first test. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private ActivityController<LoadingScreen> loading;

    @Before
    public void setUp() throws Exception {
        Game.reset();
        loading = Robolectric.buildActivity(LoadingScreen.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @After
    public void tearDown() {
        ParseConfig.setServerConfig(null);
        loading.destroy();
        ShadowLog.stream = null;
    }

    /**
     * Each call pops the next started activity, so a later call sees only activities started after
     * it, or null.
     */
    private String nextStarted() {
        Intent next = shadowOf(loading.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void configReplyStartsAppActivityOnce() {
        ShadowLog.stream = System.out;
        ParseConfig.setServerConfig(Collections.<String, Object>singletonMap("Interstitialdelay", 30));
        loading.setup();
        Game.idle();

        Intent started = shadowOf(loading.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(loading.get().isFinishing());
        // This is past the seven-second time-out; the reply already started AppActivity, so the
        // time-out must not start it a second time.
        Game.idleFor(7);
        assertNull(nextStarted());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, started).setup().get();
        // The engine context becomes the game activity once that activity is set up, which
        // NativeUtils.getInstance depends on.
        assertSame(game, Cocos2dxActivity.getContext());
    }

    @Test
    public void withoutReplyTimeoutStartsAppActivity() {
        loading.setup();
        // Six seconds falls just short of the time-out; the seventh second starts the game.
        Game.idleFor(6);
        assertNull(nextStarted());
        Game.idleFor(1);
        assertEquals(AppActivity.class.getName(), nextStarted());
        // the failed fetch answers after its time-out and starts nothing more
        Game.idleFor(10);
        assertNull(nextStarted());
    }

    @Test
    public void launcherIntentIntoExistingTaskFinishesExtraLoadingScreen() {
        // A screen that is not the task root means the app is already running; create alone must
        // finish this new screen.
        shadowOf(loading.get()).setIsTaskRoot(false);
        loading.create();
        assertTrue(loading.get().isFinishing());
        Game.idleFor(20);
        assertNull(nextStarted());
    }

    @Test
    public void appActivityStartsAnalyticsAdsAndBilling() {
        Game.start();
        assertTrue(FlurryAgent.isSessionActive());
        assertEquals(1, Game.logged("VMAX", "cacheAd YOUR_VMAX_AD_SPOT_ID"));
        assertEquals(1, Game.logged("VMAX", "cacheAd YOUR_VMAX_ID"));
        assertTrue(IncentVidHelper.isVideoAvailable());
        assertTrue(InAppHelper.getmHelper().isSetupDone());
    }
}
