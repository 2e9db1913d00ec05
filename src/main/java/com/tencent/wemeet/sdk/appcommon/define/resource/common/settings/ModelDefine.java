/*
 * Holds int constants, grouped by name prefix, that number the calls, events and enumerated values
 * of several modules: meeting settings, proxy configuration, traffic saving, quality monitoring,
 * language, mobile multi-window layout, personal meeting messages, shortcut keys and setting
 * activities. Each group opens with a source-retention marker annotation nested at the end of the
 * class, and that annotation applies to the first constant beneath it; the others belong to the
 * group by prefix alone. Nothing here holds mutable state or defines behaviour, so no call order
 * matters. Numbers repeat across groups (0 appears in many of them), so a constant is only
 * meaningful together with its group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Acts purely as a namespace: every member is either a static final int or a nested annotation
 * type, and no instance field, constructor or method is declared.
 */
public class ModelDefine {
    /**
     * Meeting-settings call identifiers. Values are not in declaration order, e.g.
     * SetAudioMuteAllAndAllowUnmuteBySelf is 7 yet comes before SetPlayMemberInOutTone at 6, and
     * SetWatermark 9 precedes 8, so match numbers by value rather than by counting lines.
     */
    @ModelDefine.wemeetMeetingSettingsMeetingSettingsCallFunc
    public static final int MeetingSettings_kCallNone = 0;
    public static final int MeetingSettings_kCallGetCurSettings = 1;
    public static final int MeetingSettings_kCallSetAudioMuteAll = 2;
    public static final int MeetingSettings_kCallSetAudioMuteOnJoin = 3;
    public static final int MeetingSettings_kCallSetAudioMuteOnUpperXManJoin = 4;
    public static final int MeetingSettings_kCallSetAudioAllowUnmuteBySelf = 5;
    public static final int MeetingSettings_kCallSetAudioMuteAllAndAllowUnmuteBySelf = 7;
    public static final int MeetingSettings_kCallSetPlayMemberInOutTone = 6;
    public static final int MeetingSettings_kCallSetWatermark = 9;
    public static final int MeetingSettings_kCallFuncGetXcastTipsEnable = 8;
    public static final int MeetingSettings_kCallFuncLockMeeting = 10;
    public static final int MeetingSettings_kCallGetElapsedTimeEnable = 11;
    public static final int MeetingSettings_kCallSetElapsedTimeEnable = 12;
    public static final int MeetingSettings_kCallSetShowBulletEnable = 13;
    public static final int MeetingSettings_kCallGetShowBulletEnable = 14;
    public static final int MeetingSettings_kCallSetNewMsgBulletEnable = 15;
    public static final int MeetingSettings_kCallGetNewMsgBulletEnable = 16;
    public static final int MeetingSettings_kCallSetNewMsgPopEnable = 17;
    public static final int MeetingSettings_kCallGetNewMsgPopEnable = 18;
    public static final int MeetingSettings_kCallSetLockScreenDontQuitEnable = 19;
    public static final int MeetingSettings_kCallSetShowToolbarAlways = 20;
    public static final int MeetingSettings_kCallGetShowToolbarAlwaysSwitch = 21;
    public static final int MeetingSettings_kCallFuncGetShowToolbarSwitchVisible = 22;
    public static final int MeetingSettings_kCallSetLanguage = 23;
    public static final int MeetingSettings_kCallFuncLoginUsersOnly = 24;
    public static final int MeetingSettings_kCallFuncSetAllowChatPolicy = 25;
    public static final int MeetingSettings_kCallFuncSetAllowChatHostPolicy = 26;
    public static final int MeetingSettings_kCallFuncShareScreenHostOnly = 27;
    public static final int MeetingSettings_kCallFuncAutoMoveMemberIntoWaitingRoom = 28;
    public static final int MeetingSettings_kCallFuncGetVideoTileSetting = 29;
    /**
     * Here the getter is 31 and the setter 30, so within this pair the setter has the smaller
     * number, unlike the show-bullet pair above where Set is 13 and Get 14.
     */
    public static final int MeetingSettings_kCallFuncGetFloatMicEnable = 31;
    public static final int MeetingSettings_kCallFuncSetFloatMicEnable = 30;
    public static final int MeetingSettings_kCallFuncGetFloatMicSettingSwitchVisiable = 32;
    public static final int MeetingSettings_kCallFuncGetBrandIconSwitchVisible = 33;
    public static final int MeetingSettings_kCallFuncGetBrandIconVisible = 34;
    public static final int MeetingSettings_kCallFuncSetBrandIconVisible = 35;
    public static final int MeetingSettings_kCallFuncCallSetHideMeetingCodePassword = 36;
    public static final int MeetingSettings_kCallFuncModifyConfRecordStatus = 37;
    public static final int MeetingSettings_kCallFuncQueryMeetingRecordAutho = 38;
    public static final int MeetingSettings_kCallFuncCallSetMembershipLimit = 39;
    public static final int MeetingSettings_kCallFuncCallSetAllowSendRedPackets = 40;
    public static final int MeetingSettings_kCallFuncCallGetInviteFrameVisible = 41;
    public static final int MeetingSettings_kCallFuncCallClearInviteNewTipVisible = 42;
    public static final int MeetingSettings_kCallFuncCallGetInviteCountLimit = 43;
    public static final int MeetingSettings_kCallFuncGetMultiScreenSwitchVisible = 44;
    public static final int MeetingSettings_kCallFuncGetMultiScreenEnable = 45;
    public static final int MeetingSettings_kCallFuncSetMultiScreenEnable = 46;
    public static final int MeetingSettings_kCallFuncSetGridMaxCount = 47;
    public static final int MeetingSettings_kCallFuncGetGridMaxCount = 48;
    public static final int MeetingSettings_kCallFuncSetGalleryPosition = 49;
    public static final int MeetingSettings_kCallFuncGetGalleryPosition = 50;
    public static final int MeetingSettings_kCallFuncCallSetOtherCooperationInfo = 51;
    public static final int MeetingSettings_kCallFuncCallGetOtherCooperationInfo = 52;
    /**
     * Numbering jumps from 52 to 55, so 53 and 54 belong to no constant in this group, and the
     * member count is not the highest value plus one.
     */
    public static final int MeetingSettings_kCallFuncSetCastIconShow = 55;
    public static final int MeetingSettings_kCallFuncGetCastIconShow = 56;
    public static final int MeetingSettings_kCallFuncGetCastSettingVisible = 57;
    public static final int MeetingSettings_kCallFuncSpeakerCanVideo = 58;
    public static final int MeetingSettings_kCallFuncSetAllowAttendeeHandsUp = 59;
    public static final int MeetingSettings_kCallFuncAllowEmoji = 60;
    public static final int MeetingSettings_kCallFuncRecordSettingBack = 61;
    public static final int MeetingSettings_kCallFuncRecordSettingClose = 62;
    public static final int MeetingSettings_kCallFuncNotifyPracticeCenterTaskCompleted = 63;
    public static final int MeetingSettings_kCallFuncSettingChatEnable = 64;
    public static final int MeetingSettings_kCallFuncSettingChatSwitchLockEnable = 65;
    public static final int MeetingSettings_kCallFuncSaveMuteOnJoinData = 66;
    public static final int MeetingSettings_kCallFuncGetMuteOnJoinData = 67;
    public static final int MeetingSettings_kCallFuncSetAllowAttendeeGiveLike = 68;
    public static final int MeetingSettings_kCallFuncSetAllowShareOpenApp = 69;
    public static final int MeetingSettings_kCallFuncGetHostKeyEnable = 70;
    public static final int MeetingSettings_kCallFuncGetHideAttendeeUserInfoEnable = 71;
    public static final int MeetingSettings_kCallFuncUpdateMeetingSettings = 72;
    public static final int MeetingSettings_kCallFuncCanOpenVideo = 73;
    public static final int MeetingSettings_kCallFuncCanRenaming = 74;
    public static final int MeetingSettings_kCallFuncGetSyncCalendarSettingVisible = 75;
    public static final int MeetingSettings_kCallFuncSetAllowLookAttendeCount = 76;
    public static final int MeetingSettings_kCallFuncGetShowToolbarAlwaysStatus = 77;
    public static final int MeetingSettings_kCallFuncRequestShowToolbarAlwaysStatusChange = 78;
    public static final int MeetingSettings_kCallFuncSetOnlyAllowSharerAnnotation = 79;
    public static final int MeetingSettings_kCallFuncSuspendParticipantActivities = 80;
    public static final int MeetingSettings_kCallFuncGetOnlyAllowSharerAnnotation = 81;
    public static final int MeetingSettings_kCallFuncGetIsAnnotationEnable = 82;
    /**
     * Highest value in the group is 83; because the list is unsorted, a new entry needs a number
     * checked against every line above, not just the last one.
     */
    public static final int MeetingSettings_kCallFunckSetAllowOpenAppCooperation = 83;

