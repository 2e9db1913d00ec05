/*
 * Holds int identifiers for properties, sorted by a prefix before the underscore, with most
 * prefixes taking their own block of one hundred numbers from 260000, 260100, 260200 and so on up
 * to 260800. Next to the constants sits one empty marker annotation per prefix, kept only in
 * source. There is no state, no method and no order of calls: readers take a constant by name and
 * pass the number on. Every field is a static final int with a literal value, so the Java compiler
 * copies the value into each class that reads it, and a changed number takes effect only once
 * those classes are recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.misc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only static constants and nested annotation types are declared, so the implicit public
 * no-argument constructor is the only constructor and an instance carries no fields of its own;
 * code reads the values through the class name.
 */
public class RProp {

    /**
     * Three consecutive values, 260000 to 260002, form the InMeetingTipsVm group, the lowest
     * numbers in the class; 260003 is the next number no field here uses.
     */
    public static final int InMeetingTipsVm_kTipsUiList = 260000;
    public static final int InMeetingTipsVm_kTipsOnAirHoverTips = 260001;
    public static final int InMeetingTipsVm_kShowCapacityCardList = 260002;

    /**
     * InMeetingVm entries begin at 260100 and count up by one through 260147 in the order listed;
     * after that the listing order no longer follows the numbers, and three more entries sit much
     * further down, so checking whether a value in this range is taken means scanning every
     * InMeetingVm field, not just the last one above.
     */
    public static final int InMeetingVm_kForceAudioMode = 260100;
    public static final int InMeetingVm_kMicAdapt = 260101;
    public static final int InMeetingVm_kSelfHost = 260102;
    public static final int InMeetingVm_kImmersiveMode = 260103;
    public static final int InMeetingVm_kLoadingState = 260104;
    public static final int InMeetingVm_kAuthData = 260105;
    public static final int InMeetingVm_kInMeeting = 260106;
    public static final int InMeetingVm_kMediaRoomJoined = 260107;
    public static final int InMeetingVm_kBackgroundBlurState = 260108;
    public static final int InMeetingVm_kShowPasswordError = 260109;
    public static final int InMeetingVm_kTips = 260110;
    public static final int InMeetingVm_kCustomNickname = 260111;
    public static final int InMeetingVm_kDisposeInMeetingView = 260112;
    public static final int InMeetingVm_kShowEditView = 260113;
    public static final int InMeetingVm_kCalling = 260114;
    public static final int InMeetingVm_kShowMediaNotAccessible = 260115;
    public static final int InMeetingVm_kNotifyKickOut = 260116;
    public static final int InMeetingVm_kMeetingSubject = 260117;
    public static final int InMeetingVm_kDismissInputAlertView = 260118;
    public static final int InMeetingVm_kMeetingMode = 260119;
    public static final int InMeetingVm_kLeaveReason = 260120;
    public static final int InMeetingVm_kMemberLimitNotification = 260121;
    public static final int InMeetingVm_kMemberMaxNotification = 260122;
    public static final int InMeetingVm_kMeetingTimeNotification = 260123;
    public static final int InMeetingVm_kCheckGuestIdentityCancel = 260124;
    public static final int InMeetingVm_kEnableEditViewJoin = 260125;
    public static final int InMeetingVm_kRedPacketPersistentEnter = 260126;
    public static final int InMeetingVm_kInWaitingRoomPwdDialogUI = 260127;
    public static final int InMeetingVm_kMeetingInRecordProp = 260128;
    public static final int InMeetingVm_kMeetingRecordCompleteProp = 260129;
    public static final int InMeetingVm_kSimultaneousLangSwitchVisible = 260130;
    public static final int InMeetingVm_kGuideDiskCleanup = 260131;
    public static final int InMeetingVm_kJumpToDiskCleanup = 260132;
    public static final int InMeetingVm_kDownloadSecure = 260133;
    public static final int InMeetingVm_kDWMEnabled = 260134;
    public static final int InMeetingVm_kMeetingPWDEnLetterSupport = 260135;
    public static final int InMeetingVm_kInMeetMaxButtonShow = 260136;
    public static final int InMeetingVm_kMeetingTrafficSceneMode = 260137;
    public static final int InMeetingVm_kMeetingFloatingMicShow = 260138;
    public static final int InMeetingVm_kCooperationStateChange = 260139;
    public static final int InMeetingVm_kShowSecondaryView = 260140;
    public static final int InMeetingVm_kShowUserTextPicForRecord = 260141;
    public static final int InMeetingVm_kQuitWemeetApp = 260142;
    public static final int InMeetingVm_kCloudCapacityWarning = 260143;
    public static final int InMeetingVm_kCreateShortcut = 260144;
    public static final int InMeetingVm_kSecurityTipsUiUpdate = 260145;
    public static final int InMeetingVm_kIntegerLayoutType = 260146;
    public static final int InMeetingVm_kChangeGalleryPositionType = 260147;
    /**
     * From here the values are listed out of order: they step down from 260159 to 260152, then
     * jump to 260149, 260162, 260160 and onward, so neighbouring lines are not neighbouring
     * numbers; for example, 260150 and 260151 belong to no field in this class.
     */
    public static final int InMeetingVm_kShowPerformanceAssistant = 260159;
    public static final int InMeetingVm_kPrivacyAlertUpdate = 260158;
    public static final int InMeetingVm_kNeedChangeFullScreenState = 260157;
    public static final int InMeetingVm_kCloudRecordInfo = 260156;
    public static final int InMeetingVm_kCloudRecordStateUpdate = 260155;
    public static final int InMeetingVm_kToastInPipMode = 260154;
    public static final int InMeetingVm_kCaptionUiData = 260153;
    public static final int InMeetingVm_kNowShowWhiteboard = 260152;
    public static final int InMeetingVm_kInMeetingShowGuestVerify = 260149;
    public static final int InMeetingVm_kWndIcon = 260162;
    public static final int InMeetingVm_kRemoteControlStatusChanged = 260160;
    public static final int InMeetingVm_kShowOverloadTips = 260166;
    public static final int InMeetingVm_kCancelWemeetMeeting = 260168;
    public static final int InMeetingVm_kJoinMeetingTip = 260169;
    public static final int InMeetingVm_kShowReplayKitView = 260171;
    public static final int InMeetingVm_kInmeetingSecondaryWindowAction = 260173;
    public static final int InMeetingVm_kInmeetingWindowGetMeetingWindowFrameAction = 260174;
    public static final int InMeetingVm_kInmeetingWindowSetMeetingWindowFrameAction = 260175;
    public static final int InMeetingVm_kSupportSmallIconPipStyle = 26176;
    public static final int InMeetingVm_kCreateInmeetingSubView = 260164;
    public static final int InMeetingVm_kLeaveWemeetMeeting = 260167;
    public static final int InMeetingVm_kInmeetingWindowAction = 260172;

