// Stand-in for the Unity engine's player, which cannot run here: it holds the current activity and
// writes each message sent to a GameObject to logcat (tag "Unity") instead of delivering it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String parameter) {
		Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + method + ", " + parameter + ")");
	}
}
