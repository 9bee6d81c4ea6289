/*
 * Reply handle given to async listeners; calling it sends the result to C#.
 */
package com.obrefen.mergetraffic.component.jni;

import org.json.JSONObject;

/**
 * 异步调用回调接口
 */
public interface NativeAsyncCallback {
    void onInvoke(JSONObject json);
}
