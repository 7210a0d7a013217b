/*
 * Tests of the two alarm receivers. Each receiver is sent an explicit broadcast and must post
 * notification 1234, titled Cricket, with one of its three messages and the notification icon.
 * Tapping it must open LoadingScreen with a value extra that names the reminder. TimeAlarm2 must
 * also set isEnergyUpdate in the shared preferences file.
 */
package com.qualedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nordedex.viratcricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Reminders: the two receivers, delivered a broadcast as the alarm delivers it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static Notification deliver(Class<?> receiver) {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent to the receiver class reaches only that receiver; idle lets the
        // delivery run.
        app.sendBroadcast(new Intent(app, receiver));
        Game.idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both receivers post under id 1234, so one lookup serves both tests.
        return shadowOf(nm).getNotification(1234);
    }

    private static void assertReminder(Notification n, String value, List<String> messages) {
        assertEquals("Cricket", n.extras.getString(Notification.EXTRA_TITLE));
        // The text is picked from three, so any of them is accepted.
        assertTrue(messages.contains(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        assertEquals(R.drawable.iconnotification, n.getSmallIcon().getResId());
        // getSavedIntent returns the intent that the PendingIntent wraps.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.nordedex.viratcricket.LoadingScreen", tap.getComponent().getClassName());
        assertEquals(value, tap.getStringExtra("value"));
    }

    @Test
    public void timeAlarmPostsReminder() {
        assertReminder(deliver(TimeAlarm.class), "local_notification", Arrays.asList(
                "All your cricket fans are waiting for you! Come and conquer the challenges!",
                "Time to score massive runs and climb leaderboards! Get into Endless mode now!",
                "Crowd is cheering and waiting for your return! Come back and bat like a pro!"));
    }

    @Test
    public void timeAlarm2SetsEnergyUpdateAndPostsReminder() {
        assertReminder(deliver(TimeAlarm2.class), "local_notification_full_energy", Arrays.asList(
                "Virat Kohli is now 100% Energized! Come back and smash records!",
                "Energy at 100%! Come and score a century!",
                "Utilize your energy to the max! Fully charged and ready to break records!"));
        assertTrue(Game.prefs().getBoolean("isEnergyUpdate", false));
    }
}
