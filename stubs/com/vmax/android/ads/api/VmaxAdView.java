// Stand-in for the VMAX ad SDK's ad view, not the ad network: it fills while the device has a
// connected network and fails while it has none. Answers arrive later on the main thread.
package com.vmax.android.ads.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vmax.android.ads.common.VmaxAdListener;
import com.vmax.android.ads.reward.RewardVideo;

public class VmaxAdView {

    public static final int UX_INTERSTITIAL = 1;
    /** Length in seconds of the stand-in's video. */
    static final int VIDEO_SECONDS = 30;

    private final Context context;
    private String adSpotId;
    private VmaxAdListener listener;
    private RewardVideo rewardVideo;
    private boolean cached = false;

    public VmaxAdView(Context context, String adSpotId, int uxType) {
        this.context = context;
        this.adSpotId = adSpotId;
    }

    public void setAdListener(VmaxAdListener listener) {
        this.listener = listener;
    }

    public void setAdSpotId(String adSpotId) {
        this.adSpotId = adSpotId;
    }

    public void setUxType(int uxType) {
    }

    public void setRefresh(boolean refresh) {
    }

    public void initRewardedVideo(RewardVideo rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    public void cacheAd() {
        Log.i("VMAX", "cacheAd " + adSpotId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                cached = info != null && info.isConnected();
                if (cached) {
                    listener.adViewDidCacheAd(VmaxAdView.this);
                } else {
                    listener.didFailedToCacheAd("no network");
                }
            }
        });
    }

    public void cacheAdWithOrientation(int orientation) {
        cacheAd();
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cached) {
                    listener.didFailedToLoadAd("no ad cached");
                    return;
                }
                cached = false;
                Log.i("VMAX", "showing " + adSpotId);
                listener.willPresentAd(VmaxAdView.this);
                if (rewardVideo != null) {
                    listener.onVideoView(true, VIDEO_SECONDS, VIDEO_SECONDS);
                }
                listener.willDismissAd(VmaxAdView.this);
            }
        });
    }

    public void onPause() {
        Log.i("VMAX", "onPause " + adSpotId);
    }

    public void onResume() {
        Log.i("VMAX", "onResume " + adSpotId);
    }

    public void onDestroy() {
        Log.i("VMAX", "onDestroy " + adSpotId);
    }

    public void finish() {
        Log.i("VMAX", "finish " + adSpotId);
    }
}
