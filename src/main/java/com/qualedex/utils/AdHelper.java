/*
 * Manages one interstitial ad from the VMAX SDK for a cocos2d-x game and moves it through caching,
 * ready and shown states held in static fields. init builds the view and its listener, then starts
 * caching. The listener's callbacks set preLoadingFlag to ready, or schedule a retry on failure;
 * after a dismissal they resume the engine and cache the next ad. showFullScreenAd checks each
 * request against remote switches, a minimum gap since the last ad and readiness, and always
 * reports completion to NativeUtils, either at once or from willDismissAd after the ad closes. SDK
 * calls are posted to the UI thread.
 */
package com.qualedex.utils;

import android.os.Handler;
import android.util.Log;

import com.vmax.android.ads.api.VmaxAdView;
import com.vmax.android.ads.common.VmaxAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdHelper 
{
    private static VmaxAdView myInterstitialAdView;
    /**
     * Minimum number of seconds between shown ads, read in init. showFullScreenAd multiplies it by
     * 1000 to compare it with millisecond timestamps.
     */
    static int timeGap;
    static final int ADS_INIT = 0;
    static final int ADS_CACHING = 1;
    static final int ADS_READY_TO_SHOW = 2;
    static final int ADS_SHOWED = 4;
    
    /**
     * Written from the UI thread by listener callbacks and read by showFullScreenAd and
     * showAdsAtExit. Only ADS_READY_TO_SHOW lets an ad be shown.
     */
    private static int preLoadingFlag = ADS_INIT;
    
    private static String myAdUnitId = "YOUR_VMAX_AD_SPOT_ID";
    private static VmaxAdListener myAdListener;
    
    /**
     * Zero means no request has been timed yet. showFullScreenAd replaces it with the current time
     * on its first call that passes the switch checks.
     */
    private static long lastTimeAdShown = 0;	
    private static long lastTimeAdFail = System.currentTimeMillis();	
    
    /**
     * When interstitials are off, this reports completion at once and creates no view. cacheMyAd
     * and showMyAd need the view that only the else branch creates. If the delay key is unset, the
     * gap defaults to 60 seconds.
     */
    public static void init()
    {
    	Log.e("ADMOFI", "init"); 
    	if(!ConfigUtils.IS_INTERSTITIAL_ON(NativeUtils.getInstance()))
    		NativeUtils.notifyOnAdmCompleted();
    	else
    	{
        	timeGap = Cocos2dxHelper.getIntegerForKey("Interstitialdelay", 60);
    		preLoadingFlag = ADS_INIT;
    			initMyAdView();
    			preLoadingAds();
    	}
    }
	static void  finish()
	{
		if (myInterstitialAdView != null)
		{
			Log.i("vserv", "onResume1");
			myInterstitialAdView.finish();
		}
	
	}
	private static void initMyAdView() {
    	Log.e("VMAX", "===== VMAX initMyAdView");
    	// The listener is built first because the next lines attach it to the new view.
    	adListenerInitializationVserv();
    	
    	myInterstitialAdView = new VmaxAdView(NativeUtils.getInstance(), myAdUnitId, VmaxAdView.UX_INTERSTITIAL);
 		myInterstitialAdView.setAdListener(myAdListener);
	}
	private static void adListenerInitializationVserv() {
		myAdListener = new VmaxAdListener() {
			@Override
			public void didInteractWithAd(VmaxAdView arg0) {
				Log.d("VMAX", "===== didInteractWithAd");
			}

			@Override
			public void adViewDidLoadAd(VmaxAdView arg0) {
				Log.d("VMAX", "===== adViewDidLoadAd");
			}
			@Override
			public void willPresentAd(VmaxAdView arg0) {
				Log.d("VMAX", "===== willPresentAd");
			}
			@Override
			public void willDismissAd(VmaxAdView arg0) {
				Log.d("VMAX", "===== willDismissAd");
				Cocos2dxHelper.onResume();
				NativeUtils.notifyOnAdmCompleted();
				// Caching of the next ad starts right after dismissal, which sets the flag to
				// ADS_CACHING until adViewDidCacheAd fires again.
				preLoadingAds();
			}
			@Override
			public void adViewDidCacheAd(VmaxAdView arg0) {
				Log.d("VMAX", "===== adViewDidCacheAd");
				preLoadingFlag = ADS_READY_TO_SHOW;
			}
			@Override
			public VmaxAdView didFailedToLoadAd(String arg0) {
				Log.d("VMAX", "===== didFailedToLoadAd");
				// Load failures and cache failures both retry through delayedPreloading. On a
				// failing network this gives one attempt every five seconds with no limit.
				delayedPreloading();
				return null;
			}
			@Override
			public VmaxAdView didFailedToCacheAd(String arg0) {
				Log.d("VMAX", "===== didFailedToCacheAd");
				delayedPreloading();
				return null;
			}
			@Override
			public void willLeaveApp(VmaxAdView arg0) {
				Log.d("VMAX", "===== willLeaveApp");
			}
			@Override
			public void onAdCollapsed() {
				Log.d("VMAX", "===== onAdCollapsed");
			}
			@Override
			public void onAdExpand() {
				Log.d("VMAX", "===== onAdExpand");
			}
			@Override
			public void onVideoView(boolean cancelled, int buffer, int total) {
				Log.d("VMAX", "===== onVideoView");
			}
		};
	}
	static void AdHelperAlertMsg(final String msg) 
    {
		NativeUtils.getInstance().runOnUiThread(new Runnable() 
    	{
			@Override
			public void run() 
			{}});
    }
	
	private static void adListenerInitializationAdmofi() 
	{
	}

    
    static void preLoadingAds()
    {
    	// The flag is set on the calling thread before caching is posted. A show request that
    	// arrives in between sees ADS_CACHING and is skipped rather than shown.
    	preLoadingFlag = ADS_CACHING;
    	NativeUtils.getInstance().runOnUiThread(new Runnable() 
    	{
			@Override
			public void run() 
			{				
				cacheMyAd();
			}
		});
    }

    	
    	
	public static void showFullScreenAd(int adIndex) 
	{
		Log.e("AdHelper", "showFullScreenAd1");
		if (!ConfigUtils.IS_INTERSTITIAL_ON(NativeUtils.getInstance()))	
		{
			Cocos2dxHelper.onResume();
			NativeUtils.notifyOnAdmCompleted();
		}
		else 
		{
			if(!ConfigUtils.IS_INTERSTITIAL_ON_AT_INDEX(NativeUtils.getInstance(), adIndex))
			{
				Cocos2dxHelper.onResume();
				NativeUtils.notifyOnAdmCompleted();
			}
			else
			{
				Log.e("AdHelper", "showFullScreenAd2");
				
				long curr_time = System.currentTimeMillis();
			
				// With timeGap 60, the first call at time T sets lastTimeAdShown to T. Then T < T
				// + 60000 skips the ad, while a call at T + 61000 passes the gap. The first ad
				// therefore waits a full gap after the first request.
				if(lastTimeAdShown == 0)
				{
					lastTimeAdShown = curr_time;
				}
				
				Log.e("AdHelper", "showFullScreenAd4");
				
				if(curr_time < (lastTimeAdShown + (timeGap * 1000)))
				{
					Cocos2dxHelper.onResume();
					NativeUtils.notifyOnAdmCompleted();
					
				}
				else
				{
					Log.e("AdHelper", "showFullScreenAd5");
			    	Log.e("AdHelper", "showFullScreenAd preLoadingFlag=" + preLoadingFlag);
			    	
			    	// The gap timer resets only when an ad is actually shown. When no ad is cached
			    	// yet, completion is reported without resuming the engine, and the next call
			    	// checks again.
			    	if(preLoadingFlag == ADS_READY_TO_SHOW)
			    	{
			    		lastTimeAdShown = curr_time;
			    		NativeUtils.getInstance().runOnUiThread(new Runnable() 
				    	{
							@Override
							public void run() 
							{				
				    			Log.e("AdHelper", "showFullScreenAd6");												
								Log.d("Bosscode Ad related","Ad display operation triggered");
								showMyAd();
							}
						});
			    	}
			    	else
			    	{
			    		Log.e("AdHelper", "showFullScreenAd7");
			    		NativeUtils.notifyOnAdmCompleted();
			    	}
				}
			}
		}
	}

	static void showAdsAtExit()
	{
		// At exit the gap check and the per-index switch are skipped. Nothing is reported when no
		// ad is ready.
		if(ConfigUtils.IS_INTERSTITIAL_ON(NativeUtils.getInstance()) && NativeUtils.isNetworkAvailableNow())
		{
	    	if(preLoadingFlag == ADS_READY_TO_SHOW)
	    	{
	    		NativeUtils.getInstance().runOnUiThread(new Runnable() 
		    	{
					@Override
					public void run() 
					{				
						showMyAd();
					}
				});
	    	}
		}
	}
	
	/**
	 * Needs the view created in init. Before each cache request it re-applies the spot id, the
	 * interstitial type and no auto-refresh. The outcome arrives through adViewDidCacheAd or
	 * didFailedToCacheAd.
	 */
	static void cacheMyAd() 
	{
		myInterstitialAdView.setAdSpotId(myAdUnitId);
		myInterstitialAdView.setUxType(VmaxAdView.UX_INTERSTITIAL);
		myInterstitialAdView.setRefresh(false);
		myInterstitialAdView.cacheAd();	
		
	}

	static void showMyAd() 
	{
		// The engine is paused before the ad shows, and willDismissAd resumes it.
		Cocos2dxHelper.onPause();
		myInterstitialAdView.showAd();
	}
	
	static void onPause() 
	{
		if(myInterstitialAdView!=null){
		myInterstitialAdView.onPause();
		}
	}
	
	static void onResume() 
	{
		if(myInterstitialAdView!=null){
			myInterstitialAdView.onResume();
		}
	}
		
	static void  delayedPreloading()
	{		
		// The Handler is created inside the UI-thread runnable so that it binds to that thread's
		// Looper. On a thread without a Looper the constructor would throw.
		NativeUtils.getInstance().runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{		
				// retry caching after 5 seconds
				android.os.Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
						public void run(){
							preLoadingAds();
						}
				}, 5000); 
				
			}
		});
	}
}
