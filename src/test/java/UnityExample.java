/*
 * Runs the whole plug-in flow in one test and prints results instead of asserting them: it builds
 * the game's activity, schedules and fires a local notification, lists the posted notifications
 * and stored id, then loads and shows an interstitial and prints every message addressed to Unity.
 * The activity is built first because the later steps reach system services and preferences
 * through it.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.ObreVik.cipher.AndroidLocalNotification.AlarmReceiver;
import com.weltelin.admob.AdmobActivity;
import com.weltelin.admob.InterstitialAdv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part. It starts the game's activity, calls the plug-ins as Unity's C#
 * does, lets the alarm fire and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	@Test
	public void run() throws Exception {
		AdmobActivity game = Robolectric.buildActivity(AdmobActivity.class).setup().get();

		// Id 2 with a 10-second delay; AlarmReceiverTest expects ids other than 3 to be posted and
		// stored as 0, so the printout shows notification 0 and stored id 0.
		AlarmReceiver.startAlarm(2, "reminder", "Come back!", "Your energy is full", 10);
		AlarmManager am = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		shadowOf(am).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		for (StatusBarNotification s : ((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications())
			System.out.println("notification " + s.getId() + ": " + s.getNotification().extras.getString(Notification.EXTRA_TITLE)
					+ " / " + s.getNotification().extras.getString(Notification.EXTRA_TEXT));
		AlarmReceiver.checkForLocalNotification();
		System.out.println("stored id: " + AlarmReceiver.getPreferenceString("androidNotificationID", game));

		InterstitialAdv ad = new InterstitialAdv("ca-app-pub-example/interstitial");
		ad.Load();
		System.out.println("interstitial loaded: " + ad.IsLoaded());
		ad.Show();

		ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.startsWith("UnitySendMessage"))
				.forEach(l -> System.out.println("Unity was sent: " + l.msg));
	}
}
