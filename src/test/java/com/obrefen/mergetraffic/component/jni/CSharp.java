/*
 * Wraps an event in the envelope C# sends and calls a private NativeInvoker method of the given
 * name on its singleton by reflection. It reads Java's answers back by parsing the Robolectric log
 * lines that UnityPlayer writes under its tag.
 */
package com.obrefen.mergetraffic.component.jni;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's C# part in tests: calls NativeInvoker's private entry points as JNI does, and reads
 * the messages that Java sent to C# through UnityPlayer.
 */
public class CSharp {

    /**
     * Looks up a method taking one String. setAccessible is needed because the entry points are
     * private, and an exception thrown inside arrives wrapped in an InvocationTargetException.
     */
    public static String call(String method, String jsonStr) throws Exception {
        Method m = NativeInvoker.class.getDeclaredMethod(method, String.class);
        m.setAccessible(true);
        return (String) m.invoke(NativeInvoker.getInstance(), jsonStr);
    }

    /**
     * eventData is inserted as-is, so it must already be JSON text, and eventName is not escaped.
     * For example, envelope("x", "{}", 3) gives {"event_name":"x","event_data":{},"event_id":3}.
     */
    public static String envelope(String eventName, String eventData, int eventId) {
        return "{\"event_name\":\"" + eventName + "\",\"event_data\":" + eventData + ",\"event_id\":" + eventId + "}";
    }

    public static String sync(String eventName, String eventData) throws Exception {
        // Sync calls always carry event id 0.
        return call("invokeSyncByCSharp", envelope(eventName, eventData, 0));
    }

    public static String async(String eventName, String eventData, int eventId) throws Exception {
        return call("invokeAsyncByCSharp", envelope(eventName, eventData, eventId));
    }

    /** Each message that reached ComponentMgr_GameObject.OnJavaInvoker, oldest first. */
    public static List<JSONObject> received() throws Exception {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // Every log entry under the tag is taken to be for that object and method. Its fixed
            // prefix is cut off and the rest is parsed as JSON.
            messages.add(new JSONObject(item.msg.substring("ComponentMgr_GameObject.OnJavaInvoker ".length())));
        }
        return messages;
    }

    public static JSONObject last() throws Exception {
        List<JSONObject> messages = received();
        // Throws IndexOutOfBoundsException when nothing has been sent yet.
        return messages.get(messages.size() - 1);
    }
}
