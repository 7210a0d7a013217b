// Stand-in for the VMAX ad SDK's wallet listener.
package com.vmax.android.ads.wallet;

public interface WalletListener {

    void onUpdateVirtualCurrency(long currency);

    void onUpdateFailedVirtualCurrency(String errormsg);
}
