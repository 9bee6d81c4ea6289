/*
 * Message bridge between Java and Unity C#, built on JSON envelopes sent with UnitySendMessage to
 * "OnJavaInvoker" on "ComponentMgr_GameObject". Outgoing calls fill _jsonFormat with event name,
 * state code, raw event data, invocation id and a callback flag. Incoming sync calls look up a
 * NativeSyncListener by event name and return its string on the caller's thread. Incoming async
 * calls run the matching NativeAsyncListener on the UI thread and reply with an envelope flagged
 * callback true. Replies to Java-started calls are matched to stored handlers by event_id.
 * initWithGLView must run first, since it supplies the activity and the state codes.
 */
package com.obrefen.mergetraffic.component.jni;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java 与 C# 之间通过 UnityPlayer 消息进行调用
 */
public class NativeInvoker {
    private static final String TAG = "Java_NativeInvoker ";
    /**
     * event_data is inserted as raw JSON text, not quoted. For example, name "X", state 0, data
     * {}, id 3 and false produce {"event_name":"X","state":0, "event_data":{}, "event_id":3,
     * "callback":false}.
     */
    private static String _jsonFormat = "{\"event_name\":\"%s\",\"state\":%d, \"event_data\":%s, \"event_id\":%d, \"callback\":%b}";

    private static NativeInvoker _instance = null;
    private GLSurfaceView _glView = null;
    private Activity _activity = null;
    private HashMap<String, NativeSyncListener> _syncListeners = new HashMap<String, NativeSyncListener>();
    private HashMap<Integer, NativeAsyncInvokeCallback> _asyncInvokes = new HashMap<Integer, NativeAsyncInvokeCallback>();
    private HashMap<String, NativeAsyncListener> _asyncListeners = new HashMap<String, NativeAsyncListener>();
    private HashMap<JsonState, Integer> _stateCodes = new HashMap<JsonState, Integer>();
    /**
     * Grows by one only when a callback is stored, so the first stored handler gets id 1.
     */
    private Integer _asyncInvokeCount = 0;

    /**
     * Lazy singleton shared by Component and DynamicPayAgent.
     */
    public static NativeInvoker getInstance() {
        if (_instance == null)
            _instance = new NativeInvoker();
        return _instance;
    }

    public int initWithGLView(Activity activity, GLSurfaceView glView) {
        _glView = glView;
        _activity = activity;
        // Send is written as state 0 and Error as state 1 in outgoing envelopes. The method
        // returns 0 in every case.
        _stateCodes.put(JsonState.Send, 0);
        _stateCodes.put(JsonState.Error, 1);
        return 0;
    }

    /**
     * 添加同步事件
     *
     * @param eventName 事件名称
     * @param cb        回调函数
     */
    public void addSyncListener(String eventName, NativeSyncListener cb) {
        // The first registration for a name wins; later ones are logged and ignored.
        if (!_syncListeners.containsKey(eventName)) {
            _syncListeners.put(eventName, cb);
        } else {
            Log.d(TAG, "regiseted sync event" + eventName);
        }
    }

    /**
     * 移除调用函数
     *
     * @param eventName 事件名称
     */
    public void removeSyncListener(String eventName) {
        if (_syncListeners.containsKey(eventName)) {
            _syncListeners.remove(eventName);
        }
    }

    /**
     * 添加异步事件
     *
     * @param eventName 事件名称
     * @param cb        回调函数
     */
    public void addAsyncListener(String eventName, NativeAsyncListener cb) {
        if (!_asyncListeners.containsKey(eventName)) {
            _asyncListeners.put(eventName, cb);
        } else {
            Log.d(TAG, "regiseted async event" + eventName);
        }
    }

    /**
     * 移除异步事件
     *
     * @param eventName 事件名称
     */
    public void removeAsyncListener(String eventName) {
        if (_asyncListeners.containsKey(eventName)) {
            _asyncListeners.remove(eventName);
        }
    }

    /**
     * 异步调用C#函数
     */
    public void invokeCSharpAsync(String eventName, JSONObject json, NativeAsyncInvokeCallback cb) {
        String jsonText = (json != null ? json.toString() : "{}");
        if (cb != null) {
            // Pre-increment, so ids start at 1 and each stored handler has its own key.
            _asyncInvokes.put(++_asyncInvokeCount, cb);
        }
        // Without a callback, event_id repeats the last id issued. For example, after two calls
        // with handlers (ids 1 and 2), a call without one sends 2; before any handler it sends 0.
        String jsonStr = String.format(_jsonFormat, eventName, _stateCodes.get(JsonState.Send),
                jsonText, _asyncInvokeCount, false);
        UnityPlayer.UnitySendMessage("ComponentMgr_GameObject", "OnJavaInvoker", jsonStr);
    }

