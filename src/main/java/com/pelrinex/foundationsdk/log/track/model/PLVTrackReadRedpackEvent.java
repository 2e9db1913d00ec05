/*
 * Red-packet view event sent as type "show", id "user_read_redpack", with exposure time,
 * red-packet id and a type that defaults to the class's public type constant.
 */
package com.pelrinex.foundationsdk.log.track.model;

import java.util.Map;

/**
 * 红包阅读事件
 */
public class PLVTrackReadRedpackEvent extends PLVTrackBaseEvent {
    //单次曝光时长
    private String exposureTime;
    //红包Id
    private String redpackId;
    //红包类型
    private String repackType = REPACK_TYPE_ALIPAY_PASSWORD_OFFICIAL_NORMAL;

    /**
     * Public so callers can pass it back to setRepackType; being a compile-time constant, it is
     * already set when the field initializer above uses it.
     */
    public static final String REPACK_TYPE_ALIPAY_PASSWORD_OFFICIAL_NORMAL = "alipay_password_official_normal";

    public PLVTrackReadRedpackEvent() {
        super("show", "user_read_redpack");
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public String getRedpackId() {
        return redpackId;
    }

    public String getRepackType() {
        return repackType;
    }

    @Override
    public void putSpec_attrs(Map<String, String> map) {
        // The key is "repackType", spelled as the field is, and it holds the default type unless
        // setRepackType changed it.
        map.put("repackType", repackType);
        map.put("exposureTime", exposureTime);
        map.put("redpackId", redpackId);
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }

    public void setRepackType(String repackType) {
        this.repackType = repackType;
    }

    @Override
    public String toString() {
        return "PLVTrackReadRedpackEvent{" +
                "repackType='" + repackType + '\'' +
                ", exposureTime='" + exposureTime + '\'' +
                ", redpackId='" + redpackId + '\'' +
                '}';
    }
}