    /**
     * Meeting-settings events run contiguously from 0 to 22 in declaration order, numbered apart
     * from the calls above, so 19 means RecordSettingBack here but SetLockScreenDontQuitEnable
     * among the calls.
     */
    @ModelDefine.wemeetMeetingSettingsMeetingSettingsEvent
    public static final int MeetingSettings_kEventSettingsUpdate = 0;
    public static final int MeetingSettings_kEventUnmuteByHost = 1;
    public static final int MeetingSettings_kEventElapsedTimeEnableChanged = 2;
    public static final int MeetingSettings_kEventSetMeetingSettingsComplete = 3;
    public static final int MeetingSettings_kEventFloatMicEnableUpdate = 4;
    public static final int MeetingSettings_kEventFloatMicSettingSwitchVisiableChanged = 5;
    public static final int MeetingSettings_kEventBrandIconVisible = 6;
    public static final int MeetingSettings_kEventConfRecordStatusChanged = 7;
    public static final int MeetingSettings_kEventShowBulletEnableChanged = 8;
    public static final int MeetingSettings_kEventNewMsgBulletEnableChanged = 9;
    public static final int MeetingSettings_kEventNewMsgPopEnableChanged = 10;
    public static final int MeetingSettings_kEventRecordPushReceived = 11;
    public static final int MeetingSettings_kEventMultiScreenEnable = 12;
    public static final int MeetingSettings_kEventVideoGridMaxNumChanged = 13;
    public static final int MeetingSettings_kEventGalleryPositionTypeChanged = 14;
    public static final int MeetingSettings_kEventSetShowToolbarAlways = 15;
    public static final int MeetingSettings_kEventCastIconVisibilityChanged = 16;
    public static final int MeetingSettings_kEventCastSettingVisibilityChanged = 17;
    public static final int MeetingSettings_kEventShareScreenHostOnly = 18;
    public static final int MeetingSettings_kEventRecordSettingBack              = 19;
    public static final int MeetingSettings_kEventRecordSettingClose             = 20;
    public static final int MeetingSettings_kEventPracticeCenterTaskCompleted = 21;
    public static final int MeetingSettings_kEventShowToolbarAlwaysStatusChanged = 22;

