/*
 * Holds the contributes id of the floating window mini toolbar and the extension ids of its audio,
 * back to meeting, change window and video buttons. The container id has no app. segment after its
 * prefix, unlike most contributes ids here.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class FloatWndMiniToolbarContainer {
    // 云会议主界面小窗-toolbar
    public static final String kFloatWndMiniToolbarContainerContributesId = "contributes:float_wnd_mini_toolbar_container_contributes";
    // 云会议小窗下按钮区域-音频
    public static final String kMiniToolbarAudioExtensionId = "extension:mini_toolbar.audio";
    // 云会议小窗下按钮区域-返回会议
    public static final String kMiniToolbarBackMeetingExtensionId = "extension:mini_toolbar.back_meeting";
    // 云会议小窗下按钮区域-切换窗口
    public static final String kMiniToolbarChangeWndExtensionId = "extension:mini_toolbar.change_wnd";
    // 云会议小窗下按钮区域-视频
    public static final String kMiniToolbarVideoExtensionId = "extension:mini_toolbar.video";
}
