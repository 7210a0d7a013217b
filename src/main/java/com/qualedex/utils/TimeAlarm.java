/*
 * Posts a local reminder notification when its broadcast is received, with text chosen at random
 * from three messages and the app label as title. Tapping it opens the loading-screen activity
 * with the extra value set to local_notification.
 */
package com.qualedex.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.nordedex.viratcricket.R;

import java.util.Random;

public class TimeAlarm extends BroadcastReceiver
{

	NotificationManager nm;

	/**
	 * Reads the app label through its string resource id, ApplicationInfo.labelRes.
	 */
	public static  String getApplicationName(Context context) {
		int stringId = context.getApplicationInfo().labelRes;
		return context.getString(stringId);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{	

		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Random random = new Random();
		// nextInt(3) returns 0, 1 or 2, so each message is picked about one time in three.
		int messageIndex = random.nextInt(3);
		CharSequence message;
		if(messageIndex==0)
			message="All your cricket fans are waiting for you! Come and conquer the challenges!";
		else if(messageIndex==1)
			message="Time to score massive runs and climb leaderboards! Get into Endless mode now!";
		else
			message="Crowd is cheering and waiting for your return! Come back and bat like a pro!";

		Intent i = new Intent();
		i.setClassName(ConfigUtils.GET_MY_PACKAGE_NAME(), "com.nordedex.viratcricket.LoadingScreen");
		i.putExtra("value", "local_notification");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// Request code 0 and the same target component match the PendingIntent built in
		// TimeAlarm2, since extras are not part of the match; FLAG_UPDATE_CURRENT then rewrites
		// its extras with this value, and FLAG_ONE_SHOT lets it be sent once.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder builder = new
				NotificationCompat.Builder(context);
		// The LED pattern is 4000 ms on and 100 ms off, and the default notification sound plays
		// on the notification stream.
		Notification notification = builder
				.setContentIntent(contentIntent)
				.setSmallIcon(R.drawable.iconnotification)
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.setLights(255, 4000,100)
				.setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
				.setTicker(getApplicationName(context)) // status bar text field
				.setContentTitle(getApplicationName(context)) // notification first line text field
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentText(message)//notification second(content) line text field
				.build();
		// TimeAlarm2 posts with the same id, MY_NOTIFICATION_ID, so each replaces the other's
		// notification rather than stacking.
		nm.notify(ConfigUtils.MY_NOTIFICATION_ID, notification);
	}
}
