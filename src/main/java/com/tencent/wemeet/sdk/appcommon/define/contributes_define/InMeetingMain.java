/*
 * Holds the contributes id of the in-meeting main content container and the extension ids of the
 * views it hosts: video layout in normal and small mode, audio layout, screen share control,
 * cooperation board, cloud drive, whiteboard, web share, third party app and open app container.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * The container constant is named kInMeetingMainContianerId, without the Contributes part used by
 * the other container names, while its value still starts with contributes:.
 */
public class InMeetingMain {
	// 云会议主界面内容页
    public static final String kInMeetingMainContianerId = "contributes:app.inmeeting_main";
    // 视频页面容器，由第三方进行扩展（正常模式）
    public static final String kVideoLayoutExtensionId = "extension:video.video_layout";
    // 视频页面容器，由第三方进行扩展（小窗口模式）
    public static final String kSmallVideoLayoutExtensionId = "extension:video.small_video_layout";
    // 音频页面容器，由第三方进行扩展
    public static final String kAudioLayoutExtensionId = "extension:audio.audio_layout";
    // 云会议共享控制条
    public static final String kScreenShareControlExtensionId = "extension:screen_share.control";
    // 云会议共享协作白板
    public static final String kScreenShareCooperationBoardExtensionId = "extension:screen_share.cooperation_board";
    // 云会议共享icloud
    public static final String kScreenShareiCloudDriveExtensionId = "extension:screen_share.icloud_drive";
    // 云会议共享白板
    public static final String kScreenShareWhiteboardExtensionId = "extension:screen_share.whiteboard";
    // 云会议Web分享容器
    public static final String kWebShareLayoutExtensionId = "extension:web_share.web_share_layout";
    // 第三方App容器
    public static final String kThirdPartAppExtensionId = "extension:appbox.third_part_app";
    // 第三方小程序容器
    public static final String kOpenAppContainerExtensionId = "extension:open_app.container";
}
