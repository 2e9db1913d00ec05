package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 会中扩展组件容器
 */
public class InMeetingSecondFloatContainer {
    /**
     * 会中全局水印扩展组件
     */
    public static final String kInMeetingGlobalWatermarkExtensionId   = "extension:setting.inmeeting_global_watermark";
    /**
     * 会中二层悬浮窗上层容器
     */
    public static final String kInmeetingSecondFloatContributesContributesId  = "contributes:in_meeting_second_float.window_top";
}