    /**
     * A single priority event at 0, numbered independently of the ordinary events, where 0 is
     * SettingsUpdate.
     */
    @ModelDefine.wemeetMeetingSettingsMeetingSettingsPriorityEvent
    public static final int MeetingSettings_kPriorityEventShouldShowToolbarAlways = 0;

    /**
     * Two priority levels one apart: the high priority 100 is greater than the default 99, so a
     * plain numeric comparison ranks it above the default.
     */
    @ModelDefine.wemeetMeetingSettingsMeetingSettingsEventPriority
    public static final int MeetingSettings_kEventDefaultPriority = 99;
    public static final int MeetingSettings_kEventDefaultHighPriority = 100;

    /**
     * End is 99, declared first but well above the three positions 0 to 2, so a test for a value
     * below 99 accepts Right, Top and L while rejecting End itself.
     */
    @ModelDefine.wemeetMeetingSettingsGalleryPositionType
    public static final int MeetingSettings_kGalleryPositionTypeEnd = 99;
    public static final int MeetingSettings_kGalleryPositionTypeRight = 0;
    public static final int MeetingSettings_kGalleryPositionTypeTop = 1;
    public static final int MeetingSettings_kGalleryPositionTypeL = 2;

    /**
     * Three proxy configuration scopes, numbered 0 to 2 in declaration order.
     */
    @ModelDefine.wemeetProxyProxyConfigType
    public static final int Proxy_kProxyCurrent    = 0;
    public static final int Proxy_kProxyUser       = 1;
    public static final int Proxy_kProxyGlobal     = 2;

