/*
 * String ids for the screen-share info bar: one "contributes:" container and two "extension:" ids.
 * The record status value also appears in ScreenShareRecordContainer.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class InmeetingScreenshareInfoBarContainer {
    /**
     * 会中四宫格PSoloView中指向分享相关的contributes
     */
    public static final String kInMeetingScreenShareInfoContributesId = "contributes:in_meeting.top_screen_share";
    /**
     * 开始白板共享按钮，位于共享信息条
     */
    public static final String kScreenShareTopToolbarInfoExtensionId = "extension:screen_share.meeting_info";

    /**
     * 录制状态，位于共享信息条
     */
    public static final String kRecordStatusExtensionId = "extension:record.record_status";
}
