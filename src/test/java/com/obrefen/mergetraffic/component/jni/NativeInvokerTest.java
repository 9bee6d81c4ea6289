/*
 * Covers NativeInvoker's three entry points for C#. A sync call is answered by its registered
 * listener, and an unknown event or unparseable text gives "". An async call returns "" at once
 * and answers in a separate message carrying state, the caller's event id and a callback flag,
 * while an unknown event gets state 1 and id -1 with its name inside event_data. A callback for a
 * Java-to-C# call runs when C# answers with the same event id.
 */
package com.obrefen.mergetraffic.component.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeInvokerTest {

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeInvoker.getInstance().initWithGLView(activity, null);
    }

    @Test
    public void syncCallReachesItsListenerAndUnknownOrMalformedGiveEmpty() throws Exception {
        // The listener gets event_data, not the whole envelope, since "v" sits inside event_data.
        NativeInvoker.getInstance().addSyncListener("echoSync", new NativeSyncListener() {
            @Override
            public String onInvoke(JSONObject json) {
                return "echo " + json.optString("v");
            }
        });

        assertEquals("echo x", CSharp.sync("echoSync", "{\"v\":\"x\"}"));
        assertEquals("", CSharp.sync("noSuchSync", "{}"));
        // Text that is not valid JSON gives "" rather than an exception.
        assertEquals("", CSharp.call("invokeSyncByCSharp", "{not json"));
    }

    @Test
    public void asyncCallIsAnsweredWithItsIdAndUnknownEventGetsErrorReply() throws Exception {
        NativeInvoker.getInstance().addAsyncListener("echoAsync", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject json, NativeAsyncCallback callback) {
                // Echoes the data back, so the reply's event_data holds "v":"x".
                callback.onInvoke(json);
            }
        });

        assertEquals("", CSharp.async("echoAsync", "{\"v\":\"x\"}", 7));
        JSONObject reply = CSharp.last();
        assertEquals("echoAsync", reply.getString("event_name"));
        assertEquals(0, reply.getInt("state"));
        assertEquals(7, reply.getInt("event_id"));
        assertTrue(reply.getBoolean("callback"));
        assertEquals("x", reply.getJSONObject("event_data").getString("v"));

        CSharp.async("noSuchAsync", "{}", 8);
        JSONObject error = CSharp.last();
        assertEquals(1, error.getInt("state"));
        assertEquals(-1, error.getInt("event_id"));
        assertEquals("noSuchAsync", error.getJSONObject("event_data").getString("event_name"));
    }

    @Test
    public void javaToCSharpCallbackFiresOnceOnCSharpsAnswer() throws Exception {
        final int[] calls = {0};
        NativeInvoker.getInstance().invokeCSharpAsync("askCSharp", new JSONObject().put("q", 1), new NativeAsyncInvokeCallback() {
            @Override
            public void onInvoke(JSONObject json) {
                calls[0]++;
            }
        });
        JSONObject sent = CSharp.last();
        assertEquals("askCSharp", sent.getString("event_name"));

        // The answer reuses the event id from Java's own message; that id is what ties it to the
        // waiting callback.
        String answer = CSharp.envelope("askCSharp", "{\"a\":2}", sent.getInt("event_id"));
        CSharp.call("invokeCSharpAsyncCallback", answer);
        // The same answer a second time does not fire the callback again, so it runs once only.
        CSharp.call("invokeCSharpAsyncCallback", answer);
        assertEquals(1, calls[0]);
    }
}