    /**
     * InmeetingStatusVm spells its prefix with a lower-case m, unlike InMeetingVm, and is a
     * separate group with its own annotation below; its 59 values run without a gap from 260200 to
     * 260258 in listing order, so 260259 is the first number after it that no field here uses.
     */
    public static final int InmeetingStatusVm_kNeedRecover = 260200;
    public static final int InmeetingStatusVm_kAudioOutPutDeviceType = 260201;
    public static final int InmeetingStatusVm_kMeetingCode = 260202;
    public static final int InmeetingStatusVm_kFormattedMeetingCode = 260203;
    public static final int InmeetingStatusVm_kXcastTipsEnable = 260204;
    public static final int InmeetingStatusVm_kUiData = 260205;
    public static final int InmeetingStatusVm_kShowSpeakerHowlingTip = 260206;
    public static final int InmeetingStatusVm_kPersonRemove = 260207;
    public static final int InmeetingStatusVm_kSelfInfo = 260208;
    public static final int InmeetingStatusVm_kScreenInfo = 260209;
    public static final int InmeetingStatusVm_kLoadingState = 260210;
    public static final int InmeetingStatusVm_kItemInfo = 260211;
    public static final int InmeetingStatusVm_kSubject = 260212;
    public static final int InmeetingStatusVm_kElapsedTime = 260213;
    public static final int InmeetingStatusVm_kElapsedTimeHint = 260214;
    public static final int InmeetingStatusVm_kCalling = 260215;
    public static final int InmeetingStatusVm_kCameraFrontFlag = 260216;
    public static final int InmeetingStatusVm_kEarphoneModeOn = 260217;
    public static final int InmeetingStatusVm_kAudioOutputMode = 260218;
    public static final int InmeetingStatusVm_kAudioOutputSelect = 260219;
    public static final int InmeetingStatusVm_kAudioOutputDeviceRefresh = 260220;
    public static final int InmeetingStatusVm_kAudioConnectMode = 260221;
    public static final int InmeetingStatusVm_kHeadsetPluggedIn = 260222;
    public static final int InmeetingStatusVm_kCameraOn = 260223;
    public static final int InmeetingStatusVm_kHoverTips = 260224;
    public static final int InmeetingStatusVm_kFullScreenToolTips = 260225;
    public static final int InmeetingStatusVm_kUnFullScreenToolTips = 260226;
    public static final int InmeetingStatusVm_kTitle = 260227;
    public static final int InmeetingStatusVm_kMeetingLockFlag = 260228;
    public static final int InmeetingStatusVm_kMeetingLockTips = 260229;
    public static final int InmeetingStatusVm_kPassword = 260230;
    public static final int InmeetingStatusVm_kShowBluetoothPicker = 260231;
    public static final int InmeetingStatusVm_kNetworkLevel = 260232;
    public static final int InmeetingStatusVm_kNetworkInfo = 260233;
    public static final int InmeetingStatusVm_kShareScreenAudioStateChange = 260234;
    public static final int InmeetingStatusVm_kMeetingInfo = 260235;
    public static final int InmeetingStatusVm_kHideMeetingCodeAndPassword = 260236;
    public static final int InmeetingStatusVm_kMeetingInfoShortcutTips = 260237;
    public static final int InmeetingStatusVm_kMeetingTipsIpadLayoutSwitch = 260238;
    public static final int InmeetingStatusVm_kImmersiveMode = 260239;
    public static final int InmeetingStatusVm_kShowRearCameraTip = 260240;
    public static final int InmeetingStatusVm_kShowAudioPluginErrorTip = 260241;
    public static final int InmeetingStatusVm_kAudioPluginHasResumed = 260242;
    public static final int InmeetingStatusVm_kAudioPluginHasException = 260243;
    public static final int InmeetingStatusVm_kIpadShowLayoutSwitch = 260244;
    public static final int InmeetingStatusVm_kPadVideoLayoutMode = 260245;
    public static final int InmeetingStatusVm_kShowMeetingInfoIcon = 260246;
    public static final int InmeetingStatusVm_kShowOriginalSoundButton = 260247;
    public static final int InmeetingStatusVm_kUpdateOriginalSoundButtonUi = 260248;
    public static final int InmeetingStatusVm_kShowOriginalSoundDeviceList = 260249;
    public static final int InmeetingStatusVm_kParticipantsCount = 260250;
    public static final int InmeetingStatusVm_kGoToMeetingInfoPage = 260251;
    public static final int InmeetingStatusVm_kIsSidebarUnfold = 260252;
    public static final int InmeetingStatusVm_kSidebarButtonToolTips = 260253;
    public static final int InmeetingStatusVm_kSidebarButtonVisible = 260254;
    public static final int InmeetingStatusVm_kOpenQrcodeShare = 260255;
    public static final int InmeetingStatusVm_kShowPstnInvite = 260256;
    public static final int InmeetingStatusVm_kShowInstallWebAppTips = 260257;
    public static final int InmeetingStatusVm_kDynamicIslandInfo = 260258;
    /**
     * MeetingInfoShortcutVm takes five consecutive values, 260300 to 260304; it shares suffixes
     * such as kNetworkLevel and kNetworkInfo with InmeetingStatusVm, but the numbers differ
     * (260301 against 260232), so code must pick the constant by its full prefixed name.
     */
    public static final int MeetingInfoShortcutVm_kMeetingItem = 260300;
    public static final int MeetingInfoShortcutVm_kNetworkLevel = 260301;
    public static final int MeetingInfoShortcutVm_kNetworkInfo = 260302;
    public static final int MeetingInfoShortcutVm_kCopyMeetingCode = 260303;
    public static final int MeetingInfoShortcutVm_kNetworkInfoDetector = 260304;
    /**
     * MeetingInfoVm starts at 260400 and counts up in listing order, but with holes: 260424,
     * 260426, 260438, 260442, 260443, 260447 and 260448 belong to no field in this class. It also
     * repeats suffixes used elsewhere, e.g. kMeetingItem is 260410 here and 260300 under
     * MeetingInfoShortcutVm.
     */
    public static final int MeetingInfoVm_kInviteByWeworkVisible = 260400;
    public static final int MeetingInfoVm_kLocationVisible = 260401;
    public static final int MeetingInfoVm_kDocVisible = 260402;
    public static final int MeetingInfoVm_kPSTNVisible = 260403;
    public static final int MeetingInfoVm_kInternalMeetingVisible = 260404;
    public static final int MeetingInfoVm_kMeetingInfo = 260405;
    public static final int MeetingInfoVm_kOneMobileDial = 260406;
    public static final int MeetingInfoVm_kShowMoreActionSheet = 260407;
    public static final int MeetingInfoVm_kShowModifyView = 260408;
    public static final int MeetingInfoVm_kDocsListUrlMap = 260409;
    public static final int MeetingInfoVm_kMeetingItem = 260410;
    public static final int MeetingInfoVm_kDocsCount = 260411;
    public static final int MeetingInfoVm_kNickname = 260412;
    public static final int MeetingInfoVm_kUiData = 260413;
    public static final int MeetingInfoVm_kTipsUiData = 260414;
    public static final int MeetingInfoVm_kMemberCountLimitUiData = 260415;
    public static final int MeetingInfoVm_kPasswordVisible = 260416;
    public static final int MeetingInfoVm_kPstnPasswordVisible = 260417;
    public static final int MeetingInfoVm_kInviteInternalMemberList = 260418;
    public static final int MeetingInfoVm_kInviteByExternalWeworkVisible = 260419;
    public static final int MeetingInfoVm_kInviteExternalWeWorkMemberCount = 260420;
    public static final int MeetingInfoVm_kInviteExternalWeWorkMemberList = 260421;
    public static final int MeetingInfoVm_kJoinMeetingOK = 260422;
    public static final int MeetingInfoVm_kExternalInviteList = 260423;
    public static final int MeetingInfoVm_kShowModifyPeriodView = 260425;
    public static final int MeetingInfoVm_kPrivateMeetingInfo = 260427;
    public static final int MeetingInfoVm_kAppointedHostVisible = 260428;
    public static final int MeetingInfoVm_kAppointedHostCount = 260429;
    public static final int MeetingInfoVm_kAppointedHostByExternalVisible = 260430;
    public static final int MeetingInfoVm_kAppointedHostCountByExternal = 260431;
    public static final int MeetingInfoVm_kAppointedHostList = 260432;
    public static final int MeetingInfoVm_kInviteByCalendar = 260433;
    public static final int MeetingInfoVm_kShowCalendarSelectButtonLoading = 260434;
    public static final int MeetingInfoVm_kShowCalendarSelectView = 260435;
    public static final int MeetingInfoVm_kCloseCalendarSelectView = 260436;
    public static final int MeetingInfoVm_kCalendarAppName = 260437;
    public static final int MeetingInfoVm_kCreateWeworkChat = 260439;
    public static final int MeetingInfoVm_kEnterWeworkChat = 260440;
    public static final int MeetingInfoVm_kAuthData = 260441;
    public static final int MeetingInfoVm_kCopyMeetingCode = 260444;
    public static final int MeetingInfoVm_kIsPrivateWework = 260445;
    public static final int MeetingInfoVm_kMeetingSponsorVisible = 260446;
    public static final int MeetingInfoVm_kTopTipsUiData = 260449;
    public static final int MeetingInfoVm_kOpenQrcodeShare = 260450;
    public static final int MeetingInfoVm_kMeetingCanceled = 26451;
    public static final int MeetingInfoVm_kMeetingForOrderDetail = 26452;
    public static final int MeetingInfoVm_kWriteToSysCal = 26453;
    public static final int MeetingInfoVm_kAttachmentIconInSubjectVisible = 26454;
    public static final int MeetingInfoVm_kShowJoinFromPstnEntry = 26455;
    public static final int MeetingInfoVm_kPstnInfo = 26456;
    public static final int MeetingInfoVm_kMeetingShareQrCode = 26457;
    /**
     * Two consecutive values, 260500 and 260501, make up the PureAudioSpeakingMembersTipsVm group.
     */
    public static final int PureAudioSpeakingMembersTipsVm_kSpeakingMembers = 260500;
    public static final int PureAudioSpeakingMembersTipsVm_kSpeakingBarVisible = 260501;
    /**
     * The FloatSpeakingWndVm group holds seven values in a row, 260600 through 260606.
     */
    public static final int FloatSpeakingWndVm_kInitialPosition = 260600;
    public static final int FloatSpeakingWndVm_kFloatSpeakingMode = 260601;
    public static final int FloatSpeakingWndVm_kModeSwitchButton = 260602;
    public static final int FloatSpeakingWndVm_kSize = 260603;
    public static final int FloatSpeakingWndVm_kContentSize = 260604;
    public static final int FloatSpeakingWndVm_kResizable = 260605;
    public static final int FloatSpeakingWndVm_kMiniWinExpandedStatus = 260606;
    /**
     * SecurityTipsVm has a single value, 260700; InMeetingVm declares a field with the same
     * kSecurityTipsUiUpdate suffix at 260145, so the two names are not interchangeable even though
     * their suffixes match.
     */
    public static final int SecurityTipsVm_kSecurityTipsUiUpdate = 260700;
    /**
     * These three belong to the InMeetingVm prefix although they follow other groups; 260161,
     * 260165 and 260170 fall in the gaps of the InMeetingVm numbers listed earlier, so they must
     * be counted when looking for an unused value in that prefix.
     */
    public static final int InMeetingVm_kBooleanNeedBindWechat = 260161;
    public static final int InMeetingVm_kBooleanActivateMeetingWnd = 260165;
    public static final int InMeetingVm_kBooleanIsEnterPIP = 260170;
    /**
     * The Calling group takes six consecutive values from 260800 to 260805, the highest numbers in
     * the class.
     */
    public static final int Calling_kStatusText = 260800;
    public static final int Calling_kActionText = 260801;
    public static final int Calling_kResponseText = 260802;
    public static final int Calling_kActionEnable = 260803;
    public static final int Calling_kResponseTextVisible = 260804;
    public static final int Calling_kRingState = 260805;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropInMeetingVmInMeetingVm {}


