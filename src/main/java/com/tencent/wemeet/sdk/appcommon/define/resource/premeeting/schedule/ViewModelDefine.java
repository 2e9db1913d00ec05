/*
 * Holds the integer codes that schedule-related view models and their callers exchange: action
 * identifiers, list and selection types, routing targets, states and result codes, grouped by a
 * name prefix. Many groups are paired with an @IntDef annotation. Its SOURCE retention means the
 * compiler drops it from class files, so only lint and the IDE check it, and at run time every
 * code is a plain int. Codes are unique inside each group but reused across groups, so a bare int
 * only has meaning together with the group it was sent for. Nothing here holds state or behavior.
 * Adding a code means picking a value not yet used in its group and, where the group has an
 * @IntDef, listing it there as well.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.schedule;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every member is a public static final int initialized with a literal, so it is a compile-time
 * constant that Java inlines into each caller's class file; changing a value has no effect on
 * callers until they are recompiled.
 */
public class ViewModelDefine {

    /**
     * 日程类型
     */
    public static final int Schedule_kActionModify = 2;
    /**
     * Schedule and Modify take 1 and 2, the lowest numbers of the shared Schedule_kAction
     * numbering. No other Schedule_kAction code reuses them.
     */
    public static final int Schedule_kActionSchedule = 1;

