/*
 * Puts plugin class names into the app's "component.plugins" meta-data and runs MainActivity under
 * Robolectric, then checks that each plugin loaded from those names gets every lifecycle call in
 * the order it happens. The name list repeats RecordingPlugin and also names a class that does not
 * exist. Exactly two instances are made, so the unknown name is skipped without failing the start,
 * and each repetition of a name gives its own instance.
 */
package com.obrefen.mergetraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.obrefen.mergetraffic.component.IPlugin;
import com.obrefen.mergetraffic.component.dynamicpay.IDynamicPaySpi;
import com.obrefen.mergetraffic.component.jni.CSharp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A plugin that records the lifecycle calls it receives. */
    public static class RecordingPlugin implements IPlugin {
        /**
         * Each constructor adds its instance here, which is how the test reaches plugins that
         * Component creates from their class names.
         */
        static final List<RecordingPlugin> MADE = new ArrayList<RecordingPlugin>();
        final List<String> calls = new ArrayList<String>();
        /**
         * The value onExit returns; the test flips it on the first plugin to refuse an exit.
         */
        Boolean allowExit = true;

        public RecordingPlugin() {
            MADE.add(this);
        }

        public String getName() { return "recording"; }
        public IDynamicPaySpi getDPPay() { return null; }
        public void init() { calls.add("init"); }
        public void onResume() { calls.add("resume"); }
        public void onPause() { calls.add("pause"); }
        public Boolean onExit() { calls.add("exit"); return allowExit; }
        public void onDestroy() { calls.add("destroy"); }
        public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode + " " + resultCode); }
        public void onNewIntent(Intent intent) { calls.add("newIntent"); }
    }

    /** Component's fields are static and live for the whole run, so the plugins are loaded once, here. */
    @Test
    public void pluginsNamedInMetaDataReceiveTheActivitysLifecycle() throws Exception {
        String name = RecordingPlugin.class.getName();
        // The meta-data is edited in the package manager's shadow before the activity is built, so
        // it is in place for everything that follows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.obrefen.mergetraffic").applicationInfo.metaData
                .putString("component.plugins", name + ",no.such.Plugin," + name);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Sends componentSync as C# would. The expected call lists below begin with "init" and
        // hold no "resume" from setup(), so the plugins start receiving calls only after this
        // point.
        CSharp.async("componentSync", "{}", 1);
        assertEquals(2, RecordingPlugin.MADE.size());
        RecordingPlugin first = RecordingPlugin.MADE.get(0);
        RecordingPlugin second = RecordingPlugin.MADE.get(1);

        controller.pause().resume();
        // Called directly with null data; the plugins see only the two codes, recorded as "result
        // 3 4".
        activity.onActivityResult(3, 4, null);
        controller.newIntent(new Intent());

        // The first plugin refuses, so the activity stays open. Yet both plugins record "exit" on
        // each of the two presses, so every plugin is asked even after one of them says no.
        first.allowExit = false;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        first.allowExit = true;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        controller.destroy();
        List<String> expected = Arrays.asList("init", "pause", "resume", "result 3 4", "newIntent", "exit", "exit", "destroy");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }
}