    /**
     * Marker paired by name with the InMeetingTipsVm constants; like the others it has no elements
     * and leaves nothing in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropInMeetingTipsVmInMeetingTipsVm {}


    /**
     * Marker for the InmeetingStatusVm prefix, keeping that group's lower-case m spelling, which
     * sets it apart from the InMeetingVm marker above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropInmeetingStatusVmInmeetingStatusVm {}


    /**
     * Marker whose name repeats the MeetingInfoShortcutVm prefix; being source-only, renaming or
     * deleting it affects compiling code that uses it but nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMeetingInfoShortcutVmMeetingInfoShortcutVm {}


    /**
     * Marker for the MeetingInfoVm prefix; it carries no list of allowed values, so by itself it
     * cannot tie a field to the constants of that group.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMeetingInfoVmMeetingInfoVm {}


    /**
     * Marker for the two-value PureAudioSpeakingMembersTipsVm group.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropPureAudioSpeakingMembersTipsVmPureAudioSpeakingMembersTipsVm {}


    /**
     * Marker for the FloatSpeakingWndVm group, named by doubling its prefix.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropFloatSpeakingWndVmFloatSpeakingWndVm {}


    /**
     * Marker for the one-value SecurityTipsVm group.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropSecurityTipsVmSecurityTipsVm {}


    /**
     * Marker for the Calling group; each of the nine prefixes in the class has exactly one such
     * marker, and this is the last.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropCallingCalling {}



}
