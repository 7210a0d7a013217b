/*
 * Game activity base that starts Flurry and the interstitial, rewarded-video and billing helpers
 * after the engine activity is created, then forwards resume, pause, destroy and back to them.
 */
package com.qualedex.utils;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of the game activity: starts analytics, interstitials, rewarded videos and billing, and
 * forwards the activity's life cycle to them.
 */
public class UtilActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new FlurryAgent.Builder().build(this, ConfigUtils.GET_MY_FLURRY_ID());
		AdHelper.init();
		IncentVidHelper.init(this);
		InAppHelper.initInApp();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdHelper.onResume();
		IncentVidHelper.onResume();
	}

	@Override
	protected void onPause() {
		// On the way down the helpers pause and are destroyed before the engine activity, the
		// reverse of start-up order.
		AdHelper.onPause();
		IncentVidHelper.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdHelper.finish();
		IncentVidHelper.onDestroy();
		InAppHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		AdHelper.showAdsAtExit();
		super.onBackPressed();
	}
}
