package com.weltelin.admob;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's main activity; the ads are created on it.
 */
public class AdmobActivity extends UnityPlayerActivity {

	public static Activity MainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainActivity = this;
	}
}
