// Stand-in for the Unity engine's proxy activity, the plain activity that a notification opens.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerProxyActivity extends Activity {
}
