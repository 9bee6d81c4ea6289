// Stand-in for Unity's UnityPlayer: Unity is the host engine and is not rebuilt here. It holds the one
// member the project calls and logs each message that Java sends to C#, so a run or a test can read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "." + methodName + " " + message);
    }
}
