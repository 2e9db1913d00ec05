/*
 * Carries one network quality sample for a user: upstream and downstream packet loss as
 * percentages and delays in milliseconds, with every field nullable so that a partial sample can
 * be stored. Each setter returns the instance, so the values can be set in one chained expression.
 */
package com.pelrinex.linkmic.model;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

/**
 * 质量监测数据类
 */
public class PLVNetworkStatusVO {

    /**
     * 用户uid
     */
    @Nullable
    private String uid;

    /**
     * 上行丢包率，取值[0, 100]
     */
    @FloatRange(from = 0,to = 100)
    @Nullable
    private Float upPackageLost;

    /**
     * 下行丢包率，取值[0, 100]
     */
    @FloatRange(from = 0,to = 100)
    @Nullable
    private Float downPackageLost;

    /**
     * 上行延迟ms
     */
    @IntRange(from = 0)
    @Nullable
    private Integer upDelayMs;

    /**
     * 下行延迟ms
     */
    @IntRange(from = 0)
    @Nullable
    private Integer downDelayMs;

    //region get & set
    @Nullable
    public Integer getDownDelayMs() {
        return downDelayMs;
    }

    /**
     * Returns this, so for example new PLVNetworkStatusVO().setUid(id).setDownDelayMs(120) builds
     * and fills an instance in one expression.
     */
    public PLVNetworkStatusVO setDownDelayMs(@Nullable Integer downDelayMs) {
        this.downDelayMs = downDelayMs;
        return this;
    }

    @Nullable
    public Float getDownPackageLost() {
        return downPackageLost;
    }

    /**
     * The FloatRange and IntRange limits on the fields are lint hints only; no setter checks them,
     * so a value such as -1 or 150 is stored as given.
     */
    public PLVNetworkStatusVO setDownPackageLost(@Nullable Float downPackageLost) {
        this.downPackageLost = downPackageLost;
        return this;
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    public PLVNetworkStatusVO setUid(@Nullable String uid) {
        this.uid = uid;
        return this;
    }

    @Nullable
    public Integer getUpDelayMs() {
        return upDelayMs;
    }

    public PLVNetworkStatusVO setUpDelayMs(@Nullable Integer upDelayMs) {
        this.upDelayMs = upDelayMs;
        return this;
    }

    @Nullable
    public Float getUpPackageLost() {
        return upPackageLost;
    }

    public PLVNetworkStatusVO setUpPackageLost(@Nullable Float upPackageLost) {
        this.upPackageLost = upPackageLost;
        return this;
    }

    @Override
    public String toString() {
        // Prints null for any value never set, so a partial sample stays readable.
        return "PLVNetworkStatusVO{" +
                "uid='" + uid + '\'' +
                ", upPackageLost=" + upPackageLost +
                ", downPackageLost=" + downPackageLost +
                ", upDelayMs=" + upDelayMs +
                ", downDelayMs=" + downDelayMs +
                '}';
    }
    //endregion

}