    /**
     * Two traffic-scene calls at 0 and 1, one to enable and one to read bandwidth saving.
     */
    @ModelDefine.wemeetMeetingTrafficSceneCallFunc
    public static final int MeetingTrafficScene_kCallFuncEnableBandWidthSaving = 0;
    public static final int MeetingTrafficScene_kCallFuncGetBandWidthSaving = 1;

    /**
     * Calls numbered 0 to 6 in order; values overlap with the event group below, so 1 is
     * GetHistoryQualityData here but XcastNetworkDetectResult there.
     */
    @ModelDefine.wemeetQualityMonitorQualityMonitorCallFunc
    public static final int QualityMonitor_kCallFuncGetQualityData = 0;
    public static final int QualityMonitor_kCallFuncGetHistoryQualityData = 1;
    public static final int QualityMonitor_kCallFuncStartXcastNetworkDetect = 2;
    public static final int QualityMonitor_kCallFuncStopXcastNetworkDetect = 3;
    public static final int QualityMonitor_kCallFuncLogPerformanceData = 4;
    public static final int QualityMonitor_kCallFuncSetNetworkQualityStateMonitorEnabled = 5;
    public static final int QualityMonitor_kCallFuncGetNetworkQualityState = 6;

    @ModelDefine.wemeetQualityMonitorQualityMonitorEvent
    public static final int QualityMonitor_kEventQualityDataUpdate = 0;
    public static final int QualityMonitor_kEventXcastNetworkDetectResult = 1;
    public static final int QualityMonitor_kEventNetworkQualityStateChanged = 2;

    /**
     * States run 1 to 3 with no 0: Bad 1, Fluctuating 2, Good 3, so a larger number means a better
     * state, and an int left at zero matches none of them.
     */
    @ModelDefine.wemeetQualityMonitorNetworkQualityState
    public static final int QualityMonitor_kNetworkQualityStateGood = 3;
    public static final int QualityMonitor_kNetworkQualityStateBad = 1;
    public static final int QualityMonitor_kNetworkQualityStateFluctuating = 2;

    /**
     * Language calls 0 to 5; MeetingSettings_kCallSetLanguage at 23 is a different constant in the
     * meeting-settings group and shares no value with these.
     */
    @ModelDefine.wemeetLanguageSettingCallFunc
    public static final int LanguageSetting_kCallFuncSetLanguage = 0;
    public static final int LanguageSetting_kCallFuncGetCurrentLanguage = 1;
    public static final int LanguageSetting_kCallFuncGetCurrentLanguageDesc = 2;
    public static final int LanguageSetting_kCallFuncGetLanguageDesc = 3;
    public static final int LanguageSetting_kCallFuncGetLanguageList = 4;
    public static final int LanguageSetting_kCallFuncSetXmppHeaderLanguage = 5;

