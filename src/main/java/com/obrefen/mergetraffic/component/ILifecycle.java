/*
 * Lifecycle callbacks that Component forwards to each loaded plugin, in load order.
 */
package com.obrefen.mergetraffic.component;

import android.content.Intent;

public interface ILifecycle {
    void init();

    void onResume();

    void onPause();

    Boolean onExit();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
