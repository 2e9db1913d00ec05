/*
 * Product click event sent as type "click", id "product_click_button", carrying six product
 * attributes as strings that the caller sets before reporting.
 */
package com.pelrinex.foundationsdk.log.track.model;

import java.util.Map;

/**
 * 交互商品点击事件
 */
public class PLVTrackProductClickEvent extends PLVTrackBaseEvent {
//    购买类型
    private String buyType;
//    快递类型
    private String deliveryType;
//    商品名称
    private String name;
//    商品标识
    private String productId;
//    商品类型
    private String productType;
    //商品推送规则
    private String productPushRule;

    public PLVTrackProductClickEvent() {
        super("click", "product_click_button");
    }

    public String getBuyType() {
        return buyType;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPushRule() {
        return productPushRule;
    }

    public String getProductType() {
        return productType;
    }

    @Override
    public void putSpec_attrs(Map<String, String> map) {
        // Keys are named exactly as the fields. The map is read when PLVTrackLog builds the entry,
        // so setters called before report take effect. Changes made after report do not reach an
        // entry already added, because its values were copied into the entry's own map.
        map.put("buyType", buyType);
        map.put("deliveryType", deliveryType);
        map.put("name", name);
        map.put("productId", productId);
        map.put("productType", productType);
        map.put("productPushRule", productPushRule);
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductPushRule(String productPushRule) {
        this.productPushRule = productPushRule;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Lists only this class's fields, not viewer or room context from the base class.
     */
    @Override
    public String toString() {
        return "PLVTrackProductClickEvent{" +
                "buyType='" + buyType + '\'' +
                ", deliveryType='" + deliveryType + '\'' +
                ", name='" + name + '\'' +
                ", productId='" + productId + '\'' +
                ", productType='" + productType + '\'' +
                ", productPushRule='" + productPushRule + '\'' +
                '}';
    }
}
