/*
 * Shows a loading layout while remote config is fetched, then opens AppActivity. At startup it
 * registers a local-broadcast receiver for "notify_loadingscreen" and asks MyApplication to fetch
 * config. That fetch and a 7-second timer each broadcast on that action. A shared preference flag,
 * reset in onCreate, lets only the first broadcast to arrive start AppActivity, so the slower one
 * is ignored.
 */
package com.nordedex.viratcricket;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class LoadingScreen extends Activity {
	static Activity app = null;
	public static LoadingScreen _LoadingActivity;

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The "event" extra (parse_done or timeout) is never read here; any broadcast on this
			// action counts.
			boolean isAppActivityStarted = PrefHelper.getBoolForKey(app,
					"isAppActivityStarted", false);
			if (!isAppActivityStarted) {
				PrefHelper.setBoolForKey(app, "isAppActivityStarted", true);
				startAppActivity();
			}

		}
	};

	@Override
	protected void onDestroy() {
		if (mMessageReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mMessageReceiver);
		}

		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When launched from the launcher into a task that already has other activities, this copy
		// finishes at once so no second loading flow starts.
		if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
				&& getIntent().getAction() != null
				&& getIntent().getAction().equals(Intent.ACTION_MAIN)) {

			finish();
			return;
		}
		app = this;
		// Cleared on every launch so that exactly one of the coming broadcasts can start
		// AppActivity.
		PrefHelper.setBoolForKey(app, "isAppActivityStarted", false);

		// Registered before the config fetch starts so that its completion broadcast has a
		// receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mMessageReceiver,
				new IntentFilter("notify_loadingscreen"));

		MyApplication.GetParseConfig();

		Log.e("DEBUG", "LoadingScreen onCreate called...");
		setContentView(R.layout.loading_screen);
		Log.e("APP_FLOW", "LoadingScreen onCreate");

		// Continue to the game even if the config has not arrived in time
		Handler timeoutHandler = new Handler();
		// 7000 ms later the timeout broadcast fires whether or not config has arrived; the flag
		// checked in the receiver turns the later of the two broadcasts into a no-op.
		timeoutHandler.postDelayed(new Runnable() {
			public void run() {
				notifyOnTimeOut();
			}
		}, 7000L);


	}

	void notifyOnTimeOut() {
		Log.e("APP_FLOW", "LoadingScreen notifyOnTimeOut");

		Intent i = new Intent("notify_loadingscreen");
		Bundle b = new Bundle();
		b.putString("event", "timeout");
		i.putExtras(b);
		LocalBroadcastManager.getInstance(this).sendBroadcast(i);
	}

	public void startAppActivity() {
		Intent mainIntent = new Intent(LoadingScreen.this, AppActivity.class);
		// NEW_TASK with CLEAR_TOP, followed by finish(), keeps the loading screen off the back
		// stack.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
		LoadingScreen.this.finish();
	}

	public void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}
}
