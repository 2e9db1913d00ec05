/*
 * A plain mutable holder of one pushed product: an int productId and five string fields, each with
 * a getter and a setter that store or return the value with no checks or conversion.
 */
package com.pelrinex.socket.event.commodity;

/**
 * One product of a live channel's product push, as the chat socket's commodity event carries it.
 */
public class PLVProductContentBean {
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int productId;
    private String name;
    private String productType;
    private String buyType;
    private String deliveryType;
    /**
     * Kept as a raw string; nothing here parses it or checks it against known rules.
     */
    private String productPushRule;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getProductPushRule() {
        return productPushRule;
    }

    public void setProductPushRule(String productPushRule) {
        this.productPushRule = productPushRule;
    }
}
