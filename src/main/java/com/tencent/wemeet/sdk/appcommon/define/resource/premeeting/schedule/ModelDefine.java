/*
 * Defines int constants in groups keyed by a namespace prefix such as ExtendScreen_, Room_ or
 * Premeeting_. Each group is headed by an empty annotation with SOURCE retention, and the class
 * has no methods and no mutable state. The compiler drops those annotations and the constants are
 * plain ints, so nothing at compile or run time stops a value from one group being passed where
 * another group is expected. Numbering restarts in most groups, so the same number means different
 * things depending on which group the receiver reads it against. Every constant is a compile-time
 * constant expression, which javac copies into each class that reads it, so a changed value only
 * takes effect in callers that are recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//scope: wemeet
public class ModelDefine {
    //namespace: scheduleMeetingMessage
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleMeetingMessageScheduleMessageEvent{}
    /**
     * Event numbers here start at 0. The call-function list below reuses 0 and 1 with matching
     * names: push-info validation is 0 and invite-member info is 1 in both lists. An int on its
     * own cannot show which of the two lists it came from.
     */
    public static final int ScheduleMeetingMessage_kEventValidatePushInfo = 0;
    public static final int ScheduleMeetingMessage_kEventGetInviteMembersInfo = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleMeetingMessageScheduleMessageCallFunc{}
    /**
     * Pairs with the event list above by value: 0 concerns push-info validity after the schedule
     * dialog, and 1 concerns invite-member info. Keep the two lists aligned if either is extended.
     */
    public static final int ScheduleMeetingMessage_kCallFuncAfterScheduleDialogIsPushInfoValid = 0;
    public static final int ScheduleMeetingMessage_kCallFuncGetInviteMembersInfo = 1;

    //namespace: extendScreen
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetExtendScreenExtendScreenEvent{}
    public static final int ExtendScreen_kExtendScreenEventSwitchStatusUpdate = 0; //扩展模式状态效果变化
    /**
     * This start-share event is 1, while the call function with a similar name,
     * ExtendScreen_kExtendScreenCallFuncStartShare, is 7. Code that converts between the two must
     * map them explicitly, because copying the number across gives a different entry.
     */
    public static final int ExtendScreen_kExtendScreenEventStartShare = 1; //启动扩展模式分享
    /**
     * The driver-install result is event 2, whereas installing and testing the driver are call
     * functions 9 and 10. Event numbers and call-function numbers in this namespace are assigned
     * independently.
     */
    public static final int ExtendScreen_kExtendScreenEventDriverInstallResult = 2; //安装虚拟显卡结果
    public static final int ExtendScreen_kExtendScreenEventShareClosed = 3; //关闭共享时会回调该事件

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetExtendScreenExtendScreenCallFunc{}
    /**
     * Call functions run from 0 to 17 in declaration order, with no gaps or repeats, so the first
     * free value for a new entry is 18.
     */
    public static final int ExtendScreen_kExtendScreenCallFuncCurrentOSSupport = 0; //当前操作系统是否支持
    public static final int ExtendScreen_kExtendScreenCallFuncGetPrimaryScreenDeviceName = 1; // 获取主显设备名称
    public static final int ExtendScreen_kExtendScreenCallFuncGetExtendScreenDeviceName = 2; //获取扩展屏名称
    public static final int ExtendScreen_kExtendScreenCallFuncSetSelectExtendScreen = 3; //设置选择扩展屏
    public static final int ExtendScreen_kExtendScreenCallFuncGetSelectExtendScreen = 4; //获取当前选择扩展屏
    public static final int ExtendScreen_kExtendScreenCallFuncConnectVirtualMonitor = 5; //连接虚拟显示器
    public static final int ExtendScreen_kExtendScreenCallFuncDisconnectVirtualMonitor = 6; //断开虚拟显示器
    public static final int ExtendScreen_kExtendScreenCallFuncStartShare = 7; //启动扩展模式分享
    public static final int ExtendScreen_kExtendScreenCallFuncGetPhysicalMonitorCounts = 8; //获取系统显示器设备数量
    public static final int ExtendScreen_kExtendScreenCallFuncInstallDriver = 9; //安装虚拟显卡
    public static final int ExtendScreen_kExtendScreenCallFuncTestDriver = 10; //测试虚拟显卡
    public static final int ExtendScreen_kExtendScreenCallFuncIsWorkIng = 11; //全局是否已完成安装或更新，且正在工作
    public static final int ExtendScreen_kExtendScreenCallFuncGetSwitchStatus = 12; //获取当前虚拟显卡的状态
    public static final int ExtendScreen_kExtendScreenCallFuncShareIsUsing = 13; //是否有在分享
    public static final int ExtendScreen_kExtendScreenCallFuncFeatureSwitch = 14; // 功能开关
    public static final int ExtendScreen_kExtendScreenCallFuncSetVirtualMonitorInfo = 15; // 设置虚拟显示器信息
    public static final int ExtendScreen_kExtendScreenCallFuncSwitchToExtendMode = 16; // 切换为扩展模式
    /**
     * 17 is the highest call function in this group. The share-related codes are spread out at 7,
     * 13 and 17 rather than kept together, so search by name rather than by range.
     */
    public static final int ExtendScreen_kExtendScreenCallFuncScreenShareComplete = 17; // 扩展屏分享完成

    //namespace: schedule
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleInvitePageType{}
    //页面类型：未知
    public static final int Schedule_kPageTypeUnknown = 0;
    //页面类型：会议内邀请
    public static final int Schedule_kPageTypeInvite = 1;
    //页面类型：个人会议号
    public static final int Schedule_kPageTypePmi = 2;

    /**
     * Import types start at 0 like the page types above, with 0 as Unknown. An int field left at
     * Java's default of 0 therefore reads as unknown in either set.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleInviteImportType{}
    //导入类型：未知
    public static final int Schedule_kImportUnknown = 0;
    //导入类型：内部
    public static final int Schedule_kImportInternal = 1;
    //导入类型：企业微信
    public static final int Schedule_kImportWeWork = 2;

    /**
     * User types are bit flags, not a sequence. Host is bit 0 (value 1) and member is bit 1 (value
     * 2), so the combined constant below is 1 | 2 = 3. Test a value with (type &
     * Schedule_kUserHost) != 0 rather than ==, because a host who is also a member holds 3, not 1.
     * Unknown is 0 and has no bit set, so it fails both tests.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleInviteUserType{}
    //用户类型：未知
    public static final int Schedule_kUserUnknown = 0;
    //用户类型：主持人
    public static final int Schedule_kUserHost = 1 << 0;
    //用户类型：与会者
    public static final int Schedule_kUserMember = 1 << 1;
    //用户类型：主持人+与会者
    public static final int Schedule_kUserMemberAndHost = Schedule_kUserHost | Schedule_kUserMember;

    //namespace: application
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetApplicationApplicationEventPriority{}
    //优先级：high
    public static final int Application_kApplicationEventFirstPriority = 1;
    //优先级：medium
    public static final int Application_kApplicationEventDefaultPriority = 2;
    //优先级：low
    public static final int Application_kApplicationEventThirdPriority = 3;

    /**
     * Application events start at 1, not 0, and run in declaration order without gaps up to 40. No
     * event in this group is numbered 0, and the next unused value is 41.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetApplicationApplicationEvent{}
    /**
     * Startup and shutdown each split into an Ok code and an Err code: 1 and 2 for startup, 3 and
     * 4 for shutdown. StartUpUpdate, at 6, is not next to the startup pair.
     */
    public static final int Application_kApplicationEventStartUpOk = 1;
    public static final int Application_kApplicationEventStartUpErr = 2;
    public static final int Application_kApplicationEventShutDownOk = 3;
    public static final int Application_kApplicationEventShutDownErr = 4;
    public static final int Application_kApplicationEventReconnectComplete = 5;
    public static final int Application_kApplicationEventStartUpUpdate = 6;
    /**
     * Pause (7) and Resume (8) are event codes. The call functions of the same names in this
     * namespace are Application_kCallFuncPause (2) and Application_kCallFuncResume (3), so the
     * numbers cannot be carried from one list to the other.
     */
    public static final int Application_kApplicationEventPause = 7;
    public static final int Application_kApplicationEventResume = 8;
    //网络状态改变通知
    public static final int Application_kApplicationEventConnectionChange = 9;
    //解析口令事件
    public static final int Application_kApplicationEventParseScheme = 10;
    //会议号长度变更事件
    public static final int Application_kApplicationEventMeetingCodeLengthChanged = 11;
    //检测root状态
    public static final int Application_kApplicationEventExecRootCheck = 12;
    //重新加入会议事件
    public static final int Application_kApplicationEventRejoinMeeting = 13;
    //QAPM开关变更
    public static final int Application_kApplicationEventQAPMSwitchChanged = 14;
    //会议主题长度变更事件
    public static final int Application_kApplicationEventMeetingSubjectLengthChanged = 15;
    //上传log完成事件
    public static final int Application_kApplicationEventLogUploadComplete = 16;
    //是否拉取消息中心列表
    public static final int Application_kApplicationEventMessageCenterCgiPullSwitchChanged = 17;
    //流量升级监控变更
    public static final int Application_kApplicationEventMeetingTrafficSwitchChanged = 18;
    //资源损坏事件
    public static final int Application_kApplicationResourceBroken = 19;
    //把应用唤回前台
    public static final int Application_kApplicationEventBringWemeetAppToTop = 20;
    //通知路由
    public static final int Application_kApplicationEventNotifyRouter = 21;
    //拉取堆栈上报开关
    public static final int Application_kApplicationEventStackUpload = 22;
    //启用覆盖率
    public static final int Application_kApplicationEventCodeCoverage = 23;
    //实时配置变更事件
    public static final int Application_kApplicationEventRealtimeConfigChange = 24;
    //重启应用事件
    public static final int Application_kApplicationEventRebootApp = 25;
    //申请系统推送弹窗
    public static final int Application_kApplicationEventApplySystemPushDialog = 26;
    //推送消息接收事件
    public static final int Application_kApplicationEventPushMessage = 27;
    //应用加载完成事件
    public static final int Application_kApplicationEventFinishLoading = 28;
    //universalLinks
    public static final int Application_kApplicationEventUniversalLinks = 29;
    //tinker包下载完成
    public static final int Application_kApplicationTinkerDownloaded = 30;
    //tinker资源删除
    public static final int Application_kApplicationTinkerDeleted = 31;
    //日志上传进度通知
    public static final int Application_kApplicationEventLogUploadProgress = 32;
    //tinker更新提示
    public static final int Application_kApplicationTinkerUpdateTips = 33;
    //启动图灵盾服务
    public static final int Application_kApplicationStartTuringShieldService = 34;
    // 权限授予
    public static final int Application_kApplicationPermissionGranted = 35;
    // 检查当前账号
    public static final int Application_kApplicationEventCheckCurrentAccount = 36;
    //获取主界面信息
    public static final int Application_kApplicationGetMainViewInfo = 37;
    // 会中界面拉到前台
    public static final int Application_kApplicationEventBringInMeetingToTop = 38;
    //上传自定义错误事件
    public static final int Application_kApplicationEventUploadCustomError = 39;
    // 路由跳转
    public static final int Application_kApplicationEventNavigate = 40;

    /**
     * Call-function codes start at 1 but are not contiguous. 25, 43, 45, 46, 51 and 52 are not
     * assigned in this list, and from 44 onward the values are declared out of numeric order (48
     * before 47, 54 before 49). To find a free number, check all values rather than counting
     * lines. The highest in use is 66.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetApplicationApplicationCallFunc{}
    //启动function
    public static final int Application_kCallFuncStartup = 1;
    //暂停function
    public static final int Application_kCallFuncPause = 2;
    //恢复function
    public static final int Application_kCallFuncResume = 3;
    //关闭function
    public static final int Application_kCallFuncShutdown = 4;
    //获取网络状态
    public static final int Application_kCallFuncGetNetworkState = 5;
    //网络重连
    public static final int Application_kCallFuncNetworkReconnect = 6;
    //获取目录信息
    public static final int Application_kCallFuncGetDirInfo = 7;
    //获取网络信息
    public static final int Application_kCallFuncGetNetworkInfo = 8;
    //收集最近的日志
    public static final int Application_kCallFuncCollectRecentlyLog = 9;
    //JS跨域调用APP白名单
    public static final int Application_kCallFuncGetJsCallNativeWhiteDomain = 10;
    //获取App当前本地语言
    public static final int Application_kCallFuncGetLocalLanguage = 11;
    //设置待解析专属渠道口令
    public static final int Application_kCallFuncSetParseSchemeMission = 12;
    //获取待解析专属渠道口令
    public static final int Application_kCallFuncGetParseSchemeMission = 13;
    //获取推送参数
    public static final int Application_kCallFuncGetPushMission = 14;
    //设置推送参数
    public static final int Application_kCallFuncSetPushMission = 15;
    //设置 首次打开app状态
    public static final int Application_kCallFuncSetFirstUseAppState = 16;
    //获取 首次打开app状态
    public static final int Application_kCallFuncGetFirstUseAppState = 17;
    //设置app语言
    public static final int Application_kCallFuncSetLanguage = 18;
    //获取会议号长度限制
    public static final int Application_kCallFuncGetMeetingCodeLengthMax = 19;
    //获取会议主题长度限制
    public static final int Application_kCallFuncGetMeetingSubjectLengthMax = 20;
    //获取app当前是否在前台状态
    public static final int Application_kCallFuncGetIsInForeground = 21;
    //获取是否需要展示网盘提示
    public static final int Application_kCallFunGetNeedShowDiskAlert = 22;
    //设置是否展示提示
    public static final int Application_kCallFunSetHasShowDiskAlert = 23;
    //通知已经被外链直接拉起
    public static final int Application_kCallFunSetIsInMeetingScheme = 24;
    //尝试重新加入会议
    public static final int Application_kCallFuncRejoinMeetingIfNeeded = 26;
    //第三方厂商推送时的上报信息
    public static final int Application_kCallFuncTpnsReportInfo = 27;
    //同步手机通话的当前状态
    public static final int Application_kCallFuncSyncPhoneCalling = 28;
    //同步当前App处在后台
    public static final int Application_kCallFuncSyncBackGroundScenes = 29;
    //把应用拉到前台
    public static final int Application_kCallFuncBringWemeetAppToTop = 30;
    //把路由参数缓存起来
    public static final int Application_kCallFuncSavePendingRouterParams = 31;
    //获取缓存的路由参数
    public static final int Application_kCallFuncGetPendingRouterParams = 32;
    //清除缓存的路由参数
    public static final int Application_kCallFuncClearPendingRouterParams = 33;
    // 保存视频会议页面状态
    public static final int Application_kCallFuncSaveHomeVmState = 34;
    // 获取视频会议页面状态
    public static final int Application_kCallFuncGetHomeVmState = 35;
    //存储赫图上报信息
    public static final int Application_kCallFuncHetuReport = 36;
    //开始app启动时间打印
    public static final int Application_kCallFuncStartAppTime = 37;
    //开始统计每个阶段开销
    public static final int Application_kCallFuncStartCostReport = 38;
    //触发覆盖率统计
    public static final int Application_kCallFuncGatherCodeCoverage = 39;
    // 切换应用的语言
    public static final int Application_kCallFuncSwitchLanguage = 40;
    // 重启应用
    public static final int Application_kCallFuncRebootApp = 41;
    //主动开启thread dump
    public static final int Application_kCallFuncSetThreadDump = 42;
    //设置重新入会参数
    public static final int Application_kCallFuncSetRejoinParams = 44;
    //启动时获取升级包信息
    public static final int Application_kCallFuncGetPackageUpgradeInfoOnStartup = 48;
    //获取universalLinks参数
    public static final int Application_kCallFuncGetUniversalLinks = 47;
    //处理tinker提示结果
    public static final int Application_kCallFuncHandleTinkerTipsResult = 54;
    //处理tinker合成结果
    public static final int Application_kCallFuncHandleTinkerApplyResult = 49;
    //处理tinker回滚结果
    public static final int Application_kCallFuncHandleTinkerRollbackResult = 50;
    //取消收集最近的日志
    public static final int Application_kCallFuncCancelCollectRecentlyLog = 53;
    // 获取/检查权限
    public static final int Application_kCallFuncPermissionGranted = 55;
    // 获取主界面信息
    public static final int Application_kCallFuncGetMainViewInfo = 56;
    // 获取iPad多任务模式下摄像头是否可用
    public static final int Application_kCallFuncGetIPadMultitaskingCameraAccessable = 57;
    // 设置iPad多任务模式下摄像头是否可用
    public static final int Application_kCallFuncSetIPadMultitaskingCameraAccessable = 58;
    // 设置应用启动路由方式
    public static final int Application_kCallFuncSetAppStartUpRouteWay = 59;
    // 获取应用启动路由方式
    public static final int Application_kCallFuncGetAppStartUpRouteWay = 60;
    // 把会中界面拉到前台
    public static final int Application_kCallFuncBringInMeetingToTop = 61;
    // SDK关闭企业提示
    public static final int Application_kCallFuncSdkCloseCompanyTips = 62;
    // 上传自定义错误
    public static final int Application_kCallFuncUploadCustomError = 63;
    // 场景事件
    public static final int Application_kCallFuncSceneEvent = 64;
    // 通知过载
    public static final int Application_kCallFuncNotifyOverload = 65;
    // 通过路由跳转
    public static final int Application_kCallFuncNavigatorBridge = 66;

    //namespace: room
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomJoinStage{}
    /**
     * Join stages rise one step at a time from None (0) to Complete (6), in the order listed. A
     * stage's number therefore also counts the stages before it: MediaJoin is 4, preceded by
     * QueryMeeting, CallJoin and XmppJoin.
     */
    public static final int Room_kJoinStageNone = 0;
    public static final int Room_kJoinStageQueryMeeting = 1;
    public static final int Room_kJoinStageCallJoin = 2;
    public static final int Room_kJoinStageXmppJoin = 3;
    public static final int Room_kJoinStageMediaJoin = 4;
    public static final int Room_kJoinStageSyncUserStatus = 5;
    /**
     * Complete has the highest stage value, 6. Because the values are ordered, a check such as
     * stage >= Room_kJoinStageMediaJoin is true only for MediaJoin, SyncUserStatus and Complete.
     */
    public static final int Room_kJoinStageComplete = 6;

    /**
     * Action-sheet ids occupy 101 to 120, a range that overlaps none of the room event or room
     * call-function numbers, which run 0 to 36 and 0 to 65. AITranslate takes 101 even though it
     * is declared last. Each value from 101 to 120 is used exactly once.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomActionSheetId{}
    public static final int Room_kInvite = 102;
    public static final int Room_kChat = 103;
    public static final int Room_kDocs = 104;
    public static final int Room_kRedPacket = 105;
    public static final int Room_kVote = 106;
    public static final int Room_kCooperation = 107;
    public static final int Room_kFaceBeauty = 108;
    public static final int Room_kVirtual = 109;
    public static final int Room_kDisconnectAudio = 110;
    public static final int Room_kStopRecord = 111;
    public static final int Room_kStopShare = 112;
    public static final int Room_kSettings = 113;
    public static final int Room_kUserBeauty = 114;
    public static final int Room_kCaptionControl = 115;
    public static final int Room_kCaptionTranscription = 116;
    public static final int Room_kCaptionWhole = 117;
    public static final int Room_kFloatingWindowDisplay = 118;
    public static final int Room_kHandsUp = 119;
    public static final int Room_kRest = 120;
    public static final int Room_kAITranslate = 101;

    /**
     * DC and OC are 0 and 1, so a media access type left at an int's default of 0 selects DC.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomMediaAccessType{}
    public static final int Room_kMediaAccessTypeDC = 0;
    public static final int Room_kMediaAccessTypeOC = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomRoomMode{}
    public static final int Room_kRoomModeMeetingRoom = 0;
    public static final int Room_kRoomModeWaitingRoom = 1;

    /**
     * Host status, like room mode above, is a two-value set with 0 as its first entry. A default 0
     * reads as not in meeting here and as meeting room for room mode, never as the second state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomHostStatus{}
    public static final int Room_kHostStatusNotInMeeting = 0;
    public static final int Room_kHostStatusInMeeting = 1;

    /**
     * Audio-mode reasons start at 1, so a value of 0 matches neither NetworkBad nor Force.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomAudioModeReason{}
    public static final int Room_kAudioModeReasonNetworkBad = 1;
    public static final int Room_kAudioModeReasonForce = 2;

    /**
     * Network quality gets worse as the number grows: 1 is great and 5 is very bad. A check such
     * as quality >= Room_kNetworkBad (4) picks out the two worst levels, and any value outside 1
     * to 5 matches no level.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomRoomNetworkQuality{}
    public static final int Room_kNetworkGreat = 1;
    public static final int Room_kNetworkGood = 2;
    public static final int Room_kNetworkNormal = 3;
    public static final int Room_kNetworkBad = 4;
    public static final int Room_kNetworkVeryBad = 5;

    /**
     * Room events run from 0 to 36 without gaps, with 0 reserved as None. The next unused value is
     * 37.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomRoomEvent{}
    public static final int Room_kEventNone = 0;
    public static final int Room_kEventJoinComplete = 1;
    public static final int Room_kEventLeaveComplete = 2;
    public static final int Room_kEventDissolveComplete = 3;
    public static final int Room_kEventRemoveComplete = 4;
    public static final int Room_kEventGuestJoinCheckComplete = 5;
    public static final int Room_kEventTips = 6;
    public static final int Room_kEventRoomTimeout = 7;
    public static final int Room_kEventNetworkBad = 8;
    public static final int Room_kEventSwitchToAudioMode = 9;
    public static final int Room_kEventIMGroupIDChanged = 10;
    public static final int Room_kEventIMAttendeeGroupIDChanged = 11;
    public static final int Room_kEventRoomInfoUpdate = 12;
    public static final int Room_kEventWaitingRoomJoined = 13;
    /**
     * These event codes are separate from the room-mode values. Moving oneself to the waiting room
     * is event 14 and to the meeting room is event 15, while the modes themselves are
     * Room_kRoomModeWaitingRoom (1) and Room_kRoomModeMeetingRoom (0).
     */
    public static final int Room_kEventSelfMoveToWaitingRoom = 14;
    public static final int Room_kEventSelfMoveToMeetingRoom = 15;
    public static final int Room_kEventInWaitingRoomPasswordError = 16;
    public static final int Room_kEventRoomRouterToInMeeting = 17;
    public static final int Room_kEventReJoinComplete = 18;
    public static final int Room_kEventMediaRoomDisconnect = 19;
    public static final int Room_kEventIMWaitingGroupID = 20;
    public static final int Room_kEventMediaRoomKickout = 21;
    public static final int Room_kEventInRoomsCastModeChange = 22;
    /**
     * DismissComplete (23) is a different event from DissolveComplete (3). The call functions with
     * the related names are Room_kCallFuncDismissMeeting (50) and Room_kCallFuncDissolve (14), so
     * the two flows must not be mixed up when matching a result to its request.
     */
    public static final int Room_kEventDismissComplete = 23;
    public static final int Room_kEventRoomModeChanged = 24;
    public static final int Room_kEventMeetingRoomEnd = 25;
    public static final int Room_kEventPostLeaveComplete = 26;
    public static final int Room_kEventJoinRedirect = 27;
    public static final int Room_kEventRejoinBreakoutRoom = 28;
    public static final int Room_kEventPreJoin = 29;
    public static final int Room_kEventChangePerformanceAssistantState = 30;
    public static final int Room_kEventDuplicateJoinChoose = 31;
    /**
     * The call function with the related name is Room_kCallFuncQuitAndJoinNewMeetingAlertConfirm,
     * numbered 63. Likewise DuplicateJoinChoose (31) relates by name to
     * Room_kCallFuncSetDuplicateJoinChoice (61). Event and call numbers do not correspond.
     */
    public static final int Room_kEventShowQuitForJoinNewMeetingAlert = 32;
    public static final int Room_kEventJoinMeetingNotify = 33;
    public static final int Room_kEventJoinMeetingCancelNotify = 34;
    public static final int Room_kEventSelfMoveToWarmupMedia = 35;
    public static final int Room_kEventJoinMeetingRoomFromWaitingRoomError = 36;

    /**
     * Call functions cover 0 to 65 with no gaps or repeats, although 48 and 49 are declared in
     * reverse order. The highest value in use is 65, so the next unused one is 66.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomRoomCallFunc{}
    public static final int Room_kCallFuncIsInMeeting = 0;
    public static final int Room_kCallFuncIsMeetingViewShown = 1;
    public static final int Room_kCallFuncSetMeetingViewShown = 2;
    public static final int Room_kCallFuncGetMeetingInfo = 3;
    public static final int Room_kCallFuncUpdateMeetingItem = 4;
    public static final int Room_kCallFuncUpdateDocsNum = 5;
    public static final int Room_kCallFuncGetMeetingMainInfo = 6;
    public static final int Room_kCallFuncGetJoinParam = 7;
    public static final int Room_kCallFuncGetRoomParam = 8;
    public static final int Room_kCallFuncGetWaitingRoomParam = 9;
    public static final int Room_kCallFuncGetHostStatus = 10;
    public static final int Room_kCallFuncGetRoomMode = 11;
    public static final int Room_kCallFuncJoin = 12;
    public static final int Room_kCallFuncLeave = 13;
    public static final int Room_kCallFuncDissolve = 14;
    /**
     * Named with kCallP2PFunc rather than kCallFunc, so a search for the Room_kCallFunc prefix
     * misses this entry. Its value, 15, still belongs to the same sequence.
     */
    public static final int Room_kCallP2PFuncDissolve = 15;
    public static final int Room_kCallFuncRemove = 16;
    public static final int Room_kCallFuncEnableTips = 17;
    public static final int Room_kCallFuncGuestJoinCheck = 18;
    public static final int Room_kCallFuncUpdateMeetingSubject = 19;
    public static final int Room_kCallFuncUpdateDocsUploadPermission = 20;
    public static final int Room_kCallFuncReJoin = 21;
    public static final int Room_kCallFuncSetJoinParam = 22;
    public static final int Room_kCallFuncIsMediaRoomJoined = 23;
    /**
     * A constant of the same name exists as Premeeting_kCallFuncCancelJoin (71), and there is also
     * a Premeeting event, Premeeting_kEventCancelJoin (36). The prefix, not the CancelJoin part,
     * decides which one is meant.
     */
    public static final int Room_kCallFuncCancelJoin = 24;
    public static final int Room_kCallFuncSwitchToAudioMode = 25;
    public static final int Room_kCallFuncGetAudioMode = 26;
    public static final int Room_kCallFuncGetNetworkQuality = 27;
    public static final int Room_kCallFuncStopAVDevice = 28;
    public static final int Room_kCallFuncGetMeetingId = 29;
    public static final int Room_kCallFuncGetContentType = 30;
    public static final int Room_kCallFuncGetMeetingReportInfo = 31;
    public static final int Room_kCallFuncSavePendingMeetingInfo = 32;
    public static final int Room_kCallFuncGetPendingMeetingInfo = 33;
    public static final int Room_kCallFuncDiscardPendingMeetingInfo = 34;
    public static final int Room_kCallFuncGetCustomNickname = 35;
    public static final int Room_kCallFuncProfileNickname = 36;
    public static final int Room_kCallFuncGetMediaServerIp = 37;
    public static final int Room_kCallFuncGetMediaAccessType = 38;
    public static final int Room_kCallFuncGetMeetingType = 39;
    public static final int Room_kCallFuncSetMeetingType = 40;
    public static final int Room_kCallFuncGetInRoomsCastMode = 41;
    public static final int Room_kCallFuncSetInRoomsCastMode = 42;
    public static final int Room_kCallFuncGetIsJoiningRoom = 43;
    public static final int Room_kCallFuncGetIsQuickJoiningRoom = 44;
    public static final int Room_kCallFuncSetQuickJoiningRoom = 45;
    public static final int Room_kCallFuncRejoinBreakoutRoom = 46;
    public static final int Room_kCallFuncGetMeetingInfoInCache = 47;
    /**
     * The getter takes 49 and the setter declared after it takes 48. That is the reverse of the
     * getter/setter pairs nearby, such as GetIsQuickJoiningRoom (44) followed by
     * SetQuickJoiningRoom (45), so do not infer one value from the other.
     */
    public static final int Room_kCallFuncGetIsJoinMeetingBegin = 49;
    public static final int Room_kCallFuncSetJoinMeetingBegin = 48;
    public static final int Room_kCallFuncDismissMeeting = 50;
    public static final int Room_kCallFuncGetToolbarActionSheetConfigs = 51;
    public static final int Room_kCallFuncGetMeetingSwitchAbility = 52;
    public static final int Room_kCallFuncGetMeetingSetting = 53;
    public static final int Room_kCallFuncGetMeetingSwitchAbilityArray = 54;
    public static final int Room_kCallFuncIsInternalMeeting = 55;
    public static final int Room_kCallFuncGetBreakoutRoomInfo = 56;
    public static final int Room_kCallFuncMakeQuickJoinMediaParams = 57;
    public static final int Room_kCallFuncCanRetryJoining = 58;
    public static final int Room_kCallFuncChangePerformanceAssistantState = 59;
    public static final int Room_kCallFuncGetCustomerData = 60;
    public static final int Room_kCallFuncSetDuplicateJoinChoice = 61;
    public static final int Room_kCallFuncCheckMeetingStateAndJoinNewMeeting = 62;
    public static final int Room_kCallFuncQuitAndJoinNewMeetingAlertConfirm = 63;
    public static final int Room_kCallFuncResetRejoinParams = 64;
    public static final int Room_kCallFuncShouldUseDefaultMicCameraSettings = 65;

    //namespace: abilityConfig
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAbilityConfigAbilityConfigEvent{}
    /**
     * Ability-config codes start at 1. The only event is 1, and the two call functions below are 1
     * (get) and 2 (set), so 0 names nothing in this namespace.
     */
    public static final int AbilityConfig_kEventAbilityConfigChanged = 1; //配置项改变时通知

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAbilityConfigAbilityConfigCallFunc{}
    public static final int AbilityConfig_kCallFuncGetConfig = 1; //读取配置项
    public static final int AbilityConfig_kCallFuncSetConfig = 2; //设置配置项

    //namespace: premeeting
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPremeetingPremeetingEvent{}
    /**
     * Premeeting events run in order from 1 to 41 and then jump to 43. 42 is not assigned in this
     * list, so check both 42 and 44 when choosing a number for a new event.
     */
    public static final int Premeeting_kEventScheduleComplete = 1;
    public static final int Premeeting_kEventCancelComplete = 2;
    public static final int Premeeting_kEventQueryItemByIdComplete = 3;
    public static final int Premeeting_kEventQueryItemByCodeComplete = 4;
    public static final int Premeeting_kEventQueryItemListByTimeComplete = 5;
    public static final int Premeeting_kEventModifyComplete = 6;
    public static final int Premeeting_kEventQueryItemListByLastModifyTimeComplete = 7;
    public static final int Premeeting_kEventScheduleMeetingPush = 8;
    public static final int Premeeting_kEventModifyMeetingPush = 9;
    public static final int Premeeting_kEventInviteeMeetingPush = 10;
    public static final int Premeeting_kEventMeetingInfoPstnNumberUpdated = 11;
    public static final int Premeeting_kEventQueryMorePeriodItemByIdComplete = 12;
    public static final int Premeeting_kEventPrivateMeetingConfigChanged = 13;
    public static final int Premeeting_kEventQueryCastMeetingComplete = 14;
    public static final int Premeeting_kEventCastMeetingPush = 15;
    public static final int Premeeting_kEventOpenIcsFile = 16;
    public static final int Premeeting_kEventQueryMeetingShareContent = 17;
    public static final int Premeeting_kEventQueryBriefItemByCodeComplete = 18;
    public static final int Premeeting_kEventQueryItemByShortURLComplete = 19;
    public static final int Premeeting_kEventNotifyAfterScheduleDialogDelayShow = 20;
    public static final int Premeeting_kEventNotifyAfterScheduleDialogShow = 21;
    public static final int Premeeting_kEventScheduleMeetingAction = 22;
    public static final int Premeeting_kEventQueryMeetingItemError = 23;
    public static final int Premeeting_kEventAddMeetingPush = 24;
    public static final int Premeeting_kEventDeleteMeetingPush = 25;
    public static final int Premeeting_kEventUpdateMeetingPush = 26;
    public static final int Premeeting_kEventQueryEnrollInfoComplete = 27;
    public static final int Premeeting_kEventCancelEnrollComplete = 28;
    public static final int Premeeting_kEventReEnrollComplete = 29;
    public static final int Premeeting_kEventQueryInMeetingItemComplete = 30;
    public static final int Premeeting_kEventUpdateInMeetingPush = 31;
    public static final int Premeeting_kEventQueryWebinarGuestListComplete = 32;
    public static final int Premeeting_kEventHideMeetingWebinarGuideBanner = 33;
    public static final int Premeeting_kEventQueryMeetingPayConfigComplete = 34;
    public static final int Premeeting_kEventQueryMeetingMaxEnrollCountLimitComplete = 35;
    public static final int Premeeting_kEventCancelJoin = 36;
    public static final int Premeeting_kEventClosePreMeetingView = 37;
    public static final int Premeeting_kEventPeriodMeetingConfigChanged = 38;
    public static final int Premeeting_kEventQueryEnrollDistrictComplete = 39;
    public static final int Premeeting_kEventQueryMsMeetingIDComplete = 40;
    public static final int Premeeting_kEventQueryMeetingEnrollQuestionComplete = 41;
    /**
     * 43 is the highest event here. Its name extends that of QueryItemByShortURLComplete (19), yet
     * the two are separate codes and a receiver has to handle each one.
     */
    public static final int Premeeting_kEventQueryItemByShortURLParseMeetingInfoUrlComplete = 43;

    /**
     * Numbers run from 1 to 87, but 13, 20, 25 and 26 are not in this list, and 30 and 31 are
     * declared in reverse order. The two constants after the list take 25 and 26, so among 1 to 87
     * only 13 and 20 are unused by the Premeeting call codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPremeetingPremeetingCallFunc{}
    /**
     * Values 1 to 6 line up with the completion events of the same names, from Schedule with
     * ScheduleComplete at 1 through Modify with ModifyComplete at 6. From 7 onward the lists
     * differ (12 happens to match again for QueryMorePeriodItemById), so the pairing cannot be
     * relied on beyond 6.
     */
    public static final int Premeeting_kCallFuncSchedule = 1;
    public static final int Premeeting_kCallFuncCancel = 2;
    public static final int Premeeting_kCallFuncQueryItemById = 3;
    public static final int Premeeting_kCallFuncQueryItemByCode = 4;
    public static final int Premeeting_kCallFuncQueryItemListByTime = 5;
    public static final int Premeeting_kCallFuncModify = 6;
    public static final int Premeeting_kCallFuncCancelQueryItemByCode = 7;
    public static final int Premeeting_kCallFuncGetItemList = 8;
    public static final int Premeeting_kCallFuncClearItemList = 9;
    public static final int Premeeting_kCallFuncGetItemById = 10;
    public static final int Premeeting_kCallFuncIsQueryingMeetingItemByCode = 11;
    public static final int Premeeting_kCallFuncQueryMorePeriodItemById = 12;
    public static final int Premeeting_kCallFuncGetRecurringUntilCondition = 14;
    public static final int Premeeting_kCallFuncGetShareContent = 15;
    public static final int Premeeting_kCallFuncGetICSFilePath = 16;
    public static final int Premeeting_kCallFuncGetMailParams = 17;
    public static final int Premeeting_kCallFuncGetCalendarParams = 18;
    public static final int Premeeting_kCallFuncGetSMSParams = 19;
    public static final int Premeeting_kCallFuncGetPstnContent = 21;
    public static final int Premeeting_kCallFuncGetPstnJson = 22;
    public static final int Premeeting_kCallFuncGetGeneralContent = 23;
    public static final int Premeeting_kCallFuncGetRecurringCalendarParams = 24;
    public static final int Premeeting_kCallFuncQueryCastMeeting = 27;
    public static final int Premeeting_kCallFuncGetMemberListText = 28;
    public static final int Premeeting_kCallFuncSaveIcsEvent = 29;
    public static final int Premeeting_kCallFuncGetCacheShareContent = 31;
    public static final int Premeeting_kCallFuncGetShareContentByType = 30;
    public static final int Premeeting_kCallFuncGetMeetingLiveParams = 32;
    public static final int Premeeting_kCallFuncUpdateMeetingLiveParams = 33;
    public static final int Premeeting_kCallFuncGetAutoRecordConfig = 34;
    public static final int Premeeting_kCallFuncQueryItemByCodeAndToken = 35;
    /**
     * Its completion event, Premeeting_kEventQueryItemByShortURLComplete, is 19, not 36. A result
     * must be matched through the event list rather than by reusing this number.
     */
    public static final int Premeeting_kCallFuncQueryItemByShortURL = 36;
    public static final int Premeeting_kCallFuncRecognitionClipBoardContent = 37;
    public static final int Premeeting_kCallFuncInvokeCallSavePreMeetingInfo = 38;
    public static final int Premeeting_kCallFuncInvokeCallGetPreMeetingInfo = 39;
    public static final int Premeeting_kCallFuncInvokeCallDiscardPreMeetingInfo = 40;
    public static final int Premeeting_kCallFuncQueryBriefItemByCode = 41;
    public static final int Premeeting_kCallFuncGetMeetingTimezoneDetail = 42;
    public static final int Premeeting_kCallFuncNotifyAfterScheduleDialogDelayShow = 43;
    public static final int Premeeting_kCallFuncNotifyAfterScheduleDialogShow = 44;
    public static final int Premeeting_kCallFuncSetRoomsAccountType = 45;
    public static final int Premeeting_kCallFuncGetRoomsAccountType = 46;
    public static final int Premeeting_kCallFuncGetIsSupportQuickMeetingAbility = 47;
    public static final int Premeeting_kCallFuncFireScheduleMeetingAction = 48;
    public static final int Premeeting_kCallFuncQueryMeetingItemError = 49;
    public static final int Premeeting_kCallFuncSaveInviteeItems = 50;
    public static final int Premeeting_kCallFuncQueryInviteeItems = 51;
    public static final int Premeeting_kCallFuncGetRecurringTimesLimit = 52;
    public static final int Premeeting_kCallFuncStatisticsRsValue = 53;
    public static final int Premeeting_kCallFuncGetMeetingEnterpriseShareInfo = 54;
    public static final int Premeeting_kCallFuncQueryEnrollInfo = 55;
    public static final int Premeeting_kCallFuncCancelEnroll = 56;
    public static final int Premeeting_kCallFuncReEnroll = 57;
    public static final int Premeeting_kCallFuncSetSelectedTicket = 58;
    /**
     * These four names use a kCall prefix without Func, yet their values, 59 to 62, continue the
     * same call-function sequence without a break.
     */
    public static final int Premeeting_kCallSetOpenIdListInfo = 59;
    public static final int Premeeting_kCallGetOpenIdListInfo = 60;
    public static final int Premeeting_kCallDeleteOpenId = 61;
    public static final int Premeeting_kCallRecurringCustomEnabled = 62;
    public static final int Premeeting_kCallFuncGetPathByInstanceUrl = 63;
    public static final int Premeeting_kCallFuncQueryInMeetingItemList = 64;
    public static final int Premeeting_kCallFuncClearInMeetingInfoByMeetingId = 65;
    public static final int Premeeting_kCallFuncQueryWebinarGuestList = 66;
    public static final int Premeeting_kCallFuncHideWebinarGuideBanner = 67;
    public static final int Premeeting_kCallFuncQueryMeetingPayConfig = 68;
    public static final int Premeeting_kCallFuncQueryMeetingMaxEnrollCountLimit = 69;
    public static final int Premeeting_kCallFuncSetMeetingPayConfig = 70;
    public static final int Premeeting_kCallFuncCancelJoin = 71;
    public static final int Premeeting_kCallFuncSetCustomInviteUrl = 72;
    public static final int Premeeting_kCallFuncUpdateCustomInviteUrl = 73;
    public static final int Premeeting_kCallFuncClosePreMeetingView = 74;
    public static final int Premeeting_kCallFuncIsPeriodMeetingEnable = 75;
    public static final int Premeeting_kCallFuncQueryEnrollDistrict = 76;
    public static final int Premeeting_kCallFuncGetInMeetingPassword = 77;
    /**
     * Here save, clear and get take 78, 79 and 80. The Room group's save, get and discard
     * pending-meeting codes are 32, 33 and 34, so get and clear do not sit in the same position in
     * the two groups.
     */
    public static final int Premeeting_kCallFuncSavePendingJoinMeetingInfo = 78;
    public static final int Premeeting_kCallFuncClearPendingJoinMeetingInfo = 79;
    public static final int Premeeting_kCallFuncGetPendingJoinMeetingInfo = 80;
    public static final int Premeeting_kCallFuncMakeScheduleParam = 81;
    public static final int Premeeting_kCallFuncQueryMsMeetingIDInfo = 82;
    public static final int Premeeting_kCallFuncQueryEnrollQuestionInfo = 83;
    public static final int Premeeting_kCallFuncGetGeneralTexts = 84;
    public static final int Premeeting_kCallFuncGetMeetingShareQrImage = 85;
    public static final int Premeeting_kCallFuncGetInputCastCode = 86;
    public static final int Premeeting_kCallFuncRemoveCastCode = 87;

    /**
     * Declared after the call-function list and outside its annotation, yet numbered 26 and 25,
     * values that the list above does not use. Neither collides with a Premeeting call-function
     * code, but both equal event codes 25 and 26, so an event value and one of these cannot be
     * told apart by number.
     */
    public static final int Premeeting_kGetIsPrivateMeetingEnable = 26;
    public static final int Premeeting_kGetMeetingPasswordConfig = 25;

    //namespace: premeetingUI
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPremeetingUIPremeetingUICallFunc{}
    /**
     * PremeetingUI call functions run from 0 to 5 without gaps. They start at 0, unlike the
     * Premeeting call functions, which start at 1.
     */
    public static final int PremeetingUI_kCallFuncGetCardInfo = 0;
    public static final int PremeetingUI_kCallFuncBuildAlert = 1;
    public static final int PremeetingUI_kCallFuncGetDetailButtons = 2;
    public static final int PremeetingUI_kCallFuncGetIconAndDescribe = 3;
    public static final int PremeetingUI_kCallFuncGetWebinarEditorRouterParams = 4;
    public static final int PremeetingUI_kCallFuncGetMoreActionSheet = 5;

    //namespace: weWorkAuth
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWeWorkAuthWeWorkAuthEvent{}
    /**
     * Events run from 0 to 10 without gaps. Both this group and the WeWorkAuth call-function group
     * start at 0, unlike the premeeting groups, which start at 1.
     */
    public static final int WeWorkAuth_kEventWeworkJsSignatureUpdate = 0;
    public static final int WeWorkAuth_kEventWeworkGetSessionKey = 1;
    public static final int WeWorkAuth_kEventWeWorkUserConvert = 2;
    public static final int WeWorkAuth_kEventWeWorkAuthInvalid = 3;
    public static final int WeWorkAuth_kEventWeWorQueryOpenUserIdFinish = 4;
    public static final int WeWorkAuth_kEventWeWorkGetSelectedTicketOpenIds = 5;
    public static final int WeWorkAuth_kEventWeWorkSelectUserUpdate = 6;
    public static final int WeWorkAuth_kEventUid2OpenIdResult = 7;
    public static final int WeWorkAuth_kEventWeworkAuthCodeResponse = 8;
    public static final int WeWorkAuth_kEventPrivateWeworkUserConvert = 9;
    public static final int WeWorkAuth_kEventPrivateWeWorQueryOpenUserIdFinish = 10;

    /**
     * Names mix the kCallFunc and kCall prefixes (7, 8, 10 and 11 use kCall), but all sixteen
     * values from 0 to 15 form one sequence with no gaps.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWeWorkAuthWeWorkAuthCallFunc{}
    public static final int WeWorkAuth_kCallFuncGetJsSignature = 0;
    public static final int WeWorkAuth_kCallFuncGetSessionKey = 1;
    public static final int WeWorkAuth_kCallFuncUserConvert = 2;
    public static final int WeWorkAuth_kCallFuncGetLocalSessionKey = 3;
    public static final int WeWorkAuth_kCallFuncGetLocalSessionKeyDesktop = 4;
    public static final int WeWorkAuth_kCallFuncGetAppIdScheme = 5;
    public static final int WeWorkAuth_kCallFuncGetSupportUrl = 6;
    public static final int WeWorkAuth_kCallGetWeworkAuthInfo = 7;
    public static final int WeWorkAuth_kCallGetOpenidList = 8;
    public static final int WeWorkAuth_kCallFuncGetSelectedTicketOpenIds = 9;
    public static final int WeWorkAuth_kCallUpdateSessionKey = 10;
    public static final int WeWorkAuth_kCallUpdateSelectUser = 11;
    /**
     * The result event with the related name, WeWorkAuth_kEventUid2OpenIdResult, is 7. The
     * auth-code request (13) and its response event (8) are likewise numbered in separate
     * sequences.
     */
    public static final int WeWorkAuth_kCallFuncUid2OpenId = 12;
    public static final int WeWorkAuth_kCallFuncWeworkAuthCodeRequest = 13;
    public static final int WeWorkAuth_kCallFuncPrivateWeworkConvert = 14;
    public static final int WeWorkAuth_kCallFuncGetPrivateOpenidList = 15;

    //namespace: imageLoader
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetImageLoaderImageLoaderEvent{}
    public static final int ImageLoader_kEventDownloadStart = 1; // 开始下载
    public static final int ImageLoader_kEventDownloadProgress = 2; // 正在下载
    public static final int ImageLoader_kEventDownloadFinish = 3; // 下载完毕

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetImageLoaderImageLoaderCallFunc{}
    /**
     * Load shares the value 1 with DownloadStart, cancel shares 2 with DownloadProgress, and the
     * path lookup shares 3 with DownloadFinish. Both lists run 1 to 3, so the value alone does not
     * say whether it is a call or an event.
     */
    public static final int ImageLoader_kCallFuncLoad = 1; // 加载图片
    public static final int ImageLoader_kCallFuncCancelLoad = 2; // 取消加载
    public static final int ImageLoader_kCallFuncGetImagePathByUrl = 3; // 根据url获取图片路径

    //namespace: premeetingModify
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPremeetingVideoModeType{}
    /**
     * 0 means the video mode is not used, so an int field left at its default selects no mode.
     * These share the Premeeting_ prefix with the premeeting events and call functions, where 1
     * and 2 mean other things.
     */
    public static final int Premeeting_kMeetingVideoModeNone = 0;      //不使用
    public static final int Premeeting_kMeetingVideoModeNormal = 1;    //普通
    public static final int Premeeting_kMeetingVideoModeTile = 2;  //视频矩阵

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPremeetingWeekday{}
    /**
     * Sunday is 1 and Saturday is 7, the same numbering as the DAY_OF_WEEK constants of
     * java.util.Calendar, so Calendar values carry over unchanged. java.time.DayOfWeek.getValue()
     * numbers Monday 1 through Sunday 7 and needs value % 7 + 1 to convert: Sunday 7 gives 1 and
     * Monday 1 gives 2.
     */
    public static final int Premeeting_kWeekdaySunday = 1;    //<周日
    public static final int Premeeting_kWeekdayMonday = 2;    //<周一
    public static final int Premeeting_kWeekdayTuesday = 3;   //<周二
    public static final int Premeeting_kWeekdayWednesday = 4; //<周三
    public static final int Premeeting_kWeekdayThursday = 5;  //<周四
    public static final int Premeeting_kWeekdayFriday = 6;    //<周五
    public static final int Premeeting_kWeekdaySaturday = 7;  //<周六

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPremeetingMonth{}
    /**
     * Months run from 1 to 12, matching java.time.Month.getValue(). java.util.Calendar numbers
     * January as 0, so a Calendar MONTH value needs 1 added: Calendar.DECEMBER, which is 11,
     * becomes 12.
     */
    public static final int Premeeting_kMonthJanuary = 1;   //<一月
    public static final int Premeeting_kMonthFebruary = 2;  //<二月
    public static final int Premeeting_kMonthMarch = 3;     //<三月
    public static final int Premeeting_kMonthApril = 4;     //<四月
    public static final int Premeeting_kMonthMay = 5;       //<五月
    public static final int Premeeting_kMonthJune = 6;      //<六月
    public static final int Premeeting_kMonthJuly = 7;      //<七月
    public static final int Premeeting_kMonthAugust = 8;    //<八月
    public static final int Premeeting_kMonthSeptember = 9; //<九月
    public static final int Premeeting_kMonthOctober = 10;  //<十月
    public static final int Premeeting_kMonthNovember = 11; //<十一月
    public static final int Premeeting_kMonthDecember = 12; //<十二月

}
