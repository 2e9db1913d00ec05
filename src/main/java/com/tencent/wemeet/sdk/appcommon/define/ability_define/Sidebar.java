/*
 * Defines the open platform app auth type codes and the OpenAppType annotation that lint uses to
 * check them.
 */
package com.tencent.wemeet.sdk.appcommon.define.ability_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Sidebar {
    // 云会议开放平台应用的鉴权类型
    public static final int kOpenAppTypeUnknown = 0;
    public static final int kOpenAppTypeJWT = 1;
    /**
     * Only 0, 1 and 6 are listed; 2 to 5 fall outside OpenAppType, and lint flags them.
     */
    public static final int kOpenAppTypeOAuth = 6;

    @IntDef({
            kOpenAppTypeUnknown,
            kOpenAppTypeJWT,
            kOpenAppTypeOAuth
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenAppType {}
}
