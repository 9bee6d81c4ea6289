/*
 * Exposes one payment channel (an IDynamicPaySpi) to C# through NativeInvoker events and reports
 * the outcomes back to C#. init stores the SPI and registers three sync queries, which return the
 * channel name, whether an SPI is set, and whether it is supported, all as strings. It also
 * registers three async requests that forward to the SPI: inventory, SKU details and pay. Those
 * async listeners never call their reply callback. Results go to C# through onIsSupported,
 * onGotSkuDetails and onPayFinish, which post JSON events with no Java-side callback. Boolean
 * values are sent as the strings "true"/"false".
 */
package com.obrefen.mergetraffic.component.dynamicpay;

import com.obrefen.mergetraffic.component.jni.NativeAsyncCallback;
import com.obrefen.mergetraffic.component.jni.NativeAsyncListener;
import com.obrefen.mergetraffic.component.jni.NativeInvoker;
import com.obrefen.mergetraffic.component.jni.NativeSyncListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicPayAgent {
    private static DynamicPayAgent INSTANCE = null;

    /**
     * Synchronized lazy singleton, so a single agent and its SPI are shared across callers.
     */
    public static synchronized DynamicPayAgent getInstance() {
        if (INSTANCE == null)
            INSTANCE = new DynamicPayAgent();

        return INSTANCE;
    }

    /**
     * Every listener reads this field at call time rather than capturing the argument, so a later
     * init changes the SPI they use.
     */
    private IDynamicPaySpi paySpi;

    /**
     * NativeInvoker ignores repeated event names, so a second init only swaps paySpi and registers
     * nothing new.
     */
    public void init(IDynamicPaySpi paySpi) {
        this.paySpi = paySpi;

        NativeInvoker.getInstance().addSyncListener("DynamicPayChannelName", new NativeSyncListener() {
            @Override
            public String onInvoke(JSONObject json) {
                return DynamicPayAgent.this.paySpi.getName();
            }
        });

        NativeInvoker.getInstance().addSyncListener("DynamicPayIsUse", new NativeSyncListener() {
            @Override
            public String onInvoke(JSONObject json) {
                return Boolean.toString(DynamicPayAgent.this.paySpi != null);
            }
        });

        NativeInvoker.getInstance().addSyncListener("DynamicPayIsSupported", new NativeSyncListener() {
            @Override
            public String onInvoke(JSONObject json) {
                return (DynamicPayAgent.this.paySpi != null && DynamicPayAgent.this.paySpi.isSupported()) ? "true" : "false";
            }
        });

        NativeInvoker.getInstance().addAsyncListener("DynamicPayQueryInventory", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject json, NativeAsyncCallback callback) {
                // The callback is not invoked, so C# gets no reply envelope for this event.
                DynamicPayAgent.this.paySpi.queryInventoryAndConsume();
            }
        });

        NativeInvoker.getInstance().addAsyncListener("DynamicPayGetSkuDetails", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject json, NativeAsyncCallback callback) {
                List<String> lstPayInfo = new ArrayList<String>();
                try {
                    // Reads the "lst" array of product ids; if an element fails with
                    // JSONException, the ids gathered so far are still passed to getSkuDetails.
                    JSONArray arr = json.optJSONArray("lst");
                    for (int i = 0; i < arr.length(); i++) {
                        lstPayInfo.add(arr.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DynamicPayAgent.this.paySpi.getSkuDetails(lstPayInfo);
            }
        });

        NativeInvoker.getInstance().addAsyncListener("DynamicPayPay", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject json, NativeAsyncCallback callback) {
                // optString yields "" for a missing key, so the SPI receives empty strings, not
                // null.
                String productId = json.optString("productId");
                String orderId = json.optString("orderId");
                DynamicPayAgent.this.paySpi.pay(productId, orderId);
            }
        });
    }


    /**
     * Sends {"isSupported":"true"} or {"isSupported":"false"} as the DynamicPayOnIsSupported
     * event.
     */
    public void onIsSupported(Boolean isSupported) {
        JSONObject param = new JSONObject();
        try {
            param.put("isSupported", Boolean.toString(isSupported));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NativeInvoker.getInstance().invokeCSharpAsync("DynamicPayOnIsSupported",
                param, null);
    }

    public void onGotSkuDetails(Boolean bIsSuccess, List<DPSkuInfo> infos) {
        JSONObject param = new JSONObject();
        try {
            param.put("isSuccess", Boolean.toString(bIsSuccess));
            // The "infos" array is added only on success. A failure sends just
            // {"isSuccess":"false"}, and one SKU on success gives
            // {"isSuccess":"true","infos":[{...}]}.
            if (bIsSuccess) {
                JSONArray arr = new JSONArray();
                for (DPSkuInfo sku : infos) {
                    JSONObject jSku = new JSONObject();
                    jSku.put("productId", sku.productId);
                    jSku.put("price", sku.price);
                    jSku.put("priceCurrencyCode", sku.priceCurrencyCode);
                    jSku.put("title", sku.title);
                    // org.json drops a key whose value is null, so null SKU fields are absent from
                    // the object rather than sent as null.
                    jSku.put("description", sku.description);

                    arr.put(jSku);
                }
                param.put("infos", arr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NativeInvoker.getInstance().invokeCSharpAsync("DynamicPayOnGotSkuDetails",
                param, null);
    }

    /**
     * C# reads exactly the keys written below. Null string arguments are left out of the JSON,
     * because put removes a key for a null value.
     */
    public void onPayFinish(Boolean bIsSuccess, Boolean bIsRecovery, String productId,
                            String orderId, String channelOrderId, String token,
                            String timestamp, String packageName) {
        JSONObject param = new JSONObject();
        try {
            param.put("isSuccess", Boolean.toString(bIsSuccess));
            param.put("bIsRecovery", Boolean.toString(bIsRecovery));
            param.put("productId", productId);
            param.put("orderId", orderId);
            param.put("channelOrderId", channelOrderId);
            param.put("token", token);
            param.put("timestamp", timestamp);
            param.put("packageName", packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NativeInvoker.getInstance().invokeCSharpAsync("DynamicPayOnPayFinish",
                param, null);
    }
}
