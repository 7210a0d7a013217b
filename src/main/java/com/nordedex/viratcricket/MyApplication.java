/*
 * Sets up process-wide services at startup and keeps tunable game settings in shared preferences.
 * Those settings are seeded with built-in defaults and later overwritten from a remote Parse
 * config. GetParseConfig, called from LoadingScreen, writes the defaults on the very first run and
 * then fetches the config in the background. Its callback stores the config, counts a session,
 * reruns setDefaultJSON to copy remote values and broadcasts "notify_loadingscreen". The
 * "isDefaultSet" preference decides, for every setValuesForKey call, whether it writes a default
 * or copies the remote value.
 */
package com.nordedex.viratcricket;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.qualedex.utils.ConfigUtils;
import com.parse.ConfigCallback;
import com.parse.Parse;
import com.parse.ParseConfig;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.SaveCallback;

/**
 * This class permits to establish and application entry point.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; every static helper passes it to PrefHelper, so they all depend on the
     * Application having been created first.
     */
    static Application app;
    public static String str_referrer = "";

    public void onCreate() {
        app = this;

        AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_KEY");
        AppsFlyerLib.sendTracking(getApplicationContext());

        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_CLIENT_KEY");

        ParseInstallation installation = ParseInstallation
                .getCurrentInstallation();
        // Saves the installation record asynchronously; nothing waits for or checks the result.
        installation.saveInBackground();

        // The subscription outcome is only logged; a failure does not stop startup.
        ParsePush.subscribeInBackground("", new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    Log.d("PARSE", "successfully subscribed to the broadcast channel.");
                } else {
                    Log.e("PARSE", "failed to subscribe for push", e);
                }
            }
        });

        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so that secondary dex files are loaded before
        // onCreate touches classes in them.
        MultiDex.install(this);
    }

    /* ------------------------Parse Code-----------------------------*/
    /* ------------------------------------------------------------------------------------------------- */

    private static void notifyParseConfigDone() {
        startGame();
    }

    /**
     * Runs from the config callback: it bumps user_session (0 becomes 1 on the first run),
     * refreshes settings from the new config, then tells LoadingScreen it may proceed.
     */
    private static void startGame() {
        int session = PrefHelper.getIntegerForKey(app, "user_session", 0);
        session++;
        PrefHelper.setIntegerForKey(app, "user_session", session);

        // isDefaultSet is already true by now, so each setValuesForKey call copies the
        // just-fetched remote value instead of a default.
        setDefaultJSON();

        Log.e("APP_FLOW", "StartGameEnd");
        Log.e("APP_FLOW", "Application notify_loadingscreen");
        Intent i = new Intent("notify_loadingscreen");
        Bundle b = new Bundle();
        b.putString("event", "parse_done");
        i.putExtras(b);
        LocalBroadcastManager.getInstance(app).sendBroadcast(i);
    }

    public static void GetParseConfig() {
        // Only on the first run: writes defaults and sets isDefaultSet, so the settings exist even
        // if the config never arrives.
        if (!PrefHelper.getBoolForKey(app, "isDefaultSet", false)) {
            setDefaultJSON();
        }
        ParseConfig.getInBackground(new ConfigCallback() {
            public void done(ParseConfig config, ParseException e) {
                try {
                    // A null config is still stored, and toString then throws into the empty
                    // catch; setValuesForKey later skips the copy because MyParseConfig is null,
                    // so stored values stay.
                    ConfigUtils.MyParseConfig = config;
                    Log.e("PARSE", config.toString());
                } catch (Exception error) {
                }
                // Reached whether the fetch succeeded or not, so the parse_done broadcast follows
                // every callback.
                notifyParseConfigDone();
            }
        });
    }

    /**
     * Returns 0 when the package info lookup throws NameNotFoundException.
     */
    public static int getCurrentVersionCode() {
        int currentVersionCode = 0;
        try {
            PackageInfo pInfo = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), 0);
            currentVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return currentVersionCode;
    }

    /**
     * First run writes the given default. Later runs copy the remote value, but only when the
     * config is enabled and present. A key that the config lacks, or holds as another type, keeps
     * the stored value.
     */
    static void setValuesForKey(String key, boolean defaultValue) {
        if (PrefHelper.getBoolForKey(app, "isDefaultSet", false) == false) {
            PrefHelper.setBoolForKey(app, key, defaultValue);
        } else {
            // With ENABLE_PARSE_CONFIG false, later runs change nothing and only log the stored
            // value.
            if (ConfigUtils.ENABLE_PARSE_CONFIG) {
                try {
                    if (ConfigUtils.MyParseConfig != null) {
                        PrefHelper.setBoolForKey(app, key,
                                ConfigUtils.MyParseConfig.getBoolean(key,
                                        PrefHelper.getBoolForKey(app, key, defaultValue)));
                    }
                } catch (Exception e) {
                    Log.d("EXCEPTION", "" + e);
                    return;
                }
            }
            Log.d("PARSE", key + " "
                    + PrefHelper.getBoolForKey(app, key, defaultValue));
        }
    }

    /**
     * Integer counterpart of the boolean version: it writes the default on the first run,
     * otherwise getInt with the stored value as fallback, so a key absent from the config keeps,
     * for example, a stored 600. An exception leaves the stored value and skips the log.
     */
    static void setValuesForKey(String key, int defaultValue) {
        if (PrefHelper.getBoolForKey(app, "isDefaultSet", false) == false) {
            PrefHelper.setIntegerForKey(app, key, defaultValue);
        } else {
            if (ConfigUtils.ENABLE_PARSE_CONFIG) {
                try {
                    if (ConfigUtils.MyParseConfig != null) {
                        PrefHelper.setIntegerForKey(app, key,
                                ConfigUtils.MyParseConfig.getInt(key,
                                        PrefHelper.getIntegerForKey(app, key, defaultValue)));
                    }
                } catch (Exception e) {
                    Log.d("EXCEPTION", "" + e);
                    return;
                }
            }
            Log.d("PARSE",
                    key + " " + PrefHelper.getIntegerForKey(app, key, defaultValue));
        }
    }

    /**
     * String counterpart with the same rule, falling back to the stored string when the key is
     * absent.
     */
    static void setValuesForKey(String key, String defaultValue) {
        if (PrefHelper.getBoolForKey(app, "isDefaultSet", false) == false) {
            PrefHelper.setStringForKey(app, key, defaultValue);
        } else {
            if (ConfigUtils.ENABLE_PARSE_CONFIG) {
                try {
                    if (ConfigUtils.MyParseConfig != null) {
                        PrefHelper.setStringForKey(app, key,
                                ConfigUtils.MyParseConfig.getString(key,
                                        PrefHelper.getStringForKey(app, key, defaultValue)));
                    }
                } catch (Exception e) {
                    Log.d("EXCEPTION", "" + e);
                    return;
                }
            }
            Log.d("PARSE", key + PrefHelper.getStringForKey(app, key, defaultValue));
        }
    }


    /**
     * Lists each tunable setting with its built-in default. The same list serves both first-run
     * seeding and remote refresh, so adding a setting takes only one line here.
     */
    static void setDefaultJSON() {
        setValuesForKey("CoinsForFullEnergy", 1500);
        setValuesForKey("CoinsForSaveMe", 250);

        setValuesForKey("EnergylossperplayV19_ch", 10);
        setValuesForKey("EnergylossperplayV19_el", 20);
        setValuesForKey("EnergyRefillAmountV19", 10);
        setValuesForKey("EnergyRefillOnVideo", 20);
        setValuesForKey("EnergyRefillSecondsV19", 600);


        setValuesForKey("TimeForEasyMode", 4);
        setValuesForKey("TimeForMediumMode", 3);

        setValuesForKey("TimeForHardMode", 2);

        setValuesForKey("BallsForEasyMode", 10);
        setValuesForKey("BallsForMediumMode", 20);

        setValuesForKey("Incent79On", true);
        setValuesForKey("IncentOn", true);
        setValuesForKey("Interstitialdelay", 60);
        setValuesForKey("IncentTellalinOn", true);
        setValuesForKey("interstitialOn", true);
        setValuesForKey("AdsOnRetryCounter", 2);
        setValuesForKey("interstitialOnAtIndex_0", true);
        setValuesForKey("interstitialOnAtIndex_1", true);
        setValuesForKey("isAdsFirstTimeOff", false);

        setValuesForKey("SaveMeCount", 2);

        setValuesForKey("bee7_bubble_index", 1);
        setValuesForKey("isLBShowAllTime", true);

        setValuesForKey("isBee7SDKOn", false);
        setValuesForKey("isBranchSDKOn", false);

        setValuesForKey("didFailedToCache", true);
        setValuesForKey("postDelay", 10);

        setValuesForKey("StrBranchShare", "Check this game...");


//        -------------------------------------------Cross Promotion--------------------------------------------

        setValuesForKey("enableCrossPromoGames", true);
        setValuesForKey("cp_session_freq", 5);
        setValuesForKey("cp_retry_freq", 5);

        setValuesForKey("cp_enable_start", true);
        setValuesForKey("cp_enable_retry", true);
        setValuesForKey("cp_enable_end", true);
        setValuesForKey("cross_promo_day", 0);
        setValuesForKey("cp_start_session", 10);
        // Runs before isDefaultSet is set true just below, so on the first run setCrossPromoDay
        // records the install time instead of reading it.
        setCrossPromoDay();

//        -------------------------------------------/Cross Promotion--------------------------------------------


        PrefHelper.setBoolForKey(app, "isDefaultSet", true);
    }

    /**
     * Stores whole days since install under installed_day. Example: installed at 0 ms and now at
     * 90,000,000 ms gives 90,000 s, 1,500 min and 25 h, which truncating division turns into 1
     * day.
     */
    public static void setCrossPromoDay() {
        try {
            long installed = 0;
            if (!PrefHelper.getBoolForKey(app, "isDefaultSet", false)) {
                installed = System.currentTimeMillis();
                // Kept as a string of milliseconds and read back later with Long.parseLong.
                PrefHelper.setStringForKey(app, "installed", "" + installed);
            } else {
                Log.e("VCC", "installed " + PrefHelper.getStringForKey(app, "installed", "0"));
                installed = Long.parseLong(PrefHelper.getStringForKey(app, "installed", "0"));
            }
            long current = System.currentTimeMillis();
            long diff = (current - installed) / 1000;
            long diffMin = diff / 60;
            long diffHour = diffMin / 60;
            long diffDay = diffHour / 24;

            PrefHelper.setIntegerForKey(app, "installed_day", (int) diffDay);

            Log.e("VCC", "DIFF = " + diff + " min " + diffMin + " hour " + diffHour + " day " + diffDay);

        } catch (Exception e) {
            // A stored value that Long.parseLong cannot read lands here and leaves installed_day
            // unchanged.
            e.printStackTrace();
        }
    }


}
