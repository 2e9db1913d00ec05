/*
 * Defines the integer codes that in-meeting control views use for toolbar actions, states, tips
 * and menu items, microphone states, dock windows, limit notices, hands-up handling, and the
 * membership and mute menus. Each group of codes shares a name prefix, and most groups have a
 * matching Android @IntDef annotation type. These annotations have source retention, so lint and
 * the IDE check that an annotated int holds one of the listed constants, but nothing checks this
 * at run time. Numbers repeat across groups, so a value's meaning depends on the group it is
 * passed in. Every field is a compile-time constant, so any code that reads one gets the number
 * copied in when that code is built, and changing a value means rebuilding every user.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.meeting_ctrl;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Acts only as a namespace: every member is a static int constant or a nested annotation type,
 * read as ViewModelDefine.Name, and no instance state exists.
 */
public class ViewModelDefine {
    /**
     * Kinds of entry in the more-menu list, checked by wemeetToolbarMoreMenuItemType below; 0, 1
     * and 2 also appear in other Toolbar_ groups, so the number alone does not show which group it
     * came from.
     */
    public static final int Toolbar_kTitle = 0;
    public static final int Toolbar_kItem = 1;
    public static final int Toolbar_kSplitline = 2;

    /**
     * Vote tip kinds checked by wemeetToolbarVoteTipsType; they reuse 0 and 1, the same numbers as
     * the entry kinds above.
     */
    public static final int Toolbar_kHostSendVote = 0;
    public static final int Toolbar_kHostShareVoteResult = 1;

    /**
     * These two take 30 and 31, the numbers that the Toolbar_kTipsType run further down skips
     * before PrivateChatSend at 32; no annotation type in this class lists them.
     */
    public static final int Toolbar_kTipsMoreWebApp = 30;
    public static final int Toolbar_kTipsRestWebApp = 31;

    /**
     * Toolbar action codes run densely from 1 to 62, with no zero and no gaps, and
     * wemeetToolbarAction lists every one of them.
     */
    public static final int Toolbar_kActionPushAudio = 1;
    public static final int Toolbar_kActionPushScreenShareFromToolbar = 2;
    public static final int Toolbar_kActionLockScreen = 3;
    public static final int Toolbar_kActionSystemSleep = 4;
    public static final int Toolbar_kActionPushMicSubButton = 5;
    public static final int Toolbar_kActionPushVideo = 6;
    public static final int Toolbar_kActionSwitchScreen = 7;
    public static final int Toolbar_kActionRouteUserList = 8;
    public static final int Toolbar_kActionRouteInviteView = 9;
    public static final int Toolbar_kActionRouteDocument = 10;
    public static final int Toolbar_kActionRouteSettings = 11;
    public static final int Toolbar_kActionRouteRedPacketSender = 12;
    public static final int Toolbar_kActionLockMeeting = 13;
    public static final int Toolbar_kActionLeaveMeeting = 14;
    public static final int Toolbar_kActionFinishSpeech = 15;
    public static final int Toolbar_kActionDissolveMeeting = 16;
    public static final int Toolbar_kActionGetUserCounts = 17;
    public static final int Toolbar_kActionShowExitMenu = 18;
    public static final int Toolbar_kActionHandsUp = 19;
    public static final int Toolbar_kActionUpdateUserLastTab = 20;
    public static final int Toolbar_kActionRequestEnterImmersiveMode = 21;
    public static final int Toolbar_kActionRequestLeaveImmersiveMode = 22;
    public static final int Toolbar_kActionSwitchImmersiveMode = 23;
    public static final int Toolbar_kActionClickExitItem = 24;
    public static final int Toolbar_kActionExitMeetingUIDismiss = 25;
    /**
     * The permission codes 26 to 29 appear in a different order in wemeetToolbarAction; IntDef
     * checks only membership, so the order of its list has no effect.
     */
    public static final int Toolbar_kActionToPermissionSettingCancel = 26;
    public static final int Toolbar_kActionToPermissionSettingOK = 27;
    public static final int Toolbar_kActionToPermissionAwaysAllow = 28;
    public static final int Toolbar_kActionToPermissionDeny = 29;
    public static final int Toolbar_kActionMemberViewDockWndStateChange = 30;
    public static final int Toolbar_kActionShowMoreMenu = 31;
    public static final int Toolbar_kActionHideMoreMenu = 32;
    public static final int Toolbar_kActionMenuItemClick = 33;
    public static final int Toolbar_kActionMouseEnter = 34;
    public static final int Toolbar_kActionMouseLeave = 35;
    public static final int Toolbar_kActionClickSelectAudioButton = 36;
    public static final int Toolbar_kActionDisconnectLocalAudio = 37;
    public static final int Toolbar_kActionLiveBtnClick = 38;
    public static final int Toolbar_kActionNetworkLevelHover = 39;
    public static final int Toolbar_kActionNetworkCheckClick = 40;
    public static final int Toolbar_kActionGetMoreMenuList = 41;
    public static final int Toolbar_kActionChangeBackground = 42;
    public static final int Toolbar_kActionPreviewVbg = 43;
    public static final int Toolbar_kActionSetDeviceAudioMicEnable = 44;
    public static final int Toolbar_kActionRouterVote = 45;
    public static final int Toolbar_kActionRouterBubbleVote = 46;
    public static final int Toolbar_kActionRouterFaceBeauty = 47;
    public static final int Toolbar_kActionRouterUserBeauty = 48;
    public static final int Toolbar_kActionReportOpenScreenShareMenu = 49;
    public static final int Toolbar_kActionSetIsTempPause = 50;
    public static final int Toolbar_kActionClickMeetingInfo = 51;
    public static final int Toolbar_kActionClickMemberRaiseHand = 52;
    public static final int Toolbar_kActionHideAllItemTips = 53;
    public static final int Toolbar_kActionSetDefaultVisibleMaxIconCount = 54;
    public static final int Toolbar_kActionAccessibilityStateChange = 55;
    public static final int Toolbar_kActionSetAppWillTerminate = 56;
    public static final int Toolbar_kActionClickLeaveMenu = 57;
    public static final int Toolbar_kActionClickStopMenu = 58;
    public static final int Toolbar_kActionMenuLossFocus = 59;
    public static final int Toolbar_kActionPanelistLossFocus = 60;
    public static final int Toolbar_kActionCancelLeaveMeeting = 61;
    public static final int Toolbar_kActionSpecifiedHostSheetDismiss = 62;

