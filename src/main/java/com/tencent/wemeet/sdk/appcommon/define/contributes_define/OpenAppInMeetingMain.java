/*
 * Holds one container id, for the in-meeting IM sidebar on the main window.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class OpenAppInMeetingMain {
    /**
     * 会中IM侧边栏容器
     */
    public static final String kSidebarInMeetingMainContributesId  = "contributes:app.sidebar_in_meeting_main"; // 主窗口ui布局
}
