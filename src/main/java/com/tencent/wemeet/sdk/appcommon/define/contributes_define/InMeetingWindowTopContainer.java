package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 会中主窗口顶部容器
 */
public class InMeetingWindowTopContainer {
    /**
     * 主窗口顶部主contributes
     */
    public static final String kInMeetingWindowTopContributesId   = "contributes:in_meeting.window_top";

    /**
     * 共享内放大宫格开启/关闭模块的扩展组件
     */
    public static final String kScreenShareZoomExtensionId   = "extension:screen_share.zoom";

    /**
     * 共享内声音开启/关闭模块的扩展组件
     */
    public static final String kScreenShareAudioExtensionId   = "extension:screen_share.audio";

    /**
     * 工具箱应用-多人画板的扩展组件
     */
    public static final String kToolBoxAppCollaborationExtensionId  = "extension:tool_box_app.collaboration";
}
