/*
 * Holds the id of the floating speaker window top container and a watermark extension id, whose
 * value matches the same-named constant in InMeetingFloatContainer.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class FloatSpeakingWndContainer {
    // 云会议 悬浮小窗-说话人窗口顶部
    public static final String kFloatSpeakingWndContributesContributesId = "contributes:float_speaking_wnd.window_top";

    // 云会议 内嵌 水印
    public static final String kInMeetingGlobalWatermarkExtensionId = "extension:setting.inmeeting_global_watermark";
}