    /**
     * Outcome codes 1 to 8; leaving and dissolving report success and failure as separate codes
     * (4/5 and 6/7) rather than as a flag, and all eight are in wemeetToolbarState.
     */
    public static final int Toolbar_kStatePushAudioOk = 1;
    public static final int Toolbar_kStatePushVideoOk = 2;
    public static final int Toolbar_kStateSetEarphoneModeOk = 3;
    public static final int Toolbar_kStateLeaveSuccess = 4;
    public static final int Toolbar_kStateLeaveFail = 5;
    public static final int Toolbar_kStateDissolveSuccess = 6;
    public static final int Toolbar_kStateDissolveFail = 7;
    public static final int Toolbar_kStateMediaRoomJoined = 8;

    /**
     * Media kinds count from 0, unlike the action and state codes above, which start at 1.
     */
    public static final int Toolbar_kMediaTypeMic = 0;
    public static final int Toolbar_kMediaTypeCamera = 1;
    public static final int Toolbar_kMediaTypeScreen = 2;
    public static final int Toolbar_kMediaTypeAccess = 3;
    public static final int Toolbar_kMediatypeAutomation = 4;

    /**
     * Leave reasons keep gaps (1 to 5, then 11, 13, 15 and 18). A reason is matched by its exact
     * number, so packing these into a dense run would change which constant a given incoming
     * number maps to.
     */
    public static final int Toolbar_kLeaveReasonSelfExit = 1;
    public static final int Toolbar_kLeaveReasonKicked = 2;
    public static final int Toolbar_kLeaveReasonDissolve = 3;
    public static final int Toolbar_kLeaveMultiClient = 4;
    public static final int Toolbar_kLeaveReasonNetworkBreakup = 5;
    public static final int Toolbar_kLeaveReasonMeetingTimeout = 11;
    public static final int Toolbar_kLeaveReasonSelfExitAndRejoin = 13;
    public static final int Toolbar_kLeaveReasonDirectedPushForAccountSecurity = 15;
    public static final int Toolbar_kLeaveReasonDirectedPushForPrivacy = 18;

    /**
     * Connection modes: 0 means no audio is connected, and Local (1) and Pstn (2) are the two
     * connected modes.
     */
    public static final int Toolbar_kAudioConnectNone = 0;
    public static final int Toolbar_kAudioConnectLocal = 1;
    public static final int Toolbar_kAudioConnectPstn = 2;

