// Stand-in for the VMAX ad SDK's rewarded video delegate.
package com.vmax.android.ads.reward;

import android.content.Context;

public abstract class RewardVideoDelegate {

    public RewardVideoDelegate(Context context) {
    }

    public abstract void onRewardVideoPlaybackError(String errormsg);

    public abstract void onRewardVideoInterrupted(String errormsg);

    public abstract void onRewardVideoCompleted(long virtualCurrency);

    public abstract boolean handleAdInterruptedPopup(String title, String message);

    public abstract boolean handleImpressionCapPopup();

    public abstract boolean handleNoFillPopup(String title, String message);

    public abstract boolean handleShowPostPopup(String title, String message);

    public abstract boolean handleShowPrePopup(String title, String message);
}
