/*
 * Defines two int code sets, a create type and a create origin, each paired with a source-retained
 * IntDef annotation that lint uses to check callers.
 */
package com.tencent.wemeet.sdk.appcommon.define.ability_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Idea {
    // 一级入口
    public static final int CreateTypePMI = 0x01;
    public static final int CreateTypeNormal = 0x02;

    // 二级入口
    public static final int CreateOriginInMeeting = 0x01;
    public static final int CreateOriginOutMeeting = 0x02;
    public static final int CreateOriginOther = 0x03;

    /**
     * Both sets use the values 1 and 2, so an int on its own does not tell a create type from an
     * origin; only the annotation on the parameter separates them.
     */
    @IntDef({
            CreateTypePMI,
            CreateTypeNormal
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateType {}

    @IntDef({
            CreateOriginInMeeting,
            CreateOriginOutMeeting,
            CreateOriginOther
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateOrigin {}
}
