/*
 * Starts MainActivity and then sends a fixed run of events through CSharp the way C# would. It
 * prints each call with its answer and, under it, the messages Java sent to UnityPlayer since the
 * last print. The asserts pin the answers of GPPayPlugin, the plugin named in the manifest
 * meta-data: the channel name, support, and a failed product list and purchase.
 */
package com.obrefen.mergetraffic;

import static org.junit.Assert.assertEquals;

import com.obrefen.mergetraffic.component.jni.CSharp;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part and no more: starts the game, sends what C# sends, and prints each answer and
 * each message that reached UnityPlayer. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * The count of received messages already printed. received() rereads the whole log each time,
     * so this index keeps old messages from being printed twice.
     */
    private int printed = 0;

    private String sync(String eventName, String eventData) throws Exception {
        return print("sync " + eventName + " " + eventData, CSharp.sync(eventName, eventData));
    }

    private JSONObject async(String eventName, String eventData, int eventId) throws Exception {
        print("async " + eventName + " " + eventData, CSharp.async(eventName, eventData, eventId));
        // The reply is taken as the newest logged message. That only holds when the event answers
        // before the call returns, as each event here does.
        return CSharp.last();
    }

    private String print(String sent, String answer) throws Exception {
        System.out.println("C# -> Java: " + sent + " => \"" + answer + "\"");
        List<JSONObject> received = CSharp.received();
        for (; printed < received.size(); printed++)
            System.out.println("  Java -> C#: " + received.get(printed));
        return answer;
    }

    @Test
    public void gameStartsAndAnswersCSharp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();

        // The componentSync reply carries the event data it was sent, here {}.
        assertEquals("{}", async("componentSync", "{}", 1).getJSONObject("event_data").toString());
        assertEquals("GooglePlay", sync("DynamicPayChannelName", "{}"));
        assertEquals("true", sync("DynamicPayIsSupported", "{}"));
        JSONObject skus = async("DynamicPayGetSkuDetails", "{\"lst\":[\"gem_10\",\"gem_50\"]}", 2);
        // Result fields come back as strings, so failure reads "false", not a boolean.
        assertEquals("false", skus.getJSONObject("event_data").getString("isSuccess"));
        JSONObject paid = async("DynamicPayPay", "{\"productId\":\"gem_10\",\"orderId\":\"o-1\"}", 3).getJSONObject("event_data");
        // The package name in the reply is the running activity's own, taken through
        // Component.getMainActivity().
        assertEquals("false gem_10 o-1 com.obrefen.mergetraffic", paid.getString("isSuccess") + " " + paid.getString("productId")
                + " " + paid.getString("orderId") + " " + paid.getString("packageName"));
        // The channel config is empty here, so it is answered as {}.
        assertEquals("{}", sync("MarketChannelConfig", "{}"));
        // An unknown event gets an error reply with state 1 and event_id -1 instead of its own id
        // 4.
        JSONObject error = async("noSuchEvent", "{}", 4);
        assertEquals(1, error.getInt("state"));
        assertEquals(-1, error.getInt("event_id"));
    }
}
