/*
 * Holds int codes for two channels, MeetingCard and MeetingSummary, split into call-function,
 * event, invoke-call and scene groups. The codes are plain static final ints. Each empty
 * annotation has SOURCE retention, so it only names a group in source and is dropped at compile
 * time. Nothing therefore checks that a value belongs to the group it is passed as.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.meeting_summary;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// Enums for works and their channels
///
/// MeetingCard
///
/// MeetingSummary
public class ModelDefine {

    /// Enums for MeetingCard
    public static final int MeetingCard_kCallFuncCollectMeetingItem = 0;
    /**
     * Call-function codes run 0 to 6 and then jump to 13. The gap from 10 to 12 is taken by the
     * invoke-call codes below, so those two groups never share a value.
     */
    public static final int MeetingCard_kCallFuncRecognitionContent = 1;
    public static final int MeetingCard_kCallFuncGetRecognitionFeatureEnable = 2;
    public static final int MeetingCard_kCallFuncGetRecognitionMaxCharLength = 3;
    public static final int MeetingCard_kCallFuncGetIsShowing = 4;
    public static final int MeetingCard_kCallFuncSetIsShowing = 5;
    public static final int MeetingCard_kCallFuncRecognitionClipBoardOnWebViewResume = 6;
    public static final int MeetingCard_kCallFuncShowMeetingCard = 13;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCardMeetingCardCallFunc {}
    /**
     * Event codes restart at 0 and so overlap the call-function codes. For example, 2 is both
     * GetRecognitionFeatureEnable and CollectMeetingItemComplete, so a receiver must know which
     * group a number came from.
     */
    public static final int MeetingCard_kEventRecognitionMeetingURLComplete = 0;
    public static final int MeetingCard_kEventRecognitionMeetingCodeComplete = 1;
    public static final int MeetingCard_kEventCollectMeetingItemComplete = 2;
    public static final int MeetingCard_kEventRecognitionClipBoardOnWebViewResume = 3;
    public static final int MeetingCard_kEventShowMeetingCard = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCardMeetingCardEvent {}
    public static final int MeetingCard_kInvokeCallSetRecognitionMeetingShortURL = 10;
    public static final int MeetingCard_kInvokeCallIsCollectedMeeting = 11;
    public static final int MeetingCard_kInvokeCallGetShowedSceneFrom = 12;
    /**
     * The scene codes 0 and 1 form their own group, tagged by the annotation that follows them,
     * and overlap every other group here.
     */
    public static final int MeetingCard_kSceneFromClipboard = 0;
    public static final int MeetingCard_kSceneFromExternalAuthPage = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCardMeetingCardShowedScene {}


    /// Enums for MeetingSummary
    public static final int MeetingSummary_kCallFuncQueryMeetingDetail = 0;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSummaryMeetingSummaryCallFunc {}
    public static final int MeetingSummary_kEventQueryMeetingDetailComplete = 0;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSummaryMeetingSummaryEvent {}
}
