/*
 * Handler stored under an invocation id, run when C# answers a Java call.
 */
package com.obrefen.mergetraffic.component.jni;

import org.json.JSONObject;

public interface NativeAsyncInvokeCallback {
    void onInvoke(JSONObject json);
}
