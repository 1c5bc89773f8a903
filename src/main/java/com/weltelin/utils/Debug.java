package com.weltelin.utils;

import android.util.Log;

/**
 * Writes the plug-ins' messages to logcat; the level gives the priority.
 */
public class Debug {

	public enum DebugLevel { HIGH, FLOOD }

	public static void Log(String tag, DebugLevel level, String message) {
		Log.println(level == DebugLevel.HIGH ? Log.INFO : Log.VERBOSE, tag, message);
	}
}
