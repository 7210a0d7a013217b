/*
 * Tests of coin purchases through InAppHelper. storePays lists the SKUs that will be charged and
 * storeOwns those already owned; Game.reset clears both. A paid purchase must add coins_quantity
 * for its index, show the coin dialog and set isEnergyUpdate. An owned item must be consumed at
 * start-up. With in-app off, or after the activity is destroyed, there is no helper and a purchase
 * does nothing.
 */
package com.qualedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Coin purchases: InAppHelper over the billing stand-in, which answers unpaid by default. */
@RunWith(RobolectricTestRunner.class)
public class InAppTest {

    private static final String[] SKUS = {InAppHelper.SKU_INAPPITEM_1, InAppHelper.SKU_INAPPITEM_2, InAppHelper.SKU_INAPPITEM_3};

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    private static int coins() {
        return Game.prefs().getInt("CurrentCurrencyAmountV19", 0);
    }

    @Test
    public void paidPurchaseAddsItsCoinsAndTellsTheGame() {
        Game.start();
        int total = 0;
        for (int id = 0; id < 3; id++) {
            // The flag is cleared on each round, so the assertion proves that this purchase set
            // it.
            Game.prefs().edit().putBoolean("isEnergyUpdate", false).commit();
            IabHelper.storePays.add(SKUS[id]);
            InAppHelper.doPurchase(id);
            Game.idle();
            // A running total, since each purchase adds to the stored balance.
            total += ConfigUtils.coins_quantity[id];
            assertEquals(total, coins());
            assertEquals(ConfigUtils.coins_quantity[id] + " Coins added",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            assertTrue(Game.prefs().getBoolean("isEnergyUpdate", false));
        }
    }

    @Test
    public void ownedItemIsConsumedAtStartUnpaidPurchaseAddsNothing() {
        IabHelper.storeOwns.add(SKUS[1]);
        Game.start();
        // Start-up consumed the owned SKU: coins were granted and storeOwns is now empty.
        assertEquals(12000, coins());
        assertTrue(IabHelper.storeOwns.isEmpty());

        // The dialog record is reset so that a null latest dialog proves the unpaid purchase
        // showed nothing.
        ShadowAlertDialog.reset();
        InAppHelper.doPurchase(0);
        Game.idle();
        assertEquals(12000, coins());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noBillingWhenInAppIsOffOrDestroyed() {
        // With both in-app switches off, setup creates no helper.
        Game.prefs().edit().putBoolean("isInAppNoAdsOn", false).putBoolean("isInAppEnergyRefillOn", false).commit();
        IabHelper.storePays.add(SKUS[0]);
        Game.start();
        assertNull(InAppHelper.getmHelper());
        InAppHelper.doPurchase(0);
        Game.idle();
        assertEquals(0, coins());

        Game.prefs().edit().putBoolean("isInAppNoAdsOn", true).commit();
        // One switch back on lets setup create a helper; destroy clears it again, so the purchase
        // finds none.
        Game.start().destroy();
        assertNull(InAppHelper.getmHelper());
        InAppHelper.doPurchase(0);
        Game.idle();
        assertEquals(0, coins());
        assertFalse(Game.prefs().getBoolean("isEnergyUpdate", false));
    }
}
