/*
 * Assigns six-digit property ids for in-meeting view models, grouping the ids of each view model
 * under its own empty annotation that exists only in source. Most groups occupy a separate block
 * of one hundred, for example 2403xx for the toolbar microphone, 2405xx for the toolbar and 2407xx
 * for hand raising. Every id in the file is therefore distinct, and one number identifies both the
 * view model and the property. As compile-time constants these values are copied into callers, so
 * changing one requires rebuilding every user.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.meeting_ctrl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {
    /**
     * Hand-raise ids fill 240700 to 240707 without gaps, but the listing is out of numeric order:
     * NoHandsupTips, at 240700, is placed third.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropHandsupVmHandsupVm {
    }

    public static final int HandsupVm_kHandsupList = 240701;
    public static final int HandsupVm_kHandsupInfo = 240702;
    public static final int HandsupVm_kNoHandsupTips = 240700;
    public static final int HandsupVm_kDisposeView = 240703;
    public static final int HandsupVm_kHandsupStatusMessage = 240704;
    public static final int HandsupVm_kShowRejectAllButton = 240705;
    public static final int HandsupVm_kNobodyHandsupTips = 240706;
    public static final int HandsupVm_kWndIcon = 240707;

    /**
     * Mute-on-join ids take 240900 and 240901, the first two slots of the 2409xx block.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMeetingControlMuteOnJoinVmMeetingControlMuteOnJoinVm {
    }

    public static final int MeetingControlMuteOnJoinVm_kMuteOnJoinSettingsList = 240900;
    public static final int MeetingControlMuteOnJoinVm_kTitle = 240901;

    /**
     * Dock window ids run 240800 to 240805 in declaration order, so the next free slot in this
     * block is 240806.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMeetingDockWndVmMeetingDockWndVm {
    }

    public static final int MeetingDockWndVm_kSplitterPos = 240800;
    public static final int MeetingDockWndVm_kCanDockWnd = 240801;
    public static final int MeetingDockWndVm_kShowWnd = 240802;
    public static final int MeetingDockWndVm_kTabSwitch = 240803;
    public static final int MeetingDockWndVm_kIsUnfold = 240804;
    public static final int MeetingDockWndVm_kLeftSplitMinSize = 240805;

    /**
     * This group's only id is 0, outside the 24xxxx range the other groups use, so it cannot
     * collide with them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropOfficialAppVmOfficialAppVm {
    }

    public static final int OfficialAppVm_kAppsChange = 0;

    /**
     * Panelist item holds a single id, 241100, at the start of the 2411xx block; the
     * specified-host group below likewise holds only 241000.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropPanelistItemVmPanelistItemVm {
    }

    public static final int PanelistItemVm_kUserInfo = 241100;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropSpecifiedHostVmSpecifiedHostVm {
    }

    public static final int SpecifiedHostVm_kShowPanelist = 241000;

    /**
     * Toolbar ids cover every number from 240500 to 240589, ninety in all, but the lines are not
     * sorted. Find the highest value by searching rather than by reading the last line; the next
     * unused id is 240590.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropToolbarVmToolbarVm {
    }

    /**
     * SelfInfo here is 240507, distinct from ToolbarMicVm_kSelfInfo at 240300, so same-named
     * properties of different view models are told apart only by their prefix.
     */
    public static final int ToolbarVm_kSelfInfo = 240507;
    public static final int ToolbarVm_kShowSIStartTips = 240554;
    public static final int ToolbarVm_kMoreMenuList = 240547;
    public static final int ToolbarVm_kLiveSetBackgroundMap = 240548;
    public static final int ToolbarVm_kLiveLockNotify = 240544;
    public static final int ToolbarVm_kLiveBtnNewVisible = 240541;
    public static final int ToolbarVm_kSimultaneousBtnVisible = 240542;
    public static final int ToolbarVm_kSimultaneousBtnLimitFreeInfo = 240543;
    /**
     * CameraOn (240530) and CameraOnProp (240535) are separate ids, as are MicOn (240531) and
     * MicOnProp (240534); the Prop variants are declared further down.
     */
    public static final int ToolbarVm_kCameraOn = 240530;
    public static final int ToolbarVm_kLockFlag = 240539;
    public static final int ToolbarVm_kLiveState = 240540;
    public static final int ToolbarVm_kNetworkInfo = 240546;
    /**
     * Shares its name with ToolbarMemberVm_kWaitingMemberCountChanged, but this toolbar id is
     * 240551 while the member-toolbar id is 240401.
     */
    public static final int ToolbarVm_kWaitingMemberCountChanged = 240551;
    public static final int ToolbarVm_kWndTitle = 240550;
    public static final int ToolbarVm_kVBGIsAvailable = 240549;
    public static final int ToolbarVm_kNetworkLevel = 240545;
    public static final int ToolbarVm_kVoteGuideIsVisible = 240556;
    public static final int ToolbarVm_kVoteLimitFreeInfo = 240555;
    public static final int ToolbarVm_kShowNewFeatureRedDotImage = 240559;
    public static final int ToolbarVm_kWechatPrivateMeetingInvite = 240561;
    public static final int ToolbarVm_kUpdateInviteButton = 240563;
    public static final int ToolbarVm_kShowShareView = 240562;
    public static final int ToolbarVm_kPopRecordSwitchMenu = 240564;
    public static final int ToolbarVm_kShowNewTagInMoreButton = 240560;
    public static final int ToolbarVm_kToolbarVisiable = 240587;
    /**
     * Some show and hide pairs take adjacent ids: ShowPanelist is 240585 and HidePanelist 240586,
     * ShowExitMenu is 240583 and HideExitMenu 240584. ShowMoreMenu (240582) and HideMoreMenu
     * (240578) are not adjacent.
     */
    public static final int ToolbarVm_kShowPanelist = 240585;
    public static final int ToolbarVm_kHidePanelist = 240586;
    public static final int ToolbarVm_kToolbarMoreRedDotInfo = 240588;
    public static final int ToolbarVm_kShowIconCountScreenShare = 240589;
    public static final int ToolbarVm_kShowExitMenu = 240583;
    public static final int ToolbarVm_kHideExitMenu = 240584;
    public static final int ToolbarVm_kShowMoreMenu = 240582;
    public static final int ToolbarVm_kHideMoreMenu = 240578;
    public static final int ToolbarVm_kFinishSpeechButton = 240581;
    public static final int ToolbarVm_kNeedBlockAllAction = 240580;
    public static final int ToolbarVm_kMicButtonTip = 240579;
    public static final int ToolbarVm_kNeedRecoverPause = 240575;
    public static final int ToolbarVm_kPauseReason = 240574;
    public static final int ToolbarVm_kScreenSharePauseReason = 240572;
    public static final int ToolbarVm_kShareWindowCover = 240573;
    public static final int ToolbarVm_kShowScreenShareMenuButton = 240571;
    public static final int ToolbarVm_kRoleChangeModel = 240570;
    public static final int ToolbarVm_kAduioPluginErrorAlertDidKnow = 240569;
    public static final int ToolbarVm_kWemeetAppQuit = 240566;
    public static final int ToolbarVm_kMeetingInfo = 240568;
    public static final int ToolbarVm_kCloseBottomMoreMenu = 240567;
    public static final int ToolbarVm_kShareInfo = 240576;
    public static final int ToolbarVm_kMoreMenuUnreadInfo = 240577;
    public static final int ToolbarVm_kShowMediaNotAccessible = 240515;
    public static final int ToolbarVm_kSeperatedMeetingCode = 240529;
    public static final int ToolbarVm_kAudioDriverResume = 240524;
    public static final int ToolbarVm_kSmallTopTips = 240525;
    public static final int ToolbarVm_kHideMeetingEndAlert = 240526;
    public static final int ToolbarVm_kVoteMenuItemTitle = 240527;
    public static final int ToolbarVm_kShowMicTriangleButtonTip = 240522;
    public static final int ToolbarVm_kShowAudioModeTip = 240521;
    public static final int ToolbarVm_kShowMicButtonTip = 240523;
    public static final int ToolbarVm_kMemberText = 240511;
    public static final int ToolbarVm_kCalling = 240520;
    public static final int ToolbarVm_kHandsupComplete = 240518;
    public static final int ToolbarVm_kShowMicHowlingTip = 240519;
    public static final int ToolbarVm_kShowReplaykitView = 240517;
    public static final int ToolbarVm_kRecoverParam = 240516;
    public static final int ToolbarVm_kUiData = 240512;
    public static final int ToolbarVm_kUpdateUiVisible = 240513;
    public static final int ToolbarVm_kUpdateUiEnable = 240514;
    /**
     * The lowest toolbar ids sit near the end of the listing. Apart from SelfInfo (240507), which
     * is listed first, 240500 to 240510 appear from here on, mixed with 240528 and 240531 to
     * 240538.
     */
    public static final int ToolbarVm_kNeedRecover = 240502;
    public static final int ToolbarVm_kIsAudioModeTipsShown = 240500;
    public static final int ToolbarVm_kToolbarShown = 240501;
    public static final int ToolbarVm_kMemberViewShown = 240503;
    public static final int ToolbarVm_kImViewShown = 240504;
    public static final int ToolbarVm_kImmersiveMode = 240505;
    public static final int ToolbarVm_kHandsup = 240506;
    public static final int ToolbarVm_kCancelLeaveMeeting = 240508;
    public static final int ToolbarVm_kShowMeetingEndAlert = 240509;
    public static final int ToolbarVm_kDisposeInMeetingView = 240510;
    public static final int ToolbarVm_kAudioConnectMode = 240533;
    public static final int ToolbarVm_kMicOnPreset = 240532;
    public static final int ToolbarVm_kShowAudioConnectModeSelectView = 240528;
    public static final int ToolbarVm_kCameraOnProp = 240535;
    public static final int ToolbarVm_kMicOnProp = 240534;
    public static final int ToolbarVm_kMoreMenuProp = 240536;
    public static final int ToolbarVm_kMoreMenuBottomProp = 240537;
    public static final int ToolbarVm_kRouterSetting = 240538;
    public static final int ToolbarVm_kMicOn = 240531;
    public static final int ToolbarVm_kUserBeautyNewVersionVisible = 240565;
    public static final int ToolbarVm_kVirtualBackgroundNewVersionTipsVisible = 240557;
    public static final int ToolbarVm_kShowAudioSelectPopMenu = 240552;
    public static final int ToolbarVm_kRedPacketNewVersionTipsVisible = 240553;
    public static final int ToolbarVm_kUpdateNewRecordVisible = 240558;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropToolbarMemberVmToolbarMemberVm {
    }

    /**
     * Member toolbar ids take 240400 and 240401, the first two slots of the 2404xx block.
     */
    public static final int ToolbarMemberVm_kNoisy = 240400;
    public static final int ToolbarMemberVm_kWaitingMemberCountChanged = 240401;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropToolbarMicVmToolbarMicVm {
    }

    /**
     * Microphone toolbar ids take 240300 and 240301 at the start of the 2403xx block, below every
     * toolbar id.
     */
    public static final int ToolbarMicVm_kSelfInfo = 240300;
    public static final int ToolbarMicVm_kHoverTips = 240301;

}
