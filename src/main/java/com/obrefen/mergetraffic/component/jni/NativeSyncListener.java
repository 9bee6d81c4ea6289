package com.obrefen.mergetraffic.component.jni;

import org.json.JSONObject;

/**
 * Handler for a C#-to-Java call that answers at once with a string.
 */
public interface NativeSyncListener {
    /**
     * 同步
     *
     * @param json 是同步传递过来的参数
     * @return 返回值
     */
    String onInvoke(JSONObject json);
}
