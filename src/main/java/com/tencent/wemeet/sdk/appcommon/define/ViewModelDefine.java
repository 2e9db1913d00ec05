/*
 * Collects integer codes for application actions, states, start scenes and route ways, third-party
 * app types, WeChat open and binding results, push sources and types, meeting scheduling options,
 * settings item styles, image and permission dialog events, switch-login page origins and view
 * model kinds. Each group is a set of public static final ints paired with a nested @IntDef
 * annotation. Its SOURCE retention lets Android lint limit annotated ints to that set at build
 * time and leaves nothing at runtime. Many groups reuse 0, 1 and 2, so only the annotation tells
 * their meanings apart. These compile-time constants are inlined into callers, so a changed number
 * reaches a caller only when the caller is recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no instance fields or methods; every member is static, and the nested annotation types are
 * implicitly static too. Most annotations sit above the constants they list, which Java accepts
 * because an annotation element only needs compile-time constants and does not require an earlier
 * declaration.
 */
public class ViewModelDefine {

    /**
     * The start scenes are numbered 1 to 5, so 0 is not a member of this set. Where a parameter or
     * field carries this annotation, lint flags a zero, including an int that was left at its
     * default value.
     */
    @IntDef({
            Application_kStartSceneLogin,
            Application_kStartSceneMain,
            Application_kStartSceneNewUserGuide,
            Application_kStartSceneSplash,
            Application_kStartScenePermission
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationStartSceneType {
    }
    /**
     * Unlike the start scene set, this set has a member at 0, the unknown route way. An int that
     * was never assigned therefore already matches Application_kStartUpRouteWayUnKnow, while push,
     * scheme and universal link take 1, 2 and 3.
     */
    @IntDef({
            Application_kStartUpRouteWayUnKnow,
            Application_kStartUpRouteWayPush,
            Application_kStartUpRouteWayScheme,
            Application_kStartUpRouteWayUniversalLink
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationStartUpRouteWay {
    }
    /**
     * The app type codes run from 1 to 4 but are declared further down out of numeric order:
     * Application_kSSO is 3 and comes first, ahead of WeChat at 1 and WeWork at 2. Read the
     * assigned numbers, not the listing order.
     */
    @IntDef({
            Application_kSSO,
            Application_kWeChat,
            Application_kWeWork,
            Application_kWebDocWeChat
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationAppType {
    }

    /**
     * 微信拉起结果枚举。
     */
    @IntDef({
            // The open results are 0, 1 and 2, and they overlap numerically with the binding
            // results below. A raw 0 satisfies both annotations, so only the annotation on the
            // parameter or return type keeps the two sets apart.
            Application_kWechatOpenSuccess,
            Application_kWechatOpenFailed,
            Application_kWechatOpenNotInstalled
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationWechatOpenResult {
    }

    /**
     * 微信绑定结果枚举。
     */
    @IntDef({
            // The binding results run from 0 to 4 and use 0 for success. The other four codes are
            // failed, cancel, not installed and bind another, in that order, so an annotated value
            // is 0 only for success.
            Application_kWechatBindingResultSuccess,
            Application_kWechatBindingResultFailed,
            Application_kWechatBindingResultCancel,
            Application_kWechatBindingResultNotInstalled,
            Application_kWechatBindingResultBindAnother
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationWechatBindingResult {
    }

    /**
     * 推送行为来源
     */
    @IntDef({
            // The two push sources are 1 and 2, so 0 is outside this set. The push type set below
            // starts with its default at 0, which means an unset int is a valid push type but not
            // a valid push source.
            Application_kPushFromServiceAPI,
            Application_kPushFromOperationCenter,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationPushFrom {
    }

    /**
     * 推送行为类型
     */
    @IntDef({
            // Push types run from 0 to 6 in declaration order. The names spelled "Typ" rather than
            // "Type" are the actual identifiers, and callers must refer to them exactly as
            // spelled.
            Application_kPushTypeDefault,
            Application_kPushTypeMeetingWillStart,
            Application_kPushTypMessageCenter,
            Application_kPushTypMessageCenterDetail,
            Application_kPushTypeWaitingRoomGranted,
            Application_kPushTypMessageCenterV2,
            Application_kPushTypOfflineRing
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationPushType {
    }

    /**
     * The application states are 1 to 6, with no member at 0. The three lifecycle states (created,
     * destroyed, paused) take 1 to 3, and the three start-up outcomes (ok, error, need update)
     * take 4, 5 and 6.
     */
    @IntDef({
            Application_kStateCreated,
            Application_kStateDestroyed,
            Application_kStatePaused,
            Application_kStateStartUpOk,
            Application_kStateStartUpErr,
            Application_kStateStartUpNeedUpdate
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationState {
    }

    /**
     * Action codes are fixed numbers, not ordinals. Neither this list nor the field declarations
     * below follow numeric order: Application_kActionParseSchemeUrl is 6, yet the next field,
     * Application_kActionReportAppExitScene, is 61. Callers see only the int, so a new action
     * needs a number no other action holds, plus a field and an entry here, or lint rejects its
     * uses.
     */
    @IntDef({
            Application_kActionCreate,
            Application_kActionDestroy,
            Application_kActionQueryAuthData,
            Application_kActionParseSchemeUrl,
            Application_kActionReportAppExitScene,
            Application_kActionReportTF,
            Application_kActionUniversalLinks,
            Application_kActionShowAppAbout,
            Application_kActionUpdateSessionKey,
            Application_kActionSetMultiWindowLayoutInfo,
            Application_kActionUpdatePhoneCall,
            Application_kActionReportImei,
            Application_kActionCheckFileSig,
            Application_kActionDisconnect,
            Application_kActionReconnect,
            Application_kActionGetIsInMeeting,
            Application_kActionGetCurrentLanguage,
            Application_kActionLanguageSelect,
            Application_kActionSetWindowBlockInfo,
            Application_kActionReportMemoryWarning,
            Application_kActionRouter,
            Application_kActionReportPackageNotMatch,
            Application_kActionReportSIGPIPE,
            Application_kActionPushClick,
            Application_kActionLogRootAndEmulatorEvent,
            Application_kActionExecRootCheck,
            Application_kActionInstallAudioPlugin,
            Application_kActionInstallAudioPluginFinish,
            Application_kActionUnloadAudioPlugin,
            Application_kActionUnloadAudioPluginFinish,
            Application_kActionTpnsReportInfo,
            Application_kActionGetPushPermission,
            Application_kActionAfterLoginWechat,
            Application_kActionAfterOpenWechat,
            Application_kActionResetRedDotOnLaunchIcon,
            Application_kActionSetPushMission,
            Application_kActionEventReport,
            Application_kActionLanguageReport,
            Application_kActionDeviceErrorInfoReport,
            Application_kActionLifecycleOnStart,
            Application_kActionLifecycleOnStop,
            Application_kActionSwitchAccessibleMode,
            Application_kActionRouterSplashIfNeed ,
            Application_kActionReportTuringEvent,
            Application_kActionUpdateLocalTimezone,
            Application_kActionUpdateWinGeographicalTimeZone,
            Application_kActionExecAppCheck,
            Application_kActionLeaveMeeting,
            Application_kActionLagUploadEvent,
            Application_kActionNotifyApplyResult,
            Application_kActionSaveSystemNotificationState,
            Application_kActionShowTimeEvent,
            Application_kActionHetuReport,
            Application_kActionCodeCoverage,
            Application_kActionInstallUpdateWin,
            Application_kActionEventReportDict,
            Application_kActionIOSXPCExceptionEvent,
            Application_kActionHandleTPNSMessage,
            Application_kActionSceneEvent,
            Application_kActionSetIpadSplitSceneType,
            Application_kActionOpenAppBoxInMainAppScene,
            Application_kActionHandleApplyPatchResult,
            Application_kActionHandleRollbackPatchResult,
            Application_kActionIOSUploadMetricDiaInfoEvent,
            Application_kActionCheckAppShouldTerminate,
            Application_kActionIPadMultitaskingCameraAccessable,
            Application_kActionReportPushMessage,
            Application_kActionCompatibilityMode,
            Application_kActionReboot,
            Application_kActionOverloadNotify,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplicationAction {
    }

    /**
     * The view model kinds span 1 to 294, and not every number in that range has a name. Lint
     * accepts only the names listed here for an int annotated ViewModelType, so a number that
     * matches a constant in another group but is not listed here is flagged.
     */
    @IntDef({
            // The entries are listed by name rather than by value. The list ends with a trailing
            // comma, which Java accepts in an annotation array initializer.
            kViewModelActivityId,
            kViewModelAfterMeetingAward,
            kViewModelAfterMeetingFeedbackMeetingExperience,
            kViewModelAfterMeetingGuide,
            kViewModelAiSettings,
            kViewModelAnnouncement,
            kViewModelAppBoxTogether,
            kViewModelAppMenu,
            kViewModelApplication,
            kViewModelApplyPermissionList,
            kViewModelApplyPermissionTips,
            kViewModelAudioConnectPstnIn,
            kViewModelAudioConnectPstnOut,
            kViewModelAudioConnectVoip,
            kViewModelAuthorize,
            kViewModelAvatar,
            kViewModelAvatarPreview,
            kViewModelBackgroundMeetingBanner,
            kViewModelBanner,
            kViewModelBindWechat,
            kViewModelBottomBar,
            kViewModelBrandIcon,
            kViewModelCalling,
            kViewModelCapacityCardList,
            kViewModelCaptionTextScreenFloatContainer,
            kViewModelChatFull,
            kViewModelChatQaTab,
            kViewModelChattingTopbar,
            kViewModelCloudRecordSetting,
            kViewModelCommonRedDot,
            kViewModelCommonRedDotImage,
            kViewModelContributes,
            kViewModelCustomLayoutContributes,
            kViewModelCustomLayoutTogetherSwitchSeatsWebview,
            kViewModelCustomStatusbar,
            kViewModelDebugAssistantEntrance,
            kViewModelDesktopTips,
            kViewModelDeviceSensor,
            kViewModelDriveMode,
            kViewModelExternalAuth,
            kViewModelFaceRecognition,
            kViewModelFloatSpeakingWnd,
            kViewModelFloatSpeakingWndContainer,
            kViewModelFloatWndMiniSpeakerWnd,
            kViewModelFloatWndMiniToolbar,
            kViewModelFloatWndPageBase,
            kViewModelFloatWndSpeakingMembers,
            kViewModelFloatWndSpeakingMembersWithoutBar,
            kViewModelFloatWndUser,
            kViewModelFloatWndUserList,
            kViewModelGuide,
            kViewModelGuideFloating,
            kViewModelHeadExtensionContainer,
            kViewModelHideNoVideoMeetingUser,
            kViewModelHomeListContainer,
            kViewModelHomeMeetingExtension,
            kViewModelHomeMeetingInfoTab,
            kViewModelHomeNavigation,
            kViewModelHomePageTabContainer,
            kViewModelHomeRedDot,
            kViewModelHomeTabBar,
            kViewModelHomeTopContainer,
            kViewModelImage,
            kViewModelImageEditor,
            kViewModelInMeeting,
            kViewModelInMeetingBase,
            kViewModelInMeetingFloatContainer,
            kViewModelInMeetingFloatContainerForSidebar,
            kViewModelInMeetingFloatMic,
            kViewModelInMeetingMainContainer,
            kViewModelInMeetingNetworkTips,
            kViewModelInMeetingSecondFloatContainer,
            kViewModelInMeetingSecondary,
            kViewModelInMeetingTips,
            kViewModelInMeetingTopContainer,
            kViewModelInMeetingWindowTopContainer,
            kViewModelInmeetingMessage,
            kViewModelInmeetingNotification,
            kViewModelInmeetingPipIcon,
            kViewModelInmeetingScreenshareInfoBarContainer,
            kViewModelInmeetingSimpleStatus,
            kViewModelInmeetingStatus,
            kViewModelInmeetingStatusBase,
            kViewModelInvitationStatusBar,
            kViewModelInviteTab,
            kViewModelInviteUser,
            kViewModelJoinFromNotification,
            kViewModelLikeEmoji,
            kViewModelLiveRecordList,
            kViewModelLiveRecordPlay,
            kViewModelLoading,
            kViewModelMain,
            kViewModelMainViewNicknameContributes,
            kViewModelMeetingControlMembership,
            kViewModelMeetingControlMuteOnJoin,
            kViewModelMeetingCustomLayoutStoredList,
            kViewModelMeetingDialogStat,
            kViewModelMeetingDockWnd,
            kViewModelMeetingHostControl,
            kViewModelMeetingInfoShortcut,
            kViewModelMeetingLimitNotice,
            kViewModelMeetingMemberTopbar,
            kViewModelMeetingQrcodeShare,
            kViewModelMeetingRoomSelect,
            kViewModelMeetingSettingBase,
            kViewModelMeetingSummary,
            kViewModelMembersListRaiseHandTips,
            kViewModelMessageCenterEntrance,
            kViewModelMessageCenterPortal,
            kViewModelMic,
            kViewModelMyPermissionTips,
            kViewModelNameBadgeItem,
            kViewModelNameBadgeMix,
            kViewModelNetworkInfo,
            kViewModelPackage,
            kViewModelPadVideoLayoutSelect,
            kViewModelPanelistItem,
            kViewModelPayWebview,
            kViewModelPermissionDialog,
            kViewModelPracticeCenter,
            kViewModelPresenterBigViewForSidebar,
            kViewModelProFeatureTrial,
            kViewModelProFeatureUpgradeGuide,
            kViewModelProfessional,
            kViewModelProfessionalUpgradeGuide,
            kViewModelPstnBanner,
            kViewModelPstnGuide,
            kViewModelPstnJoin,
            kViewModelQualityMonitorNetworkDetect,
            kViewModelQueryContact,
            kViewModelQueryCountryCode,
            kViewModelRaiseHandListItem,
            kViewModelRaiseHandListMenu,
            kViewModelRaiseHandMemberList,
            kViewModelRaiseHandNotifyTips,
            kViewModelRebindPhone,
            kViewModelRebindPhoneVerifyOldPhone,
            kViewModelRecordNotify,
            kViewModelRemoteControlStatusBarContainer,
            kViewModelRender,
            kViewModelRoomSwitching,
            kViewModelScheduleInvite,
            kViewModelScheduleInviteWework,
            kViewModelScheduleQueryContact,
            kViewModelScreenShareSmallBarContainer,
            kViewModelSecurityTips,
            kViewModelSelect,
            kViewModelShortcut,
            kViewModelShowJoinLimitAlert,
            kViewModelSidebarInMeeting,
            kViewModelSolicitudeTips,
            kViewModelSpecifiedHost,
            kViewModelStatefulSmsCode,
            kViewModelSwitchDefaultLayout,
            kViewModelSwitchLayoutButton,
            kViewModelTestFlight,
            kViewModelTogetherModeGuideToPay,
            kViewModelToolbar,
            kViewModelToolbarMember,
            kViewModelToolbarMic,
            kViewModelTrailRoom,
            kViewModelTray,
            kViewModelTrayMenu,
            kViewModelUnfoldFloatWnd,
            kViewModelUpgrade,
            kViewModelWaitingRoomNotification,
            kViewModelWebCore,
            kViewModelWebTmPlayer,
            kViewModelWebview,
            kViewModelWeworkAuth,
            kViewModelWindowDrag,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewModelType {
    }

    /**
     * 應用生命週期事件
     */
    public static final int Application_kActionCreate = 1;
    /**
     * Create (1) and destroy (2) are the lifecycle pair. No action constant in this class holds 3
     * or 4, so the next codes declared are 5 and 6.
     */
    public static final int Application_kActionDestroy = 2;
    public static final int Application_kActionQueryAuthData = 5;
    public static final int Application_kActionParseSchemeUrl = 6;
    /**
     * 上報應用退出場景
     */
    public static final int Application_kActionReportAppExitScene = 61;
    /**
     * 統計TF
     */
    public static final int Application_kActionReportTF = 60;
    /**
     * UniversalLinks透传命令
     */
    public static final int Application_kActionUniversalLinks = 59;
    /**
     * This run counts down from 61 through 60, 59 and 58 to 56 and 55. Code 57 is declared much
     * further down as Application_kActionEventReportDict, so the codes declared near each other
     * are not numeric neighbours.
     */
    public static final int Application_kActionShowAppAbout = 58;
    public static final int Application_kActionUpdateSessionKey = 56;
    public static final int Application_kActionSetMultiWindowLayoutInfo = 55;
    /**
     * 更新電話狀態。
     */
    public static final int Application_kActionUpdatePhoneCall = 8;
    /**
     * ReportImei is 15, while the actions declared after it fill 9 to 14 in shuffled order (12, 9,
     * 11, 10, 14, 13). A switch on these values should use the names, not assume that adjacent
     * lines hold adjacent numbers.
     */
    public static final int Application_kActionReportImei = 15;
    public static final int Application_kActionCheckFileSig = 12;
    public static final int Application_kActionDisconnect = 9;
    public static final int Application_kActionReconnect = 11;
    public static final int Application_kActionGetIsInMeeting = 10;
    public static final int Application_kActionGetCurrentLanguage = 14;
    public static final int Application_kActionLanguageSelect = 13;
    public static final int Application_kActionSetWindowBlockInfo = 17;
    public static final int Application_kActionReportMemoryWarning = 18;
    public static final int Application_kActionRouter = 19;
    /**
     * This field is declared between 19 and 20 but holds 39. Numerically it comes right after
     * Application_kActionLifecycleOnStop, which is 38.
     */
    public static final int Application_kActionReportPackageNotMatch = 39;
    public static final int Application_kActionReportSIGPIPE = 20;
    public static final int Application_kActionPushClick = 21;
    public static final int Application_kActionLogRootAndEmulatorEvent = 22;
    public static final int Application_kActionExecRootCheck = 23;
    public static final int Application_kActionInstallAudioPlugin = 24;
    public static final int Application_kActionInstallAudioPluginFinish = 25;
    public static final int Application_kActionUnloadAudioPlugin = 26;
    public static final int Application_kActionUnloadAudioPluginFinish = 27;
    /**
     * TpnsReportInfo is 29 and GetPushPermission, on the next line, is 28, so this pair is
     * declared in reverse numeric order.
     */
    public static final int Application_kActionTpnsReportInfo = 29;
    public static final int Application_kActionGetPushPermission = 28;
    public static final int Application_kActionAfterLoginWechat = 30;
    public static final int Application_kActionAfterOpenWechat = 31;
    public static final int Application_kActionResetRedDotOnLaunchIcon = 32;
    /**
     * 上报待执行任务ID
     */
    public static final int Application_kActionSetPushMission = 34;
    /**
     * 上报事件
     */
    public static final int Application_kActionEventReport = 33;
    public static final int Application_kActionLanguageReport = 35;
    public static final int Application_kActionDeviceErrorInfoReport = 36;
    public static final int Application_kActionLifecycleOnStart = 37;
    public static final int Application_kActionLifecycleOnStop = 38;
    /**
     * ExecAppCheck is 45 but is declared before the block holding 40 to 44. Numerically it sits
     * just before Application_kActionLeaveMeeting, which is 46.
     */
    public static final int Application_kActionExecAppCheck = 45;
    public static final int Application_kActionSwitchAccessibleMode = 40;
    public static final int Application_kActionRouterSplashIfNeed = 41;
    public static final int Application_kActionReportTuringEvent = 42;
    public static final int Application_kActionUpdateLocalTimezone = 43;
    public static final int Application_kActionUpdateWinGeographicalTimeZone = 44;
    /**
     * HetuReport (50) and ShowTimeEvent (51) are declared ahead of 46 to 49. The codes from 40 to
     * 51 are therefore spread over the next twelve lines in mixed order.
     */
    public static final int Application_kActionHetuReport = 50;
    public static final int Application_kActionShowTimeEvent = 51;
    public static final int Application_kActionLeaveMeeting = 46;
    public static final int Application_kActionLagUploadEvent = 47;
    public static final int Application_kActionNotifyApplyResult = 48;
    public static final int Application_kActionSaveSystemNotificationState = 49;
    /**
     * CodeCoverage (53) and InstallUpdateWin (54) follow 49. No action constant in this class
     * holds 52.
     */
    public static final int Application_kActionCodeCoverage = 53;
    public static final int Application_kActionInstallUpdateWin = 54;
    public static final int Application_kActionEventReportDict = 57;
    public static final int Application_kActionIOSXPCExceptionEvent = 62;
    public static final int Application_kActionHandleTPNSMessage = 63;
    public static final int Application_kActionSceneEvent = 64;
    public static final int Application_kActionSetIpadSplitSceneType = 65;
    public static final int Application_kActionOpenAppBoxInMainAppScene = 66;
    public static final int Application_kActionHandleApplyPatchResult = 67;
    public static final int Application_kActionHandleRollbackPatchResult = 68;
    public static final int Application_kActionIOSUploadMetricDiaInfoEvent = 69;

    /**
     * 检查当前App是否需要终止运行
     */
    public static final int Application_kActionCheckAppShouldTerminate = 70;
    /**
     * From 70 on, each action takes the next integer in declaration order. The run ends at 75, the
     * highest action code in this class.
     */
    public static final int Application_kActionIPadMultitaskingCameraAccessable = 71;
    public static final int Application_kActionReportPushMessage = 72;
    public static final int Application_kActionCompatibilityMode = 73;
    public static final int Application_kActionReboot = 74;
    public static final int Application_kActionOverloadNotify = 75;

    /**
     * 微信拉起结果： 0 成功  1 失败  2 未安装
     */
    public static final int Application_kWechatOpenSuccess = 0;
    public static final int Application_kWechatOpenFailed = 1;
    public static final int Application_kWechatOpenNotInstalled = 2;

    /**
     * The binding results reuse 0 to 2 from the open results with partly different meanings. In
     * both sets 0 is success and 1 is failure. The number 2 means cancel here but not installed
     * for opening, so the not-installed case is 3 for binding and 2 for opening.
     */
    public static final int Application_kWechatBindingResultSuccess = 0;
    public static final int Application_kWechatBindingResultFailed = 1;
    public static final int Application_kWechatBindingResultCancel = 2;
    public static final int Application_kWechatBindingResultNotInstalled = 3;
    public static final int Application_kWechatBindingResultBindAnother = 4;
    /**
     * 來自服務端接口的推送消息
     */
    public static final int Application_kPushFromServiceAPI = 1;
    /**
     * 來自運營中心的推送消息
     */
    public static final int Application_kPushFromOperationCenter = 2;
    /**
     * The default push type is 0, which makes it the only push type that an int left at its zero
     * default already matches.
     */
    public static final int Application_kPushTypeDefault = 0;
    /**
     * 嘗試拉起預約會議開始相關的頁面
     */
    public static final int Application_kPushTypeMeetingWillStart = 1;
    /**
     * 嘗試拉起消息中心頁面
     */
    public static final int Application_kPushTypMessageCenter = 2;
    /**
     * 嘗試拉起消息中心詳情頁面
     */
    public static final int Application_kPushTypMessageCenterDetail = 3;
    /**
     * 等候室准入提醒
     */
    public static final int Application_kPushTypeWaitingRoomGranted = 4;
    /**
     * 嘗試拉起消息中心頁面
     */
    public static final int Application_kPushTypMessageCenterV2 = 5;

    /**
     * 离线来电
     */
    public static final int Application_kPushTypOfflineRing = 6;

    /**
     * The states start at 1, so a field of type ApplicationState that was left at its default 0
     * holds none of the six states.
     */
    public static final int Application_kStateCreated = 1;
    public static final int Application_kStateDestroyed = 2;
    public static final int Application_kStatePaused = 3;
    public static final int Application_kStateStartUpOk = 4;
    public static final int Application_kStateStartUpErr = 5;
    public static final int  Application_kStateStartUpNeedUpdate = 6;

    // 启动Third app type
    public static final int Application_kSSO = 3;
    /**
     * WeChat is 1, WeWork is 2, SSO is 3 and web doc WeChat is 4. SSO is declared first even
     * though it does not have the lowest code.
     */
    public static final int Application_kWeChat = 1;
    public static final int Application_kWeWork = 2;
    public static final int Application_kWebDocWeChat = 4;

    //启动场景
    public static final int Application_kStartSceneLogin = 1;
    public static final int Application_kStartSceneMain = 2;
    public static final int Application_kStartSceneNewUserGuide = 3;
    public static final int Application_kStartSceneSplash = 4;
    public static final int Application_kStartScenePermission = 5;

    //启动路由来源
    public static final int Application_kStartUpRouteWayUnKnow = 0;
    public static final int Application_kStartUpRouteWayPush = 1;
    public static final int Application_kStartUpRouteWayScheme = 2;
    public static final int Application_kStartUpRouteWayUniversalLink = 3;

    /**
     * 會議類型
     */
    public static final int Meeting_kMeetingTypeOneTime = 0;
    /**
     * The meeting types are 0, 1, 2 and 4, and 3 has no name. A literal 3 given where
     * MeetingMeetingType is required is therefore flagged by lint.
     */
    public static final int Meeting_kMeetingTypeRecurring = 1;
    public static final int Meeting_kMeetingTypeWechatPrivate = 2;
    public static final int Meeting_kMeetingTypeCast = 4;

    /**
     * 循環會議類型
     */
    public static final int Meeting_kMeetingRecurringEachDay = 0;
    /**
     * The recurrence codes count up from 0 to 5 in order. The constant named Empty below is -1,
     * which is the only negative value in this class.
     */
    public static final int Meeting_kMeetingRecurringEachWeekday = 1;
    public static final int Meeting_kMeetingRecurringEachWeek = 2;
    public static final int Meeting_kMeetingRecurringEachTwoWeeks = 3;
    public static final int Meeting_kMeetingRecurringEachMonth = 4;
    public static final int Meeting_kMeetingRecurringEachCustom = 5;
    public static final int Meeting_kMeetingRecurringEmpty = -1;

    /**
     * 循環會議-每自定义月频率下类型
     */
    public static final int Meeting_kMeetingRecurringCustomMonthWithDate = 0;
    /**
     * The month sub-types share 0 and 1 with the custom frequency and until-type sets that follow.
     * Only the annotation on a parameter distinguishes them.
     */
    public static final int Meeting_kMeetingRecurringCustomMonthWithWeek = 1;

    /**
     * 循環會議-自定义频率
     */
    public static final int Meeting_kMeetingRecurringWithDay = 0;
    /**
     * The custom frequency codes are 0 for day, 1 for week and 2 for month. They do not line up
     * with the recurrence codes above, where 2 means every week and 4 means every month, so the
     * two sets cannot be converted by value.
     */
    public static final int Meeting_kMeetingRecurringWithWeek = 1;
    public static final int Meeting_kMeetingRecurringWithMonth = 2;

    /**
     * 循環會議-结束类型
     */
    public static final int Meeting_kMeetingUntilByDate = 0;
    /**
     * Ending by date is 0 and ending by a count of times is 1, so a zero-initialised until type
     * reads as by date.
     */
    public static final int Meeting_kMeetingUntilByTimes = 1;

    /**
     * 會議碼类型
     */
    public static final int Meeting_kMeetingCodeNormal = 0;
    public static final int Meeting_kMeetingCodeBeautifulCode = 1;

    /**
     * 設置頁item類型
     */
    public static final int SettingsList_kItemStyleDefault = 0;
    /**
     * The item styles start at 0 for the default style, so an unset int matches
     * SettingsList_kItemStyleDefault.
     */
    public static final int SettingsList_kItemStyleButton = 1;

    /**
     * Lists the four meeting types on one line. A parameter annotated with it accepts 0, 1, 2 and
     * 4 but not 3.
     */
    @IntDef({ Meeting_kMeetingTypeOneTime, Meeting_kMeetingTypeRecurring, Meeting_kMeetingTypeWechatPrivate, Meeting_kMeetingTypeCast })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MeetingMeetingType{
    }

    /**
     * Includes Meeting_kMeetingRecurringEmpty, so -1 is a legal value alongside 0 to 5 wherever
     * this annotation is used.
     */
    @IntDef({
            Meeting_kMeetingRecurringEachDay,
            Meeting_kMeetingRecurringEachWeekday,
            Meeting_kMeetingRecurringEachWeek,
            Meeting_kMeetingRecurringEachTwoWeeks,
            Meeting_kMeetingRecurringEachMonth,
            Meeting_kMeetingRecurringEachCustom,
            Meeting_kMeetingRecurringEmpty
    }) @Retention(RetentionPolicy.SOURCE) public @interface MeetingMeetingRecurringType {}

    @IntDef({
            SettingsList_kItemStyleDefault,
            SettingsList_kItemStyleButton
    }) @Retention(RetentionPolicy.SOURCE) public @interface SettingsListItemStyle{}

    /**
     * Listed separately from MeetingMeetingRecurringType, so a recurrence code such as 4 (every
     * month) passed where a custom frequency is expected is flagged, because 4 is not in this set.
     */
    @IntDef({
            Meeting_kMeetingRecurringWithDay,
            Meeting_kMeetingRecurringWithWeek,
            Meeting_kMeetingRecurringWithMonth
    }) @Retention(RetentionPolicy.SOURCE) public @interface MeetingMeetingRecurringCustomFrequency {
    }

    @IntDef({
            Meeting_kMeetingUntilByDate,
            Meeting_kMeetingUntilByTimes
    }) @Retention(RetentionPolicy.SOURCE) public @interface MeetingMeetingUntilType {}

    @IntDef({
            Meeting_kMeetingCodeNormal,
            Meeting_kMeetingCodeBeautifulCode
    }) @Retention(RetentionPolicy.SOURCE) public @interface MeetingMeetingCodeType {}

    /**
     * These are the two month sub-types, 0 and 1.
     */
    @IntDef({
            Meeting_kMeetingRecurringCustomMonthWithDate,
            Meeting_kMeetingRecurringCustomMonthWithWeek
    }) @Retention(RetentionPolicy.SOURCE) public @interface MeetingMeetingRecurringCustomMonthType {}

    //------ 图片加载start -------
    // 图片加载状态
    public static final int Image_kStateImageLoadFinish = 1;

    /**
     * There is only one image state, 1 for load finish. Any other int, including 0, is outside
     * this set.
     */
    @IntDef({
            Image_kStateImageLoadFinish
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageState{}

    // 加载图片行为
    public static final int Image_kActionLoadImage = 0x1;
    public static final int Image_kActionCancelLoadImage = 0x2;

    /**
     * Load is 0x1 and cancel is 0x2. The IntDef does not set flag = true, so lint does not accept
     * a combined value such as 0x3 for an ImageAction.
     */
    @IntDef({
            Image_kActionLoadImage,
            Image_kActionCancelLoadImage
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageAction{}

    /**
     * 權限彈窗類型 相機 图片
     */
    public static final int PermissionDialog_kTypeCamera = 0x1;
    /**
     * The hex literals 0x1 and 0x2 equal 1 and 2. The request actions below hold the same two
     * numbers, with camera at 1 and photo at 2 in both groups.
     */
    public static final int PermissionDialog_kTypePhoto = 0x2;

    //弹窗按钮事件类型
    public static final int PermissionDialog_kActionRequestPermissionCamera = 0x1;
    public static final int PermissionDialog_kActionRequestPermissionPhoto = 0x2;

    @IntDef({
            PermissionDialog_kTypeCamera,
            PermissionDialog_kTypePhoto
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionDialogType{}

    /**
     * The type set and the action set are numerically identical. A type value passed as an action
     * compiles and passes the value check, so only the annotation names tell them apart.
     */
    @IntDef({
            PermissionDialog_kActionRequestPermissionCamera,
            PermissionDialog_kActionRequestPermissionPhoto
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionDialogAction{}

    /**
     * 切换登录方式页面进入原因
     */
    public static final int SwitchLogin_kPageWebView = 0;
    public static final int SwitchLogin_kPageExternalAuth = 1;

    /**
     * Zero is a member of this set (the web view page), so an int left at its default matches
     * SwitchLogin_kPageWebView.
     */
    @IntDef({
            SwitchLogin_kPageWebView, SwitchLogin_kPageExternalAuth
    }) @Retention(RetentionPolicy.SOURCE) public @interface SwitchLoginPageFrom {
    }


    // ViewModel 类型
    public static final int kViewModelApplication = 1;
    /**
     * The view model codes are declared without regard to their numbers: ImageEditor is 3 and is
     * declared before AvatarPreview at 2. Look up a code by its name, not by its position.
     */
    public static final int kViewModelImageEditor = 3;
    public static final int kViewModelAvatarPreview = 2;
    public static final int kViewModelMain = 8;
    public static final int kViewModelHomeNavigation = 13;
    public static final int kViewModelAvatar = 14;
    public static final int kViewModelInMeeting = 16;
    public static final int kViewModelInMeetingTips = 17;
    public static final int kViewModelInmeetingSimpleStatus = 19;
    public static final int kViewModelInmeetingStatus = 20;
    public static final int kViewModelPstnGuide = 22;
    public static final int kViewModelMic = 23;
    /**
     * Toolbar (11) and BottomBar (4) are declared among codes in the teens and twenties.
     * WeworkAuth, two lines below, is 99, far from its neighbours at 5 to 7.
     */
    public static final int kViewModelToolbar = 11;
    public static final int kViewModelBottomBar = 4;
    public static final int kViewModelWeworkAuth = 99;
    public static final int kViewModelPermissionDialog = 5;
    public static final int kViewModelPackage = 6;
    public static final int kViewModelActivityId = 115;
    public static final int kViewModelAuthorize = 7;
    public static final int kViewModelCaptionTextScreenFloatContainer = 234;

    /**
     * These three codes lie between 279 and 293. Codes above 200 are spread through the whole list
     * rather than grouped together.
     */
    public static final int kViewModelWebTmPlayer = 279;
    public static final int kViewModelAppBoxTogether = 291;
    public static final int kViewModelCustomLayoutTogetherSwitchSeatsWebview = 293;
    public static final int kViewModelWebview = 49;
    public static final int kViewModelAiSettings = 51;

    /**
     * kViewModelMeetingRoomSelect：会议房间选择
     */
    public static final int kViewModelMeetingRoomSelect = 42;

    /**
     * 会中设置
     */
    public static final int kViewModelMeetingSettingBase = 85;
    public static final int kViewModelUpgrade = 105;


    /**
     * Network detect (60), device sensor (61) and render (62) are consecutive codes, although they
     * are declared in the order 61, 62, 60.
     */
    public static final int kViewModelDeviceSensor = 61;
    public static final int kViewModelRender = 62;
    public static final int kViewModelQualityMonitorNetworkDetect = 60;

    public static final int kViewModelNameBadgeItem = 283;
    public static final int kViewModelNetworkInfo = 241;
    public static final int kViewModelProfessionalUpgradeGuide = 286;
    public static final int kViewModelHomeRedDot = 127;
    public static final int kViewModelScheduleInvite = 113;
    public static final int kViewModelLiveRecordPlay = 117;
    public static final int kViewModelTestFlight = 119;
    public static final int kViewModelWindowDrag = 120;
    public static final int kViewModelScheduleInviteWework = 100;
    public static final int kViewModelPstnJoin = 114;
    public static final int kViewModelCloudRecordSetting = 202;
    public static final int kViewModelCalling = 258;
    public static final int kViewModelFaceRecognition = 96;

    /**
     * kViewModelMessageCenterPortal-消息中心入口
     */
    public static final int kViewModelMessageCenterPortal = 216;

    public static final int kViewModelHideNoVideoMeetingUser = 111;

    /**
     * 会后会议体验反馈
     */
    public static final int kViewModelAfterMeetingFeedbackMeetingExperience = 223;

    public static final int kViewModelMeetingDialogStat = 131;

    public static final int kViewModelMeetingCustomLayoutStoredList = 126;
    /**
     * Member topbar (200) and raise-hand tips (201) are consecutive. The two lines below hold 210
     * and then 209, so that pair is declared in reverse order.
     */
    public static final int kViewModelMeetingMemberTopbar = 200;
    public static final int kViewModelMembersListRaiseHandTips = 201;
    public static final int kViewModelUnfoldFloatWnd = 210;
    /**
     * 会中房间切换
     */
    public static final int kViewModelRoomSwitching = 209;
    /**
     * ScheduleQueryContact is 25, while QueryContact further down is 73. These two names are
     * different view model codes.
     */
    public static final int kViewModelScheduleQueryContact = 25;
    /**
     * 安全提示
     */
    public static final int kViewModelSecurityTips = 207;
    /**
     * 会议总结页
     */
    public static final int kViewModelMeetingSummary = 208;
    /**
     * Together with the three audio connect buttons below (27 PSTN in, 28 PSTN out, 29 VoIP), the
     * toolbar mic (30) and member (31) codes form an unbroken run from 27 to 31.
     */
    public static final int kViewModelToolbarMic = 30;
    public static final int kViewModelToolbarMember = 31;
    /**
     * 电话接听按钮
     */
    public static final int kViewModelAudioConnectPstnOut = 28;
    /**
     * 电话接听按钮
     */
    public static final int kViewModelAudioConnectPstnIn = 27;
    /**
     * VoIP接听按钮
     */
    public static final int kViewModelAudioConnectVoip = 29;
    /**
     * Codes 137 and 138 pair the base and secondary in-meeting models. The lines after them cover
     * 254 to 264, with 264 declared before 263.
     */
    public static final int kViewModelInMeetingBase = 137;
    public static final int kViewModelInMeetingSecondary = 138;
    public static final int kViewModelHomeMeetingExtension = 254;
    public static final int kViewModelHomeMeetingInfoTab = 255;
    public static final int kViewModelHomePageTabContainer = 256;
    public static final int kViewModelHomeTabBar = 257;
    public static final int kViewModelInMeetingWindowTopContainer = 259;
    public static final int kViewModelInmeetingScreenshareInfoBarContainer = 260;
    public static final int kViewModelScreenShareSmallBarContainer = 261;
    public static final int kViewModelInMeetingTopContainer = 262;
    public static final int kViewModelHomeTopContainer = 264;
    public static final int kViewModelInMeetingFloatContainerForSidebar = 263;
    /**
     * 远程控制状态栏容器
     */
    public static final int kViewModelRemoteControlStatusBarContainer = 268;
    public static final int kViewModelCommonRedDotImage = 266;
    public static final int kViewModelInMeetingSecondFloatContainer = 267;
    public static final int kViewModelPresenterBigViewForSidebar = 230;
    public static final int kViewModelSidebarInMeeting = 229;
    public static final int kViewModelCustomLayoutContributes = 221;
    public static final int kViewModelContributes = 178;
    public static final int kViewModelMainViewNicknameContributes = 289;
    public static final int kViewModelCapacityCardList = 176;
    public static final int kViewModelAfterMeetingGuide = 159;
    public static final int kViewModelAfterMeetingAward = 160;
    public static final int kViewModelRecordNotify = 177;
    public static final int kViewModelShowJoinLimitAlert = 82;
    public static final int kViewModelStatefulSmsCode = 81;
    public static final int kViewModelMeetingLimitNotice = 80;
    public static final int kViewModelMeetingDockWnd = 38;
    public static final int kViewModelLoading = 76;
    public static final int kViewModelInMeetingFloatMic = 72;
    public static final int kViewModelQueryCountryCode = 74;
    public static final int kViewModelQueryContact = 73;
    public static final int kViewModelFloatSpeakingWnd = 69;
    /**
     * FloatSpeakingWndContainer is 265, far from FloatSpeakingWnd at 69. The float window codes
     * from 270 to 274 around it are declared out of order (273, 274, 270, 271, 272).
     */
    public static final int kViewModelFloatSpeakingWndContainer = 265;
    public static final int kViewModelFloatWndMiniSpeakerWnd = 243;
    public static final int kViewModelFloatWndMiniToolbar = 244;
    public static final int kViewModelInviteUser = 233;
    public static final int kViewModelInMeetingFloatContainer = 224;
    public static final int kViewModelFloatWndPageBase = 273;

    public static final int kViewModelFloatWndSpeakingMembersWithoutBar = 274;

    public static final int kViewModelFloatWndSpeakingMembers = 270;
    public static final int kViewModelHomeListContainer = 269;

    public static final int kViewModelFloatWndUserList = 271;
    public static final int kViewModelFloatWndUser = 272;
    public static final int kViewModelDesktopTips = 147;


    public static final int kViewModelInmeetingNotification = 205;
    public static final int kViewModelShortcut = 204;

    /**
     * InmeetingStatusBase is 18. It falls between InMeetingTips (17) and InmeetingSimpleStatus
     * (19), which are declared near the top.
     */
    public static final int kViewModelInmeetingStatusBase = 18;
    /**
     * From this line to the end of the class, the codes are declared in ascending order, from 33
     * up to 294.
     */
    public static final int kViewModelMeetingHostControl = 33;
    public static final int kViewModelImage = 52;
    public static final int kViewModelPayWebview = 54;
    public static final int kViewModelAppMenu = 55;
    public static final int kViewModelCustomStatusbar = 56;
    public static final int kViewModelWaitingRoomNotification = 87;
    public static final int kViewModelMeetingControlMembership = 94;
    public static final int kViewModelMeetingInfoShortcut = 101;
    public static final int kViewModelAnnouncement = 104;
    public static final int kViewModelJoinFromNotification = 106;
    public static final int kViewModelSolicitudeTips = 110;
    public static final int kViewModelLiveRecordList = 116;
    public static final int kViewModelSwitchDefaultLayout = 124;
    public static final int kViewModelSwitchLayoutButton = 125;
    public static final int kViewModelMessageCenterEntrance = 128;
    public static final int kViewModelBrandIcon = 144;
    public static final int kViewModelTray = 149;
    public static final int kViewModelTrayMenu = 150;
    public static final int kViewModelCommonRedDot = 157;
    public static final int kViewModelPracticeCenter = 158;
    public static final int kViewModelBindWechat = 164;
    public static final int kViewModelMeetingQrcodeShare = 173;
    public static final int kViewModelDebugAssistantEntrance = 174;
    public static final int kViewModelRaiseHandNotifyTips = 179;
    public static final int kViewModelRaiseHandMemberList = 180;
    public static final int kViewModelRaiseHandListMenu = 181;
    public static final int kViewModelChattingTopbar = 183;
    public static final int kViewModelSelect = 192;
    public static final int kViewModelMeetingControlMuteOnJoin = 193;
    public static final int kViewModelRaiseHandListItem = 195;
    public static final int kViewModelApplyPermissionTips = 196;
    public static final int kViewModelApplyPermissionList = 197;
    public static final int kViewModelMyPermissionTips = 198;
    public static final int kViewModelInvitationStatusBar = 215;
    public static final int kViewModelChatQaTab = 217;
    public static final int kViewModelTrailRoom = 219;
    public static final int kViewModelInMeetingMainContainer = 227;
    public static final int kViewModelPadVideoLayoutSelect = 228;
    public static final int kViewModelBackgroundMeetingBanner = 240;
    public static final int kViewModelExternalAuth = 242;
    public static final int kViewModelRebindPhone = 245;
    public static final int kViewModelRebindPhoneVerifyOldPhone = 246;
    public static final int kViewModelDriveMode = 247;
    public static final int kViewModelInMeetingNetworkTips = 248;
    public static final int kViewModelGuideFloating = 249;
    public static final int kViewModelLikeEmoji = 251;
    public static final int kViewModelGuide = 252;
    public static final int kViewModelInviteTab = 253;
    public static final int kViewModelInmeetingMessage = 275;
    public static final int kViewModelChatFull = 276;
    public static final int kViewModelSpecifiedHost = 277;
    public static final int kViewModelPanelistItem = 278;
    public static final int kViewModelPstnBanner = 280;
    public static final int kViewModelWebCore = 281;
    public static final int kViewModelHeadExtensionContainer = 282;
    public static final int kViewModelNameBadgeMix = 284;
    public static final int kViewModelProfessional = 285;
    public static final int kViewModelProFeatureTrial = 287;
    public static final int kViewModelProFeatureUpgradeGuide = 288;
    public static final int kViewModelBanner = 290;
    public static final int kViewModelTogetherModeGuideToPay = 292;
    /**
     * 294 is the highest view model code in this class. A new view model kind needs both a field
     * and an entry in ViewModelType, or lint flags the new value where that annotation applies.
     */
    public static final int kViewModelInmeetingPipIcon = 294;
}