    /**
     * Image codes pair a connection mode with on or off. Numerically, on equals 2 × mode − 1 and
     * off equals 2 × mode for the Toolbar_kAudioConnect modes: Local 1 gives 1 and 2, Pstn 2 gives
     * 3 and 4. Nothing in this class relies on that pattern.
     */
    public static final int Toolbar_kMicButtonImageNoneConnect = 0;
    public static final int Toolbar_kMicButtonImageLocalOn = 1;
    public static final int Toolbar_kMicButtonImageLocalOff = 2;
    public static final int Toolbar_kMicButtonImagePstnOn = 3;
    public static final int Toolbar_kMicButtonImagePstnOff = 4;

    /**
     * Tips types run from 0 to 29 and then 32, with -1 for undefined. Because the two web-app tips
     * constants above hold 30 and 31, any new tips type needs a number that is not already taken.
     */
    public static final int Toolbar_kTipsTypeMicHowling = 0;
    public static final int Toolbar_kTipsTypeSpeakerHowling = 1;
    public static final int Toolbar_kTipsTypeAudioMode = 2;
    public static final int Toolbar_kTipsTypeAudioConnectNoSelect = 3;
    public static final int Toolbar_kTipsTypeAudioDeviceException = 4;
    public static final int Toolbar_kTipsTypeAudioConnectPstn = 5;
    public static final int Toolbar_kTipsTypeChatMessage = 6;
    public static final int Toolbar_kTipsTypeAudioConnectMenu = 7;
    public static final int Toolbar_kTipsTypeScreenMenu = 8;
    public static final int Toolbar_kTipsTypeWindowMinimize = 9;
    public static final int Toolbar_kTipsTypeInviteGuide = 10;
    public static final int Toolbar_kTipsTypeLockGuide = 11;
    public static final int Toolbar_kTipsTypeEmoji = 12;
    public static final int Toolbar_kTipsTypeSimultaneous = 13;
    public static final int Toolbar_kTipsTypeSimultaneousNotStart = 14;
    public static final int Toolbar_kTipsTypeRedPacketGuide = 15;
    public static final int Toolbar_kTipsVote = 16;
    public static final int Toolbar_kTipsTypeMoreMenu = 17;
    public static final int Toolbar_kTipsTypeAnnotationGuide = 18;
    public static final int Toolbar_kTipsTypeScreenshareGuide = 19;
    public static final int Toolbar_kTipsTypeWatermark = 20;
    public static final int Toolbar_kTipsTypeMoreMenuAnnotationGuide = 21;
    public static final int Toolbar_kTipsTypeBreakoutRoomMeeting = 22;
    public static final int Toolbar_kTipsTypeWebApp = 23;
    public static final int Toolbar_kTipsTypeVolumeDisconnectAudio = 24;
    public static final int Toolbar_kTipsTypeVolumeSelectAudio = 25;
    /**
     * This value, 26, is lower than the tips types declared after it, which use 27, 28, 29 and 32.
     */
    public static final int Toolbar_kTipsTypeTotalCount = 26;
    public static final int Toolbar_kTipsTypeChatNotice = 27;
    public static final int Toolbar_kTipsTypeHandUp = 28;
    public static final int Toolbar_kTipsTypeCollectWebApp = 29;
    public static final int Toolbar_kTipsTypePrivateChatSend = 32;
    /**
     * -1 is the only negative code in this class and lies outside every other range, so it cannot
     * coincide with a real tips type.
     */
    public static final int Toolbar_kTipsTypeUndefined = -1;

    /**
     * Direction of the menu arrow, 0 for down and 1 for up, checked by wemeetToolbarMenuType.
     */
    public static final int Toolbar_kMenuTypeArrowDown = 0;
    public static final int Toolbar_kMenuTypeArrowUp = 1;

    /**
     * Top-level menu items use 0 to 8 and resume at 13 and 14. The MenuSubItem record entries fill
     * 9 to 12 in the same numbering and share one annotation type, wemeetToolbarMoreMenuItem.
     */
    public static final int Toolbar_kMenuItemChat = 0;
    public static final int Toolbar_kMenuItemInvite = 1;
    public static final int Toolbar_kMenuItemDocument = 2;
    public static final int Toolbar_kMenuItemLiveStream = 3;
    public static final int Toolbar_kMenuItemSetting = 4;
    public static final int Toolbar_kMenuItemStopScreenShare = 5;
    public static final int Toolbar_kMenuItemEmoji = 6;
    public static final int Toolbar_kMenuItemRecord = 7;
    public static final int Toolbar_kMenuItemMeetingInfo = 8;
    public static final int Toolbar_kMenuSubItemStartRecord = 9;
    public static final int Toolbar_kMenuSubItemOnlyHostCanRecord = 10;
    public static final int Toolbar_kMenuSubItemAllMemberCanRecord = 11;
    public static final int Toolbar_kMenuSubItemSomeMemberCanRecord = 12;
    public static final int Toolbar_kMenuItemVote = 13;
    public static final int Toolbar_kMenuItemParticipateCooperation = 14;

