/*
 * Declares the identifiers for a live-record play screen: three int IDs prefixed Prop_ or Action_,
 * plus string keys whose values are their constant names without that prefix and without the
 * underscore after "LiveRecordPlay".
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.live_record_play;

public class WRViewModel {
    // UI 数据
    public static final int Prop_LiveRecordPlay_kMapUiData = 495921;
    public static final String Prop_LiveRecordPlay_UiDataFields_kStringTitle = "LiveRecordPlayUiDataFields_kStringTitle";
    public static final String Prop_LiveRecordPlay_UiDataFields_kStringUrl = "LiveRecordPlayUiDataFields_kStringUrl";
    public static final String Prop_LiveRecordPlay_UiDataFields_kStringCancelText = "LiveRecordPlayUiDataFields_kStringCancelText";
    public static final String Prop_LiveRecordPlay_UiDataFields_kStringCopyLinkText = "LiveRecordPlayUiDataFields_kStringCopyLinkText";

    // 复制链接
    public static final int Action_LiveRecordPlay_kCopyLink = 547990;

    // 更新信息
    public static final int Action_LiveRecordPlay_kMapUpdateInfo = 733590;
    /**
     * Title and Url repeat the suffixes of the UiDataFields keys kStringTitle and kStringUrl, yet
     * each has its own string, so the two groups never share a key.
     */
    public static final String Action_LiveRecordPlay_UpdateInfoFields_kStringTitle = "LiveRecordPlayUpdateInfoFields_kStringTitle";
    public static final String Action_LiveRecordPlay_UpdateInfoFields_kStringUrl = "LiveRecordPlayUpdateInfoFields_kStringUrl";
}
