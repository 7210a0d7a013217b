// Stand-in for the VMAX ad SDK's rewarded video, paid into a wallet element.
package com.vmax.android.ads.reward;

import android.content.Context;

import com.vmax.android.ads.wallet.WalletElement;

public class RewardVideo {

    public RewardVideo(Context context, WalletElement walletElement) {
    }

    public void setDelegate(RewardVideoDelegate delegate) {
    }
}
