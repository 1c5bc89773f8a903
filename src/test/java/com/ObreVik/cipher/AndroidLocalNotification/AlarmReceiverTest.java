/*
 * Checks AlarmReceiver against Robolectric's shadow alarm and notification managers, with a
 * freshly built game activity before every test. The fire helper schedules an alarm, sends its
 * PendingIntent at once instead of waiting for the trigger time, and drains the main looper so the
 * receiver has posted its notification before the shadow notification manager is returned. The
 * tests cover the alarm's type, time and request code, the posted notification, the id remapping,
 * cancellation, preferences and the message to Unity.
 */
package com.ObreVik.cipher.AndroidLocalNotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.weltelin.admob.AdmobActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	private AdmobActivity activity;
	private AlarmManager am;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(AdmobActivity.class).setup().get();
		am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
	}

	private ShadowNotificationManager fire(int id) throws Exception {
		AlarmReceiver.startAlarm(id, "daily", "Title " + id, "Label " + id, 60);
		shadowOf(am).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void startAlarmSetsWakeUpAlarmWithIdAsRequestCode() {
		long now = System.currentTimeMillis();
		AlarmReceiver.startAlarm(5, "daily", "Title", "Label", 60);
		ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// A delay of 60 is read as seconds: the trigger should be about now + 60000 ms, with 2000
		// ms slack for the time between reading the clock and scheduling.
		assertEquals(now + 60000, alarm.triggerAtTime, 2000);
		// The id becomes the PendingIntent's request code, which is what lets CancelNotification
		// pick out one alarm.
		assertEquals(5, shadowOf(alarm.operation).getRequestCode());
	}

	@Test
	public void firedAlarmPostsNotificationAndStoresId() throws Exception {
		Notification n = fire(3).getNotification(3);
		assertEquals("Title 3", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Label 3", n.extras.getString(Notification.EXTRA_TEXT));
		assertNotEquals(0, n.getSmallIcon().getResId());
		assertEquals("com.unity3d.player.UnityPlayerProxyActivity",
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(3, AlarmReceiver.getPreferenceString("androidNotificationID", activity));
	}

	@Test
	public void reschedulingAnIdShowsTheNewTitleAndLabel() throws Exception {
		// Schedules id 3 with old text first; fire then reschedules id 3, and the posted
		// notification must carry the newer title and label.
		AlarmReceiver.startAlarm(3, "daily", "Old", "old", 30);
		Notification n = fire(3).getNotification(3);
		assertEquals("Title 3", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Label 3", n.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void otherIdsAreStoredAndNotifiedAsZero() throws Exception {
		ShadowNotificationManager nm = fire(7);
		// Id 7 is not kept: the notification is posted under id 0, and 0 is what gets stored.
		assertNull(nm.getNotification(7));
		assertEquals("Title 7", nm.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals(0, AlarmReceiver.getPreferenceString("androidNotificationID", activity));
	}

	@Test
	public void cancelRemovesOnlyThatIdsAlarm() {
		AlarmReceiver.startAlarm(2, "a", "A", "a", 60);
		AlarmReceiver.startAlarm(3, "b", "B", "b", 120);
		AlarmReceiver.CancelNotification(2);
		List<ScheduledAlarm> left = shadowOf(am).getScheduledAlarms();
		assertEquals(1, left.size());
		assertEquals(3, shadowOf(left.get(0).operation).getRequestCode());
	}

	@Test
	public void preferencesRoundTripAndAbsentKeyReadsZero() {
		AlarmReceiver.setPreferenceString("level", 12, activity);
		assertEquals(12, AlarmReceiver.getPreferenceString("level", activity));
		// A key never written reads as 0.
		assertEquals(0, AlarmReceiver.getPreferenceString("absent", activity));
	}

	@Test
	public void checkForLocalNotificationTellsUnity() {
		AlarmReceiver.checkForLocalNotification();
		assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.equals(
				"UnitySendMessage(Primary Camera, OnLocalNotificationReceived, returnedFromPlugin)")));
	}
}
