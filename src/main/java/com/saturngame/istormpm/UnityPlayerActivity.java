/*
 * Runs Unity in a plain Activity: a UnityPlayer built on this activity is its only view.
 */
package com.saturngame.istormpm;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: the Unity player is its whole content.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Protected so subclasses can reach the same player.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
