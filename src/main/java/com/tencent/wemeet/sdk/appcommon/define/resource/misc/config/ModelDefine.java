/*
 * Collects the integer codes shared by the configuration, post-login config, router and event-bus
 * channels: call-function and action codes that callers pass in, and event ids that publishers and
 * subscribers exchange. Each group is tied to a source-retained IntDef so lint can check int
 * parameters, and the annotations are not kept in compiled classes. Codes are unique only within a
 * group, and several event-bus names share a number. The event-bus values from 100 up also serve
 * as priority levels, with the high, medium and low defaults at 100, 101 and 102.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.misc.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no methods or state; every member is a compile-time int constant or an annotation type, so
 * javac inlines the values into callers, and changing one requires recompiling every module that
 * uses it.
 */
public class ModelDefine {
    // 本地调用本地
    public static final int Configuration_kCallFuncGetCommonConfiguration = 1;
    /**
     * Configuration call codes start at 1, not 0, and run 1 to 5 without gaps; get/update pairs
     * sit side by side, common before user, with the authorisation update last.
     */
    public static final int Configuration_kCallFuncUpdateCommonConfiguration = 2;
    public static final int Configuration_kCallFuncGetUserConfiguration = 3;
    public static final int Configuration_kCallFuncUpdateUserConfiguration = 4;
    public static final int Configuration_kCallFuncUpdateAuthorizeInfo = 5;
    /**
     * Source retention keeps this check at compile time only; at run time a method whose parameter
     * carries this annotation still accepts any int.
     */
    @IntDef({
            Configuration_kCallFuncGetCommonConfiguration,
            Configuration_kCallFuncUpdateCommonConfiguration,
            Configuration_kCallFuncGetUserConfiguration,
            Configuration_kCallFuncUpdateUserConfiguration,
            Configuration_kCallFuncUpdateAuthorizeInfo,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetConfigurationaction {
    }

    // 本地调用本地
    public static final int PostLoginConfig_kCallFuncQueryMainUIStyle = 1;  // 查询主界面类型（传统，聚合）
    /**
     * The query action and the event that reports its completion both use 1; only the annotation,
     * not the number, tells them apart.
     */
    @IntDef({
            PostLoginConfig_kCallFuncQueryMainUIStyle,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPostLoginConfigAction {
    }

    // 本地发送，本地+外部订阅
    public static final int PostLoginConfig_kEventQueryMainUIStyleCompleted = 1;  // 查询主界面类型完成（传统，聚合）
    @IntDef({
            PostLoginConfig_kEventQueryMainUIStyleCompleted,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPostLoginConfigEvent {
    }

    // 外部调用内部接口，内部若需要通知外部直接使用各模块接口通知即可，不推荐使用EventBus
    public static final int Router_kActionShowDeviceConflictAlert = 0; //  显示设备异常的弹框
    /**
     * Router actions are numbered 0 to 8 with no gaps, so the next action takes 9 and must also be
     * added to the router annotation.
     */
    public static final int Router_kActionShowBeakupAlert = 1; //  显示备份的弹框
    public static final int Router_kActionJoinMeeting = 2; //  参会
    public static final int Router_kActionShowSecurityTipsAlert = 3; //  显示安全访问提示框
    public static final int Router_kActionShowUserPaswordChangeAlert = 4; //  显示密码变化提示弹框
    public static final int Router_kActionUserListSlideTop = 5; //  显示用户列表并且滑动到顶
    public static final int Router_kActionShowScheduleShareView = 6; //  显示streaming 分享View
    public static final int Router_kActionShowUserViolationLogoutAlert = 7; //  显示用户违规退出Alert
    public static final int Router_kActionShowUserDeleted = 8; //  显示用户已经被注销
    @IntDef({
            Router_kActionShowDeviceConflictAlert,
            Router_kActionShowBeakupAlert,
            Router_kActionJoinMeeting,
            Router_kActionShowSecurityTipsAlert,
            Router_kActionShowUserPaswordChangeAlert,
            Router_kActionUserListSlideTop,
            Router_kActionShowScheduleShareView,
            Router_kActionShowUserViolationLogoutAlert,
            Router_kActionShowUserDeleted,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRouterAction {
    }

    // EventBus 调用接口
    public static final int EventBus_kCallFuncPublishEvent = 1; // 发布事件
    /**
     * Code 1 publishes a plain event and code 2 a priority event; both are call-function codes, a
     * separate number space from the event ids that follow.
     */
    public static final int EventBus_kCallFuncPublishPriorityEvent = 2; // 发布优先级事件
    @IntDef({
            EventBus_kCallFuncPublishEvent,
            EventBus_kCallFuncPublishPriorityEvent,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetEventBusEventBusCallFunc {
    }

//////////////////////////// MeetingEventMsg //////////////////////////
// 优先级，默认是Default。
// 当EventBusPriority小于Default优先级时为正常，是事件订阅的默认优先级
// 当EventBusPriority大于等于Default优先级时，接收时会立即返回EventBusPriority EventType queryEvent(EventType) 来查询事件数据

    //// 旧版事件
    public static final int EventBus_kEventBusEventMeetingWillEnterImmersiveMode = 10;            // 会议准备进入沉浸模式
    /**
     * The old immersive-mode notices use 10 and 11, the same numbers as the new did-enter and
     * did-leave events below, so an int 10 on the bus cannot say which name it was published
     * under.
     */
    public static final int EventBus_kEventBusEventMeetingWillLeaveImmersiveMode = 11;            // 会议准备退出沉浸模式
    /**
     * Old recover-state code 1 equals the priority placeholder further down, and 16 for account
     * conflict fills the gap the new events leave between 15 and 17.
     */
    public static final int EventBus_kEventBusEventRecoverMeetingState = 1; // 恢复会议状态
    public static final int EventBus_kEventBusEventAccountConflict = 16;
//// 新版事件
    public static final int EventBus_kEventBusPriorityEventXXX = 1;                             // 表示优先级，假设为1
    public static final int EventBus_kEventMeetingDidEnterImmersiveMode = 10;            // 表示事件，会议进入沉浸模式
    public static final int EventBus_kEventMeetingDidLeaveImmersiveMode = 11;            // 表示事件，会议退出沉浸模式
    public static final int EventBus_kEventMeetingRequestEnterImmersiveMode = 12; // 请求进入沉浸模式
    public static final int EventBus_kEventMeetingRequestLeaveImmersiveMode = 13; // 请求退出沉浸模式
    /**
     * Full-screen codes 14 and 15 continue the immersive-mode run from 10 to 13.
     */
    public static final int EventBus_kEventMeetingDidEnterFullScreenMode = 14; // nonui模式下会议进入全屏
    public static final int EventBus_kEventMeetingDidLeaveFullScreenMode = 15; // nonui模式下会议退出全屏
    /**
     * Declared among the low codes but valued 110, this fault event falls inside the 100-to-119
     * priority range, between 109 and 111.
     */
    public static final int EventBus_kEventLogFault = 110; // 系统上报了Fault
    /**
     * 29 and 30 complete the gapless run of ids from 17 to 30, although they are declared before
     * 17.
     */
    public static final int EventBus_kEventAuthorizeConflict = 29; //  授权冲突
    public static final int EventBus_kEventStopMemberShare = 30; //  主持人无法停止成员共享
    public static final int EventBus_kEventRequestCloseCameraPreview = 17; // 关闭本地视频预览
    public static final int EventBus_kEventRequestOpenCameraPreview = 18; // 打开本地视频预览
    public static final int EventBus_kEventNotifyParseScheme = 19;  // 解析scheme
    /**
     * The parse-scheme request uses 19 while this URL notification uses 80; despite the similar
     * names they are distinct codes.
     */
    public static final int EventBus_kEventNotifyParseSchemeUrl = 80; // 通知解析scheme
    public static final int EventBus_kEventReplaykitStartQuickConf = 20; // reply开始开播控制
    public static final int EventBus_kEventReplaykitStartScreenShare = 21; // replay开始共享
    public static final int EventBus_kEventStopReplaykit = 22; // 停止录屏
    public static final int EventBus_kEventRestartScreenShare = 23; // 重启共享
    /**
     * Value 86 sits among ids in the 20s; ids here are assigned by number, not by position, so
     * scan every value before picking a new one.
     */
    public static final int EventBus_kEventBandWidthPoorCloseCamera = 86; // 弱网状态关闭视频
    public static final int EventBus_kEventVideoRenderMirrorChanged = 24; // 视频镜像变化
    public static final int EventBus_kEventReplaykitBlock = 25; // 录屏掉block了
    public static final int EventBus_kEventMeetingVideoStopPullVideo = 26; // 停止拉流
    public static final int EventBus_kEventMeetingVideoRequsetSetBigView = 27; // 拉流pb
    public static final int EventBus_kEventMeetingInquiryVideoViewExist = 28; // 拉流时通知视频页面是否存在
    /**
     * From 57 to 98 the ids climb in steps of one, skipping 80 and 86, which are declared earlier
     * in the list.
     */
    public static final int EventBus_kEventShowAudioAppRebootAlert = 57; // 语音应用重启
    public static final int EventBus_kEventRemotePushPermission = 58; // 主持人推流请求（自己申请上麦）
    public static final int EventBus_kEventWhiteboardTextStyleChanged = 59; // 主持人标注样式改变啦
    public static final int EventBus_kEventWhiteboardToolBarChanged = 60; // 主持人标注工具条改变啦
    public static final int EventBus_kEventMeetingDidExitMeetingView = 61; // 会议已退出会议view
    public static final int EventBus_kEventChatRecordDeleteMsg = 62; // 删除聊天记录消息
    public static final int EventBus_kEventVideoChromaKeyChanged = 63; // 视频抠图设置变化
    public static final int EventBus_kEventLiveRecordDeleteRecord = 64; // 删除直播记录
    public static final int EventBus_kEventRequestDissolveMeeting = 65;   // 展示解散会议
    public static final int EventBus_kEventRequestLeaveMeeting = 66;   // 展示离开会议
    public static final int EventBus_kEventOpenWechat = 67;   // 打开微信
    public static final int EventBus_kEventLoginWechat = 68;   // 打开主持人会议ID的微信登录界面
    public static final int EventBus_kEventWechatBindingComplete = 69;   // 微信绑定完成
    public static final int EventBus_kEventWechatOpenComplete = 70;   // 微信打开完成
    public static final int EventBus_kEventSetEmailResult = 71;  // 设置email结果
    public static final int EventBus_kEventAfterChangePMICode = 72;   // pmi码修改
    public static final int EventBus_kEventCooperationSave = 73;  // 保存协作图片
    public static final int EventBus_kEventCooperationPermissionChanged = 74;   // 协作图片权限
    public static final int EventBus_kEventCooperationImmersiveModeChanged = 75;  // 协作沉浸模式变化
    public static final int EventBus_kEventJoinWatchLiveGroup = 76;   // 加入观看直播群
    public static final int EventBus_kEventLeaveWatchLiveGroup = 77;  // 离开观看直播群
    public static final int EventBus_kEventWatchLiveDeviceConflict = 78;   // 观看直播设备冲突事件
    public static final int EventBus_kEventLaunchIconRedDotCount = 79;  // 图标测小红点展示总和
    public static final int EventBus_kEventLeaveBreakoutRoom = 81;  // 离开子房间
    public static final int EventBus_kEventAnnotationWndCreateFailed = 82; // 窗口创建失败 取消同步到其他参会者
    public static final int EventBus_kEventCooperationEntranceShow = 83; // 协作控件展示状态改变
    public static final int EventBus_kEventSetScreenZoomScale = 84; // 设置屏幕缩放比例
    public static final int EventBus_kEventMessageCenterSigInit = 85; // MessageCenter sig初始化完成，如果登录了用户需要调用一次登录
    public static final int EventBus_kEventMeetingDetailUpdataUI = 87; // 会议详情页刷新UI
    public static final int EventBus_kEventMeetingSwitchView = 88; // 分享和视频界面切换
    public static final int EventBus_kEventAnnotationToobarItemClick = 89; // 标注toobar点击事件响应
    public static final int EventBus_kEventHomeNavigationMeetingAction = 90; // 首页底栏btn会议事件通知
    public static final int EventBus_kEventCouponShareScheme = 91; // 优惠卷页面分享单品页面scheme
    public static final int EventBus_kEventSelectComplete = 92; // 子房间列表选中完成
    public static final int EventBus_kEventBreakoutCountDown = 93; // 子房间结束时自己跳出倒计时
    public static final int EventBus_kEventBreakoutRoomStateUpdated = 94; // 主房间广播子房间开启状态
    public static final int EventBus_kEventCallBreakoutRoomFunction = 95; // 参会者调用子房间相关操作
    public static final int EventBus_kEventDismissMeetingView = 96; // 主持人或其他参会者离开子房间，被迫回到主房间 解散会议窗口
    public static final int EventBus_kEventIMBroadcastGroupIDChanged = 97; // IM消息广播群ID，如果绑定了微信或其他平台，就是绑定对端的
    public static final int EventBus_kEventCallingTipsClick = 98; // 点击连线页面tipsView切换视频
    /**
     * Value 99 is the Default threshold that the priority header compares against. It is also
     * listed as an ordinary event in the annotation below and shares its number with the
     * camera-access request at the end of the class.
     */
    public static final int EventBus_kEventDefaultPriority = 99; // 默认优先级

    /**
     * Lint accepts any constant whose value appears here. Because 1, 10 and 11 each appear under
     * two names, the check cannot catch swapping one name for its twin, and a switch cannot use
     * both twins as case labels, since duplicate constant case values do not compile.
     */
    @IntDef({
            EventBus_kEventBusEventMeetingWillEnterImmersiveMode,
            EventBus_kEventBusEventMeetingWillLeaveImmersiveMode,
            EventBus_kEventBusEventRecoverMeetingState,
            EventBus_kEventBusEventAccountConflict,
            EventBus_kEventBusPriorityEventXXX,
            EventBus_kEventMeetingDidEnterImmersiveMode,
            EventBus_kEventMeetingDidLeaveImmersiveMode,
            EventBus_kEventMeetingRequestEnterImmersiveMode,
            EventBus_kEventMeetingRequestLeaveImmersiveMode,
            EventBus_kEventLogFault,
            EventBus_kEventAuthorizeConflict,
            EventBus_kEventStopMemberShare,
            EventBus_kEventRequestCloseCameraPreview,
            EventBus_kEventRequestOpenCameraPreview,
            EventBus_kEventNotifyParseScheme,
            EventBus_kEventNotifyParseSchemeUrl,
            EventBus_kEventReplaykitStartQuickConf,
            EventBus_kEventReplaykitStartScreenShare,
            EventBus_kEventStopReplaykit,
            EventBus_kEventRestartScreenShare,
            EventBus_kEventBandWidthPoorCloseCamera,
            EventBus_kEventVideoRenderMirrorChanged,
            EventBus_kEventReplaykitBlock,
            EventBus_kEventMeetingVideoStopPullVideo,
            EventBus_kEventMeetingVideoRequsetSetBigView,
            EventBus_kEventMeetingInquiryVideoViewExist,
            EventBus_kEventShowAudioAppRebootAlert,
            EventBus_kEventRemotePushPermission,
            EventBus_kEventWhiteboardTextStyleChanged,
            EventBus_kEventWhiteboardToolBarChanged,
            EventBus_kEventMeetingDidExitMeetingView,
            EventBus_kEventChatRecordDeleteMsg,
            EventBus_kEventVideoChromaKeyChanged,
            EventBus_kEventLiveRecordDeleteRecord,
            EventBus_kEventRequestDissolveMeeting,
            EventBus_kEventRequestLeaveMeeting,
            EventBus_kEventOpenWechat,
            EventBus_kEventLoginWechat,
            EventBus_kEventWechatBindingComplete,
            EventBus_kEventWechatOpenComplete,
            EventBus_kEventSetEmailResult,
            EventBus_kEventAfterChangePMICode,
            EventBus_kEventCooperationSave,
            EventBus_kEventCooperationPermissionChanged,
            EventBus_kEventCooperationImmersiveModeChanged,
            EventBus_kEventJoinWatchLiveGroup,
            EventBus_kEventLeaveWatchLiveGroup,
            EventBus_kEventWatchLiveDeviceConflict,
            EventBus_kEventLaunchIconRedDotCount,
            EventBus_kEventLeaveBreakoutRoom,
            EventBus_kEventAnnotationWndCreateFailed,
            EventBus_kEventCooperationEntranceShow,
            EventBus_kEventSetScreenZoomScale,
            EventBus_kEventMessageCenterSigInit,
            EventBus_kEventMeetingDetailUpdataUI,
            EventBus_kEventMeetingSwitchView,
            EventBus_kEventAnnotationToobarItemClick,
            EventBus_kEventHomeNavigationMeetingAction,
            EventBus_kEventCouponShareScheme,
            EventBus_kEventSelectComplete,
            EventBus_kEventBreakoutCountDown,
            EventBus_kEventBreakoutRoomStateUpdated,
            EventBus_kEventCallBreakoutRoomFunction,
            EventBus_kEventDismissMeetingView,
            EventBus_kEventIMBroadcastGroupIDChanged,
            EventBus_kEventCallingTipsClick,
            EventBus_kEventDefaultPriority,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetEventBusEventBusEvent {
    }

    // kEventDefaultPriority开始是默认优先级，从大到小定义。
    public static final int EventBus_kEventDefaultHighPriority = 100; // 默认高优先级
    /**
     * Each default priority level shares its number with an event: high 100 with opening the
     * member list, medium 101 with the push event, and low 102 with the float user list.
     */
    public static final int EventBus_kOpenMemberListView = 100;  // 打开成员列表界面  默认优先级
    public static final int EventBus_kEventPushToMiniProgram = 101; // 推送至小程序 默认优先级
    public static final int EventBus_kEventDefaultMediumPriority = 101; // 默认中优先级
    public static final int EventBus_kEventSetFloatVisableUserList = 102; //  设置悬浮窗可见用户列表 默认优先级
    public static final int EventBus_kEventDefaultLowPriority = 102; // 默认低优先级
    /**
     * From 103 on, ids rise in steps of one up to 119, with 110 taken by the fault event declared
     * earlier.
     */
    public static final int EventBus_kEventSetFloatSpeakingMode = 103; //  设置悬浮窗说话人模式 默认优先级
    public static final int EventBus_kEventSetPresenterVisableUserList = 104; //  设置演示者可见用户列表 默认优先级
    public static final int EventBus_kEventSetGridLayoutChannelCount = 105; //  设置宫格布局路数 默认优先级
    public static final int EventBus_kEventVideoTwoMemberModeBigViewChanged = 106;  // 视频会议下 只有两个人的模式
    public static final int EventBus_kEventShowInviteMraView = 107; // 显示邀请会议室页面
    public static final int EventBus_kEventOnDocsListBack = 108; // ondocslist back
    public static final int EventBus_kEventOnPageTurnerButtonPressed = 109; // 翻页按钮按下
    public static final int EventBus_kEventCloseVirtualBgPreview = 111; // 关闭虚拟背景预览
    public static final int EventBus_kEventRequestHotKeyTurnPageForCustomLayout = 112;  // 会中页面自定义布局，请求热键翻页
    public static final int EventBus_kEventAuthorizeResetPassword = 113;  // 重新设置密码
    public static final int EventBus_kEventRequestShowRoomsStopShareAlert = 114;  // 展示会议室开启共享，本地共享结束
    public static final int EventBus_kEventCancelShareInRooms = 115; // 取消在会议室共享
    public static final int EventBus_kEventShowScreenShareMenu = 116; // 展示分享菜单
    public static final int EventBus_kEventWindowShareViewDetached = 117; // 窗口共享view已移除
    public static final int EventBus_kEventModuleUpgradeRebootNotify = 118; // iPad主应用重启通知模块升级
    /**
     * 119 is the highest code in the class; no event-bus event uses 2 through 9, so check every
     * group before choosing a number for a new event.
     */
    public static final int EventBus_kEventMeetingDidEnterMeetingView = 119; // 会议已进入会议view


    /**
     * The priority annotation covers every id from 100 to 119 except 110, which is listed under
     * the general event annotation instead.
     */
    @IntDef({
            EventBus_kEventPushToMiniProgram,
            EventBus_kEventSetFloatVisableUserList,
            EventBus_kEventSetFloatSpeakingMode,
            EventBus_kEventSetPresenterVisableUserList,
            EventBus_kEventSetGridLayoutChannelCount,
            EventBus_kEventVideoTwoMemberModeBigViewChanged,
            EventBus_kEventShowInviteMraView,
            EventBus_kEventOnDocsListBack,
            EventBus_kEventOnPageTurnerButtonPressed,
            EventBus_kEventCloseVirtualBgPreview,
            EventBus_kEventRequestHotKeyTurnPageForCustomLayout,
            EventBus_kEventAuthorizeResetPassword,
            EventBus_kEventRequestShowRoomsStopShareAlert,
            EventBus_kEventCancelShareInRooms,
            EventBus_kOpenMemberListView,
            EventBus_kEventShowScreenShareMenu,
            EventBus_kEventDefaultHighPriority,
            EventBus_kEventDefaultMediumPriority,
            EventBus_kEventDefaultLowPriority,
            EventBus_kEventWindowShareViewDetached,
            EventBus_kEventModuleUpgradeRebootNotify,
            EventBus_kEventMeetingDidEnterMeetingView,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetEventBusEventPriority {
    }

    /**
     * Holds only the placeholder value 1, so a parameter annotated with it accepts just that one
     * code under lint.
     */
    @IntDef({
            EventBus_kEventBusPriorityEventXXX,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetEventBusEventBusPriorityEvent {
    }

    /**
     * Codes 31 to 56 fill the gap between 30 and 57 in the event ids above and form one run with
     * no holes.
     */
    public static final int EventBus_kEventAnnotationClose = 31; //  标注关闭
    public static final int EventBus_kEventWhiteboardReset = 32; // 白板重置白板
    public static final int EventBus_kEventUpdateCooperationToolbar = 33; // 更新协作工具条按钮
    public static final int EventBus_kEventWhiteboardRestart = 34; // 重启白板
    public static final int EventBus_kEventWhiteboardShowChanged = 35; // 白板显示变化
    public static final int EventBus_kEventAnnotationShowChanged = 36; // 标注显示变化
    public static final int EventBus_kEventCooperationShowChanged = 37; // 协作显示变化
    public static final int EventBus_kEventVideoInfoChanged = 38; // 视频信息改变啦
    public static final int EventBus_kEventCloseRedPacketGallery = 39; // 关闭多人红包前台浮层
    public static final int EventBus_kEventCloseRedPacketGalleryWithOutIcon = 40; // 关闭多人红包前台浮层（无小圆点）
    public static final int EventBus_kEventNotInMeetingAfterPayRedPacket = 41; // 红包充值完成后不在会中
    public static final int EventBus_kEventStopRecord = 42; // 停止录制
    public static final int EventBus_kEventPauseRecord = 43; // 暂停录制
    public static final int EventBus_kEventWxBindingResult = 44; // 微信绑定结果
    public static final int EventBus_kEventRedPacketTicketExpired = 45; // 多人红包票据过期
    public static final int EventBus_kEventMeetingHostChanged = 46; // 主持人改变啦
    public static final int EventBus_kEventHostOnlyClicked = 47; // 主持人仅自己开启开关发生变化
    public static final int EventBus_kEventMeetingRecordAuthoChanged = 48; // 录制权限改变啦
    public static final int EventBus_kEventScreenShareMenuShareAudioClicked = 49;
    public static final int EventBus_kEventSetAudioPluginInstallingAndSharing = 50; // 设置是否正在安装辅助声卡，以及是否正在共享
    public static final int EventBus_kEventEnableAudioShare = 51; // iphone 可以音频分享
    public static final int EventBus_kEventRequestCloseCamera = 52; // 请求关闭摄像头
    public static final int EventBus_kEventNetworkBreakNotify = 53; // 网络断开通知
    public static final int EventBus_kEventNetworkRefreshNotify = 54; // 网络重连通知
    public static final int EventBus_kEventAllowCooperate = 55; // iphone 可以开启协作
    public static final int EventBus_kEventShowCooperatorName = 56; // 展示协作者名称
    /**
     * Value 99 repeats the default-priority threshold defined above, so this request and that
     * boundary are the same int on the bus.
     */
    public static final int EventBus_kEventRequestCameraAccess = 99; // 权限请求
}
