/*
 * Codes for historical meetings and cloud recordings: events, call functions, a separate
 * send-event call code, document permission levels and cross-event codes. Every group except the
 * cross-event codes follows a source-retained marker annotation with no members; the cross-event
 * codes have none. So nothing in the language checks which group a number belongs to. Events (0 to
 * 8) and call functions (0 to 19) overlap in value, while send-event 1016 and the cross-event
 * codes fall outside both ranges.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.historical_meetings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端定义的 Native 侧的 JS 接口
 */
@SuppressWarnings({"unused", "JavadocLinkAsPlainText"})
public class ModelDefine {

    // Event codes run 0 to 8. Some have a call function of similar name under another number, such
    // as share-setting query event 3 and call function 14, so do not assume the same number for
    // the same operation.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetHistoricalMeetingsHistoricalMeetingsEvent {
    }

    /**
     * DeleteAllStarted
     */
    public static final int HistoricalMeetings_kEventDeleteAllStarted = 0;

    /**
     * DeleteBatchStarted
     */
    public static final int HistoricalMeetings_kEventDeleteBatchStarted = 1;

    /**
     * HistoricalMeetingsSwitch
     */
    public static final int HistoricalMeetings_kEventHistoricalMeetingsSwitch = 2;

    /**
     * OnQueryCloudRecordShareSetting
     */
    public static final int HistoricalMeetings_kEventOnQueryCloudRecordShareSetting = 3;

    /**
     * OnModifyCloudRecordShareSetting
     */
    public static final int HistoricalMeetings_kEventOnModifyCloudRecordShareSetting = 4;

    /**
     * NotifyCloudRecordShareSettingChanged
     */
    public static final int HistoricalMeetings_kEventNotifyCloudRecordShareSettingChanged = 5;

    /**
     * CloudRecordSettingUpdate
     */
    public static final int HistoricalMeetings_kEventCloudRecordSettingUpdate = 6;

    /**
     * CloudRecordCoverUrlComplete
     */
    public static final int HistoricalMeetings_kEventCloudRecordCoverUrlComplete = 7;

    /**
     * OnQueryHistoricalMeetingsDetails
     */
    public static final int HistoricalMeetings_kEventOnQueryHistoricalMeetingsDetails = 8;

    // Send-event has its own group, and its value 1016 is used by no other constant in this file.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetHistoricalMeetingsHistoricalMeetingsCallFuncMapEvent {
    }

    /**
     * SendEvent
     */
    public static final int HistoricalMeetings_kCallFuncSendEvent = 1016;

    // Call functions run 0 to 19 with no gaps or repeats.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetHistoricalMeetingsHistoricalMeetingsCallFunc {
    }

    /**
     * GetJoinRecords
     */
    public static final int HistoricalMeetings_kCallFuncGetJoinRecords = 0;

    /**
     * PutJoinRecords
     */
    public static final int HistoricalMeetings_kCallFuncPutJoinRecords = 1;

    /**
     * ClearJoinRecords
     */
    public static final int HistoricalMeetings_kCallFuncClearJoinRecords = 2;

    /**
     * SaveOrUpdateJoinMeetingBaseInfo
     */
    public static final int HistoricalMeetings_kCallFuncSaveOrUpdateJoinMeetingBaseInfo = 3;

    /**
     * SaveOrUpdateLeaveMeetingBaseInfo
     */
    public static final int HistoricalMeetings_kCallFuncSaveOrUpdateLeaveMeetingBaseInfo = 4;

    /**
     * SaveOrUpdateWhiteboardRecordInfo
     */
    public static final int HistoricalMeetings_kCallFuncSaveOrUpdateWhiteboardRecordInfo = 5;

    /**
     * DeleteWhiteboardRecordInfo
     */
    public static final int HistoricalMeetings_kCallFuncDeleteWhiteboardRecordInfo = 6;

    /**
     * SaveOrUpdateScreenRecordInfo
     */
    public static final int HistoricalMeetings_kCallFuncSaveOrUpdateScreenRecordInfo = 7;

    /**
     * DeleteScreenRecordInfo
     */
    public static final int HistoricalMeetings_kCallFuncDeleteScreenRecordInfo = 8;

    /**
     * QueryMeetingMembersUrl
     */
    public static final int HistoricalMeetings_kCallFuncQueryMeetingMembersUrl = 9;

    /**
     * QueryCloudRecordList
     */
    public static final int HistoricalMeetings_kCallFuncQueryCloudRecordList = 10;

    /**
     * GetCloudRecordList
     */
    public static final int HistoricalMeetings_kCallFuncGetCloudRecordList = 11;

    /**
     * GetCloudRecordUrl
     */
    public static final int HistoricalMeetings_kCallFuncGetCloudRecordUrl = 12;

    /**
     * GetCloudRecordPtLoginUrl
     */
    public static final int HistoricalMeetings_kCallFuncGetCloudRecordPtLoginUrl = 13;

    /**
     * QueryCloudRecordShareSetting
     */
    public static final int HistoricalMeetings_kCallFuncQueryCloudRecordShareSetting = 14;

    /**
     * ModifyCloudRecordShareSetting
     */
    public static final int HistoricalMeetings_kCallFuncModifyCloudRecordShareSetting = 15;

    /**
     * CloudRecordListShowed，上报云录制列表展示耗时
     */
    public static final int HistoricalMeetings_kCallFuncCloudRecordListShowed = 16;

    /**
     * QueryRecordCover，查询云录制封面地址
     */
    public static final int HistoricalMeetings_kCallFuncQueryRecordCover = 17;

    /**
     * IsCloudHistoryListEnabled，查询是否开启云录制历史列表
     */
    public static final int HistoricalMeetings_kCallFuncIsCloudHistoryListEnabled = 18;

    /**
     * QueryHistoricalMeetingsDetails
     */
    public static final int HistoricalMeetings_kCallFuncQueryHistoricalMeetingsDetails = 19;

    // Document permissions are 1 for view and 2 for edit; 0 is not a defined grant.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetHistoricalMeetingsDocPermission {
    }

    /**
     * GrantViewDocPermission
     */
    public static final int HistoricalMeetings_kGrantViewDocPermission = 1;

    /**
     * GrantEditDocPermission
     */
    public static final int HistoricalMeetings_kGrantEditDocPermission = 2;

    // Cross-event codes have no marker annotation. Each one repeats the suffix of a call function
    // above, and every call function there except IsCloudHistoryListEnabled has one; for example,
    // GetJoinRecords is call 0 and cross event 10000.
    public static final int HistoricalMeetings_kCrossEventGetJoinRecords = 10000;

    public static final int HistoricalMeetings_kCrossEventPutJoinRecords = 10001;

    public static final int HistoricalMeetings_kCrossEventClearJoinRecords = 10002;

    public static final int HistoricalMeetings_kCrossEventSaveOrUpdateJoinMeetingBaseInfo = 10003;

    public static final int HistoricalMeetings_kCrossEventSaveOrUpdateLeaveMeetingBaseInfo = 10004;

    // The whiteboard and screen record save and delete cross events, 10005 to 10008, equal their
    // call numbers 5 to 8 plus 10000.
    public static final int HistoricalMeetings_kCrossEventSaveOrUpdateWhiteboardRecordInfo = 10005;

    public static final int HistoricalMeetings_kCrossEventDeleteWhiteboardRecordInfo = 10006;

    public static final int HistoricalMeetings_kCrossEventSaveOrUpdateScreenRecordInfo = 10007;

    public static final int HistoricalMeetings_kCrossEventDeleteScreenRecordInfo = 10008;

    // 10009 is the last cross-event code that equals its call number plus 10000.
    public static final int HistoricalMeetings_kCrossEventQueryMeetingMembersUrl = 10009;

    // From QueryCloudRecordList on, cross-event values are 100010 and up, not 10010. The call
    // number cannot be found by subtracting 10000 here: the cross event sharing call 10's suffix
    // is 100010.
    public static final int HistoricalMeetings_kCrossEventQueryCloudRecordList = 100010;

    public static final int HistoricalMeetings_kCrossEventGetCloudRecordList = 100011;

    public static final int HistoricalMeetings_kCrossEventGetCloudRecordUrl = 100012;

    public static final int HistoricalMeetings_kCrossEventGetCloudRecordPtLoginUrl = 100013;

    public static final int HistoricalMeetings_kCrossEventQueryCloudRecordShareSetting = 100014;

    public static final int HistoricalMeetings_kCrossEventModifyCloudRecordShareSetting = 100015;

    public static final int HistoricalMeetings_kCrossEventCloudRecordListShowed = 100016;

    public static final int HistoricalMeetings_kCrossEventQueryRecordCover = 100017;

    // The last cross event, 100018, shares its name with call 19, not call 18, because call 18 has
    // no cross-event counterpart.
    public static final int HistoricalMeetings_kCrossEventQueryHistoricalMeetingsDetails = 100018;

}
