/*
 * Static bridge from the helpers to the running game activity. Every call finds that activity
 * through the engine's current context and casts it to UtilActivity, so these methods need the
 * game activity to exist already. UI work is posted to the main thread. Results for the game are
 * written into the shared preferences file as flags or coin totals. Analytics events go to Flurry
 * with a single parameter.
 */
package com.qualedex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.nordedex.viratcricket.PrefHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The helpers' way to the running game activity and to the game itself. The game reads what Java
 * tells it from the engine's preferences file Cocos2dxPrefsFile.
 */
public class NativeUtils {

	public static UtilActivity getInstance() {
		return (UtilActivity) Cocos2dxActivity.getContext();
	}

	/**
	 * getActiveNetworkInfo gives null when no network is active, so false covers both no network
	 * and a network that is not yet connected.
	 */
	public static boolean isNetworkAvailableNow() {
		ConnectivityManager cm = (ConnectivityManager) getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showToastMsg(final String msg) {
		getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getInstance(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showMyCustomDialogue(final String msg) {
		getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(getInstance()).setMessage(msg).setPositiveButton("OK", null).show();
			}
		});
	}

	public static void LogFlurryEventParamString(String event, String key, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		FlurryAgent.logEvent(event, params);
	}

	/**
	 * Grants the coins of one watched video, as InAppHelper grants bought coins.
	 */
	public static void onVideoPlayed() {
		// A missing key reads as 0, so the first grant stores just the video's coins; with 1200
		// stored and 300 per video, 1500 is written.
		int coins = Cocos2dxHelper.getIntegerForKey("CurrentCurrencyAmountV19", 0);
		Cocos2dxHelper.setIntegerForKey("CurrentCurrencyAmountV19", coins + IncentVidHelper.COINS_FOR_VIDEO);
		showMyCustomDialogue(IncentVidHelper.COINS_FOR_VIDEO + " Coins added");
	}

	public static void onResultInAppRefillEnergy() {
		// Only raises the flag; the game picks up isEnergyUpdate from the same preferences file.
		PrefHelper.setBoolForKey(getInstance(), "isEnergyUpdate", true);
	}

	public static void notifyOnAdmCompleted() {
		PrefHelper.setBoolForKey(getInstance(), "isAdmCompleted", true);
	}
}