    /**
     * 1 is declared before 0 here; declaration order has no effect, only the numbers identify a
     * layout, and wemeetToolbarLayoutType accepts both.
     */
    public static final int Toolbar_kCenterCombineLeft = 1;
    public static final int Toolbar_kAllCenter = 0;

    /**
     * Placement of a mic control, 0 for the toolbar and 1 for the speak bar, checked by
     * wemeetToolbarMicMicType.
     */
    public static final int ToolbarMic_kToolbar = 0;
    public static final int ToolbarMic_kSpeakBar = 1;

    /**
     * States 0 to 4 line up one for one with the Toolbar_kMicButtonImage codes (NoneConnect, Local
     * on/off, Pstn on/off). PhoneCall, AudioDeviceNotWork and NotNeedConnect are added at 5 to 7.
     */
    public static final int ToolbarMic_kStateNoneConnect = 0;
    public static final int ToolbarMic_kStateLocalSpeaking = 1;
    public static final int ToolbarMic_kStateLocalOff = 2;
    public static final int ToolbarMic_kStatePstnSpeaking = 3;
    public static final int ToolbarMic_kStatePstnOff = 4;
    public static final int ToolbarMic_kStatePhoneCall = 5;
    public static final int ToolbarMic_kStateAudioDeviceNotWork = 6;
    public static final int ToolbarMic_kStateNotNeedConnect = 7;

    /**
     * The only mic action is 0, the same number as ToolbarMic_kToolbar, which belongs to a
     * different group.
     */
    public static final int ToolbarMic_kActionSetMicType = 0;

    /**
     * The member-toolbar tips type and action groups each have a single code, 0, and each has its
     * own one-entry annotation type further down.
     */
    public static final int ToolBarMember_kTipsTypeNoisy = 0;

    public static final int ToolBarMember_kActionHideTips = 0;

    /**
     * Mute choices 0 to 2, checked by wemeetMuteMenuSelectMuteType near the end.
     */
    public static final int MuteMenu_kMuteOn = 0;
    public static final int MuteMenu_kMuteOff = 1;
    public static final int MuteMenu_kMuteOnUpperXManJoin = 2;

  /**
   * ShowMenu and AllUser are both 0, so an int holding 0 cannot tell them apart; code that needs
   * the difference must track it some other way than by value.
   */
  public static final int MembershipMenu_kMembershipShowMenu = 0;
  public static final int MembershipMenu_kMembershipAllUser = 0;
  public static final int MembershipMenu_kMembershipLoginUserOnly = 1;
  public static final int MembershipMenu_kMembershipInternalUserOnly = 2;

