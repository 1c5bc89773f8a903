/*
 * Checks which messages InterstitialAdv sends to Unity by reading the Unity-tagged log lines. The
 * game activity is built before each test, and sentToUnity clears the log after collecting, so
 * each call returns only the messages since the previous one; calling it after Load discards the
 * load messages.
 */
package com.weltelin.admob;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdvTest {

	@Before
	public void startGame() {
		Robolectric.buildActivity(AdmobActivity.class).setup();
	}

	private static List<String> sentToUnity() {
		List<String> sent = ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg)
				.filter(m -> m.startsWith("UnitySendMessage")).collect(Collectors.toList());
		ShadowLog.clear();
		return sent;
	}

	@Test
	public void loadTellsUnityLoadedOrFailed() {
		InterstitialAdv ad = new InterstitialAdv("unit-1");
		ad.Load();
		assertTrue(ad.IsLoaded());
		assertEquals(List.of("UnitySendMessage(AdmobManager, onAdLoaded, unit-1)"), sentToUnity());

		InterstitialAdv empty = new InterstitialAdv("");
		empty.Load();
		assertFalse(empty.IsLoaded());
		// An empty unit id fails to load, and the message carries the error code 1 rather than the
		// id.
		assertEquals(List.of("UnitySendMessage(AdmobManager, onAdFailedToLoad, 1)"), sentToUnity());
	}

	@Test
	public void showOpensAndClosesLoadedAdOnly() {
		InterstitialAdv ad = new InterstitialAdv("unit-1");
		ad.Load();
		sentToUnity();
		ad.Show();
		assertEquals(List.of("UnitySendMessage(AdmobManager, onAdOpened, unit-1)",
				"UnitySendMessage(AdmobManager, onAdClosed, unit-1)"), sentToUnity());

		InterstitialAdv empty = new InterstitialAdv("");
		empty.Load();
		sentToUnity();
		// Show on an ad that never loaded only logs under the InterstitialAdv::Show tag and sends
		// nothing to Unity.
		empty.Show();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAdv::Show").stream()
				.anyMatch(l -> l.msg.equals("Interstitial Adv not yet loaded")));
		assertEquals(List.of(), sentToUnity());
	}
}
