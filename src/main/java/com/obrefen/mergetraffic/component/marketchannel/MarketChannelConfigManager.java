package com.obrefen.mergetraffic.component.marketchannel;

import com.obrefen.mergetraffic.component.jni.NativeInvoker;
import com.obrefen.mergetraffic.component.jni.NativeSyncListener;
import com.starelement.component.utils.AESUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketChannelConfigManager {
    private static final String LOG_TAG = "market channel mgr";

    public static final String MKCHNL_NAME = "market.channel.name";

    private static Map<String, String> CONFIG = new HashMap<String, String>();

    private static boolean isInited = false;

    public static void init(String decKey) {
        if (!isInited) {
            InputStream in = null;
            try {
                in = MarketChannelConfigManager.class.getResourceAsStream("/assets/marketchannel.d");
                // The key bytes serve as both AES key and IV, so decKey must be a valid AES key
                // length (16, 24 or 32 bytes).
                byte[] val = AESUtil.decryptBase64EncodeData(AESUtil.inputStreamToByte(in), decKey.getBytes(), decKey.getBytes(), "AES/CBC/PKCS5Padding");
                Properties props = new Properties();
                props.load(new StringReader(new String(val)));
                for (Map.Entry<Object, Object> entry : props.entrySet()) {
                    CONFIG.put(entry.getKey().toString(), entry.getValue().toString());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            // Set even when reading or decrypting fails, so loading is tried only once; a failed
            // load leaves CONFIG empty and later calls with another key do nothing.
            isInited = true;
        }
    }

    public static void initLisrener() {
        NativeInvoker.getInstance().addSyncListener("MarketChannelConfig", new NativeSyncListener() {
            @Override
            public String onInvoke(JSONObject json) {
                JSONObject param = new JSONObject();
                try {
                    // Built anew on each call from the current CONFIG; before init the reply is an
                    // empty object.
                    for (Map.Entry<String, String> c : CONFIG.entrySet()) {
                        param.put(c.getKey(), c.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return param == null ? "{}" : param.toString();
            }
        });
    }

    public static Map<String, String> getConfig() {
        // Returns the shared map itself, not a copy, so callers' changes are seen by every reader
        // and by the native listener.
        return CONFIG;
    }

    public static String getMarketChannelName() {
        String name = CONFIG.get(MKCHNL_NAME);
        // A missing or empty entry, including before or after a failed init, yields "default".
        if (name == null || name.equals("")) {
            name = "default";
        }
        return name;
    }

    public static boolean isInited() {
        return isInited;
    }
}
