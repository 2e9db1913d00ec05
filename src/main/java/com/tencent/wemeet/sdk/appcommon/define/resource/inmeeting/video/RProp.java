/*
 * Defines property ids for the video view models as int constants in the 370000 range, grouped by
 * a per-view-model name prefix. The four empty annotations are source-only markers not attached to
 * any constant.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * video viewmodel prop定义
 */
public class RProp {
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropRenderVmRenderVm {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropHideNoVideoMeetingUserVmHideNoVideoMeetingUserVm {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropVideoItemVmVideoItemVm {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropVideoVmVideoVm {}

    /**
     * The hundreds digit tracks the view model: VideoVm uses 3700xx, VideoItemVm 370100,
     * HideNoVideoMeetingUserVm 3703xx and RenderVm 370600. For example, 370301 follows 370300
     * within the HideNoVideoMeetingUserVm block.
     */
    public static final int RenderVm_kMirrorHorizSwitch = 370600;
    public static final int HideNoVideoMeetingUserVm_kShowHideNoVideoMeetingUserOpt = 370301;
    public static final int HideNoVideoMeetingUserVm_kUIData = 370300;
    public static final int VideoItemVm_kUserInfo = 370100;
    public static final int VideoVm_kFixSmallVideoLocationShowWebApp = 370046;
    public static final int VideoVm_kIpadLayoutMode = 370029;
    public static final int VideoVm_kIpadLayoutModeLayoutModesEnable = 370038;
    public static final int VideoVm_kIpadLayoutModeSetLayoutModeAlert = 370039;
    public static final int VideoVm_kIpadLayoutModeUpdateShowList = 370037;
    public static final int VideoVm_kMobileLayoutModeState = 370032;
    public static final int VideoVm_kPresenterBigViewForSidebarVisible = 370036;
    public static final int VideoVm_kPropWindowless = 370040;
    public static final int VideoVm_kShowBrandIcon = 370012;
    public static final int VideoVm_kShowMobileLayoutModeSelectView = 370033;
}
