/*
 * Posts a full-energy reminder notification when its broadcast arrives, first marking
 * isEnergyUpdate true in the Cocos2dxPrefsFile shared preferences. The message is chosen at random
 * from three, the title is the app label, and a tap opens the loading-screen activity with the
 * extra value set to local_notification_full_energy.
 */
package com.qualedex.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.nordedex.viratcricket.R;

import java.util.Random;

public class TimeAlarm2 extends BroadcastReceiver {

    NotificationManager nm;

    public static  String getApplicationName(Context context) {
        int stringId = context.getApplicationInfo().labelRes;
        return context.getString(stringId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence message;
        Random random = new Random();
        // Values 0, 1 and 2 each select one message, so each is picked about one time in three.
        int messageIndex = random.nextInt(3);
        if (messageIndex == 0)
            message = "Virat Kohli is now 100% Energized! Come back and smash records!";
        else if (messageIndex == 1)
            message = "Energy at 100%! Come and score a century!";
        else
            message = "Utilize your energy to the max! Fully charged and ready to break records!";
        Intent i = new Intent();
        final String PREFS_NAME = "Cocos2dxPrefsFile";
        SharedPreferences settings;
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = settings.edit();
        editor.putBoolean("isEnergyUpdate", true);
        // commit writes synchronously before returning, so the flag is stored before the
        // notification is posted, and it is set even if the user never taps the notification.
        editor.commit();

        i.setClassName(ConfigUtils.GET_MY_PACKAGE_NAME(), "com.nordedex.viratcricket.LoadingScreen");
        i.putExtra("value", "local_notification_full_energy");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Matches the PendingIntent from TimeAlarm (same request code and component, extras
        // ignored), so FLAG_UPDATE_CURRENT overwrites whichever value extra was there;
        // FLAG_ONE_SHOT allows a single send.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The LED pattern is 4000 ms on and 100 ms off, and the default notification sound plays
        // on the notification stream.
        Notification notification = builder
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.iconnotification)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setLights(255, 4000, 100)
                .setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
                .setTicker(getApplicationName(context))
                .setContentTitle(getApplicationName(context))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .build();
        // Shares MY_NOTIFICATION_ID with TimeAlarm, so this replaces any notification that one posted.
        nm.notify(ConfigUtils.MY_NOTIFICATION_ID, notification);
    }
}