    @IntDef(value = {
            Schedule_kActionSchedule, Schedule_kActionModify,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleAction {

    }

    /**
     * 重复会议设置的类型
     */
    public static final int ScheduleUntilSetting_kActionSelectPeriodUntilRule = 1;
    /**
     * The four until-setting codes run 1 to 4. The similarly named
     * Schedule_kActionSelectPeriodUntilRule, UntilDate and UntilTimes use 44, 45 and 46, so a
     * value from one set cannot stand in for the other.
     */
    public static final int ScheduleUntilSetting_kActionSelectPeriodUntilDate = 2;
    public static final int ScheduleUntilSetting_kActionSelectPeriodUntilTimes = 3;
    public static final int ScheduleUntilSetting_kActionSelectPeriodUntilInitData = 4;

    /**
     * Unlike the Schedule_kAction codes, all four until-setting codes are listed here, so lint
     * covers the whole group.
     */
    @IntDef(value = {
            ScheduleUntilSetting_kActionSelectPeriodUntilRule, ScheduleUntilSetting_kActionSelectPeriodUntilDate,
            ScheduleUntilSetting_kActionSelectPeriodUntilTimes, ScheduleUntilSetting_kActionSelectPeriodUntilInitData,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleUntilSettingAction {

    }

    /**
     * 邀请查询类型
     */
    public static final int ScheduleQueryContact_kActionQueryContact = 1;
    public static final int ScheduleQueryContact_kActionSelectContact = 2;
    public static final int ScheduleQueryContact_kActionUnSelectContact = 3;
    public static final int ScheduleQueryContact_kActionSelectFromQueryList = 4;
    public static final int ScheduleQueryContact_kActionUnSelectFromQueryList = 5;
    public static final int ScheduleQueryContact_kActionUnSelectFromTmpList = 6;
    public static final int ScheduleQueryContact_kActionUnSelectFromSelectedList = 7;
    public static final int ScheduleQueryContact_kActionInit = 8;
    public static final int ScheduleQueryContact_kActionCommit = 9;
    public static final int ScheduleQueryContact_kActionRouter = 10;
    public static final int ScheduleQueryContact_kActionCancelQueryContact = 11;
    public static final int ScheduleQueryContact_kActionSelectRecent = 12;
    public static final int ScheduleQueryContact_kActionUnSelectRecent = 13;
    public static final int ScheduleQueryContact_kActionSelectInvitee = 14;
    public static final int ScheduleQueryContact_kActionUnSelectInvitee = 15;
    public static final int ScheduleQueryContact_kActionInitInvitee = 16;
    public static final int ScheduleQueryContact_kActionUpdateInvitee = 17;
    public static final int ScheduleQueryContact_kActionExpandBtnClick = 18;
    public static final int ScheduleQueryContact_kActionGetSemicolonNum = 19;


    @IntDef(value = {
            ScheduleQueryContact_kActionQueryContact, ScheduleQueryContact_kActionSelectContact,
            ScheduleQueryContact_kActionUnSelectContact, ScheduleQueryContact_kActionSelectFromQueryList,
            ScheduleQueryContact_kActionUnSelectFromQueryList, ScheduleQueryContact_kActionUnSelectFromTmpList,
            ScheduleQueryContact_kActionUnSelectFromSelectedList, ScheduleQueryContact_kActionInit,
            ScheduleQueryContact_kActionCommit, ScheduleQueryContact_kActionRouter,
            ScheduleQueryContact_kActionCancelQueryContact, ScheduleQueryContact_kActionUnSelectRecent,
            ScheduleQueryContact_kActionSelectInvitee, ScheduleQueryContact_kActionUnSelectInvitee,
            ScheduleQueryContact_kActionSelectRecent, ScheduleQueryContact_kActionInitInvitee,
            ScheduleQueryContact_kActionUpdateInvitee, ScheduleQueryContact_kActionExpandBtnClick,
            ScheduleQueryContact_kActionGetSemicolonNum
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleQueryContactAction {

    }

    /**
     * 邀请查询列表类型
     */
    public static final int ScheduleQueryContact_kTypeFromQueryList = 0;
    /**
     * The selection-source type is zero-based, so an int field that was never assigned reads as
     * FromQueryList by Java's default of 0.
     */
    public static final int ScheduleQueryContact_kTypeFromSelectedList = 1;

    @IntDef(value = {
            ScheduleQueryContact_kTypeFromQueryList, ScheduleQueryContact_kTypeFromSelectedList,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleQueryContactSelectContactType {

    }

    /**
     * 查询的邀请列表选择状态
     */
    public static final int ScheduleQueryContact_kSelectStatusNo = 0;
    /**
     * Selection status has three levels, No = 0, Temp = 1 and Selected = 2, so a
     * default-initialized field reads as No. Temp sits between unselected and selected in the
     * numbering.
     */
    public static final int ScheduleQueryContact_kSelectStatusTemp = 1;
    public static final int ScheduleQueryContact_kSelectStatusSelected = 2;

    @IntDef(value = {
            ScheduleQueryContact_kSelectStatusNo, ScheduleQueryContact_kSelectStatusTemp,
            ScheduleQueryContact_kSelectStatusSelected
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleQueryContactSelectStatus {

    }

    /**
     * 查询的邀请列表路由跳转Type
     */
    public static final int ScheduleQueryContact_kRouterTypeAdd = 0;
    /**
     * Add is 0 and Remove is 1, so a router type left at its default value routes as Add.
     */
    public static final int ScheduleQueryContact_kRouterTypeRemove = 1;

    @IntDef(value = {
            ScheduleQueryContact_kRouterTypeAdd, ScheduleQueryContact_kRouterTypeRemove,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleQueryContactRouterType {
    }

    /**
     * 日程
     */
    public static final int Schedule_kActionDidFinishSharing = 24;
    public static final int Schedule_kActionQueryAttendeeDetail = 25;

    /**
     * InviteeInit and InviteeUpdate are declared together but numbered 3 and 23.
     */
    public static final int Schedule_kActionInviteeInit = 3;
    public static final int Schedule_kActionInviteeUpdate = 23;
    public static final int Schedule_kActionShowOldDate = 4;
    public static final int Schedule_kActionSelectBeginDate = 5;
    public static final int Schedule_kActionSelectEndDate = 6;
    public static final int Schedule_kActionSelectEndDateFromCalendar = 16;
    public static final int Schedule_kActionSelectBeginDateFromCalendar = 15;
    public static final int Schedule_kActionShowBeginTimeList = 7;
    public static final int Schedule_kActionShowEndTimeList = 8;
    public static final int Schedule_kActionClickBeginTimeListItem = 9;
    public static final int Schedule_kActionClickEndTimeListItem = 10;
    public static final int Schedule_kActionQueryDocsListUrl = 11;
    public static final int Schedule_kActionUpdatePassword = 12;
    public static final int Schedule_kActionQueryMeetingById = 13;
    public static final int Schedule_kActionDocsListInit = 14;

    public static final int Schedule_kActionEditBeginDateOrTime = 17;
    public static final int Schedule_kActionEditEndDateOrTime = 18;
    public static final int Schedule_kActionCloseTips = 19;
    public static final int Schedule_kActionChangePayPlan = 20;
    public static final int Schedule_kActionSetUserCalendarAppName = 21;
    public static final int Schedule_kActionSetCalendarEnable = 22;

    public static final int Schedule_kActionSetTimeZoneInfo = 27;
    public static final int Schedule_kActionClearMeetingTheme = 26;

    public static final int Schedule_kActionSetWeWorkUserInfo = 30;
    public static final int Schedule_kActionSetWeMeetUserInfo = 31;
    public static final int Schedule_kActionGetMembershipMenuList = 28;
    /**
     * GetNotifyTimestamp is 71, placed among the 28 to 31 codes. Its numeric neighbours are 70 and
     * 72, which are declared elsewhere.
     */
    public static final int Schedule_kActionGetNotifyTimestamp = 71;
    public static final int Schedule_kActionClickMembershipMenuListItem = 29;

    // weWork
    public static final int Schedule_kActionWeworkSelectContactError = 34;
    public static final int Schedule_kActionWeworkInitSDKError = 33;
    public static final int Schedule_kActionWeWorkInviteResultReport = 32;
    public static final int Schedule_kActionWeworkAuthorize = 74;
    public static final int Schedule_kActionSetNotifyTimestamp = 72;
    public static final int Schedule_kActionGetNoNotifyDownloadPlugin = 73;


    // vote
    public static final int Schedule_kActionRouterVote = 35;
    public static final int Schedule_kActionInitVoteEntry = 36;

    /**
     * Codes 37 to 48 are contiguous and cover the recurring-period controls: period flag, custom
     * day, step, frequency, month type, recurring rule, until rule, date and times, and the two
     * list displays.
     */
    public static final int Schedule_kActionSetModifyMeetingInfo = 37;
    public static final int Schedule_kActionSetIsPeriodMeeting = 38;
    public static final int Schedule_kActionSetRecurringCustomCheckedDay = 39;
    public static final int Schedule_kActionSelectPeriodRecurringStep = 40;
    public static final int Schedule_kActionSelectPeriodRecurringFrequency = 41;
    public static final int Schedule_kActionSelectPeriodRecurringCustomMonthType = 42;
    public static final int Schedule_kActionSelectPeriodRecurringRule = 43;
    /**
     * UntilRule, UntilDate and UntilTimes are 44 to 46 here but 1 to 3 in the ScheduleUntilSetting
     * group, which also adds InitData as 4.
     */
    public static final int Schedule_kActionSelectPeriodUntilRule = 44;
    public static final int Schedule_kActionSelectPeriodUntilDate = 45;
    public static final int Schedule_kActionSelectPeriodUntilTimes = 46;
    public static final int Schedule_kActionShowPeriodRecurringRuleList = 47;
    public static final int Schedule_kActionShowPeriodUntilRuleList = 48;

    /**
     * Codes 49 to 70 are contiguous and declared in numeric order.
     */
    public static final int Schedule_kActionReportMuteByUpperXMan = 49;
    public static final int Schedule_kActionReportModifyCalendar = 50;
    public static final int Schedule_kActionReportPrivateWechatMeetingAddCalendar = 51;
    public static final int Schedule_kActionRouterWatermarkSetting = 52;
    public static final int Schedule_kActionUpdateWatermarkCheckboxState = 53;
    public static final int Schedule_kActionInternalMeetingClickSwitch = 54;
    public static final int Schedule_kActionRouterCapacityCardList = 55;
    public static final int Schedule_kActionUpdateSelectedCardId = 56;
    public static final int Schedule_kActionClearSelectedCardId = 57;
    public static final int Schedule_kActionRouterToH5CapacityCardMore = 58;
    public static final int Schedule_kActionMuteOnJoinClick = 59;
    public static final int Schedule_kActionOpenMuteOnJoinSelect = 60;
    public static final int Schedule_kActionMeetingLiveSettingClick = 61;
    public static final int Schedule_kActionUpdatePreMeetingName = 62;
    public static final int Schedule_kActionCloseChildWnd = 63;
    public static final int Schedule_kActionOnScrollFinish = 64;
    public static final int Schedule_kActionSetTemplateMeetingId = 65;
    public static final int Schedule_kActionSimulCheckBoxChange = 66;
    public static final int Schedule_kActionDeleteLiveInfo = 67;
    public static final int Schedule_kActionRouterToSchedule = 68;
    public static final int Schedule_kActionHybridCloudRecordExportClick = 69;
    public static final int Schedule_kActionIanaToWinTimeZone = 70;

    /**
     * Codes 80 to 94 are declared starting with 82, then 80 and 81, then 83 onward in order.
     */
    public static final int Schedule_kActionAddToSysCal = 82;
    public static final int Schedule_kActionClose = 80;
    public static final int Schedule_kActionClickMeetInfoCardAddSysBtn = 81;
    public static final int Schedule_kActionOutlookNotSupportPattern = 83;
    public static final int Schedule_kActionAddCalendar = 84;
    public static final int Schedule_kActionSetIsScheduleMeeting = 85;
    public static final int Schedule_kActionShowCalendarLoading = 86;
    public static final int Schedule_kActionMemberShipTypeSelected = 87;
    public static final int Schedule_kActionDurationClick = 88;
    public static final int Schedule_kActionZoneTimeClick = 89;
    public static final int Schedule_kActionReportExposure = 90;
    public static final int Schedule_kActionUpdatePage = 91;
    public static final int Schedule_kActionSelectScheduleMeetingType = 92;
    public static final int Schedule_kActionShowInternalMeetingTip = 93;
    public static final int Schedule_kActionGetStringFromAssert = 94;

    /**
     * The calendar type is zero-based, so an unassigned field reads as
     * Schedule_kCalendarTypeOutlook.
     */
    public static final int Schedule_kCalendarTypeOutlook = 0;
    public static final int Schedule_kCalendarTypeICal = 1;
    public static final int Schedule_kCalendarTypeOther = 2;

    @IntDef(value = {
            Schedule_kCalendarTypeOutlook, Schedule_kCalendarTypeICal,
            Schedule_kCalendarTypeOther
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleCalendarType {

    }

    public static final int Schedule_kStateDataUpdate = 2;
    public static final int Schedule_kStateDone = 4;
    public static final int Schedule_kStateError = 3;
    public static final int Schedule_kStateLoading = 1;

    @IntDef(value = {
            Schedule_kStateDataUpdate, Schedule_kStateDone,
            Schedule_kStateError, Schedule_kStateLoading,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleState {

    }

    /**
     * Routes 1 to 5 are the real targets. Unknown is 0, so an int that was never set reads as
     * Unknown rather than as a valid route.
     */
    public static final int Schedule_kInviteRouterInternalView = 1;
    public static final int Schedule_kInviteRouterInternalPick = 2;
    public static final int Schedule_kInviteRouterWeWorkView = 3;
    public static final int Schedule_kInviteRouterWeWorkPick = 4;
    public static final int Schedule_kInviteRouterInternalCompanyContactsPick = 5;
    public static final int Schedule_kInviteRouterUnknown = 0;

    /**
     * Unknown (0) is listed, so lint accepts the default value as well as the five routes.
     */
    @IntDef(value = {
            Schedule_kInviteRouterInternalView, Schedule_kInviteRouterInternalPick,
            Schedule_kInviteRouterWeWorkView, Schedule_kInviteRouterWeWorkPick,
            Schedule_kInviteRouterInternalCompanyContactsPick, Schedule_kInviteRouterUnknown
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleInviteRouterType {

    }

    public static final int Schedule_kChangeFromTips = 1;
    public static final int Schedule_kChangeFromMemberCountLimit = 2;

    @IntDef(value = {
            Schedule_kChangeFromTips, Schedule_kChangeFromMemberCountLimit,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleChangePayPlanFrom {

    }

    /**
     * Share targets are zero-based from 0 to 2, with Calendar at 0.
     */
    public static final int Schedule_kShareTargetCalendar = 0;
    public static final int Schedule_kShareTargetEmail = 1;
    public static final int Schedule_kShareTargetSMS = 2;

    @IntDef(value = {
            Schedule_kShareTargetCalendar, Schedule_kShareTargetEmail,
            Schedule_kShareTargetSMS
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleShareTarget {

    }

    /**
     * Success is 0 and Failed is 1, so a result field left at its default reads as success, the
     * reverse of treating 1 as true.
     */
    public static final int Schedule_kShareResultSuccess = 0;
    public static final int Schedule_kShareResultFailed = 1;

    @IntDef(value = {
            Schedule_kShareResultSuccess, Schedule_kShareResultFailed,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleShareResult {

    }

    public static final int Schedule_kSwitchIdWaitingRoom = 0;

    @IntDef(value = {
            Schedule_kSwitchIdWaitingRoom,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleSwitchId {

    }

    /**
     * The modify type is zero-based, so Normal is what a default-initialized field holds.
     */
    public static final int Schedule_kModifyTypeNormal = 0;
    public static final int Schedule_kModifyTypeSpecificPeriod = 1;

    @IntDef(value = {
            Schedule_kModifyTypeNormal, Schedule_kModifyTypeSpecificPeriod,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleModifyType {

    }

    public static final int Schedule_kModifyFromHome = 1;
    public static final int Schedule_kModifyFromMeetingInfo = 2;
    public static final int Schedule_kModifyFromPeriodList = 3;

    @IntDef(value = {
            Schedule_kModifyFromHome, Schedule_kModifyFromMeetingInfo,
            Schedule_kModifyFromPeriodList
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleModifyFrom {

    }

    /**
     * Codes 75 to 79 belong to the Schedule_kAction numbering even though they are declared here.
     * They fill the gap between 74 and 80, which completes the 1 to 94 range.
     */
    public static final int Schedule_kActionExpanded = 75;
    public static final int Schedule_kActionSelectDuration = 76;
    public static final int Schedule_kActionRadioChanged = 77;
    public static final int Schedule_kActionCancelCustomDefaultChecked = 78;
    public static final int Schedule_kActionSelectRecurringCustom = 79;

    /**
     * Resolve states count from Unknown = 0 through ShowError = 1 and Loading = 2 to Done = 3.
     * Only Unknown matches a default-initialized field.
     */
    public static final int Schedule_kResolveStateUnknown = 0;
    public static final int Schedule_kResolveStateShowError = 1;
    public static final int Schedule_kResolveStateLoading = 2;
    public static final int Schedule_kResolveStateDone = 3;

    @IntDef(value = {
            Schedule_kResolveStateUnknown, Schedule_kResolveStateShowError,
            Schedule_kResolveStateLoading, Schedule_kResolveStateDone
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleInviteResolveState {

    }

    /**
     * The until-times actions are a separate zero-based set: Set = 0, Add = 1, Sub = 2. They are
     * distinct from the action code Schedule_kActionSelectPeriodUntilTimes (46) and from
     * ScheduleUntilSetting_kActionSelectPeriodUntilTimes (3).
     */
    public static final int Schedule_kSelectPeriodUntilTimesActionSet = 0;
    public static final int Schedule_kSelectPeriodUntilTimesActionAdd = 1;
    public static final int Schedule_kSelectPeriodUntilTimesActionSub = 2;

    @IntDef(value = {
            Schedule_kSelectPeriodUntilTimesActionSet, Schedule_kSelectPeriodUntilTimesActionAdd,
            Schedule_kSelectPeriodUntilTimesActionSub
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleSelectPeriodUntilTimesAction {

    }

    public static final int WeworkAuth_kActionWeworkGetSessionKey = 1;
    public static final int WeworkAuth_kActionWeworkGetSignature = 2;


    @IntDef(value = {
            WeworkAuth_kActionWeworkGetSessionKey, WeworkAuth_kActionWeworkGetSignature,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWeworkAuthAction {

    }


    /**
     * The schedule-meeting-type selection runs 0 to 3 with Normal at 0. It is the set that
     * Schedule_kActionSelectScheduleMeetingType (92) is named after, but nothing here ties the two
     * together.
     */
    public static final int ScheduleSelect_kNormal = 0;
    public static final int ScheduleSelect_kWechatPrivateMeeting = 1;
    public static final int ScheduleSelect_kWebinarMeeting = 2;
    public static final int ScheduleSelect_kWebinarMeetingHint = 3;


    @IntDef(value = {
            ScheduleSelect_kNormal, ScheduleSelect_kWechatPrivateMeeting, ScheduleSelect_kWebinarMeeting, ScheduleSelect_kWebinarMeetingHint
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleSelectScheduleMeetingType {

    }

    /**
     * The face-recognition source codes are zero-based from 0 to 2, so an unassigned field reads
     * as FaceRecognition_kLive.
     */
    public static final int FaceRecognition_kLive = 0;
    public static final int FaceRecognition_kPush = 1;
    public static final int FaceRecognition_kLeave = 2;

    @IntDef(value = {
            FaceRecognition_kLive, FaceRecognition_kPush, FaceRecognition_kLeave,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetFaceRecognitionFrom {

    }

    /**
     * The six face-recognition states run 0 to 5. LoadingCode is 0, so a default-initialized field
     * starts in that state.
     */
    public static final int FaceRecognition_kStateLoadingCode = 0;
    public static final int FaceRecognition_kStateLoadingImage = 1;
    public static final int FaceRecognition_kStateloadFailed = 2;
    public static final int FaceRecognition_kStateShowingCode = 3;
    public static final int FaceRecognition_kStateComplete = 4;
    public static final int FaceRecognition_kStateCodeExpired = 5;

    @IntDef(value = {
            FaceRecognition_kStateLoadingCode, FaceRecognition_kStateLoadingImage,
            FaceRecognition_kStateloadFailed, FaceRecognition_kStateShowingCode,
            FaceRecognition_kStateComplete, FaceRecognition_kStateCodeExpired,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetFaceRecognitionState {

    }

    /**
     * The face-recognition action codes 0 to 2 overlap both the source codes and the first three
     * state codes. The value 0, for example, means CloseWindow, Live or LoadingCode depending on
     * which group it is read in.
     */
    public static final int FaceRecognition_kActionCloseWindow = 0;
    public static final int FaceRecognition_kActionUpdateCode = 1;
    public static final int FaceRecognition_kActionOnResultFromMiniProgram = 2;

    @IntDef(value = {
            FaceRecognition_kActionCloseWindow, FaceRecognition_kActionUpdateCode,
            FaceRecognition_kActionOnResultFromMiniProgram,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetFaceRecognitionAction {

    }


}
