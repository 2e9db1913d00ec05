/*
 * Holds two live promotion settings as raw strings, built from a Gson JSON tree by
 * toPromotionDataBean. Callers can read each flag as a string, and the watch-event flag also has a
 * boolean form.
 */
package com.pelrinex.livescenes.model.promotion;

import com.google.gson.JsonElement;
import com.pelrinex.foundationsdk.utils.PLVGsonUtil;

import java.io.Serializable;

/**
 * 直播app
 * 直播信息的设置bean
 */
public class PLVPromotionDataBean implements Serializable {

    private String watchEventTrackEnabled;
    private String productLinkJumpTipEnabled;

    // /////////////
    // 转换方法
    // /////////////

    public static PLVPromotionDataBean toPromotionDataBean(JsonElement jsonElement) {
        // PLVGsonUtil builds the bean from the JSON tree, so JSON keys must match the two field
        // names for those fields to be filled.
        return PLVGsonUtil.fromJson(PLVPromotionDataBean.class, jsonElement);
    }

    // /////////////
    // get、set方法
    // /////////////

    public String getProductLinkJumpTipEnabled() {
        // This flag has no boolean helper, so callers must compare the raw string themselves.
        return productLinkJumpTipEnabled;
    }

    public String getWatchEventTrackEnabled() {
        return watchEventTrackEnabled;
    }

    public boolean isWatchEventTrackEnabled(){
        // Only the exact string "Y" counts as enabled, so null, "N" or a lowercase "y" all give
        // false. Calling equals on the constant keeps a null field from throwing.
        return "Y".equals(watchEventTrackEnabled);
    }

    public void setProductLinkJumpTipEnabled(String productLinkJumpTipEnabled) {
        this.productLinkJumpTipEnabled = productLinkJumpTipEnabled;
    }

    public void setWatchEventTrackEnabled(String watchEventTrackEnabled) {
        this.watchEventTrackEnabled = watchEventTrackEnabled;
    }

    @Override
    public String toString() {
        return "PLVPromotionDataBean{" +
                "watchEventTrackEnabled='" + watchEventTrackEnabled + '\'' +
                ", productLinkJumpTipEnabled='" + productLinkJumpTipEnabled + '\'' +
                '}';
    }
}
