package com.obrefen.mergetraffic.component.dynamicpay;

/**
 * Plain data for one product; each field is copied under the same key into the JSON sent to C#.
 */
public class DPSkuInfo {
    /**
     * 商品Id
     */
    public String productId;

    /**
     * 商品名称
     */
    public String title;

    /**
     * 商品描述
     */
    public String description;

    /**
     * 商品价格
     */
    public String price;

    /**
     * 商品价格货币
     * 如: HKD / CNY
     */
    public String priceCurrencyCode;
}
