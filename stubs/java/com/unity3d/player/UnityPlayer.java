// Stand-in for the Unity host's UnityPlayer (the host app is not available): each message the
// library sends to a Unity game object becomes one log line under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Only logs; Unity calls that object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
