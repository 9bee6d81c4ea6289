package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.internal.UMInternalManager;
import com.umeng.commonsdk.internal.systemlocation.UMSysLocationCache;
import com.umeng.commonsdk.internal.utils.ApplicationLayerUtil;
import com.umeng.commonsdk.internal.utils.BatteryUtils;
import com.umeng.commonsdk.internal.utils.SystemLayerUtil;
import com.umeng.commonsdk.internal.utils.UMProbe;
import com.umeng.commonsdk.statistics.common.d;

final class InternalInitTask implements Runnable {
    final Context context;

    InternalInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String processName = com.umeng.commonsdk.framework.b.a(this.context);
            String packageName = this.context.getPackageName();
            // 仅在主进程中执行
            if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(packageName) || !processName.equals(packageName)) {
                return;
            }
            // Each step has its own catch so one failure is only logged and the rest still run. An
            // Error thrown from a step that catches only Exception reaches the outer catch and
            // stops the remaining steps.
            try {
                com.umeng.commonsdk.proguard.a.a(this.context);
            } catch (Exception e) {
                d.c("internal", "e is " + e);
            }
            //系统定位缓存
            try {
                UMSysLocationCache.saveLocationJson(this.context);
            } catch (Throwable e) {
                d.c("internal", "e is " + e);
            }
            //电池变化广播
            try {
                if (!BatteryUtils.getInstance(this.context).isUsed()) {
                    BatteryUtils.getInstance(this.context).registerListener();
                }
            } catch (Throwable e) {
                d.c("internal", "e is " + e);
            }
            try {
                UMProbe.detect(this.context);
            } catch (Exception e) {
                d.c("internal", "e is " + e);
            }
            //蓝牙广播
            try {
                ApplicationLayerUtil.startBluethInfo(this.context);
            } catch (Exception e) {
                d.c("internal", "e is " + e);
            }
            //wifi广播
            try {
                ApplicationLayerUtil.wifiChange(this.context);
            } catch (Exception e) {
                d.c("internal", "e is " + e);
            }
            //传感器注册
            try {
                SystemLayerUtil.registerSensor(this.context);
            } catch (Exception e) {
                d.c("internal", "e is " + e);
            }
            try {
                UMInternalManager.sendInternalEnvelopeByStateful(this.context);
            } catch (Exception e) {
                d.c("internal", "e is " + e);
            }
        } catch (Throwable error) {
            //出现异常，不影响其他功能
            com.umeng.commonsdk.proguard.b.a(this.context, error);
            // Returning here also skips sendInternalEnvelope below.
            return;
        }
        // Reached only in the main process once every step has finished or failed inside its own
        // catch; any failure here is discarded.
        try {
            UMInternalManager.sendInternalEnvelope(this.context);
        } catch (Throwable e) {
        }

    }
}
