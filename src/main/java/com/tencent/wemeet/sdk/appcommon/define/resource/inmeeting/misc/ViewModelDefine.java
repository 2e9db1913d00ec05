/*
 * Holds the integer codes that in-meeting view models share. Most groups of public static final
 * int constants start with an empty marker annotation, and each group's constants share a name
 * prefix such as InMeetingTips_ or InMeeting_. The annotations have SOURCE retention and no
 * members. They are dropped at compile time, so nothing ties a constant to its annotation or
 * rejects one group's int where another group's int is expected. Many groups reuse the same small
 * numbers, so a code means something only alongside the group it came from.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.misc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 一些View Model相关或公用的通用枚举
public class ViewModelDefine {
    // 会中播放铃声动作
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCallingAction {}
    /**
     * The calling-action group has one code. Its value 0 is also the first code of most other
     * groups here, such as SecurityTips, ShareAuthority and MeetingDialogStat, so the group must
     * be known from context.
     */
    public static final int Calling_kCancelCalling = 0; // 取消响铃

    // 会中安全告知动作
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSecurityTipsAction {}
    /**
     * The only security-tips action. It is separate from InMeeting_kActionSecurityTipsClose, which
     * is 38 in the InMeeting action numbering, so the two close codes cannot be swapped.
     */
    public static final int SecurityTips_kActionSecurityTipsClose = 0; // 会中告知面板关闭

    // 会中分享授权
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShareAuthorityAllowShareOpenApp {}
    /**
     * The two values are 0 and 1, so the flag converts directly from a boolean as enabled ? 1 : 0.
     */
    public static final int ShareAuthority_kAllowShareOpenAppDisable = 0; // 不允许打开外部应用分享
    public static final int ShareAuthority_kAllowShareOpenAppEnable = 1; // 允许打开外部应用分享

    // MeetingDialogStat
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingDialogStatDialogType {}
    /**
     * Dialog types start at 0 with an unknown entry, so an int field left at Java's default 0
     * reads as unknown rather than as chats or members.
     */
    public static final int MeetingDialogStat_kDialogUnknown = 0;
    public static final int MeetingDialogStat_kDialogChats = 1;
    public static final int MeetingDialogStat_kDialogMembers = 2;

    /**
     * This second enum of the dialog stat group overlaps the dialog types numerically. For
     * example, 1 is both chats and close button, so a dialog type and a dismiss reason must be
     * kept in separate fields.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingDialogStatDismissReason {}
    public static final int MeetingDialogStat_kDismissReasonUnknown = 0;
    public static final int MeetingDialogStat_kDismissReasonCloseButton = 1;
    public static final int MeetingDialogStat_kDismissReasonDragTitle = 2;
    public static final int MeetingDialogStat_kDismissReasonDragContent = 3;
    public static final int MeetingDialogStat_kDismissReasonBackPressed = 4;

    // MeetingInfoShortcut
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingInfoShortcutWindowType {}
    /**
     * Window types begin at 1 and leave 0 without a name, so a zero value matches neither the
     * hover window nor the pop window.
     */
    public static final int MeetingInfoShortcut_kHoverWindow = 1;
    public static final int MeetingInfoShortcut_kPopWindow = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingInfoShortcutAction {}
    /**
     * Shortcut actions run from 1 to 8 without gaps, so none of them is 0 either.
     */
    public static final int MeetingInfoShortcut_kActionCopyMeetingCode = 1;
    public static final int MeetingInfoShortcut_kActionCopyMeetingUrl = 2;
    public static final int MeetingInfoShortcut_kActionQRCodeShare = 3;
    public static final int MeetingInfoShortcut_kActionSetWindowType = 4;
    public static final int MeetingInfoShortcut_kActionMeetingInfoClick = 5;
    public static final int MeetingInfoShortcut_kActionNetworkStateClick = 6;
    public static final int MeetingInfoShortcut_kActionNetworkDetect = 7;
    public static final int MeetingInfoShortcut_kActionRouteToHostHomePage = 8;

    /* InMeetingBase */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingBaseWindowType {}
    /**
     * The window type and the meeting mode below use the same split: 0 for the member view and 1
     * for the shared-content view.
     */
    public static final int InMeetingBase_kMainWindow = 0; // 成员主屏
    public static final int InMeetingBase_kSecondaryWindow = 1; // 共享内容主屏

    // InMeetingBase 视频布局枚举
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingBaseLayoutType {}
    /**
     * Layout codes 0 to 5 are consecutive, and InMeetingBase_kLayoutTypeEnd comes right after the
     * last one. Its value 6 therefore equals the number of real layouts and works as an exclusive
     * upper bound: a code v is a layout exactly when 0 <= v < 6.
     */
    public static final int InMeetingBase_kLayoutTypeList = 0; // 列表平铺
    public static final int InMeetingBase_kLayoutTypePresenter = 1; // 单独N宫格
    public static final int InMeetingBase_kLayoutTypeGrid = 2; // 多宫格
    public static final int InMeetingBase_kLayoutTypeCustom = 3; // 自定义
    public static final int InMeetingBase_kLayoutTypeHybrid = 4; //混合布局
    public static final int InMeetingBase_kLayoutTypeEmbeddedWeb = 5; // 内嵌Web布局
    /**
     * Keep End last and one above the highest layout. For example, adding a layout as 6 means
     * moving End to 7, otherwise a range check against End would reject the new layout.
     */
    public static final int InMeetingBase_kLayoutTypeEnd = 6; // 到达结束布局类型

    /* 多窗口会议竞态 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingBaseMeetingMode {}
    /**
     * Follows the same pattern as the layout types: modes 0 and 1, then
     * InMeetingBase_kMeetingModeEnd = 2, which is both the mode count and the exclusive bound.
     */
    public static final int InMeetingBase_kMeetingModeNormal = 0; //多窗口竞态模式下，常规会议（成员主屏及其会控）
    public static final int InMeetingBase_kMeetingModeScreenShare = 1; //多窗口竞态模式下，分享模式（分享主屏及其会控）
    public static final int InMeetingBase_kMeetingModeEnd = 2;

    /* InMeetingTips */
    // 会中安全告知事项
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingTipsSecurityTipsType {}
    /**
     * Tip types 0 to 7 are consecutive, and 0 is the default entry, so an unset int lands on the
     * default type.
     */
    public static final int InMeetingTips_kDefaultType = 0;                                      // 默认
    public static final int InMeetingTips_kInMeetingNormalType = 1;                              // 事项
    public static final int InMeetingTips_kInMeetingCircleType = 2;                              // 小圆标 (唯一)
    public static final int InMeetingTips_kInMeetingOnAirType = 3;                               // 直播
    public static final int InMeetingTips_kInMeetingRecordType = 4;                              // 录制
    public static final int InMeetingTips_kInMeetingCloudRecordType = 5;                         // 会议录制(闭环用)
    public static final int InMeetingTips_kInMeetingOutStatusType = 6;                           // 外部状态(目前用于分享)
    public static final int InMeetingTips_kInMeetingCapacityCardType = 7;                        // 云录制资源形态转换

    // 会中安全事项枚举排序(会中提醒事项在同一时间显示多个时，按照此优先级排序)
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingTipsTipsItemPriority {}
    /**
     * Priorities are distinct and consecutive from 0 to 5, so several visible tips can be ordered
     * by plain int comparison. This numbering is separate from the content types below. The time
     * tip is priority 1 and content type 1, but the member tip is priority 0 and content type 2.
     */
    public static final int InMeetingTips_kInMeetingTipsPriorityMember = 0;                      // 会中会议成员提醒
    public static final int InMeetingTips_kInMeetingTipsPriorityTime = 1;                        // 会中会议时长提醒 非PSTN呼出
    public static final int InMeetingTips_kInMeetingTipsPriorityCapacityCard = 2;                // 会中云录制转换提醒
    public static final int InMeetingTips_kInMeetingTipsPriorityCloudRecord = 3;                 // 会议云录制事项
    public static final int InMeetingTips_kInMeetingTipsPriorityTranscription = 4;               // 音频转写
    public static final int InMeetingTips_kInMeetingTipsPriorityOnAir = 5;                       // 直播事项

    // 会中安全告知事项配置类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingTipsTipsCellContentType{}
    /**
     * These are declared out of numeric order: member is 2 and time is 1, then 4, 5 and 3 appear
     * before 6 to 10 continue in order. The group covers 1 to 10 with no 0, so read entries by
     * value, not by their position in the file.
     */
    public static final int InMeetingTips_kInMeetingTipsMember = 2;                              // 会中提醒透出类型(会议成员)
    public static final int InMeetingTips_kInMeetingTipsTime = 1;                                // 会中提醒透出类型(会议时长)
    public static final int InMeetingTips_kInMeetingTipsRecord = 4;                              // 会议录制
    public static final int InMeetingTips_kInMeetingTipsCloudRecord = 5;                         // 闭环用
    public static final int InMeetingTips_kInMeetingTipsOnAir = 3;                               // 直播
    public static final int InMeetingTips_kInMeetingTipsCapacityCard = 6;                        // 服务tips
    public static final int InMeetingTips_kInMeetingTipsTranscriptionCard = 7;                   // 会议转写
    public static final int InMeetingTips_kInMeetingTipsLanguageSwitch = 8;                      // 多语言切换
    public static final int InMeetingTips_kInMeetingTipsWebinarPreparation = 9;                  // 研讨会准备
    public static final int InMeetingTips_kInMeetingTipsTranscriptionExpand = 10;                // 会议转写扩大

    // 会中提醒单元类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingTipsTipsCellType{}
    /**
     * Only one cell type is defined and it is 1, so 0 is not a valid cell type.
     */
    public static final int InMeetingTips_kScreenShareType = 1;                                  // 屏幕共享

    // 会议容量卡提醒Dismiss原因
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingTipsCapacityCardReminderDismissReason{}
    /**
     * 0 is kept for an unknown reason, so a reason that was never set reads as unknown. Values 1
     * and 2 separate a manual close from the close after a successful redeem.
     */
    public static final int InMeetingTips_kCapacityCardReminderDismissReasonCloseUnknown = 0;   // 未知原因关闭
    public static final int InMeetingTips_kCapacityCardReminderDismissReasonCloseButton = 1;    // 关闭按钮关闭
    public static final int InMeetingTips_kCapacityCardReminderDismissReasonRedeemCard = 2;     // 兑换成功后关闭

    // 会中提醒动作
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingTipsAction {}
    /**
     * Actions run without gaps from 0 to 11, grouped by tip: 0 to 2 for the time tip, 3 to 5 for
     * the member tip, 6 for on-air, 7 to 10 for the capacity card and 11 for transcription. Here 0
     * is a real action, not a none value, so a default 0 would mean changing the pay plan.
     */
    public static final int InMeetingTips_kActionMeetingTimeTipsChangePayPlan = 0;  // 点击会议时长提醒上云套餐
    public static final int InMeetingTips_kActionMeetingTimeTipsDismiss = 1;         // 点击会议时长提醒关闭
    public static final int InMeetingTips_kActionMeetingTimeTipsExpand = 2;          // 点击会议时长提醒扩大
    public static final int InMeetingTips_kActionMeetingMemberTipsDismiss = 3;       // 点击会议成员提醒关闭
    public static final int InMeetingTips_kActionMeetingMemberTipsExpand = 4;        // 点击会议成员提醒扩大
    public static final int InMeetingTips_kActionMeetingMemberTipsChangePayPlan = 5; // 点击会议成员上云套餐
    public static final int InMeetingTips_kActionMeetingOnAirTipsClick = 6;          // 点击直播事项
    public static final int InMeetingTips_kActionMeetingCapacityCardRedeem = 7;      // 点击立即兑换
    public static final int InMeetingTips_kActionMeetingCapacityCardRemindEnsure = 8;// 确定上云套餐
    public static final int InMeetingTips_kActionMeetingCapacityCardRemindExpand = 9;// 收起按钮
    public static final int InMeetingTips_kActionMeetingCapacityCardRemindDismiss = 10;// 关闭兑换弹窗
    public static final int InMeetingTips_kActionMeetingTranscriptionShowRecord = 11;// 显示转写空态

    /* InMeetingStatus */
    // InMeetingStatus 音频连接类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingStatusAudioConnectMode {}
    /**
     * Both the audio connect modes and the audio output modes reserve 0 for none. A
     * zero-initialized status therefore reports no connection and no output device rather than a
     * real mode.
     */
    public static final int InMeetingStatus_kAudioConnectNone = 0;
    public static final int InMeetingStatus_kAudioConnectLocal = 1; // 本地音频
    public static final int InMeetingStatus_kAudioConnectPstn = 2;  // PSTN

    // InMeetingStatus 音频输出类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingStatusAudioOutputMode {}
    public static final int InMeetingStatus_kAudioOutputModeNone = 0;
    public static final int InMeetingStatus_kAudioOutputModeEarPhone = 1;
    /**
     * Output modes 1 to 4 follow the none value without gaps.
     */
    public static final int InMeetingStatus_kAudioOutputModeSpeaker = 2;
    public static final int InMeetingStatus_kAudioOutputModeHeadset = 3;
    public static final int InMeetingStatus_kAudioOutputModeBluetooth = 4;

    // InMeetingStatus 状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingStatusState {}
    /**
     * State codes start at 1. The value 1 also names InMeetingStatus_kActionModify in the action
     * group below, so a state must never be read as an action or the reverse.
     */
    public static final int InMeetingStatus_kStateModifyOk = 1;
    public static final int InMeetingStatus_kStateModifyErr = 2;
    public static final int InMeetingStatus_kStateInitSpeakerMode = 3;

    // InMeetingStatus 动作
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingStatusAction {}
    /**
     * Status action codes skip 2, 4 and 5, so the set is not contiguous; from 6 up to 29 they are
     * consecutive. Do not size arrays or loops by the highest code, 29, or assume every number
     * below it is a valid action.
     */
    public static final int InMeetingStatus_kActionModify = 1;
    public static final int InMeetingStatus_kActionGetElapsedTime = 3;
    public static final int InMeetingStatus_kActionIsHost = 6;
    public static final int InMeetingStatus_kActionIsInMeeting = 7;
    public static final int InMeetingStatus_kActionSetSpeakerMode = 8;
    public static final int InMeetingStatus_kActionSwitchCamera = 9;
    public static final int InMeetingStatus_kActionEncryptMeeting = 10;
    public static final int InMeetingStatus_kActionMeetingLockClick = 11;
    public static final int InMeetingStatus_kActionCheckBluetooth = 12;
    public static final int InMeetingStatus_kActionNetworkLevelHover = 13;
    public static final int InMeetingStatus_kActionMeetingInfoHover = 14;
    public static final int InMeetingStatus_kActionNetworkCheckClick = 15;
    public static final int InMeetingStatus_kActionCheckInfoClick = 16;
    public static final int InMeetingStatus_kActionIpadShowLayoutSwitch = 17;
    public static final int InMeetingStatus_kActionIpadShowLayoutSelectView = 18;
    public static final int InMeetingStatus_kActionIpadIsLineModeDraging = 19;
    /**
     * Codes 20 to 23 form one consecutive block of original-sound actions, from the overall switch
     * through the per-device controls to closing the device list.
     */
    public static final int InMeetingStatus_kActionEnableOriginalSound = 20;
    public static final int InMeetingStatus_kActionManageOriginalSoundByDevice = 21;
    public static final int InMeetingStatus_kActionEnableOriginalSoundForDevice = 22;
    public static final int InMeetingStatus_kActionOriginalSoundDeviceListClose = 23;
    public static final int InMeetingStatus_kActionSwitchSidebarStatus = 24;
    public static final int InMeetingStatus_kActionSetDeviceOrientation = 25;
    public static final int InMeetingStatus_kActionOpenShareBoard = 26;
    public static final int InMeetingStatus_kActionDismissShareBoard = 27;
    public static final int InMeetingStatus_kActionOpenPstnInvite = 28;
    /**
     * This is the highest status action. Unlike the InMeetingBase groups, this group has no End
     * constant, so the code gives no built-in bound for range checks.
     */
    public static final int InMeetingStatus_kActionPipTipsViewShowOver = 29;

    /* InMeeting */
    // kJoinFrom
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingJoinFrom {}
    /**
     * Join sources are not declared in value order and have gaps. Values 0 to 13 come first, then
     * 38, 39, 36, 37, then 20, 15, 16, 22, 23, 24, 26, 29, 30, 31, 28, 32 to 35 and finally 40.
     * Numbers 14, 17, 18, 19, 21, 25 and 27 are unnamed, so scan the whole list for a free value
     * before adding a source.
     */
    public static final int InMeeting_kJoinFromUnknown = 0;
    public static final int InMeeting_kJoinFromQuickMeeting = 1;
    public static final int InMeeting_kJoinFromQuickPMIMeeting = 2;
    public static final int InMeeting_kJoinFromMeetingList = 3;
    public static final int InMeeting_kJoinFromJoinPage = 4;
    public static final int InMeeting_kJoinFromDetailPage = 5;
    public static final int InMeeting_kJoinFromRestoringMeeting = 6;
    public static final int InMeeting_kJoinFromScheme = 7;
    public static final int InMeeting_kJoinFromHistory = 8;
    public static final int InMeeting_kJoinFromCalling = 9;
    public static final int InMeeting_kJoinFromMiniProgram = 10;
    public static final int InMeeting_kJoinFromRoomSwitch = 11;
    public static final int InMeeting_kJoinFromWeworkWeb = 12;
    public static final int InMeeting_kJoinFromWeworkRing = 13;
    // 加入来源-拨号输号加会议密码，电话网会议
    public static final int InMeeting_kJoinFromSystemPhoneApp = 38;
    /**
     * The dial-in block is declared as 38 and 39 ahead of 36 and 37, although 36 and 37 are
     * numerically lower.
     */
    public static final int InMeeting_kJoinFromVirtualPreview = 39;
    /** 通讯录来电获取到 会议来源 */
    public static final int InMeeting_kJoinFromCompanyContacts = 36;
    public static final int InMeeting_kJoinFromCompanyContacts1V1 = 37;
    // end 拨号

    public static final int InMeeting_kJoinFromCalendar = 20;
    /**
     * Clipboard at 15 and notification push at 16 are declared after calendar at 20. These three,
     * plus the messaging sources that follow, fill parts of the 14 to 31 range but not all of it.
     */
    public static final int InMeeting_kJoinFromClipboard = 15;
    public static final int InMeeting_kJoinFromPushFromNotification = 16;
    public static final int InMeeting_kJoinFromWechat = 22;
    public static final int InMeeting_kJoinFromWework = 23;
    public static final int InMeeting_kJoinFromQQ = 24;
    public static final int InMeeting_kJoinFromSms = 26;
    /** 扫一扫 */
    public static final int InMeeting_kJoinFromQrcode = 29;
    public static final int InMeeting_kJoinFromWarmUpMedia = 30;
    public static final int InMeeting_kJoinFromCallKit = 31;
    /** 更多 */
    public static final int InMeeting_kJoinFromMore = 28;
    /**
     * 群成员呼叫时的通知来电面板 上面的 来源是
     * kJoinFromCompanyContactsInivteRingingUI 和
     * kJoinFromCompanyContactsInivteRingTPNSNotification
     */
    public static final int InMeeting_kJoinFromCompanyContactsInivteRingNotification = 32;
    /**
     * The four invite-ring sources take 32 to 35, directly below the contacts sources 36 and 37.
     * The value 33 is also used by InMeeting_kShowUserTextPicForRecord further down, which has no
     * annotation group of its own. So 33 identifies a join source only where a join-source value
     * is expected.
     */
    public static final int InMeeting_kJoinFromCompanyContactsInivteRingingUI = 33;
    public static final int InMeeting_kJoinFromCompanyContactsInivteRingTPNSNotification = 34;
    public static final int InMeeting_kJoinFromCompanyContactsInivteRingCallKit = 35;

    /** 切换跨组织加会重试，使用user token进入会议 */
    public static final int InMeeting_kJoinFromAutoSwitchAccount = 40;

    // InMeeting 信息录制使用
    public static final int InMeeting_kShowUserTextPicForRecord = 33;

    // InMeeting 资源通知
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingResourceNotificationType {}
    /**
     * Notification types 1 to 5 are consecutive. The two Max variants, 4 and 5, come after the
     * plain member and PSTN time types rather than next to them.
     */
    public static final int InMeeting_kResourceNotificationMember = 1;
    public static final int InMeeting_kResourceNotificationMeetingTime = 2;
    public static final int InMeeting_kResourceNotificationPstnTime = 3;
    public static final int InMeeting_kResourceNotificationMemberMax = 4;
    public static final int InMeeting_kResourceNotificationPstnTimeMax = 5;

    // InMeeting 通知样式
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingAlertType {}
    /**
     * Alert types start at 1, so 0 is not a valid alert type.
     */
    public static final int InMeeting_kAlertTypeNamePsw = 1;
    public static final int InMeeting_kAlertTypeName = 2;
    public static final int InMeeting_kAlertTypePsw = 3;

    // InMeeting 错误类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingError{}
    /**
     * Only 1 and 3 are named. The group has no constant for 2, and none for 0.
     */
    public static final int InMeeting_kErrorQueryMeetingCancel = 1;
    public static final int InMeeting_kErrorQueryMeetingEnd = 3;

    // InMeeting 踢出原因
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingKickOutReason {}
    /**
     * Kick-out reasons start at 1, leaving 0 unnamed.
     */
    public static final int InMeeting_kKickOutReasonNormal = 1;    // 普通踢出
    public static final int InMeeting_kKickOutReasonDissolve = 2;   // 会议解散

    // InMeeting 状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingState{}
    /**
     * States run from 1 to 17 without gaps. Success and failure pairs sit on adjacent numbers:
     * join 2 and 3, leave 4 and 5, dissolve 6 and 7, host change 10 and 11, and query 12 and 13.
     */
    public static final int InMeeting_kStateInit = 1;
    public static final int InMeeting_kStateJoinSuccess = 2;
    public static final int InMeeting_kStateJoinFail = 3;
    public static final int InMeeting_kStateLeaveSuccess = 4;
    public static final int InMeeting_kStateLeaveFail = 5;
    public static final int InMeeting_kStateDissolveSuccess = 6;
    public static final int InMeeting_kStateDissolveFail = 7;
    public static final int InMeeting_kStateMediaRoomJoined = 8;            // 已加入媒体房间，接下来会加入等候室
    public static final int InMeeting_kStateWaitingRoomJoined = 9;          // 已加入等候室，在等候室状态中
    public static final int InMeeting_kStateChangeHostSuccess = 10;
    public static final int InMeeting_kStateChangeHostFail = 11;
    public static final int InMeeting_kStateQuerySuccess= 12;
    public static final int InMeeting_kStateQueryFail= 13;
    public static final int InMeeting_kStateAccountConflict = 14; //当前用户与该会议发生账号转换冲突
    public static final int InMeeting_kStateDismissPwdDialog = 15; //会议界面已销毁，需关闭会议密码录入框
    public static final int InMeeting_kStateCalling = 16; //接打电话中
    public static final int InMeeting_kStateCallSuccess= 17; //呼叫（电话）成功

    // InMeeting Action
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingAction{}
    /**
     * Action codes are unique and run from 1 to 55, but 33 is skipped between 32 and 34. The
     * highest code is therefore 55 while only 54 actions are defined.
     */
    public static final int InMeeting_kActionJoinMeeting = 1;
    public static final int InMeeting_kActionGuestJoinWithLogin = 2;
    public static final int InMeeting_kActionQueryUserInfo = 3;
    public static final int InMeeting_kActionEnableTips = 4;
    public static final int InMeeting_kActionQueryIsInmeeting = 5;
    public static final int InMeeting_kActionQuickJoinMeeting = 6;
    public static final int InMeeting_kActionCancelJoinAlert = 7;
    public static final int InMeeting_kActionBackgroundBlurClear = 8;
    public static final int InMeeting_kActionRequestEnterImmersiveMode = 9;
    public static final int InMeeting_kActionRequestLeaveImmersiveMode = 10;
    public static final int InMeeting_kActionSwitchImmersiveMode = 11;
    public static final int InMeeting_kActionInMeetingActive = 12;
    public static final int InMeeting_kActionLeaveMeeting = 13;
    public static final int InMeeting_kActionWillEnterFullScreen = 14;
    public static final int InMeeting_kActionReportEnterFullScreen = 15;
    public static final int InMeeting_kActionWillExitFullScreen = 16;
    public static final int InMeeting_kActionReportExitFullScreen = 17;
    public static final int InMeeting_kActionReportEnterMaxSize = 18;
    public static final int InMeeting_kActionReportExitMaxSize = 19;
    public static final int InMeeting_kActionMemberViewDockWndStateChange = 20;
    public static final int InMeeting_kActionBeforeDispose = 21;
    public static final int InMeeting_kActionEditViewInputChange = 22;
    public static final int InMeeting_kActionClickRedPacketEnter = 23;          // 打开红包领取页面的入口点击回调
    public static final int InMeeting_kActionPwdDkialogNegative = 24;
    public static final int InMeeting_kActionOnPasswordTextChanged = 25;
    public static final int InMeeting_kActionRejoinWithPassword = 26;
    public static final int InMeeting_kActionSetMainHwnd = 27;
    /**
     * Codes 28 to 32 continue the list without gaps. After them the numbering jumps straight to
     * 34.
     */
    public static final int InMeeting_kActionOpenRecordFile = 28;
    public static final int InMeeting_kActionEnableDWM = 29;
    public static final int InMeeting_kActionDownloadSecure = 30;
    public static final int InMeeting_kActionJumpToDiskCleanup = 31;
    public static final int InMeeting_kActionCheckRestoringMeeting = 32;
    public static final int InMeeting_kActionWeChatBindResult = 34;
    public static final int InMeeting_kActionMinimize = 35;
    public static final int InMeeting_kActionConfirmCloudRecord = 36;           // 确认转云录制弹窗选择会议类型后的点击回调，data:int 0快速会议 1预约会议
    public static final int InMeeting_kActionGoToBuyCloudRecordCapacity = 37;   // 版权/经营性内容授权弹窗中选择购买云录制容量的点击回调
    public static final int InMeeting_kActionSecurityTipsClose = 38;            // 点击会中告知面板"关闭"按钮的回调(云录制转码中提示desc弹窗)
    public static final int InMeeting_kActionOnDestroy = 39;

    // 进入/退出画中画回调
    public static final int InMeeting_kActionEnterPipMode = 40;
    /**
     * Entering and leaving picture-in-picture use the adjacent codes 40 and 41. Each block from 40
     * onward has its own comment, but the numbering continues without gaps up to 55.
     */
    public static final int InMeeting_kActionLeavePipMode = 41;
    // 设置主会议窗口可见（pip模式中）
    public static final int InMeeting_kActionSetInMeetingWndVisible = 42;
    // 设置主会议窗口最小化状态
    public static final int InMeeting_kActionSetInMeetingWndMinState = 43;
    // 设置字幕窗是否显示
    public static final int InMeeting_kActionSetCaptionShowState = 44;
    public static final int InMeeting_kActionOnWindowActive = 45;

    // 隐私告知弹窗，点击"同意"按钮的回调（允许前台获取本机信息，如Mac地址、OAID）
    public static final int InMeeting_kActionPrivacyAlertPositive = 46;
    /**
     * The privacy dialog's buttons take the consecutive codes 46, 47 and 48: positive first, then
     * negative and custom.
     */
    public static final int InMeeting_kActionPrivacyAlertNegative = 47;
    public static final int InMeeting_kActionPrivacyAlertCustom = 48;

    // 在同一设备上,入会成功后，依赖kJoinGroup上layer消息取消入会
    public static final int InMeeting_kActionCancelJoin = 49;
    /**
     * Codes 49 to 55 close the list. The next code after the list is 56, and 33 is the only unused
     * number below it.
     */
    public static final int InMeeting_kActionStopMeetingNoticeService = 50;
    public static final int InMeeting_kActionCommonReport = 51;
    public static final int InMeeting_kActionStopVideo = 52;
    public static final int InMeeting_kActionSwitchPipResult = 53;
    public static final int InMeeting_kActionShowReplayKitView = 54;
    /**
     * This is the last and highest action code. Unlike the End constants of InMeetingBase, nothing
     * in this group marks the end of the action range.
     */
    public static final int InMeeting_kActionSetMeetingWindowFrame = 55;
}
