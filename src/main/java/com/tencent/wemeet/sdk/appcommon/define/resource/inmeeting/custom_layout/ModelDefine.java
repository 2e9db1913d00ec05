/*
 * Holds plain int codes for custom meeting layouts, grouped by name prefix: seat types,
 * together-mode change states, event codes, call-function ids, custom background codes,
 * stored-list codes, and two video tile limits. Each group is followed by an empty annotation with
 * source retention. The compiler drops that annotation, so it only marks in source which group an
 * int parameter or field belongs to. There are no methods and no state. Every value is a
 * compile-time constant that is copied into the code using it, so changing a number takes effect
 * only after that code is recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.custom_layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only static constants live here, so callers read them through the class name and never need an
 * instance.
 */
public class ModelDefine {
    /**
     * Seat type codes run from 0 to 5. Unknown is 5 rather than 0, so an int field left at its
     * default of 0 reads as User, not Unknown.
     */
    public static final int CustomLayout_kCustomLayoutSeatTypeUser = 0;
    public static final int CustomLayout_kCustomLayoutSeatTypeScreen = 1;
    public static final int CustomLayout_kCustomLayoutSeatTypeWebApp = 2;
    public static final int CustomLayout_kCustomLayoutSeatTypeSpeaker = 3;
    public static final int CustomLayout_kCustomLayoutSeatTypeAutoFill = 4;
    public static final int CustomLayout_kCustomLayoutSeatTypeUnknown = 5;

    /**
     * Source-only marker for the seat type ints above; it has no members and keeps nothing at
     * runtime, so reflection cannot see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCustomLayoutCustomLayoutSeatType {}

    /**
     * None is 0, so an unassigned int means no together-mode change is in progress; Started is 1
     * and End is 2.
     */
    public static final int CustomLayout_kCustomLayoutTogetherModeChangingStatesNone = 0;
    public static final int CustomLayout_kCustomLayoutTogetherModeChangingStatesStarted = 1;
    public static final int CustomLayout_kCustomLayoutTogetherModeChangingStatesEnd = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCustomLayoutCustomLayoutTogetherModeChangingStates {}

    /**
     * These event codes restart at 0 and overlap the codes of every other group, so an int alone
     * does not show which group it came from.
     */
    public static final int CustomLayoutBiz_kEventSpeakerSeatUserChanged = 0;
    public static final int CustomLayoutBiz_kEventAutoFillSeatUsersChanged = 1;
    public static final int CustomLayoutBiz_kEventGridVideoUserListChanged = 2;
    public static final int CustomLayoutBiz_kEventNotifyPopTogetherPage = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCustomLayoutBizCustomLayoutBizEvent {}

    /**
     * Call ids run from 0 to 7. NotifyPopTogetherPage is 7 here, while the event with the same
     * suffix above is 3, so a code from one group must not be passed where the other is expected.
     */
    public static final int CustomLayoutBiz_kCallFuncGetSpeakerUserId = 0;
    public static final int CustomLayoutBiz_kCallFuncUpdateCurPageUserList = 1;
    public static final int CustomLayoutBiz_kCallFuncGetAutoFillUserId = 2;
    public static final int CustomLayoutBiz_kCallFuncGetGridVideoUserList = 3;
    public static final int CustomLayoutBiz_kCallFuncCurPageHasSeatType = 4;
    public static final int CustomLayoutBiz_kCallFuncGetTemplateSeatInfo = 5;
    public static final int CustomLayoutBiz_kCallFuncGetStreamSizeTypeFromSeatInfo = 6;
    public static final int CustomLayoutBiz_kCallFuncNotifyPopTogetherPage = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCustomLayoutBizCallFunc {}

    /**
     * Layout event codes 0 to 4; WillChange is 0 and Change is 1, as two separate codes.
     */
    public static final int CustomLayout_kEventCustomLayoutInfoWillChange = 0;
    public static final int CustomLayout_kEventCustomLayoutInfoChange = 1;
    public static final int CustomLayout_kEventCurrentCustomTemplateId = 2;
    public static final int CustomLayout_kEventTogetherModeInfoChange = 3;
    public static final int CustomLayout_kEventTogetherModeChangeStatesChanged = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCustomLayoutCustomLayoutEvent {}

    /**
     * Call ids run from 0 to 12 and then go to 14, with no constant for 13, so callers must use
     * the named constants rather than count positions.
     */
    public static final int CustomLayout_kCallFuncGetLayoutTemplate = 0;
    public static final int CustomLayout_kCallFuncCheckCustomLayout = 1;
    public static final int CustomLayout_kCallGetPageLayoutInfoList = 2;
    public static final int CustomLayout_kCallFuncIsCustomLayout = 3;
    public static final int CustomLayout_kCallGetUserInfoByUserId = 4;
    public static final int CustomLayout_kCallGetSeatInfoById = 5;
    public static final int CustomLayout_kCallGetPageLayoutTotalNum = 6;
    public static final int CustomLayout_kCallSetCurrentCustomTemplateId = 7;
    public static final int CustomLayout_kCallGetTogetherModeInfo = 8;
    public static final int CustomLayout_kCallIsTogetherMode = 9;
    public static final int CustomLayout_kCallFuncGetLayoutTemplateSeats = 10;
    public static final int CustomLayout_kCallStartChangingToTogetherModeRet = 11;
    public static final int CustomLayout_kCallSetTogetherModeChangeState = 12;
    public static final int CustomLayout_kCallGetPageLayoutCount = 14;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCustomLayoutCallFunc {}

