/*
 * Payment channel contract driven by DynamicPayAgent; each method is triggered by a C# event, with
 * name and support answered synchronously.
 */
package com.obrefen.mergetraffic.component.dynamicpay;

import java.util.List;

public interface IDynamicPaySpi {
    /**
     * 渠道名称
     */
    String getName();

    /**
     * 渠道是否支持
     */
    boolean isSupported();

    /**
     * 查询渠道内商品信息
     */
    void getSkuDetails(List<String> productIds);

    /**
     * 支付
     */
    void pay(String productId, String orderId);

    /**
     * 查询物品清单 & 确认ConsumeOrder
     */
    void queryInventoryAndConsume();
}