    @ModelDefine.wemeetLanguageSettingEvent
    public static final int LanguageSetting_kEventLanguageChanged = 0;

    /**
     * Multi-window calls 0 to 5; the split-scene type getter and setter sit next to each other at
     * 3 and 4, with closing at 5.
     */
    @ModelDefine.wemeetMobileMultiWindowCallFunc
    public static final int MobileMultiWindow_kCallFuncGetLayoutType = 0;
    public static final int MobileMultiWindow_kCallFuncSetLayoutInfo = 1;
    public static final int MobileMultiWindow_kCallFuncGetIsLandscape = 2;
    public static final int MobileMultiWindow_kCallFuncGetIpadSplitSceneType = 3;
    public static final int MobileMultiWindow_kCallFuncSetIpadSplitSceneType = 4;
    public static final int MobileMultiWindow_kCallFuncCloseIpadSplitScene = 5;

    @ModelDefine.wemeetMobileMultiWindowEvent
    public static final int MobileMultiWindow_kEventLayoutTypeChanged  = 0;
    public static final int MobileMultiWindow_kEventIpadSplitSceneTypeChanged = 1;
    public static final int MobileMultiWindow_kEventCloseIpadSplitScene = 2;

    /**
     * Unknown is -1, outside the 0 to 5 range of the listed layouts, so a non-negative check
     * separates a listed layout from the unknown one.
     */
    @ModelDefine.wemeetMobileMultiWindowLayoutType
    public static final int MobileMultiWindowLayoutTypeUnknown = -1;
    /// 全屏模式
    public static final int MobileMultiWindowLayoutTypeFullScreen = 0;
    /// 3:7显示（3视窗在左侧）
    public static final int MobileMultiWindowLayoutTypePortrait_3_7  = 1;
    /// 4:7显示（4视窗在左侧）
    public static final int MobileMultiWindowLayoutTypePortrait_4_7  = 2;
    /// 1:3显示（1视窗在上侧）
    public static final int MobileMultiWindowLayoutTypeLandscape_1_3 = 3;
    /// 1:2分屏显示 （1视窗在上侧）
    public static final int MobileMultiWindowLayoutTypeLandscape_1_2 = 4;
    /// 2:3显示（2视窗在上侧）
    public static final int MobileMultiWindowLayoutTypeLandscape_2_3 = 5;

    /**
     * The call group and the event group below use the same names at the same values, QueryPmiInfo
     * 0 and PmiInfoUpdate 1, so a call and its event share a number.
     */
    @ModelDefine.wemeetPersonalMeetingMessagePersonalMeetingMessageCallFunc
    public static final int PersonalMeetingMessage_kCallFuncQueryPmiInfo = 0;
    public static final int PersonalMeetingMessage_kCallFuncPmiInfoUpdate = 1;

    @ModelDefine.wemeetPersonalMeetingMessagePersonalMeetingMessageEvent
    public static final int PersonalMeetingMessage_kEventQueryPmiInfo      = 0;
    public static final int PersonalMeetingMessage_kEventPmiInfoUpdate = 1;

