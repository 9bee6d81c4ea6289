package com.obrefen.mergetraffic.component.jni;

import org.json.JSONObject;

/**
 * Handler for a C#-to-Java call whose reply may come later.
 */
public interface NativeAsyncListener {
    /**
     * 异步回调接口
     *
     * @param json     参数
     * @param callback 回调函数
     */
    void onInvoke(JSONObject json, NativeAsyncCallback callback);
}
