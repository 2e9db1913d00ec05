/*
 * Lists view-model int codes for meeting-summary video items: permission type, status and item
 * type. Each group is numbered from 0 and followed by a marker annotation that is kept only in
 * source.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.meeting_summary;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// Enums for works and their channels
///
/// MeetingSummary
public class ViewModelDefine {

    /// Enums for MeetingSummary
    public static final int MeetingSummary_kVideoItemPermissionTypeOpen = 0;
    public static final int MeetingSummary_kVideoItemPermissionTypeMember = 1;
    public static final int MeetingSummary_kVideoItemPermissionTypeBusiness = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSummaryVideoItemPermissionType {}
    /**
     * Status codes 0 to 3 overlap the permission and type codes. A value of 1 means Member,
     * Recording or CloudRecord, depending on which field holds it.
     */
    public static final int MeetingSummary_kVideoItemStatusDelete = 0;
    public static final int MeetingSummary_kVideoItemStatusRecording = 1;
    public static final int MeetingSummary_kVideoItemStatusTranscoding = 2;
    public static final int MeetingSummary_kVideoItemStatusTranscodeComplete = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSummaryVideoItemStatus {}
    public static final int MeetingSummary_kVideoItemTypeUnknown = 0;
    public static final int MeetingSummary_kVideoItemTypeCloudRecord = 1;
    public static final int MeetingSummary_kVideoItemTypeLiveStream = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSummaryVideoItemType {}
}
