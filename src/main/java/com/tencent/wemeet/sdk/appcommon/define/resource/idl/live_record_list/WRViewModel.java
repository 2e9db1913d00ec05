/*
 * Declares the fixed identifiers for a live-record list screen: seven int IDs prefixed Prop_ or
 * Action_, and string keys listed right after the int ID whose name they extend. Each string value
 * is its constant name with the leading "Prop_" or "Action_" dropped and the underscore after
 * "LiveRecordList" removed, so a renamed constant and its text change together. All members are
 * compile-time constants that javac copies into callers, so a changed value reaches only code that
 * is rebuilt.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.live_record_list;

public class WRViewModel {
    // UI 数据
    public static final int Prop_LiveRecordList_kMapMobileUiData = 169283;
    public static final String Prop_LiveRecordList_MobileUiDataFields_kStringTitle = "LiveRecordListMobileUiDataFields_kStringTitle";

    // 直播录制列表
    public static final int Prop_LiveRecordList_kArrayMobileRecordList = 635507;
    /**
     * These eight keys differ only after "MobileRecordListFields_"; the kString or kBoolean tag
     * sits both in the constant name and in its text, so changing a field's tag means changing
     * both.
     */
    public static final String Prop_LiveRecordList_MobileRecordListFields_kStringLiveRecordFileId = "LiveRecordListMobileRecordListFields_kStringLiveRecordFileId";
    public static final String Prop_LiveRecordList_MobileRecordListFields_kStringLiveRecordSubject = "LiveRecordListMobileRecordListFields_kStringLiveRecordSubject";
    public static final String Prop_LiveRecordList_MobileRecordListFields_kStringLiveRecordDate = "LiveRecordListMobileRecordListFields_kStringLiveRecordDate";
    public static final String Prop_LiveRecordList_MobileRecordListFields_kBooleanLiveRecordIsArrowHidden = "LiveRecordListMobileRecordListFields_kBooleanLiveRecordIsArrowHidden";
    public static final String Prop_LiveRecordList_MobileRecordListFields_kBooleanLiveRecordIsExpired = "LiveRecordListMobileRecordListFields_kBooleanLiveRecordIsExpired";
    public static final String Prop_LiveRecordList_MobileRecordListFields_kStringLiveRecordExpiredText = "LiveRecordListMobileRecordListFields_kStringLiveRecordExpiredText";
    public static final String Prop_LiveRecordList_MobileRecordListFields_kStringLiveRecordCopyLinkButtonText = "LiveRecordListMobileRecordListFields_kStringLiveRecordCopyLinkButtonText";
    public static final String Prop_LiveRecordList_MobileRecordListFields_kStringLiveRecordDeleteButtonText = "LiveRecordListMobileRecordListFields_kStringLiveRecordDeleteButtonText";

    // 空状态信息
    public static final int Prop_LiveRecordList_kMapMobileEmptyData = 1009785;
    public static final String Prop_LiveRecordList_MobileEmptyDataFields_kStringText = "LiveRecordListMobileEmptyDataFields_kStringText";
    public static final String Prop_LiveRecordList_MobileEmptyDataFields_kBooleanIsVisible = "LiveRecordListMobileEmptyDataFields_kBooleanIsVisible";

    // 播放录制文件
    public static final int Action_LiveRecordList_kStringPlayLiveRecord = 306574;
    // 复制录制文件
    public static final int Action_LiveRecordList_kIntegerCopyLiveRecord = 458398;
    // 删除录制文件
    public static final int Action_LiveRecordList_kStringDeleteLiveRecord = 884218;
    // 更新信息
    public static final int Action_LiveRecordList_kMapUpdateInfo = 601357;
    /**
     * These two keys follow the int ID 601357; the second carries a kPtr tag, while every other
     * key in this class uses kString or kBoolean.
     */
    public static final String Action_LiveRecordList_UpdateInfoFields_kStringMeetingId = "LiveRecordListUpdateInfoFields_kStringMeetingId";
    public static final String Action_LiveRecordList_UpdateInfoFields_kPtrLiveRecordList = "LiveRecordListUpdateInfoFields_kPtrLiveRecordList";
}
