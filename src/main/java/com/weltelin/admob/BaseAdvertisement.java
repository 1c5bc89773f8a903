/*
 * Keeps one ad unit's id and turns that ad's events into two kinds of output: the _Internal
 * methods only write a line to logcat through Debug at HIGH level, and the SendToUnity methods
 * send a message to the AdmobManager GameObject. Each message's parameter is the unit id, except a
 * load failure, which sends the error code.
 */
package com.weltelin.admob;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.player.UnityPlayer;
import com.weltelin.utils.Debug;

/**
 * Holds an ad's unit id, logs its events and sends them to the Unity GameObject that handles ads.
 */
public class BaseAdvertisement {

	/**
	 * Unity delivers a message only to a GameObject of exactly this name, so renaming either side
	 * stops every event.
	 */
	public static final String UNITY_OBJECT = "AdmobManager";

	private final String identifier;
	protected AdRequest adRequest;

	public BaseAdvertisement(String identifier) {
		this.identifier = identifier;
	}

	public String getAdUnitId() {
		return identifier;
	}

	public void onAdLoaded_Internal() {
		log("onAdLoaded");
	}

	public void onAdFailedToLoad_Internal(int errorCode) {
		log("onAdFailedToLoad " + errorCode);
	}

	public void onAdOpened_Internal() {
		log("onAdOpened");
	}

	public void onAdClosed_Internal() {
		log("onAdClosed");
	}

	public void onAdLeftApplication_Internal() {
		log("onAdLeftApplication");
	}

	private void log(String event) {
		Debug.Log("BaseAdvertisement", Debug.DebugLevel.HIGH, event + " for " + identifier);
	}

	public void SendToUnity_onAdLoaded() {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "onAdLoaded", identifier);
	}

	public void SendToUnity_onAdFailedToLoad(int errorCode) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "onAdFailedToLoad", String.valueOf(errorCode));
	}

	public void SendToUnity_onAdOpened() {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "onAdOpened", identifier);
	}

	public void SendToUnity_onAdClosed() {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "onAdClosed", identifier);
	}

	public void SendToUnity_onAdLeftApplication() {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "onAdLeftApplication", identifier);
	}
}