  /**
   * Source-retention IntDef types: the compiler drops the annotation, so it affects only what lint
   * and the IDE report for annotated ints. The two here each accept just their single action, 0.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      MeetingControlMuteOnJoin_kActionSelectMuteOnJoinType,
  })
  public @interface wemeetMeetingControlMuteOnJoinAction {
  }
  /**
   * This constant is declared after the annotation that names it. Java allows this because
   * annotation values only have to be constant expressions and are not bound by field declaration
   * order.
   */
  public static final int MeetingControlMuteOnJoin_kActionSelectMuteOnJoinType = 0;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      MeetingControlMembership_kActionSelect_MembershipType,
  })
  public @interface wemeetMeetingControlMembershipAction {
  }
  public static final int MeetingControlMembership_kActionSelect_MembershipType = 0;

    /**
     * Accepts all eight mic states, 0 to 7.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        ToolbarMic_kStateNoneConnect,
        ToolbarMic_kStateLocalSpeaking,
        ToolbarMic_kStateLocalOff,
        ToolbarMic_kStatePstnSpeaking,
        ToolbarMic_kStatePstnOff,
        ToolbarMic_kStatePhoneCall,
        ToolbarMic_kStateAudioDeviceNotWork,
        ToolbarMic_kStateNotNeedConnect
    })
    public @interface wemeetToolbarMicState {
    }

    /**
     * Accepts the two mic placements, 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        ToolbarMic_kToolbar,
        ToolbarMic_kSpeakBar
    })
    public @interface wemeetToolbarMicMicType {
    }

  /**
   * One-entry annotation type for ToolbarMic_kActionSetMicType.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      ToolbarMic_kActionSetMicType
  })
  public @interface wemeetToolbarMicAction {
  }

  /**
   * Accepts the more-menu entry kinds 0, 1 and 2.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kTitle,
      Toolbar_kItem,
      Toolbar_kSplitline
  })
  public @interface wemeetToolbarMoreMenuItemType {
  }

  /**
   * Lists all 15 menu codes, top-level items and record sub-items together, so an annotated value
   * may be either kind.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kMenuItemChat,
      Toolbar_kMenuItemInvite,
      Toolbar_kMenuItemDocument,
      Toolbar_kMenuItemLiveStream,
      Toolbar_kMenuItemSetting,
      Toolbar_kMenuItemStopScreenShare,
      Toolbar_kMenuItemEmoji,
      Toolbar_kMenuItemRecord,
      Toolbar_kMenuItemMeetingInfo,
      Toolbar_kMenuSubItemStartRecord,
      Toolbar_kMenuSubItemOnlyHostCanRecord,
      Toolbar_kMenuSubItemAllMemberCanRecord,
      Toolbar_kMenuSubItemSomeMemberCanRecord,
      Toolbar_kMenuItemVote,
      Toolbar_kMenuItemParticipateCooperation
  })
  public @interface wemeetToolbarMoreMenuItem {
  }

  /**
   * Accepts the two arrow directions.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kMenuTypeArrowDown,
      Toolbar_kMenuTypeArrowUp
  })
  public @interface wemeetToolbarMenuType {
  }

  /**
   * Accepts the two vote tip kinds, 0 and 1.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kHostSendVote,
      Toolbar_kHostShareVoteResult
  })
  public @interface wemeetToolbarVoteTipsType {
  }

  /**
   * Accepts image codes 0 to 4. The blank line and the trailing comma inside the braces are
   * allowed by Java's array-initializer syntax, here and in the other lists that end with a comma.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({

      Toolbar_kMicButtonImageNoneConnect,
      Toolbar_kMicButtonImageLocalOn,
      Toolbar_kMicButtonImageLocalOff,
      Toolbar_kMicButtonImagePstnOn,
      Toolbar_kMicButtonImagePstnOff,
  })
  public @interface wemeetToolbarMicButtonImage {
  }

  /**
   * Accepts the codes named in the list, 0 to 3.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kMediaTypeMic,
      Toolbar_kMediaTypeCamera,
      Toolbar_kMediaTypeScreen,
      Toolbar_kMediaTypeAccess,
  })
  public @interface wemeetToolbarMediaType {
  }

  /**
   * Accepts the four reasons named in the list, 1 to 4.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kLeaveReasonSelfExit,
      Toolbar_kLeaveReasonKicked,
      Toolbar_kLeaveReasonDissolve,
      Toolbar_kLeaveMultiClient,
  })
  public @interface wemeetToolbarLeaveMeetingReason {
  }

  /**
   * Accepts connection modes 0 to 2.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kAudioConnectNone,
      Toolbar_kAudioConnectLocal,
      Toolbar_kAudioConnectPstn
  })
  public @interface wemeetToolbarAudioConnectMode {
  }

  /**
   * Accepts all eight outcome codes, 1 to 8.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kStatePushAudioOk,
      Toolbar_kStatePushVideoOk,
      Toolbar_kStateSetEarphoneModeOk,
      Toolbar_kStateLeaveSuccess,
      Toolbar_kStateLeaveFail,
      Toolbar_kStateDissolveSuccess,
      Toolbar_kStateDissolveFail,
      Toolbar_kStateMediaRoomJoined
  })
  public @interface wemeetToolbarState {
  }

  /**
   * The blank lines only group entries visually. Both TotalCount (26) and Undefined (-1) are
   * accepted values, so lint lets either through wherever this annotation is used.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kTipsTypeMicHowling ,
      Toolbar_kTipsTypeSpeakerHowling ,
      Toolbar_kTipsTypeAudioMode,
      Toolbar_kTipsTypeAudioConnectNoSelect,
      Toolbar_kTipsTypeAudioDeviceException,
      Toolbar_kTipsTypeAudioConnectPstn ,
      Toolbar_kTipsTypeChatMessage,
      Toolbar_kTipsTypeAudioConnectMenu,
      Toolbar_kTipsTypeScreenMenu,
      Toolbar_kTipsTypeWindowMinimize,
      Toolbar_kTipsTypeInviteGuide,
      Toolbar_kTipsTypeLockGuide,

      Toolbar_kTipsTypeRedPacketGuide,
      Toolbar_kTipsTypeAnnotationGuide,
      Toolbar_kTipsTypeScreenshareGuide,
      Toolbar_kTipsTypeWatermark,
      Toolbar_kTipsTypeEmoji,

      Toolbar_kTipsTypeMoreMenu,
      Toolbar_kTipsTypeMoreMenuAnnotationGuide,
      Toolbar_kTipsTypeBreakoutRoomMeeting,
      Toolbar_kTipsTypeWebApp,
      Toolbar_kTipsTypeChatNotice,
      Toolbar_kTipsTypeVolumeDisconnectAudio,

      Toolbar_kTipsTypeTotalCount,
      Toolbar_kTipsTypeUndefined
  })
  public @interface wemeetToolbarTipsType {
  }

  /**
   * Lists all 62 action codes. An action added above also needs an entry here, or lint flags it
   * when it is passed to an int marked with this annotation.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Toolbar_kActionPushAudio,
      Toolbar_kActionPushScreenShareFromToolbar,
      Toolbar_kActionLockScreen,
      Toolbar_kActionSystemSleep,
      Toolbar_kActionPushMicSubButton,
      Toolbar_kActionPushVideo,
      Toolbar_kActionSwitchScreen,
      Toolbar_kActionRouteUserList,
      Toolbar_kActionRouteInviteView,
      Toolbar_kActionRouteDocument,
      Toolbar_kActionRouteSettings,
      Toolbar_kActionRouteRedPacketSender,
      Toolbar_kActionLockMeeting,
      Toolbar_kActionLeaveMeeting,
      Toolbar_kActionFinishSpeech,
      Toolbar_kActionDissolveMeeting,
      Toolbar_kActionGetUserCounts,
      Toolbar_kActionShowExitMenu,
      Toolbar_kActionHandsUp,
      Toolbar_kActionUpdateUserLastTab,
      Toolbar_kActionRequestEnterImmersiveMode,
      Toolbar_kActionRequestLeaveImmersiveMode,
      Toolbar_kActionSwitchImmersiveMode,
      Toolbar_kActionClickExitItem,
      Toolbar_kActionExitMeetingUIDismiss,
      Toolbar_kActionToPermissionAwaysAllow,
      Toolbar_kActionToPermissionDeny,
      Toolbar_kActionToPermissionSettingCancel,
      Toolbar_kActionToPermissionSettingOK,
      Toolbar_kActionMemberViewDockWndStateChange,
      Toolbar_kActionShowMoreMenu,
      Toolbar_kActionHideMoreMenu,
      Toolbar_kActionMenuItemClick,
      Toolbar_kActionMouseEnter,
      Toolbar_kActionMouseLeave,
      Toolbar_kActionClickSelectAudioButton,
      Toolbar_kActionDisconnectLocalAudio,
      Toolbar_kActionLiveBtnClick,
      Toolbar_kActionNetworkLevelHover,
      Toolbar_kActionNetworkCheckClick,
      Toolbar_kActionGetMoreMenuList,
      Toolbar_kActionPreviewVbg,
      Toolbar_kActionChangeBackground,
      Toolbar_kActionSetDeviceAudioMicEnable,
      Toolbar_kActionRouterVote,
      Toolbar_kActionRouterBubbleVote,
      Toolbar_kActionRouterFaceBeauty,
      Toolbar_kActionRouterUserBeauty,
      Toolbar_kActionReportOpenScreenShareMenu,
      Toolbar_kActionSetIsTempPause,
      Toolbar_kActionClickMeetingInfo,
      Toolbar_kActionClickMemberRaiseHand,
      Toolbar_kActionHideAllItemTips,
      Toolbar_kActionSetDefaultVisibleMaxIconCount,
      Toolbar_kActionAccessibilityStateChange,
      Toolbar_kActionSetAppWillTerminate,
      Toolbar_kActionClickLeaveMenu,
      Toolbar_kActionClickStopMenu,
      Toolbar_kActionMenuLossFocus,
      Toolbar_kActionPanelistLossFocus,
      Toolbar_kActionCancelLeaveMeeting,
      Toolbar_kActionSpecifiedHostSheetDismiss
  })
  public @interface wemeetToolbarAction {
  }

  /**
   * One-entry annotation type for the member-toolbar tips type.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      ToolBarMember_kTipsTypeNoisy
  })
  public @interface wemeetToolBarMemberTipsType {
  }

  /**
   * One-entry annotation type for the member-toolbar action.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      ToolBarMember_kActionHideTips,
        })
  public @interface wemeetToolBarMemberAction {
  }

    /**
     * Accepts both layout values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            Toolbar_kAllCenter,
            Toolbar_kCenterCombineLeft
    })
    public @interface wemeetToolbarLayoutType {
    }


  /**
   * Literals are written in hex from here on; 0x1 is simply 1, and each later group picks its own
   * starting number independently of the others.
   */
  public static final int PanelistItem_kActionSetUserInfo = 0x1;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      PanelistItem_kActionSetUserInfo
  })
  public @interface wemeetPanelistItemAction {
  }


  /**
   * Specified-host actions 1 to 3. SpecifiedHost_kActionViewInit shares 1 with
   * PanelistItem_kActionSetUserInfo, and only their annotation types keep the two apart, and only
   * at compile time.
   */
  public static final int SpecifiedHost_kActionViewInit= 0x1;
  public static final int SpecifiedHost_kActionSetHost = 0x2;
  public static final int SpecifiedHost_kActionSelectHost = 0x3;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        SpecifiedHost_kActionViewInit,
        SpecifiedHost_kActionSetHost,
        SpecifiedHost_kActionSelectHost
  })
  public @interface wemeetSpecifiedHostAction {
  }


  /**
   * States pair show and hide for the time limit (0/1) and the member limit (2/3), followed by
   * NoLimit and NeedUpdate at 4 and 5; all six are in wemeetMeetingLimitNoticeState.
   */
  public static final int MeetingLimitNotice_kStateTimeLimitShow = 0x0;
  public static final int MeetingLimitNotice_kStateTimeLimitHide = 0x1;
  public static final int MeetingLimitNotice_kStateMemberLimitShow = 0x2;
  public static final int MeetingLimitNotice_kStateMemberLimitHide = 0x3;
  public static final int MeetingLimitNotice_kStateNoLimit = 0x4;
  public static final int MeetingLimitNotice_kStateNeedUpdate = 0x5;

  /**
   * The single action, 0, has the same number as kStateTimeLimitShow but belongs to the separate
   * action group.
   */
  public static final int MeetingLimitNotice_kActionRouterToPay = 0x0;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        MeetingLimitNotice_kStateTimeLimitShow,
        MeetingLimitNotice_kStateTimeLimitHide,
        MeetingLimitNotice_kStateMemberLimitShow,
        MeetingLimitNotice_kStateMemberLimitHide,
        MeetingLimitNotice_kStateNoLimit,
        MeetingLimitNotice_kStateNeedUpdate,
  })
  public @interface wemeetMeetingLimitNoticeState {
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        MeetingLimitNotice_kActionRouterToPay
  })
  public @interface wemeetMeetingLimitNoticeAction {
  }


  /**
   * Two kinds, 0 and 1, checked by wemeetSolicitudeTipsSolicitudeType.
   */
  public static final int SolicitudeTips_kTooLong = 0x0;
  public static final int SolicitudeTips_kTooLate = 0x1;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        SolicitudeTips_kTooLong,
        SolicitudeTips_kTooLate
  })
  public @interface wemeetSolicitudeTipsSolicitudeType {
  }


  /**
   * Dock window actions 0 to 7, all listed in wemeetMeetingDockWndAction below.
   */
  public static final int MeetingDockWnd_kDockWndChangeWndPosition = 0x0;
  public static final int MeetingDockWnd_kDockWndChangeSplitViewSize = 0x1;
  public static final int MeetingDockWnd_kDockWndChangeDockViewWidth = 0x2;
  public static final int MeetingDockWnd_kDockWndChangeMainViewFrame = 0x3;
  public static final int MeetingDockWnd_kDockWndEnterFullScreen = 0x4;
  public static final int MeetingDockWnd_kDockWndLeaveFullScreen = 0x5;
  public static final int MeetingDockWnd_kDockWndCloseWnd = 0x6;
  public static final int MeetingDockWnd_kDockWndSetMonitorId = 0x7;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        MeetingDockWnd_kDockWndChangeWndPosition,
        MeetingDockWnd_kDockWndChangeSplitViewSize,
        MeetingDockWnd_kDockWndChangeDockViewWidth,
        MeetingDockWnd_kDockWndChangeMainViewFrame,
        MeetingDockWnd_kDockWndEnterFullScreen,
        MeetingDockWnd_kDockWndLeaveFullScreen,
        MeetingDockWnd_kDockWndCloseWnd,
        MeetingDockWnd_kDockWndSetMonitorId
  })
  public @interface wemeetMeetingDockWndAction {
  }

  /**
   * Window types 0 and 1, with their own annotation type.
   */
  public static final int MeetingDockWnd_kWndTypeIM = 0x0;
  public static final int MeetingDockWnd_kWndTypeMemberList = 0x1;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        MeetingDockWnd_kWndTypeIM,
        MeetingDockWnd_kWndTypeMemberList
  })
  public @interface wemeetMeetingDockWndWndType {
  }

  /**
   * Window state (0 to 2), member tab type (0 to 2) and window form (0 to 1) are three separate
   * groups numbered from 0. For example, 1 means Docked, WaitingRoom or Webinar depending on which
   * annotated slot holds it.
   */
  public static final int MeetingDockWnd_kWndStateNone = 0x0;
  public static final int MeetingDockWnd_kWndStateDocked = 0x1;
  public static final int MeetingDockWnd_kWndStatePopped = 0x2;
  public static final int MeetingDockWnd_kMemberTabTypeMemberList = 0x0;
  public static final int MeetingDockWnd_kMemberTabTypeWaitingRoom = 0x1;
  public static final int MeetingDockWnd_kMemberTabTypeInvitingList = 0x2;
  public static final int MeetingDockWnd_kWndFormNormal = 0x0;
  public static final int MeetingDockWnd_kWndFormWebinar = 0x1;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        MeetingDockWnd_kWndStateNone,
        MeetingDockWnd_kWndStateDocked,
        MeetingDockWnd_kWndStatePopped
  })
  public @interface wemeetMeetingDockWndWndState {
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        MeetingDockWnd_kMemberTabTypeMemberList,
        MeetingDockWnd_kMemberTabTypeWaitingRoom,
        MeetingDockWnd_kMemberTabTypeInvitingList
  })
  public @interface wemeetMeetingDockWndMemberTabType {
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        MeetingDockWnd_kWndFormNormal,
        MeetingDockWnd_kWndFormWebinar
  })
  public @interface wemeetMeetingDockWndWndForm {
  }

  /**
   * The hands-up state and the first hands-up action are both 1; states and actions are separate
   * groups with separate annotation types.
   */
  public static final int Handsup_kStateUpdateUI = 0x1;
  /**
   * Actions run from 1 to 3, and no hands-up action uses 0.
   */
  public static final int Handsup_kActionAcceptHandsup = 0x1;
  public static final int Handsup_kActionRejectHandsup = 0x2;
  public static final int Handsup_kActionRejectAll = 0x3;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Handsup_kStateUpdateUI
  })
  public @interface wemeetHandsupState {
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Handsup_kActionAcceptHandsup,
      Handsup_kActionRejectHandsup,
      Handsup_kActionRejectAll
  })
  public @interface wemeetHandsupAction {
  }


  /**
   * Accepts mute choices 0 to 2.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        MuteMenu_kMuteOn,
        MuteMenu_kMuteOff,
        MuteMenu_kMuteOnUpperXManJoin
  })
  public @interface wemeetMuteMenuSelectMuteType {
  }

  /**
   * Lists ShowMenu alongside the three membership kinds; because ShowMenu and AllUser are both 0,
   * lint treats them as the same value.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      MembershipMenu_kMembershipShowMenu,
      MembershipMenu_kMembershipAllUser,
      MembershipMenu_kMembershipLoginUserOnly,
      MembershipMenu_kMembershipInternalUserOnly,
  })
  public @interface wemeetMembershipMenuMembershipItemType {
  }

  /**
   * Accepts only the three membership kinds, 0 to 2.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      MembershipMenu_kMembershipAllUser,
      MembershipMenu_kMembershipLoginUserOnly,
      MembershipMenu_kMembershipInternalUserOnly,
  })
  public @interface wemeetMembershipMenuMembershipType {
  }


  /**
   * Activate is 1 and Deactivate is 2, leaving 0 unused. The event code below is also 1 and is
   * kept apart only by its own annotation type.
   */
  public static final int WithoutVisitorList_kActionActivate = 0x1;
  public static final int WithoutVisitorList_kActionDeactivate = 0x2;
  public static final int WithoutVisitorList_kEventAllMembersUpdate = 0x1;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        WithoutVisitorList_kActionActivate,
        WithoutVisitorList_kActionDeactivate
  })
  public @interface wemeetWithoutVisitorListAction {
  }

  /**
   * One-entry annotation type for the all-members update event.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
        WithoutVisitorList_kEventAllMembersUpdate
  })
  public @interface wemeetWithoutVisitorListWithoutVisitorEvent {
  }

}
