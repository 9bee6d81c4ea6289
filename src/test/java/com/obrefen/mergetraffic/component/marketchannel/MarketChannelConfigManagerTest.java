/*
 * A manager started with a key when the config asset is absent still counts as initialised, with
 * an empty config and the channel name "default". The MarketChannelConfig event answers from the
 * shared config map as it stands when the call is made.
 */
package com.obrefen.mergetraffic.component.marketchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrefen.mergetraffic.component.jni.CSharp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketChannelConfigManagerTest {

    @Test
    public void initWithoutTheAssetLeavesConfigEmptyAndDefaultName() {
        MarketChannelConfigManager.init("0123456789abcdef");
        assertTrue(MarketChannelConfigManager.isInited());
        assertTrue(MarketChannelConfigManager.getConfig().isEmpty());
        assertEquals("default", MarketChannelConfigManager.getMarketChannelName());
    }

    @Test
    public void configEventAnswersWhatConfigHolds() throws Exception {
        // Registers the sync listener that answers the MarketChannelConfig event.
        MarketChannelConfigManager.initLisrener();
        // getConfig hands back the live map, so this entry changes both the event's answer and the
        // channel name, under the key "market.channel.name".
        MarketChannelConfigManager.getConfig().put(MarketChannelConfigManager.MKCHNL_NAME, "store");
        try {
            assertEquals("store", new JSONObject(CSharp.sync("MarketChannelConfig", "{}")).getString("market.channel.name"));
            assertEquals("store", MarketChannelConfigManager.getMarketChannelName());
        } finally {
            // The map is static, so it is cleared to keep the entry from reaching other tests in
            // the run.
            MarketChannelConfigManager.getConfig().clear();
        }
    }
}
