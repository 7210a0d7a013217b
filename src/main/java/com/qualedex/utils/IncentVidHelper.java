/*
 * Caches rewarded videos from three ad networks and plays whichever is ready, starting from a
 * shared rotation index. init must run first: it builds the VMAX view and starts its cache, and
 * sets up TELLALIN and Seventynine only when their own flags allow. playVideo asks
 * getVidIndexAvailableToPlay, which probes each network through isGivenVideoAvailable, then shows
 * the chosen one and pins vidIndex to it. Network callbacks update readiness flags, call
 * NativeUtils.onVideoPlayed when a view counts as finished, log end events, and on close advance
 * vidIndex through updateVidIndex so the next request starts at the following network.
 */
package com.qualedex.utils;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.tellalin.TellalinAds;
import com.vmax.android.ads.api.VmaxAdView;
import com.vmax.android.ads.api.VmaxSdk;
import com.vmax.android.ads.common.VmaxAdListener;
import com.vmax.android.ads.reward.RewardVideo;
import com.vmax.android.ads.reward.RewardVideoDelegate;
import com.vmax.android.ads.wallet.Wallet;
import com.vmax.android.ads.wallet.WalletElement;
import com.vmax.android.ads.wallet.WalletListener;

import seventynine.sdk.DisplayAds;
import seventynine.sdk.SeventynineAdSDK;
import seventynine.sdk.SeventynineConstants;

/**
 * Static helper that caches rewarded videos from three networks and plays them in rotation.
 * vidIndex selects the network: 0 is TELLALIN, 1 is Seventynine and 2 is VMAX. All state is static
 * and shared by every caller.
 */
public class IncentVidHelper {

	static boolean isPOKKTON = true;
	/**
	 * Set only by adViewDidCacheAd, and cleared on dismiss, on view end and on cache failure, so
	 * it tells whether a cached VMAX ad is waiting to be shown.
	 */
	static boolean isVmaxVideoAvailable = false;
	/**
	 * Created only by setup79, so it stays null if the Seventynine flag was off at init;
	 * isGivenVideoAvailable reads it only while that flag is on.
	 */
	static SeventynineAdSDK seventynineAdSDK;
	/**
	 * True while a delayed VMAX re-cache is pending, so repeated cache failures never queue more
	 * than one retry at a time.
	 */
	public static boolean adCacheFlag = false;

	/**
	 * Holds the event name of the last playVideo call that passed the connection check, even when
	 * no video turned out to be ready.
	 */
	protected static String location = "unknown";
	/**
	 * Set when playVideo shows VMAX and cleared by onVideoView; willDismissAd reads it so a view
	 * is credited from dismiss only if onVideoView did not already credit it.
	 */
	static boolean videoPlay = false;

	/**
	 * Nothing is set up unless IS_INCENT_ON is true. VMAX is then always prepared, while TELLALIN and
	 * Seventynine each also need their own flag.
	 */
	public static void init(UtilActivity act) {
		if (ConfigUtils.IS_INCENT_ON(NativeUtils.getInstance())) {
			Log.d("NSDK", "===== VIDEO init call");
			VmaxSdk.init(NativeUtils.getInstance());
			initVideoAdView();

			if(ConfigUtils.IS_INCENTPOKKT_ON())
				setUpTellalin();
			if(ConfigUtils.IS_INCENT79_ON())
				setup79();
		}
	}

	/**
	 * These VMAX objects are built once in initVideoAdView and stay null until init runs with
	 * incent on, which is why the lifecycle methods check vmaxVideoAdview for null.
	 */
	private static RewardVideoDelegate rewardedVideoDelegate;
	private static RewardVideo rewardVideo;
	private static WalletListener walletListener;
	private static WalletElement walletElementGold;
	private static Wallet wallet;
	private static VmaxAdView vmaxVideoAdview;