    /**
     * Shortcut-key calls 0 to 22. The per-feature trigger calls 10 to 15 follow the item-id order
     * below, so call = item id + 10, e.g. ScreenShare item 2 gives call 12 and Window item 5 gives
     * AvtiveMeetWindow 15.
     */
    @ModelDefine.wemeetShortcutKeyAbilityCallFunc
    public static final int ShortcutKeyAbility_kCallFuncInit = 0;
    public static final int ShortcutKeyAbility_kCallFuncGetAllShortcutKeyDatas = 1;
    public static final int ShortcutKeyAbility_kCallFuncGetGlobalShortcutKeyDatas = 2;
    public static final int ShortcutKeyAbility_kCallFuncUpdateRegisterGlobalShortcutKeyResult = 3;
    public static final int ShortcutKeyAbility_kCallFuncUpdateShortcutKey = 4;
    public static final int ShortcutKeyAbility_kCallFuncGetAllDefaultShortcutKey = 5;
    public static final int ShortcutKeyAbility_kCallFuncUpdateGlobalCheckedState = 6;
    public static final int ShortcutKeyAbility_kCallFuncGetShortcutKeySettingDatas = 7;
    public static final int ShortcutKeyAbility_kCallFuncGetShortcutKeySettingById = 8;
    public static final int ShortcutKeyAbility_kCallFuncGetShortcutKeySettingStringById = 9;
    public static final int ShortcutKeyAbility_kCallFuncShortcutKeyOpenOrCloseMicrophone = 10;
    public static final int ShortcutKeyAbility_kCallFuncShortcutKeyOpenOrCloseVideo = 11;
    public static final int ShortcutKeyAbility_kCallFuncShortcutKeyOpenOrCloseScreenShare = 12;
    public static final int ShortcutKeyAbility_kCallFuncShortcutKeyOpenOrCloseCloudRecord = 13;
    public static final int ShortcutKeyAbility_kCallFuncShortcutKeyOpenOrCloseLocalRecord = 14;
    public static final int ShortcutKeyAbility_kCallFuncShortcutKeyAvtiveMeetWindow = 15;
    public static final int ShortcutKeyAbility_kCallFuncSetAudioPushOperationIfByShortcutKey = 16;
    public static final int ShortcutKeyAbility_kCallFuncGetAudioPushOperationIfByShortcutKey = 17;
    public static final int ShortcutKeyAbility_kCallFuncSetVideoPushOperationIfByShortcutKey = 18;
    public static final int ShortcutKeyAbility_kCallFuncGetVideoPushOperationIfByShortcutKey = 19;
    public static final int ShortcutKeyAbility_kCallFuncSetCloudData = 20;
    public static final int ShortcutKeyAbility_kCallFuncGetShortcutKeyAllAbilitySwitch = 21;
    public static final int ShortcutKeyAbility_kCallFuncGetShortcutKeyFilterData = 22;

    /**
     * Item ids 0 to 5 set the order that the shortcut events and global hot keys follow: event =
     * id + 1 and hot key = id + 10001, e.g. CloudRecord 3 maps to event 4 and hot key 10004.
     */
    @ModelDefine.wemeetShortcutKeyAbilityShortcutKeyItemId
    public static final int ShortcutKeyAbility_kShortcutKeyItemIdMicrophone = 0;
    public static final int ShortcutKeyAbility_kShortcutKeyItemIdVideo = 1;
    public static final int ShortcutKeyAbility_kShortcutKeyItemIdScreenShare = 2;
    public static final int ShortcutKeyAbility_kShortcutKeyItemIdCloudRecord = 3;
    public static final int ShortcutKeyAbility_kShortcutKeyItemIdLocalRecord = 4;
    public static final int ShortcutKeyAbility_kShortcutKeyItemIdWindow = 5;

    //组合键类型
    @ModelDefine.wemeetShortcutKeyAbilityShortcutKey
    public static final int ShortcutKeyAbility_kShortcutKeyControl = 1;
    /**
     * Modifier values are distinct powers of two, Control 1, Alt 2, Shift 4, so a combination fits
     * in one int as a bitwise OR, e.g. Control+Shift = 5, and each modifier can be tested with its
     * own mask.
     */
    public static final int ShortcutKeyAbility_kShortcutKeyAlt = 2;
    public static final int ShortcutKeyAbility_kShortcutKeyShift = 4;

