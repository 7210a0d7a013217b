// Stand-in for the VMAX ad SDK's listener of an ad view.
package com.vmax.android.ads.common;

import com.vmax.android.ads.api.VmaxAdView;

public abstract class VmaxAdListener {

    public abstract void didInteractWithAd(VmaxAdView adView);

    public abstract void adViewDidLoadAd(VmaxAdView adView);

    public abstract void willPresentAd(VmaxAdView adView);

    public abstract void willDismissAd(VmaxAdView adView);

    public abstract void adViewDidCacheAd(VmaxAdView adView);

    public abstract VmaxAdView didFailedToLoadAd(String error);

    public abstract VmaxAdView didFailedToCacheAd(String error);

    public void willLeaveApp(VmaxAdView adView) {
    }

    public abstract void onAdCollapsed();

    public abstract void onAdExpand();

    public abstract void onVideoView(boolean started, int currentTime, int totalTime);
}