    /**
     * Custom background codes: two events at 0 and 1, then five call ids from 0 to 4 in a group of
     * their own.
     */
    public static final int MeetingCustomBackground_kEventCustomBackgroundChange = 0;
    public static final int MeetingCustomBackground_kEventCustomBackgroundLayoutChange = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCustomBackgroundMeetingCustomBackgroundEvent {}

    public static final int MeetingCustomBackground_kCallFuncGetBackgroundImage = 0;
    public static final int MeetingCustomBackground_kCallFuncCancelDownloadBackgroundImage = 1;
    public static final int MeetingCustomBackground_kCallFuncGetBackgroundUrl = 2;
    public static final int MeetingCustomBackground_kCallFuncSetBackgroundLayoutRect = 3;
    public static final int MeetingCustomBackground_kCallFuncGetBackgroundLayoutRect = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCustomBackgroundCallFunc {}

    /**
     * Stored-list event codes run from 0 to 8, one per name. The call ids below reuse the same
     * numbers, so the annotation on a parameter is what tells the two apart.
     */
    public static final int MeetingCustomLayoutStoredList_kEventListInfoChange = 0;
    public static final int MeetingCustomLayoutStoredList_kEventResetResult = 1;
    public static final int MeetingCustomLayoutStoredList_kEventSelectResult = 2;
    public static final int MeetingCustomLayoutStoredList_kEventSwitchResult = 3;
    public static final int MeetingCustomLayoutStoredList_kEventSwitchBetweenDefaultLayouts = 4;
    public static final int MeetingCustomLayoutStoredList_kEventNeedOpenCamera = 5;
    public static final int MeetingCustomLayoutStoredList_kEventCheckSelectLayoutResult = 6;
    public static final int MeetingCustomLayoutStoredList_kEventTogetherModeProFeatureChanged = 7;
    public static final int MeetingCustomLayoutStoredList_kEventIdNotInList = 8;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCustomLayoutStoredListMeetingCustomLayoutStoredListEvent {}

    /**
     * Stored-list call ids run without gaps from 0 to 18, several as Set and Get pairs, such as 5
     * and 6, 10 and 11, and 12 and 13.
     */
    public static final int MeetingCustomLayoutStoredList_kCallFuncGetStoredListInfo = 0;
    public static final int MeetingCustomLayoutStoredList_kCallFuncRefreshList = 1;
    public static final int MeetingCustomLayoutStoredList_kCallFuncResetDefaultLayout = 2;
    public static final int MeetingCustomLayoutStoredList_kCallFuncSelectCustomLayoutByLayoutID = 3;
    public static final int MeetingCustomLayoutStoredList_kCallFuncIsSelectCustomLayout = 4;
    public static final int MeetingCustomLayoutStoredList_kCallFuncSetDefaultLayoutExtraInfo = 5;
    public static final int MeetingCustomLayoutStoredList_kCallFuncGetDefaultLayoutExtraInfo = 6;
    public static final int MeetingCustomLayoutStoredList_kCallFuncSwitchBetweenDefaultLayouts = 7;
    public static final int MeetingCustomLayoutStoredList_kCallFuncIsCustomLayoutEnabled = 8;
    public static final int MeetingCustomLayoutStoredList_kCallFuncOpenCamera = 9;
    public static final int MeetingCustomLayoutStoredList_kCallFuncSetDefaultLayoutInfo = 10;
    public static final int MeetingCustomLayoutStoredList_kCallFuncGetDefaultLayoutInfo = 11;
    public static final int MeetingCustomLayoutStoredList_kCallFuncSetIsCustomLayoutChangePerson = 12;
    public static final int MeetingCustomLayoutStoredList_kCallFuncGetIsCustomLayoutChangePerson = 13;
    public static final int MeetingCustomLayoutStoredList_kCallFuncCheckSelectedLayout = 14;
    public static final int MeetingCustomLayoutStoredList_kCallFuncGetSelfSelectTogetherModel = 15;
    public static final int MeetingCustomLayoutStoredList_kCallFuncResetSelfSelectTogetherModel = 16;
    public static final int MeetingCustomLayoutStoredList_kCallFuncReportTogetherModelExposure = 17;
    public static final int MeetingCustomLayoutStoredList_kCallFuncGetSelfTogetherModelType = 18;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCustomLayoutStoredListCallFunc {}

    /**
     * Two tile count limits, 25 and 9. They belong to no annotated group, and by name they are the
     * only values here that are limits rather than codes.
     */
    public static final int kMaxVideoTileCountHighPerformance = 25;
    public static final int kMaxVideoTileCountLowPerformance = 9;
}