    //Mac下修饰键类型
    @ModelDefine.wemeetShortcutKeyAbilityShortcutKeyMac
    public static final int ShortcutKeyAbility_kShortcutKeyControl_Mac = 1;
    /**
     * Mac modifiers are again single bits, Control 1, Command 2, Shift 4, Option 8, so
     * Command+Option gives 10; bit 2 means Command here but Alt in the group above, so a mask has
     * to be read with the right group.
     */
    public static final int ShortcutKeyAbility_kShortcutKeyCommand_Mac = 2;
    public static final int ShortcutKeyAbility_kShortcutKeyOption_Mac = 8;
    public static final int ShortcutKeyAbility_kShortcutKeyShift_Mac = 4;

    /**
     * Shortcut events 1 to 6 follow item-id order plus one, while 0 and 7 concern the setting data
     * and registering all global keys rather than any single item.
     */
    @ModelDefine.wemeetShortcutKeyAbilityShortcutKeyEvent
    public static final int ShortcutKeyAbility_kShortcutKeyEventUpdateShortcutKeySettingDatas = 0;
    public static final int ShortcutKeyAbility_kShortcutKeyEventOpenOrCloseMicrophone = 1;
    public static final int ShortcutKeyAbility_kShortcutKeyEventOpenOrCloseVideo = 2;
    public static final int ShortcutKeyAbility_kShortcutKeyEventOpenOrCloseScreenShare = 3;
    public static final int ShortcutKeyAbility_kShortcutKeyEventOpenOrCloseCloudRecord = 4;
    public static final int ShortcutKeyAbility_kShortcutKeyEventOpenOrCloseLocalRecord = 5;
    public static final int ShortcutKeyAbility_kShortcutKeyEventAvtiveMeetWindow = 6;
    public static final int ShortcutKeyAbility_kShortcutKeyEventRegisterAllGlobalKey = 7;

    @ModelDefine.wemeetShortcutKeyAbilityGlobalHotKeyEvent
    public static final int ShortcutKeyAbility_kGlobalHotKeyEventBegin = 10000;
    public static final int ShortcutKeyAbility_kGlobalHotKeyEventMicrophone = 10001;
    public static final int ShortcutKeyAbility_kGlobalHotKeyEventVideo = 10002;
    public static final int ShortcutKeyAbility_kGlobalHotKeyEventScreenShare = 10003;
    public static final int ShortcutKeyAbility_kGlobalHotKeyEventCloudRecord = 10004;
    public static final int ShortcutKeyAbility_kGlobalHotKeyEventLocalRecord = 10005;
    public static final int ShortcutKeyAbility_kGlobalHotKeyEventMeetWindow = 10006;
    public static final int ShortcutKeyAbility_kGlobalHotKeyEventEnd = 10007;

    /**
     * Setting-activity calls 0 to 4, with a single event at 0 in the group that follows.
     */
    @ModelDefine.wemeetSettingActivityCallFunc
    public static final int SettingActivity_kCallFuncGetActivityConfig = 0;
    public static final int SettingActivity_kCallFuncShowActivityIfEnable = 1;
    public static final int SettingActivity_kCallFuncDidShowActivity = 2;
    public static final int SettingActivity_kCallFuncInit = 3;
    public static final int SettingActivity_kCallFuncReportMessage = 4;

    @ModelDefine.wemeetSettingActivityEvent
    public static final int SettingActivity_kActivityAlertShow = 0;

    /**
     * Redirect types start at 1 and activity types at 5, neither group has a 0 member, so an int
     * left at zero matches neither.
     */
    @ModelDefine.wemeetSettingActivityRedirectType
    public static final int SettingActivity_RedirectTypeURL = 1;
    public static final int SettingActivity_RedirectTypeScheme = 2;

    @ModelDefine.wemeetSettingActivityActivityType
    public static final int SettingActivity_ActivityTypePush = 5;
    public static final int SettingActivity_ActivityTypeCalendar = 6;