	private static void initVideoAdView() {
		// The listener must exist before setWalletListener below, or null would be attached; the
		// reward delegate is likewise built before setDelegate.
		walletListenerInitializationVserv();
		wallet = Wallet.getInstance(NativeUtils.getInstance());
		walletElementGold = wallet.addWalletElement("Gold Coins");
		walletElementGold.setWalletListener(walletListener);

		RewarVideoListenerInitializationVserv();
		// The RewardVideo is created with the Gold Coins element, so VMAX rewards are tied to that
		// one wallet element.
		rewardVideo = new RewardVideo(NativeUtils.getInstance(), walletElementGold);
		rewardVideo.setDelegate(rewardedVideoDelegate);
		// Built as an interstitial-style view with the configured VMAX id, then given rewarded
		// playback by initRewardedVideo.
		vmaxVideoAdview = new VmaxAdView(NativeUtils.getInstance(), ConfigUtils.GET_MY_VMAX_ID(), VmaxAdView.UX_INTERSTITIAL);
		vmaxVideoAdview.initRewardedVideo(rewardVideo);

		vmaxVideoAdview.setAdListener(new VmaxAdListener() {
			@Override
			public void willPresentAd(VmaxAdView adView) {
				Log.d("vmax", "willPresentAd");
			}

			@Override
			public void willDismissAd(VmaxAdView adView) {
				Log.d("vmax", "willDismissAd");
				// On dismiss, VMAX availability drops, the rotation moves on and a fresh ad is cached at once.
				// isGivenVideoAvailable(2) stays false until adViewDidCacheAd fires again.
				isVmaxVideoAvailable = false;
				updateVidIndex();
				if (videoPlay == true) {
					NativeUtils.onVideoPlayed();
				}
				vmaxVideoAdview.cacheAdWithOrientation(0);
			}

			@Override
			public void onVideoView(boolean started, int currentTime, int totalTime) {
				Log.d("vmax", "onVideoView");
				// Clearing videoPlay here makes a later willDismissAd skip its onVideoPlayed call,
				// so a view is credited once: with onVideoView then dismiss, only this call
				// credits it; with dismiss alone, willDismissAd does.
				videoPlay = false;
				isVmaxVideoAvailable = false;
				NativeUtils.onVideoPlayed();
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad crash", "No");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Videos", "Complete");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Mediation_platform", "none");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad Network", "Vmax");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad crash", "No");
			}

			@Override
			public void onAdExpand() {
				Log.d("vmax", "onAdExpand");
			}

			@Override
			public void onAdCollapsed() {
				Log.d("vmax", "onAdCollapsed");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad crash", "Yes");
			}

			@Override
			public void didInteractWithAd(VmaxAdView adView) {
				Log.d("vmax", "didInteractWithAd");
			}

			@Override
			public VmaxAdView didFailedToLoadAd(String error) {
				Log.d("vmax", "didFailedToLoadAd");
				return null;
			}

			@Override
			public VmaxAdView didFailedToCacheAd(String error) {
				Log.d("vmax", "didFailedToCacheAd");
				isVmaxVideoAvailable = false;
				// retry caching once after a delay
				if (adCacheFlag == false) {
					// Ten seconds later the flag is cleared and caching restarts; failures in
					// between only clear availability. If the retry fails too, another 10-second
					// retry is scheduled, so retries repeat until a cache succeeds.
					adCacheFlag = true;
					Log.e("VMAX", "===== didFailedToCacheAd adCacheFlag " + adCacheFlag);
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							adCacheFlag = false;
							vmaxVideoAdview.cacheAdWithOrientation(0);
						}
					}, 10000);
				}

				return null;
			}

			@Override
			public void adViewDidLoadAd(VmaxAdView adView) {
				Log.d("vmax", "adViewDidLoadAd");
			}

			@Override
			public void adViewDidCacheAd(VmaxAdView adView) {
				Log.d("vmax", "adViewDidCacheAd");
				// This field is the only VMAX readiness signal that isGivenVideoAvailable(2)
				// reads. The method isVideoAvailable() covers all networks.
				isVmaxVideoAvailable = true;
			}

		});
		// First cache request; later ones come from willDismissAd and from the failure retry.
		vmaxVideoAdview.cacheAdWithOrientation(0);
	}

	private static void walletListenerInitializationVserv() {
		// Both callbacks do nothing, so wallet currency updates have no effect in this class.
		walletListener = new WalletListener() {

			@Override
			public void onUpdateVirtualCurrency(long diamondcurrency) {
			}

			@Override
			public void onUpdateFailedVirtualCurrency(String errormsg) {
			}
		};
	}

	private static void RewarVideoListenerInitializationVserv() {
		// Every callback only logs; the boolean results go back to the SDK, and only the
		// interrupted-popup handler returns true.
		rewardedVideoDelegate = new RewardVideoDelegate(NativeUtils.getInstance()) {
			@Override
			public void onRewardVideoPlaybackError(String errormsg) {
				Log.d("vmax", "cricket onRewardVideoPlaybackError");
			}

			@Override
			public void onRewardVideoInterrupted(String errormsg) {
				Log.d("vmax", "cricket onRewardVideoInterrupted");
			}

			@Override
			public void onRewardVideoCompleted(long virtualCurrency) {
				Log.d("vmax", "cricket onRewardVideoCompleted");
			}

			@Override
			public boolean handleAdInterruptedPopup(String title, String message) {
				Log.d("vmax", "cricket handleAdInterruptedPopup");
				return true;
			}

			@Override
			public boolean handleImpressionCapPopup() {
				Log.d("vmax", "cricket handleImpressionCapPopup");
				return false;
			}

			@Override
			public boolean handleNoFillPopup(String title, String message) {
				Log.d("vmax", "cricket handleNoFillPopup");
				return false;
			}

			@Override
			public boolean handleShowPostPopup(String title, String message) {
				Log.d("vmax", "cricket handleShowPostPopup");
				return false;
			}

			@Override
			public boolean handleShowPrePopup(String title, String message) {
				Log.d("vmax", "cricket handleShowPrePopup");
				return false;
			}
		};
	}

	private static void setup79() {
		// Publisher id and application context are set on the static constants before the SDK
		// object is created and initialised.
		SeventynineConstants.strPublisherId = ConfigUtils.GET_MY_79_PUBLISHER_ID();
		SeventynineConstants.appContext = NativeUtils.getInstance().getApplicationContext();
		seventynineAdSDK = new SeventynineAdSDK();

		seventynineAdSDK.init(NativeUtils.getInstance());

		// Reward credit comes from onAdFinished and the rotation advance from onClose; the
		// progress callbacks only log through AlertMsg.
		seventynineAdSDK.setCallbackListener(new SeventynineAdSDK.SeventynineCallbackListener() {

			@Override
			public void onAdStarted() {
				AlertMsg("onAdStarted");

			}

			@Override
			public void onVideoView25() {
				AlertMsg("onVideoView25");
			}

			@Override
			public void onVideoView50() {
				AlertMsg("onVideoView50");
			}

			@Override
			public void onVideoView75() {
				AlertMsg("onVideoView75");
			}

			@Override
			public void onAdFinished() {
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad crash", "No");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Videos", "Complete");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Mediation_platform", "none");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad Network", "Seventynine");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad crash", "No");
				AlertMsg("onAdFinished");
				NativeUtils.onVideoPlayed();
			}

			@Override
			public void onClose() {
				AlertMsg("onClose");
				updateVidIndex();
			}

			@Override
			public void onAdClick() {
				AlertMsg("onAdClick");
			}

			@Override
			public void onSkipEnable() {
				AlertMsg("onSkipEnable");
				// Logs an incomplete close as soon as skipping becomes possible.
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Videos", "IncompleteClosed");
			}

			@Override
			public void onErrorReceived() {
				AlertMsg("onErrorReceived");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad crash", "Yes");
			}

		});

	}

	public static void MYLOG(String msg) {
		Log.e("IncentVidHelper", msg);
	}

	private static void setUpTellalin() {
		TellalinAds.setTellalinConfig(ConfigUtils.GET_MY_TELLALIN_APP_ID(), ConfigUtils.GET_MY_TELLALIN_SEC_KEY(), NativeUtils.getInstance());
		TellalinAds.setThirdPartyUserId("123456");
		TellalinAds.Debugging.shouldDebug(NativeUtils.getInstance(), true);
		// A non-rewarded interstitial and a rewarded video are both cached under the "screen"
		// placement. Only a rewarded result writes isPokketAvilable, the TELLALIN availability that
		// playVideo relies on.
		TellalinAds.Interstitial.cacheNonRewarded("screen");
		TellalinAds.VideoAd.cacheRewarded("screen");	
		// Caching results change availability here only when rewarded is true, but
		// interstitialClosed clears it on any close and re-caches only the non-rewarded
		// interstitial.
		TellalinAds.Interstitial.setDelegate(new TellalinAds.Interstitial.InterstitialDelegate() {

			@Override
			public void interstitialCachingCompleted(String placement, final boolean rewarded, double valuePerImpression) {
				AlertMsg("onCachingComplete");
				if (rewarded)
					isPokketAvilable = true;
			}

			@Override
			public void interstitialCachingFailed(String placement, final boolean rewarded, String errorMessage) {
				AlertMsg("onCachingFailed");
				if (rewarded)
					isPokketAvilable = false;
			}

			@Override
			public void interstitialDisplayed(String placement, boolean rewarded) {
				AlertMsg("onInterstitialDisplayed");

			}

			@Override
			public void interstitialFailedToShow(String placement, boolean rewarded, String errorMessage) {
				AlertMsg("oninterstitialFailedtoShow");
			}

			@Override
			public void interstitialClosed(String placement, boolean rewarded) {
				AlertMsg("onInterstitalClosed");
				isPokketAvilable = false;
				TellalinAds.Interstitial.cacheNonRewarded("screen");
			}

			@Override
			public void interstitialSkipped(String placement, boolean rewarded) {
				AlertMsg("onInterstitalSkipped");
			}

			@Override
			public void interstitialCompleted(String placement, boolean rewarded) {
				AlertMsg("onInterstitialCompleted");
			}

			@Override
			public void interstitialGratified(String placement, boolean rewarded, double valuePerImpression) {
				AlertMsg("onInterstitialGratified");

			}

			@Override
			public void interstitialAvailabilityStatus(String placement, boolean rewarded, boolean available) {
				AlertMsg("onInterstitalAvailiability " + rewarded);
			}

		});
		// Unlike the interstitial delegate, these caching callbacks set or clear isPokketAvilable
		// whatever the rewarded argument is.
		TellalinAds.VideoAd.setDelegate(new TellalinAds.VideoAd.VideoAdDelegate() {

			@Override
			public void videoAdCachingCompleted(String placement, final boolean rewarded, double valuePerImpression) {
				AlertMsg("onVideoCachingCompleted");
				isPokketAvilable=true;
			}

			@Override
			public void videoAdCachingFailed(String placement, final boolean rewarded, String errorMessage) {
				AlertMsg("onVideoCachingFailed");
				isPokketAvilable=false;
			}

			@Override
			public void videoAdDisplayed(String placement, boolean rewarded) {
				AlertMsg("onVideoAdDisplayed");

			}

			@Override
			public void videoAdFailedToShow(String placement, boolean rewarded, String errorMessage) {
				AlertMsg("onVideoAdFailedtoShow");
			}

			@Override
			public void videoAdClosed(String placement, boolean rewarded) {
				// Advances the rotation, clears availability and re-caches, so
				// isGivenVideoAvailable(0) stays false until videoAdCachingCompleted fires again.
				updateVidIndex();
				AlertMsg("onVideoClosed");
				isPokketAvilable = false;
				TellalinAds.VideoAd.cacheRewarded("screen");			
				
			}

			@Override
			public void videoAdSkipped(String placement, boolean rewarded) {			
				AlertMsg("onVideoSkipped");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Videos", "IncompleteClosed");
			}

			@Override
			public void videoAdCompleted(String placement, boolean rewarded) {
				AlertMsg("onVideoCompleted");
			}

			@Override
			public void videoAdGratified(String placement, boolean rewarded, double valuePerImpression) {
				AlertMsg("onVideoGratified");
				// TELLALIN grants the reward on gratification, not in videoAdCompleted.
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad crash", "No");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Videos", "Complete");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Mediation_platform", "none");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad Network", "Pokket");
				NativeUtils.LogFlurryEventParamString("Reward_Video end", "Ad crash", "No");			
				NativeUtils.onVideoPlayed();
			}

			@Override
			public void videoAdAvailabilityStatus(String placement, boolean rewarded, boolean available) {
				AlertMsg("onVideoAvailiability " + rewarded);
			}
		});
	}

	/**
	 * Only logs at error level through MYLOG; nothing is shown on screen.
	 */
	static void AlertMsg(String msg) {
		MYLOG(msg);
	}

	/**
	 * TELLALIN readiness, written only by the delegates set up in setUpTellalin.
	 */
	public static boolean isPokketAvilable = false;
	/**
	 * Rotation position shared by all callers: playVideo sets it to the network it shows, close
	 * callbacks advance it, and the availability search starts here.
	 */
	public static int vidIndex = 0;
	public static final int SHOW_TELLALIN=0;
	public static final int SHOW_79=1;
	public static final int SHOW_VMAX=2;
	
	/**
	 * Number of networks; valid indices run 0 to 2.
	 */
	public static final int MAX_VIDINDEX=3;
	public static void updateVidIndex() {
		// Wraps by modulo: from 2 it becomes 3, then 3 % 3 gives 0, back to TELLALIN.
		vidIndex++;
		vidIndex%=MAX_VIDINDEX;
		MYLOG("updateVidIndex="+vidIndex);
	}

	// starting at the current index, finds the first network with a video ready
	private static int getVidIndexAvailableToPlay() {
		// Returns -1 when no network is ready. Each of the three indices is checked once, starting
		// at vidIndex and wrapping. With vidIndex 2, VMAX not ready and TELLALIN ready, it checks 2,
		// then 0, and returns 0.
		int myVidIndex = -1;
		int index = vidIndex;
		for (int i = 0; i < MAX_VIDINDEX; i++) {
			if (index == SHOW_79 && isGivenVideoAvailable(index)) {
				myVidIndex = SHOW_79;
				break;
			}
			else if (index == SHOW_TELLALIN && isGivenVideoAvailable(index)) {
				myVidIndex = SHOW_TELLALIN;
				break;
			}
			else if (index == SHOW_VMAX && isGivenVideoAvailable(index)) {
				myVidIndex = SHOW_VMAX;
				break;
			}
			index++;
			index %=MAX_VIDINDEX;
		}
		return myVidIndex;
	}

	public static void playVideo(final String eventName) {
			// Does nothing when incent is off; with no connection only a toast is shown and
			// location is left unchanged.
			if (ConfigUtils.IS_INCENT_ON(NativeUtils.getInstance())) {
				if(!NativeUtils.isNetworkAvailableNow()){
					NativeUtils.showToastMsg(ConfigUtils.STR_CONNECTION_ISSUE);
				}else{
						location=eventName;
						// -1 means no network is ready, and then nothing is shown and no message
						// is given.
						int myVidIndex = getVidIndexAvailableToPlay();
						MYLOG("playTELLALINVideo " + myVidIndex);
						if (myVidIndex != -1) {
							// Pinning vidIndex to the chosen network lets its close callback move
							// past it: with vidIndex 0, TELLALIN not ready and Seventynine ready,
							// 1 is shown and onClose then sets vidIndex to 2.
							vidIndex = myVidIndex;
							if (vidIndex == SHOW_TELLALIN) {
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Ad crash", "No");
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Videos", "Complete");
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Mediation_platform", "none");
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Ad Network", "Pokket");
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Ad crash", "No");
								TellalinAds.VideoAd.showRewarded("screen");
							} else if (vidIndex == SHOW_VMAX) {
								// Set before showAd so the dismiss callback can tell that this
								// view was started from here.
								videoPlay = true;
								vmaxVideoAdview.showAd();
							} else if (vidIndex == SHOW_79) {
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Ad crash", "No");
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Videos", "Complete");
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Mediation_platform", "none");
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Ad Network", "Seventynine");
								NativeUtils.LogFlurryEventParamString("Reward_Video start", "Ad crash", "No");
								// Seventynine plays in its own DisplayAds activity, started from
								// the NativeUtils instance.
								Intent intent = new Intent();
								intent.setClass(NativeUtils.getInstance(), DisplayAds.class);
								NativeUtils.getInstance().startActivity(intent);
							}
						}
				}
			}
	}

	/**
	 * The parameter hides the static vidIndex, so only the argument is checked. Returns false with
	 * no connection, for an index outside 0 to 2, or when that network's flag is off; VMAX needs
	 * no flag here.
	 */
	public static boolean isGivenVideoAvailable(int vidIndex) {
		boolean isAvailable = false;
		if(NativeUtils.isNetworkAvailableNow()){
			if (vidIndex == SHOW_TELLALIN && ConfigUtils.IS_INCENTPOKKT_ON()) {
				isAvailable = (isPokketAvilable);
			} else if (vidIndex == SHOW_79 && ConfigUtils.IS_INCENT79_ON()) {
				// Asks the SDK directly rather than a cached flag, so it relies on setup79 having
				// run, which init does only when the Seventynine flag was on.
				isAvailable = seventynineAdSDK.isAdReady("", NativeUtils.getInstance(), "", "mid");
			} else if (vidIndex == SHOW_VMAX) {
				isAvailable = (isVmaxVideoAvailable);
			}
		}
		return isAvailable;
	}

	public static boolean isVideoAvailable() {
		boolean isAvailable = false;

		if (ConfigUtils.IS_INCENT_ON(NativeUtils.getInstance())) {
			// The log line runs each check once; the return line runs them again and stops at the
			// first true.
			MYLOG("isVideoAvailable=> TELLALIN=" + isGivenVideoAvailable(SHOW_TELLALIN) + " VMAX=" + isGivenVideoAvailable(SHOW_VMAX) + " 79=" + isGivenVideoAvailable(SHOW_79));
			isAvailable = isGivenVideoAvailable(SHOW_TELLALIN) || isGivenVideoAvailable(SHOW_79) || isGivenVideoAvailable(SHOW_VMAX);
		}
		return isAvailable;
	}

	/**
	 * Lifecycle events are forwarded to the VMAX view only if init built it.
	 */
	public static void onResume() {
		Log.d("vmax", "cricket onResume");
		if (vmaxVideoAdview != null)
			vmaxVideoAdview.onResume();
	}

	public static void onPause() {
		Log.d("vmax", "cricket onpause");
		if (vmaxVideoAdview != null)
			vmaxVideoAdview.onPause();
	}

	public static void onDestroy() {
		Log.d("vmax", "cricket onDestroy");
		if (vmaxVideoAdview != null)
			vmaxVideoAdview.onDestroy();
	}

	static final int COINS_FOR_VIDEO = 300;
	public static final String TAG_VIDADS2 = "SuperSonic";

}
