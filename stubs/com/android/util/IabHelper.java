// Stand-in for the Google Play billing helper and the store behind it. The store answers unpaid:
// setup succeeds, the inventory holds nothing and a purchase flow fails, unless a test's own call
// has put a SKU in storePays (the store pays for it) or storeOwns (the user owns it). Consuming an
// owned purchase succeeds and removes it. Answers arrive later on the main thread.
package com.android.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /** SKUs whose purchase the store pays. */
    public static final Set<String> storePays = new HashSet<String>();
    /** SKUs that the user owns in the store. */
    public static final Set<String> storeOwns = new HashSet<String>();

    private boolean setupDone = false;
    private int asyncInProgress = 0;

    /**
     * Ignores its arguments, while the real helper keeps the key to check each purchase's
     * signature.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isAsyncInProgress() {
        return asyncInProgress > 0;
    }

    /**
     * Runs every call unchecked, while the real helper throws IllegalStateException before setup
     * finishes or while another async call runs.
     */
    private void answerLater(final Runnable answer) {
        asyncInProgress++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                asyncInProgress--;
                answer.run();
            }
        });
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        answerLater(new Runnable() {
            @Override
            public void run() {
                setupDone = true;
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        answerLater(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                for (String sku : storeOwns) {
                    inventory.addPurchase(new Purchase(sku));
                }
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /**
     * Answers by itself, while with the real helper the result arrives only once the activity
     * passes its result to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String extraData) {
        answerLater(new Runnable() {
            @Override
            public void run() {
                if (storePays.contains(sku)) {
                    storeOwns.add(sku);
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
                } else {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid"), null);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        answerLater(new Runnable() {
            @Override
            public void run() {
                boolean owned = storeOwns.remove(purchase.getSku());
                listener.onConsumeFinished(purchase, owned
                        ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                        : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned"));
            }
        });
    }

    /**
     * Only clears the flag, while the real helper also unbinds from the billing service.
     */
    public void dispose() {
        setupDone = false;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
