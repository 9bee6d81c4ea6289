/*
 * Connects the host activity to plugins loaded by class name and passes lifecycle events on to
 * them. init stores the activity and GL view, sets up NativeInvoker with them and registers the
 * async "componentSync" event. When C# sends that event, initPlugin loads the plugins, and the
 * empty reply tells C# that loading has finished. A plugin that offers a pay SPI is handed to
 * DynamicPayAgent. init must run before componentSync arrives, because initPlugin reads
 * m_mainActivity. Until plugins are loaded, the forwarding methods have an empty list and do
 * nothing.
 */
package com.obrefen.mergetraffic.component;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.ixvotec.cmpmaincfgutils.CMPMainCfgUtils;
import com.obrefen.mergetraffic.component.dynamicpay.DynamicPayAgent;
import com.obrefen.mergetraffic.component.jni.NativeAsyncCallback;
import com.obrefen.mergetraffic.component.jni.NativeAsyncListener;
import com.obrefen.mergetraffic.component.jni.NativeInvoker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Component {

    protected static Activity m_mainActivity = null;
    protected static GLSurfaceView m_glView = null;

    /**
     * Holds only plugins whose construction and init() succeeded, in load order; every forwarding
     * method walks it in that order.
     */
    private static List<IPlugin> PLUGINS = new ArrayList<IPlugin>();

    /**
     * Set by the first initPlugin, so the plugins are loaded only once.
     */
    private static Boolean isPluginInited = false;

    public static void init(Activity activity, GLSurfaceView glView) {
        m_mainActivity = activity;
        m_glView = glView;

        NativeInvoker.getInstance().initWithGLView(activity, glView);
        NativeInvoker.getInstance().addAsyncListener("componentSync", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject json, NativeAsyncCallback callback) {
                Log.d("Java", "Component.initPlugin=====>Start");
                initPlugin();
                // The reply is sent only after initPlugin returns, so C# can treat it as "plugins
                // ready".
                callback.onInvoke(new JSONObject());
            }
        });
    }

    /**
     * Returns at once once isPluginInited is true; otherwise it creates and inits each plugin class
     * named, separated by commas, in the application's meta-data "component.plugins".
     */
    protected static void initPlugin() {
        // The flag is set before any loading, so a second componentSync does not retry names that
        // failed the first time.
        if (isPluginInited) return;
        isPluginInited = true;

        String plugins = CMPMainCfgUtils.getStringObject(m_mainActivity, "component.plugins");
        // Each entry is trimmed, so "a.B, c.D" loads a.B and c.D. An empty entry fails in
        // Class.forName and is only logged.
        for (String name : plugins.split(",")) {
            try {
                // The class needs a no-argument constructor that can be reached from here. A class
                // that does not implement IPlugin fails the cast. Both failures land in the catch
                // below.
                IPlugin plugin = (IPlugin) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
                plugin.init();
                PLUGINS.add(plugin);
                // With several pay SPIs, each call replaces the SPI held by DynamicPayAgent, so
                // the one loaded last is used.
                if (plugin.getDPPay() != null)
                    DynamicPayAgent.getInstance().init(plugin.getDPPay());
            } catch (Exception e) {
                Log.d("Java", "Component.initPlugin failure " + name + " " + e);
            }
        }
    }

    public static Activity getMainActivity() {
        return m_mainActivity;
    }

    public static void onResume() {
        for (IPlugin plugin : PLUGINS)
            plugin.onResume();
    }

    public static void onPause() {
        for (IPlugin plugin : PLUGINS)
            plugin.onPause();
    }

    public static Boolean onExit() {
        Boolean exit = true;
        for (IPlugin plugin : PLUGINS) {
            // onExit is called before the && so that every plugin sees it even after one returns
            // false. The result is true only when all plugins agree, and it is true when no
            // plugins are loaded.
            exit = plugin.onExit() && exit;
        }
        return exit;
    }

    public static void destroy() {
        for (IPlugin plugin : PLUGINS)
            plugin.onDestroy();
    }

    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        for (IPlugin plugin : PLUGINS)
            plugin.onActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(final Intent intent) {
        for (IPlugin plugin : PLUGINS)
            plugin.onNewIntent(intent);
    }
}
