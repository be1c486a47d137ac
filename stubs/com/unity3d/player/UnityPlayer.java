/*
 * Stand-in for the Unity engine's player (not rebuilt here): a plain view for the activity's
 * content, and UnitySendMessage, which writes the message to the log (tag "Unity") instead of
 * delivering it to a GameObject.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Constructing this starts no engine and renders nothing, unlike Unity's player, which loads and
 * runs the game.
 */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