    /**
     * 异步回调
     */
    private void invokeCSharpAsyncCallback(final String jsonStr) {
        // The lookup and the handler run on the UI thread, not on the thread that delivered the
        // reply.
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    String evtName = json.getString("event_name");
                    Integer invokeId = json.getInt("event_id");
                    // An unknown or already-used id is ignored. The entry is removed after its
                    // handler runs, so each handler fires once. If event_data is missing, the
                    // exception is logged and the entry stays.
                    if (_asyncInvokes.containsKey(invokeId)) {
                        _asyncInvokes.get(invokeId).
                                onInvoke(json.getJSONObject("event_data"));
                        _asyncInvokes.remove(invokeId);
                        Log.d(TAG, "async callback event " + evtName + " param  " + jsonStr);
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "async callback native invoke failure " + jsonStr);
                }
            }
        });
    }

    /**
     * Returns "" at once. The work is posted to the UI thread, and any reply is sent later as a
     * separate message.
     */
    private String invokeAsyncByCSharp(final String jsonStr) {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Log.d(TAG, "JsonStr = >" + jsonStr);

                    JSONObject json = new JSONObject(jsonStr);
                    final String evtName = json.getString("event_name");
                    final int invokeId = json.getInt("event_id");
                    NativeAsyncListener cb = _asyncListeners.get(evtName);
                    if (cb != null) {
                        Log.d(TAG, "async event " + evtName + " param  " + jsonStr);
                        // The reply reuses the incoming event_name and event_id and sets callback
                        // true, so C# can match it to its call. No reply is sent unless the
                        // listener invokes this callback.
                        cb.onInvoke(json.getJSONObject("event_data"), new NativeAsyncCallback() {
                            @Override
                            public void onInvoke(JSONObject json) {
                                String jsonStr = String.format(_jsonFormat, evtName, _stateCodes.get(JsonState.Send),
                                        json.toString(), invokeId, true);
                                cSharpInvokeJavaAsyncCallback(jsonStr);
                            }
                        });
                        // Returning here skips the error envelope below, which is sent only for an
                        // unknown event or unparsable input.
                        return;
                    }
                    Log.d(TAG, "async event " + evtName + " session error");
                } catch (JSONException e) {
                    Log.d(TAG, "async native invoke failure " + jsonStr);
                }

                // The error envelope has state 1, an empty name and id -1, and it carries the raw
                // incoming string as event_data.
                cSharpInvokeJavaAsyncCallback(String.format(_jsonFormat, "", _stateCodes.get(JsonState.Error),
                        jsonStr, -1, false));
            }
        });
        return "";
    }

    private void cSharpInvokeJavaAsyncCallback(String jsonStr) {
        UnityPlayer.UnitySendMessage("ComponentMgr_GameObject", "OnJavaInvoker", jsonStr);
    }

    /**
     * Runs on the caller's thread. An empty string is returned both as a listener result and for
     * an unknown event or bad JSON.
     */
    private String invokeSyncByCSharp(String jsonStr) {
        try {
            String ret = "";
            JSONObject json = new JSONObject(jsonStr);
            final String evtName = json.getString("event_name");
            NativeSyncListener cb = _syncListeners.get(evtName);
            if (cb != null) {
                Log.d(TAG, "sync event " + evtName + " param  " + jsonStr);
                ret = cb.onInvoke(json.getJSONObject("event_data"));
            } else {
                Log.d(TAG, "sync event " + evtName + " session error");
            }
            return ret;
        } catch (JSONException e) {
            Log.d(TAG, "sync native invoke failure " + jsonStr);
            return "";
        }
    }

    /**
     * Sends the caller's string as-is, without the envelope.
     */
    public void InvokeCSharp(String data) {
        Log.d("JAVA", "InvokeCSharp  !!!");
        UnityPlayer.UnitySendMessage("ComponentMgr_GameObject", "OnJavaInvoker", data);
    }

    /**
     * Mapped to numeric codes in _stateCodes by initWithGLView.
     */
    enum JsonState {
        Send,
        Error
    }
}
