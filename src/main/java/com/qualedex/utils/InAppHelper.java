/*
 * Sells three consumable coin packs through the IabHelper billing wrapper and credits coins once
 * each purchase is consumed. initInApp creates the helper and, after asynchronous setup, queries
 * inventory so that purchases still owned from earlier sessions are consumed too. doPurchase
 * starts a new purchase, and its listener also hands the purchase to consumption. Every path ends
 * in mConsumeFinishedListener, the only place that adds coins to the stored balance and notifies
 * the game. The static mHelper is shared by all of these; onDestroy disposes and clears it, and
 * each listener checks for that before continuing.
 */
package com.qualedex.utils;

import android.util.Log;

import com.android.util.IabHelper;
import com.android.util.IabResult;
import com.android.util.Inventory;
import com.android.util.Purchase;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class InAppHelper
{
	private static IabHelper mHelper;
	public static IabHelper getmHelper() {
		return mHelper;
	}
	public static void setmHelper(IabHelper mHelper) {
		InAppHelper.mHelper = mHelper;
	}
	public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	static final String TAG = "INAPP";
	public static final String SKU_INAPPITEM_1 = "com.nordedex.viratcricket.item_id_1";
	public static final String SKU_INAPPITEM_2 = "com.nordedex.viratcricket.item_id_2";
	public static final String SKU_INAPPITEM_3 = "com.nordedex.viratcricket.item_id_3";

	
	/**
	 * Starts a consume for each of the three SKUs that still has an owned purchase, so a purchase
	 * whose consumption did not finish earlier is credited on the next start. Returns early if the
	 * helper was disposed or the query failed.
	 */
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                Inventory inventory) {
        	Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
            if (result.isFailure()) {
                return;
            }
            Log.d(TAG, "Query inventory was successful.");
            
            Purchase purchase1 = inventory.getPurchase(SKU_INAPPITEM_1);
            if (purchase1 != null && verifyDeveloperPayload(purchase1))
            	mHelper.consumeAsync(inventory.getPurchase(SKU_INAPPITEM_1), mConsumeFinishedListener);
            
            Purchase purchase2 = inventory.getPurchase(SKU_INAPPITEM_2);
            if (purchase2 != null && verifyDeveloperPayload(purchase2))
            	mHelper.consumeAsync(inventory.getPurchase(SKU_INAPPITEM_2), mConsumeFinishedListener);
            
            Purchase purchase3 = inventory.getPurchase(SKU_INAPPITEM_3);
            if (purchase3 != null && verifyDeveloperPayload(purchase3))
            	mHelper.consumeAsync(inventory.getPurchase(SKU_INAPPITEM_3), mConsumeFinishedListener);
        }


    };
   
	/**
	 * Only the three known SKUs go on to consumption. Coins are credited later in
	 * mConsumeFinishedListener, not here.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	    public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	    {
	    	Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
	    
            if (mHelper == null) return;
            
	    	if (result.isFailure()) {
	    		Log.e("inaap", "puchase failure");
	    	    return;
	        }      
	         
		    if (!verifyDeveloperPayload(purchase)) {
		    	return;
		    }
		        
	        Log.d(TAG, "Purchase successful.");
	        if (purchase.getSku().equals(SKU_INAPPITEM_1) || purchase.getSku().equals(SKU_INAPPITEM_2) || purchase.getSku().equals(SKU_INAPPITEM_3)) 
	        {
	            Log.d(TAG, "removeAdsPurchase was succesful.. starting consumption.");
	           
	            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	        }
	     }
	};
    
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	    public void onConsumeFinished(Purchase purchase, IabResult result) {
	        Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
	        
		    if (mHelper == null) return;
		    if (result.isSuccess()) {
		    	// Maps the SKU to an index into ConfigUtils.coins_quantity. An unknown SKU keeps
		    	// -1 and returns before any coins change.
		    	int purchase_id = -1;
		    	
		            if(purchase.getSku().equals(SKU_INAPPITEM_1))
		            {
		            	 Log.e("inaap", "puchase 1");
		            	 purchase_id = 0;
		            }
		            else if(purchase.getSku().equals(SKU_INAPPITEM_2))
		            {
		            	 Log.e("inaap", "puchase 2");
		            	 purchase_id = 1;
		            }
		            else if(purchase.getSku().equals(SKU_INAPPITEM_3))
		            {
		            	 Log.e("inaap", "puchase 3");
		            	 purchase_id = 2;
		            }
		            
		            if(purchase_id<0)
		            	return;
		            
		            // Example: with a stored balance of 3000, a consumed SKU_INAPPITEM_2 gives
		            // purchase_id 1, so 3000 + 12000 stores 15000 under the same key.
		            int coins = Cocos2dxHelper.getIntegerForKey("CurrentCurrencyAmountV19", 0);
		            coins = coins + ConfigUtils.coins_quantity[purchase_id];
		            Cocos2dxHelper.setIntegerForKey("CurrentCurrencyAmountV19",coins);		            
		            
		            // The dialog and the added total come from the same coins_quantity entry. The
		            // engine is then told through a runnable posted to its GL thread, rather than
		            // called on the thread that delivers this callback.
		            NativeUtils.showMyCustomDialogue(ConfigUtils.coins_quantity[purchase_id]+" Coins added");
		            ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							Log.e("inaap", "puchase done");
							NativeUtils.onResultInAppRefillEnergy();
						}
					});	    		
		    	}
	        
	        Log.d(TAG, "End consumption flow.");
	    }
	};
	
	static boolean verifyDeveloperPayload(Purchase p) {
        return true;
    }
	
	/**
	 * Does nothing when both in-app switches are off. mHelper then stays null, so doPurchase has
	 * no effect.
	 */
	public static void initInApp() 
	{
		if(!ConfigUtils.IS_INAPP_ON())
			return;
		
		mHelper = new IabHelper(NativeUtils.getInstance(), base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(false);
        
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        // The listener runs after setup completes, so initInApp returns before any inventory
        // query.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
        {
        	public void onIabSetupFinished(IabResult result) 
        	{
                Log.d(TAG, "Setup finished.");
                
                if (!result.isSuccess()) 
                {
                	return;
                }
                
                ArrayList<String> skuList = new ArrayList<String>();
		        skuList.add(SKU_INAPPITEM_1);
		        skuList.add(SKU_INAPPITEM_2);
		        skuList.add(SKU_INAPPITEM_3);
                                                                
                // Have we been disposed of in the meantime? If so, quit.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // Inventory is queried only if the helper still exists, setup is done and no other
                // asynchronous operation is running. Otherwise no query is made during this start.
                if(mHelper == null) return;
                if(mHelper.isSetupDone() == false)
                	return;
                if(mHelper.isAsyncInProgress())
                	return;
                
                mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener); 
        	}
        });
	}	
	
	private static final int RC_REQUEST = 10000;
	
	static final int INAPP_ENERGY_REFILL = 0;
	static final int INAPP_NO_ADS = 1;
	
	/**
	 * Ids 0, 1 and 2 launch the flow for SKU_INAPPITEM_1, SKU_INAPPITEM_2 and SKU_INAPPITEM_3. Any
	 * other id, or a null mHelper, does nothing. An IllegalStateException thrown while launching
	 * is caught and ignored, so the call returns with no purchase started.
	 */
	public static void doPurchase(int id) 
	{
		String payload = "";
		try
		{
			if(mHelper != null)
			{	
				if(id == 0)
				{
					mHelper.launchPurchaseFlow(NativeUtils.getInstance(), SKU_INAPPITEM_1, RC_REQUEST, mPurchaseFinishedListener, payload);						
					Log.e("inaap", "puchased1");
				}
				else if(id == 1)
				{
					mHelper.launchPurchaseFlow(NativeUtils.getInstance(), SKU_INAPPITEM_2, RC_REQUEST, mPurchaseFinishedListener, payload);						
					Log.e("inaap", "puchased2");
				}
				else if(id == 2)
				{
					mHelper.launchPurchaseFlow(NativeUtils.getInstance(), SKU_INAPPITEM_3, RC_REQUEST, mPurchaseFinishedListener, payload);						
					Log.e("inaap", "puchased3");
				}
			}
		}
		catch(IllegalStateException e)
		{
			
		}
	}
	
	/**
	 * Disposes the helper and clears the field. Listeners that fire afterwards see null and stop,
	 * and doPurchase does nothing until initInApp runs again.
	 */
	public static void onDestroy()
	{
	    if (mHelper != null) 
	    {
	    	mHelper.dispose();
	        mHelper = null;
	        Log.e("inaap", "puchase destroy");
	    }
	}
}
