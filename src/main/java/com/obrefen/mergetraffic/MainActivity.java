/*
 * Sets a new GLSurfaceView as the content view and hands it, with the activity, to Component.init,
 * then calls MarketChannelConfigManager.initLisrener. Each later lifecycle callback, the activity
 * result and each new intent are passed to Component's static method of the same role.
 */
package com.obrefen.mergetraffic;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;

import com.obrefen.mergetraffic.component.Component;
import com.obrefen.mergetraffic.component.marketchannel.MarketChannelConfigManager;

/**
 * The game's start: shows the game's view and hands the Activity's lifecycle on to Component. In a
 * shipped game this activity hosts Unity's player.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLSurfaceView glView = new GLSurfaceView(this);
        setContentView(glView);
        Component.init(this, glView);
        MarketChannelConfigManager.initLisrener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Component.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Component.onPause();
    }

    @Override
    protected void onDestroy() {
        // Component is torn down before super.onDestroy runs, while every other callback here
        // calls super first.
        Component.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Component.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Component.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the platform's own back handling never runs. The activity
        // finishes only when Component.onExit answers true; otherwise it stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Component.onExit())
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
