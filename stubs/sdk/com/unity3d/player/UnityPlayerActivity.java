// Stand-in for the Unity engine's player activity, the game's launcher activity (no player, no layout).
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
