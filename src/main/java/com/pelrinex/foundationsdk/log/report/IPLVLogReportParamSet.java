package com.pelrinex.foundationsdk.log.report;

/**
 * The setters return T so calls can be chained; setViewerId returns void and ends a chain.
 */
public interface IPLVLogReportParamSet<T> {
    /**
     * 设置sdk版本
     *
     * @param sdkVersion sdk版本
     */
    T setSdkVersion(String sdkVersion);

    /**
     * 设置userId
     *
     * @param userId userId
     */
    T setUserId(String userId);

    /**
     * 设置channelId
     *
     * @param channelId channelId
     */
    T setChannelId(String channelId);

    /**
     * 设置vid
     *
     * @param vid vid
     */
    T setVid(String vid);

    /**
     * 设置观众id
     *
     * @param viewerId 观众id
     */
    void setViewerId(String viewerId);
}
