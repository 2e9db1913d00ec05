/*
 * Defines integer codes for avatar events and call functions, plus two marker annotations. Both
 * kinds run 0 to 2, so a value means something only together with its kind: 0 is both the
 * set-avatar event and the set-avatar call.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.ar_avatar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {

    /**
     * Kept only in source, so it is gone after compilation and reflection cannot see it. It has no
     * elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetArAvatarArAvatarEvent {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetArAvatarArAvatarCallFunc {

    }

    public static final int ArAvatar_kEventSetArAvatar = 0;

    public static final int ArAvatar_kEventSetArAvatarModel = 1;

    public static final int ArAvatar_kEventGetDeviceSupport = 2;

    public static final int ArAvatar_kCallFuncSetArAvatar = 0;

    public static final int ArAvatar_kCallFuncSetArAvatarModel = 1;

    public static final int ArAvatar_kCallFuncGetDeviceSupport = 2;

}
