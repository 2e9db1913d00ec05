/*
 * Defines the JoinLimitConfig_kCallFunc integer codes 0 to 2 under an empty marker annotation that
 * is retained only in source, so nothing checks that callers pass only these values.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.join;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {

    /**
     * 入会限制配置
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetJoinLimitConfigJoinLimitCallFunc {
    }

    public static final int JoinLimitConfig_kCallFuncIsNewStyle = 0; // 判断是否新版会控网络
    public static final int JoinLimitConfig_kCallFuncGetDefaultLimitForNormal = 1; // 获取非PMI场景默认会控码
    public static final int JoinLimitConfig_kCallFuncGetDefaultLimitForPMI = 2; // 获取PMI场景默认会控码
}
