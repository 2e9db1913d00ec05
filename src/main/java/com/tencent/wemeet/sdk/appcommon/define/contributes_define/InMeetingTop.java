package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 会中扩展组件容器
 */
public class InMeetingTop {
    /**
     * 主窗口上半部分容器
     */
    public static final String kInMeetingTopContainerId = "contributes:app.inmeeting_top";

    /**
     * 等候室扩展组件模块内容
     */
    public static final String kWaitingRoomExtensionId   = "extension:joinmeeting.waiting_room";
}
