/*
 * Int property ids for avatar view models: which kind of avatar to show, in the 20000 range, and
 * avatar preview properties for the image, the title and whether the more-menu is visible, in the
 * 20100 range. Each range has a source-only IntDef that lint checks.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.avatar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {

    @IntDef(value = {
            AvatarVm_kShowNameAvatar,
            AvatarVm_kShowDefaultAvatar,
            AvatarVm_kShowPstnAvatar,
            AvatarVm_kShowSipAvatar,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAvatarVmAvatarVm {
    }

    public static final int AvatarVm_kShowNameAvatar = 20000;
    public static final int AvatarVm_kShowDefaultAvatar = 20001;
    public static final int AvatarVm_kShowPstnAvatar = 20002;
    public static final int AvatarVm_kShowSipAvatar = 20003;


    /**
     * Preview ids start at 20100, well above the display codes, which end at 20003. The two groups
     * therefore never share a value.
     */
    @IntDef(value = {
            AvatarPreviewVm_kAvatarImg,
            AvatarPreviewVm_kTitleText,
            AvatarPreviewVm_kMenuMoreVisible
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAvatarPreviewVmAvatarPreviewProp {
    }

    public static final int AvatarPreviewVm_kAvatarImg = 20100;
    public static final int AvatarPreviewVm_kTitleText = 20101;
    public static final int AvatarPreviewVm_kMenuMoreVisible = 20102;
}
