/*
 * Holds the recording container on the share status bar and the record status extension id. That
 * extension value is the same string used in ScreenShareSmallBarContainer.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class ScreenShareRecordContainer {
    /**
     * 共享状态条上录制主容器
     */
    public static final String kScreenShareRecordContainerContributesId = "contributes:app.screen_share_record";
    /**
     * 录制状态
     */
    public static final String kRecordStatusExtensionId = "extension:record.record_status";
}
