/*
 * Ids for the share status bar: the "contributes:app.screen_info" container and three extensions.
 * The remote control id uses the record module prefix. The record status value is also in
 * ScreenShareRecordContainer.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class ScreenShareSmallBarContainer {
    /**
     * 共享状态条主容器
     */
    public static final String kScreenShareSmallBarContainerContributesId = "contributes:app.screen_info";
    /** 录制状态条 */
    public static final String kRecordStatusExtensionId = "extension:record.record_status";
    /** 共享状态信息，住要包含了主持人、英文等信息 */
    public static final String kScreenShareInfoExtensionId = "extension:screen_share.small_bar";
    /** 远程控制 */
    public static final String kRemoteControlStatusBarExtensionId = "extension:record.remote_control_status_bar";
}
