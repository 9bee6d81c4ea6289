/*
 * Checks DynamicPayAgent as the link between C# events and a pay channel. Sync events are answered
 * from the installed channel, async events are unpacked from their JSON and passed to it as
 * arguments, and the agent's result methods send C# a JSON message whose fields are all strings.
 * Each test gives NativeInvoker a fresh activity with a null GL view, then installs a new
 * recording channel.
 */
package com.obrefen.mergetraffic.component.dynamicpay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obrefen.mergetraffic.component.jni.CSharp;
import com.obrefen.mergetraffic.component.jni.NativeInvoker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicPayAgentTest {

    /** A pay channel that records what DynamicPayAgent hands it. */
    static class RecordingSpi implements IDynamicPaySpi {
        /**
         * Calls in the order they arrived, each written with its arguments.
         */
        final List<String> calls = new ArrayList<String>();

        public String getName() {
            return "recording";
        }

        public boolean isSupported() {
            return true;
        }

        /**
         * List.toString gives "[gem_10, gem_50]", which shows the JSON array "lst" arrived as a
         * list in its original order.
         */
        public void getSkuDetails(List<String> productIds) {
            calls.add("getSkuDetails " + productIds);
        }

        public void pay(String productId, String orderId) {
            calls.add("pay " + productId + " " + orderId);
        }

        public void queryInventoryAndConsume() {
            calls.add("queryInventoryAndConsume");
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty call list.
     */
    private final RecordingSpi spi = new RecordingSpi();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeInvoker.getInstance().initWithGLView(activity, null);
        DynamicPayAgent.getInstance().init(spi);
    }

    @Test
    public void syncEventsAnswerFromTheChannel() throws Exception {
        assertEquals("recording", CSharp.sync("DynamicPayChannelName", "{}"));
        // With a channel installed, DynamicPayIsUse answers the string "true".
        assertEquals("true", CSharp.sync("DynamicPayIsUse", "{}"));
        assertEquals("true", CSharp.sync("DynamicPayIsSupported", "{}"));
    }

    @Test
    public void asyncEventsHandTheirArgumentsToTheChannel() throws Exception {
        CSharp.async("DynamicPayGetSkuDetails", "{\"lst\":[\"gem_10\",\"gem_50\"]}", 1);
        CSharp.async("DynamicPayPay", "{\"productId\":\"gem_10\",\"orderId\":\"o-1\"}", 2);
        CSharp.async("DynamicPayQueryInventory", "{}", 3);
        // All three calls reach the channel before their async calls return, in order and with
        // their arguments. The event ids 1 to 3 never reach the channel.
        assertEquals(Arrays.asList("getSkuDetails [gem_10, gem_50]", "pay gem_10 o-1", "queryInventoryAndConsume"), spi.calls);
    }

    @Test
    public void resultsAreSentToCSharpAsJson() throws Exception {
        DPSkuInfo sku = new DPSkuInfo();
        sku.productId = "gem_10";
        sku.price = "0.99";
        sku.priceCurrencyCode = "USD";
        sku.title = "Gems";
        sku.description = "Ten gems";
        // Given one sku, the message lists it under "infos" with its five fields in this order,
        // and isSuccess turned into the string "true".
        DynamicPayAgent.getInstance().onGotSkuDetails(true, Arrays.asList(sku));
        JSONObject got = CSharp.last();
        assertEquals("DynamicPayOnGotSkuDetails", got.getString("event_name"));
        assertEquals("{\"isSuccess\":\"true\",\"infos\":[{\"productId\":\"gem_10\",\"price\":\"0.99\",\"priceCurrencyCode\":\"USD\","
                + "\"title\":\"Gems\",\"description\":\"Ten gems\"}]}", got.getJSONObject("event_data").toString());

        // The arguments map in order to isSuccess, bIsRecovery, productId, orderId,
        // channelOrderId, token, timestamp and packageName, as the expected JSON below traces.
        DynamicPayAgent.getInstance().onPayFinish(true, false, "gem_10", "o-1", "gp-9", "tok", "123", "com.obrefen.mergetraffic");
        JSONObject paid = CSharp.last();
        assertEquals("DynamicPayOnPayFinish", paid.getString("event_name"));
        assertEquals("{\"isSuccess\":\"true\",\"bIsRecovery\":\"false\",\"productId\":\"gem_10\",\"orderId\":\"o-1\","
                + "\"channelOrderId\":\"gp-9\",\"token\":\"tok\",\"timestamp\":\"123\",\"packageName\":\"com.obrefen.mergetraffic\"}",
                paid.getJSONObject("event_data").toString());
    }
}
