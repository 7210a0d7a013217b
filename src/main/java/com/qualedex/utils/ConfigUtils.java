/*
 * Reads ad and in-app purchase switches from stored preferences through PrefHelper, each with a
 * default used when its key is absent, and holds fixed identifiers and constants. Other helpers
 * call these on every decision, so a changed stored value takes effect on the next call.
 */
package com.qualedex.utils;

import android.content.Context;

import com.nordedex.viratcricket.PrefHelper;
import com.parse.ParseConfig;

public class ConfigUtils 
{
	public static ParseConfig MyParseConfig = null; 
	public static boolean 	  ENABLE_PARSE_CONFIG = true;
	
	public final static boolean USE_AD_MOB = false;
	public final static boolean AD_MOB_DEBUG = false;
	public final static boolean AD_MOB_ENABLE_BANNER = false;
	public final static boolean AD_MOB_ENABLE_FULLSCREEN = false;
	
	public final static boolean GOOGLE_PLAY_IN_CLOUD_SAVE = false;
	public final static int     MY_NOTIFICATION_ID = 1234;
	final static int			MY_NOTIFICATION_ID2 = 12345;
	final static int			MY_NOTIFICATION_ID3 = 123456;
	
	/**
	 * True only when the interstitial switch (default on) is set and the no-ads switch (default
	 * off) is not. For example, a stored IS_NO_ADS_ON of true turns all interstitials off whatever
	 * interstitialOn holds.
	 */
	public static boolean IS_INTERSTITIAL_ON(Context ctx)
	{
		return  PrefHelper.getBoolForKey(ctx, "interstitialOn", true) && !PrefHelper.getBoolForKey(ctx, "IS_NO_ADS_ON", false);
	}
	public static boolean IS_INCENT_ON(Context ctx)
	{
		return PrefHelper.getBoolForKey(ctx, "IncentOn", true);
	}
	public static boolean IS_INCENTPOKKT_ON()
	{
		return PrefHelper.getBoolForKey(NativeUtils.getInstance(), "IncentTellalinOn", true);
	}
	public static boolean IS_INCENT79_ON()
	{
		return PrefHelper.getBoolForKey(NativeUtils.getInstance(), "Incent79On", true);
	}
	public static boolean IS_INAPP_NOADS_ON(Context ctx)
	{
		return PrefHelper.getBoolForKey(ctx, "isInAppNoAdsOn", true);
	}
	public static boolean IS_INAPP_ENERGYREFILL_ON(Context ctx)
	{
		return PrefHelper.getBoolForKey(ctx, "isInAppEnergyRefillOn", true);
	}
	/**
	 * True when either in-app product switch is on. Both default to true, so in-app stays on
	 * unless both keys are stored as false.
	 */
	public static boolean IS_INAPP_ON()
	{
		return IS_INAPP_NOADS_ON(NativeUtils.getInstance()) || IS_INAPP_ENERGYREFILL_ON(NativeUtils.getInstance());
	}
	/**
	 * The key is built from the index, so index 3 reads interstitialOnAtIndex_3. An index with no
	 * stored key defaults to true and lets the ad show.
	 */
	public static boolean IS_INTERSTITIAL_ON_AT_INDEX(Context ctx, int index)
	{
		return PrefHelper.getBoolForKey(ctx, "interstitialOnAtIndex_" + index, true);
	}
	public static boolean IS_BEE7_ON() {
		return PrefHelper.getBoolForKey(NativeUtils.getInstance(), "isBee7SDKOn", false);
	}
	public static  String GET_MY_FLURRY_ID() 
	{
		return "YOUR_FLURRY_API_KEY";
	}
	public static String GET_MY_TELLALIN_SEC_KEY() {
		return "YOUR_TELLALIN_SECURITY_KEY";
	}
	public static String GET_MY_TELLALIN_APP_ID() {
		return "YOUR_TELLALIN_APP_ID";
	}
	public static String GET_MY_79_PUBLISHER_ID() {
		return "YOUR_79_PUBLISHER_ID";
	}
	public static String GET_MY_VMAX_ID() {
		return "YOUR_VMAX_ID";
	}
	public static String GET_MY_BEE7_ID() {
		return "YOUR_BEE7_ID";
	}
	public static String GET_MY_ADMOFI_ID() {
		return "YOUR_ADMOFI_ID";
	}
	public static String GET_MY_PACKAGE_NAME()
	{
		return "com.nordedex.viratcricket";
	}
	public final static boolean USE_GOOGLE_PLAY_GAME_SERVICES = true;
	public final static String STR_CONNECTION_ISSUE = "Connection issue";
	/**
	 * Coins granted per product, indexed by the purchase id 0 to 2 that InAppHelper derives from
	 * the SKU. For example, index 1 grants 12000.
	 */
	public final static int[] coins_quantity = new int[]{5000, 12000, 25000};

}