    /**
     * Display intervals 0 to 5; None at 0 is distinct from NoLimit at 1, so an unset zero does not
     * read as unlimited.
     */
    @ModelDefine.wemeetSettingActivityDisplayIntervalType
    public static final int SettingActivity_DisplayIntervalTypeNone = 0;
    public static final int SettingActivity_DisplayIntervalTypeNoLimit = 1; // 无时常限制
    public static final int SettingActivity_DisplayIntervalTypeOneTimes = 2; // 一次性弹出
    public static final int SettingActivity_DisplayIntervalTypeWeek = 3; // 一周一次
    public static final int SettingActivity_DisplayIntervalTypeMonth = 4; // 30天一次
    public static final int SettingActivity_DisplayIntervalTypeDay = 5; // 天一次

    /**
     * None is 99, set apart from the reasons 0 to 6, so the shown case takes the large value while
     * ServerNoData takes 0, and a default zero therefore reads as a reason not to show.
     */
    @ModelDefine.wemeetSettingActivityNotShowReason
    public static final int SettingActivity_NotShowReasonNone = 99; // 显示
    public static final int SettingActivity_NotShowReasonServerNoData = 0; // 服务器没数据
    public static final int SettingActivity_NotShowReasonShowInSameDay = 1; // 今日已经显示过
    public static final int SettingActivity_NotShowReasonOpenBySchemeUrl = 2; // 通过url scheme打开app时显示
    public static final int SettingActivity_NotShowReasonNotHomeScheme = 3; // 非主屏scheme
    public static final int SettingActivity_NotShowReasonHaveDoingMeeting = 4; // 在会议中
    public static final int SettingActivity_NotShowReasonShowInServerTime = 5; // 不再服务器时间内
    public static final int SettingActivity_NotShowReasonIsPipMode = 6; // IOS小窗中

    @ModelDefine.wemeetSettingActivityReportType
    public static final int SettingActivity_ReportTypeNone = 0; // 非0： 进默认设置页， 设置是否开push、日程
    public static final int SettingActivity_ReportTypeNotOpenPush = 1; // push没开
    public static final int SettingActivity_ReportTypeNotOpenCalendar = 2; // 日程没开
    /**
     * NotOpenAll 3 equals NotOpenPush 1 OR NotOpenCalendar 2, so the combined case can be built
     * from, or tested against, the two single bits.
     */
    public static final int SettingActivity_ReportTypeNotOpenAll = 3; // 都没开

    /**
     * Marker annotations kept only in source: RetentionPolicy.SOURCE drops them at compile time,
     * and with empty bodies and no meta-annotation listing allowed values, they label groups for
     * readers without the compiler checking any assigned number.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMobileMultiWindowLayoutType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingActivityReportType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingActivityNotShowReason {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingActivityDisplayIntervalType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingActivityActivityType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingActivityRedirectType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingActivityEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingActivityCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShortcutKeyAbilityGlobalHotKeyEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShortcutKeyAbilityShortcutKeyEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShortcutKeyAbilityCallFunc {}

    /**
     * A separate marker for the Mac modifier group, whose bit 2 means Command while the general
     * modifier group uses 2 for Alt.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShortcutKeyAbilityShortcutKeyMac {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShortcutKeyAbilityShortcutKey {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShortcutKeyAbilityShortcutKeyItemId {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPersonalMeetingMessagePersonalMeetingMessageEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPersonalMeetingMessagePersonalMeetingMessageCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMobileMultiWindowEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMobileMultiWindowCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetLanguageSettingEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetLanguageSettingCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQualityMonitorNetworkQualityState {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQualityMonitorQualityMonitorEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQualityMonitorQualityMonitorCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingTrafficSceneCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetProxyProxyConfigType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSettingsGalleryPositionType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSettingsMeetingSettingsEventPriority {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSettingsMeetingSettingsPriorityEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSettingsMeetingSettingsEvent {}

    /**
     * Used at the top of the class before this declaration, which Java allows for nested types;
     * the qualified form ModelDefine.wemeetMeetingSettingsMeetingSettingsCallFunc at the use site
     * names this same type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingSettingsMeetingSettingsCallFunc {}
}
