/*
 * Robolectric tests of start-up and remote config. Each launch builds LoadingScreen from a
 * launcher intent, sets it up and destroys it, then lets ten seconds of main-looper time pass so
 * the config reply or the failed fetch can arrive. The map set on ParseConfig decides what the
 * fetch returns. The assertions read the engine's preferences file for defaults, fetched values,
 * the session count and the install day. tearDown clears the server config and switches fetching
 * back on, since both are static and would carry into the next test.
 */
package com.nordedex.viratcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.parse.ParseConfig;
import com.parse.ParseInstallation;
import com.qualedex.utils.ConfigUtils;
import com.qualedex.utils.Game;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** App start-up and remote config, launched from LoadingScreen. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * Same file the helpers write; it is read after each launch, so it sees whatever that launch
     * stored.
     */
    private final SharedPreferences prefs = Game.prefs();

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    @After
    public void tearDown() {
        ParseConfig.setServerConfig(null);
        ConfigUtils.ENABLE_PARSE_CONFIG = true;
    }

    /** Launches the app as its launcher does and waits for the config reply or the failed fetch. */
    private static void launch(Map<String, Object> serverConfig) {
        ParseConfig.setServerConfig(serverConfig);
        Robolectric.buildActivity(LoadingScreen.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().destroy();
        // Ten seconds is longer than the seven-second fallback that LaunchTest measures, so either
        // path has finished.
        Game.idleFor(10);
    }

    /**
     * The values are Objects so a test can pass a wrong type, such as a String for the delay, and
     * check that it is skipped.
     */
    private static Map<String, Object> config(Object interstitialOn, Object delay, Object share) {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put("interstitialOn", interstitialOn);
        config.put("Interstitialdelay", delay);
        config.put("StrBranchShare", share);
        return config;
    }

    @Test
    public void appStartTracksInstallAndSubscribesToBroadcastChannel() {
        // There is no launch here; these counts come from application start-up, which Robolectric
        // runs before each test.
        assertEquals(1, Game.logged("AppsFlyer", "launch of com.nordedex.viratcricket tracked for key YOUR_APPSFLYER_KEY"));
        Game.idle();
        assertEquals(1, Game.logged("PARSE", "successfully subscribed to the broadcast channel."));
        assertEquals(Collections.singletonList(""), ParseInstallation.getCurrentInstallation().channels);
        assertEquals(1, MyApplication.getCurrentVersionCode());
    }

    @Test
    public void firstLaunchWithoutConfigStoresDefaults() {
        launch(null);
        assertTrue(prefs.getBoolean("isDefaultSet", false));
        assertEquals(1500, prefs.getInt("CoinsForFullEnergy", 0));
        assertEquals(60, prefs.getInt("Interstitialdelay", 0));
        assertTrue(prefs.getBoolean("interstitialOn", false));
        assertEquals("Check this game...", prefs.getString("StrBranchShare", null));
        assertEquals(1, prefs.getInt("user_session", 0));
        assertNotNull(prefs.getString("installed", null));
        // Day 0 on the first launch, because no whole day has passed since installed was stored.
        assertEquals(0, prefs.getInt("installed_day", -1));
    }

    @Test
    public void fetchedConfigReplacesValuesAndEachFetchCountsASession() {
        launch(config(false, 30, "Play this"));
        assertFalse(prefs.getBoolean("interstitialOn", true));
        // keys that the config lacks keep their defaults
        assertEquals(1500, prefs.getInt("CoinsForFullEnergy", 0));
        assertTrue(prefs.getBoolean("IncentOn", false));
        assertEquals("Play this", prefs.getString("StrBranchShare", null));
        assertEquals(1, prefs.getInt("user_session", 0));
        // The game activity is started so that Cocos2dxHelper reads the same file; 60 is the
        // fallback and must not come back.
        Game.start();
        assertEquals(30, Cocos2dxHelper.getIntegerForKey("Interstitialdelay", 60));

        // A second launch fetches again: new values replace the old ones and user_session rises to
        // 2, one count per fetch.
        launch(config(true, 45, "Again"));
        assertEquals(45, prefs.getInt("Interstitialdelay", 0));
        assertEquals(2, prefs.getInt("user_session", 0));
    }

    @Test
    public void disabledConfigOrUnreadableValueKeepsStoredValue() {
        // With fetching off, the launch keeps the defaults even though the server holds other
        // values.
        ConfigUtils.ENABLE_PARSE_CONFIG = false;
        launch(config(false, 30, "Play this"));
        assertTrue(prefs.getBoolean("interstitialOn", false));
        assertEquals(60, prefs.getInt("Interstitialdelay", 0));
        assertEquals("Check this game...", prefs.getString("StrBranchShare", null));

        ConfigUtils.ENABLE_PARSE_CONFIG = true;
        // A String where an int is expected is skipped for that key alone; interstitialOn from the
        // same reply still changes.
        launch(config(false, "soon", "Play this"));
        assertEquals(60, prefs.getInt("Interstitialdelay", 0));
        assertFalse(prefs.getBoolean("interstitialOn", true));
    }

    @Test
    public void installedDayCountsWholeDaysSinceInstall() {
        launch(null);
        long installed = Long.parseLong(prefs.getString("installed", null));
        // Moves the install time back 2 days and 1 hour: 2*24*3600*1000 + 3600*1000 = 176,400,000
        // ms, about 2.04 days, so counting whole days gives 2. commit writes synchronously, so the
        // next launch reads the new value.
        prefs.edit().putString("installed", "" + (installed - 2 * 24 * 3600 * 1000L - 3600 * 1000L)).commit();
        launch(null);
        assertEquals(2, prefs.getInt("installed_day", -1));
    }
}
