// Stand-in for one currency of the VMAX ad SDK's wallet.
package com.vmax.android.ads.wallet;

public class WalletElement {

    public void setWalletListener(WalletListener listener) {
    }
}
