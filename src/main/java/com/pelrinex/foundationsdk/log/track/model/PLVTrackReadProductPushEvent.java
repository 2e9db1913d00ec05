/*
 * Exposure event for a pushed product, sent as type "show", id "product_push_item_view". It
 * carries eight string attributes: exposure time, name, id, real and original price, product type,
 * link type and push id.
 */
package com.pelrinex.foundationsdk.log.track.model;

import java.util.Map;

/**
 * 商品推送的商品曝光事件
 */
public class PLVTrackReadProductPushEvent extends PLVTrackBaseEvent {
//    曝光时长
    private String exposureTime;

//    商品名称
    private String name;

//    商品标识
    private String productId;

//    商品实际价格
    private String realPrice;

//    商品原价
    private String price;

//    商品类型
    private String productType;

//    跳转类型，默认 mobile
    private String linkType = LINK_YPTE_MOBILE;
    /**
     * A compile-time constant, so the linkType initializer above gets "mobile" even though this
     * declaration comes later.
     */
    private static final String LINK_YPTE_MOBILE = "mobile";

//    推送id
    private String pushId;

    /**
     * A new event starts with linkType "mobile"; every other attribute is null until set.
     */
    public PLVTrackReadProductPushEvent() {
        super("show", "product_push_item_view");
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getPushId() {
        return pushId;
    }

    public String getRealPrice() {
        return realPrice;
    }

    @Override
    public void putSpec_attrs(Map<String, String> map) {
        // All eight keys are written; linkType stays non-null unless a caller passes null to
        // setLinkType.
        map.put("exposureTime", exposureTime);
        map.put("name", name);
        map.put("productId", productId);
        map.put("realPrice", realPrice);
        map.put("price", price);
        map.put("productType", productType);
        map.put("linkType", linkType);
        map.put("pushId", pushId);
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    /**
     * 跳转类型
     *
     * @param linkType 跳转类型，如 mobile
     */
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    @Override
    public String toString() {
        return "PLVTrackReadProductPushEvent{" +
                "exposureTime='" + exposureTime + '\'' +
                ", name='" + name + '\'' +
                ", productId='" + productId + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", price='" + price + '\'' +
                ", productType='" + productType + '\'' +
                ", linkType='" + linkType + '\'' +
                ", pushId='" + pushId + '\'' +
                '}';
    }
}
