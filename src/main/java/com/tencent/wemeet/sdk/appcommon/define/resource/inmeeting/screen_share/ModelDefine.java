/*
 * Holds the integer codes used in the in-meeting screen-share area: remote control, shared-time
 * reminders, share permission, picture-in-picture, audio scene detection, window sharing and
 * screen sharing. Each group is a run of public static final int fields, headed by an empty
 * annotation type whose name marks the group. SOURCE retention keeps those annotations out of the
 * loaded class. The class has no methods or state, and callers read values directly as ModelDefine
 * members. Because these are compile-time constants, Java inlines them into the code that reads
 * them, so changing a value means rebuilding every user. The same number recurs across groups with
 * unrelated meanings, so a raw int makes sense only together with the group it was taken from.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.screen_share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Serves purely as a namespace: groups are tied to their marker annotation only by position in the
 * source, and nothing here checks that a value passed around belongs to the intended group.
 */
public class ModelDefine{

	/** wemeetRemoteControlMessageEvent**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetRemoteControlMessageEvent { }
	/**
	 * Remote-control events run 0 through 7 with no gaps; the call-function group below uses the
	 * same eight values in the same order, so the Start event and the OnRCStart call both carry 0.
	 */
	public final static int RemoteControlMessage_kEventRemoteControlStart = 0; 	//开启远程控制
	public final static int RemoteControlMessage_kEventRemoteControlStop = 1; 	//关闭远程控制
	public final static int RemoteControlMessage_kEventRemoteControlReady = 2; 	//准备好发送远控帧
	public final static int RemoteControlMessage_kEventRemoteControlLayerFrameUpdate = 3; //远控画面有更新
	public final static int RemoteControlMessage_kEventRemoteControlSelfIsControllee = 4; //自己是被控端
	public final static int RemoteControlMessage_kEventRemoteControlSelfIsController = 5; //自己是控制者
	public final static int RemoteControlMessage_kEventRemoteControlWindowActivateStateChanged = 6; //远控window激活状态改变
	public final static int RemoteControlMessage_kEventActivateRemoteControlWindow = 7; //激活远控window

	/** wemeetRemoteControlMessageRemoteControlCallFunc**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetRemoteControlMessageRemoteControlCallFunc { }
	/**
	 * Matches the event group above value for value, 0 to 7; a member added to one of the two
	 * groups needs the same value in the other to keep that pairing of names and numbers.
	 */
	public final static int RemoteControlMessage_kCallFuncOnRCStart = 0; 	//开启远程控制
	public final static int RemoteControlMessage_kCallFuncOnRCStop = 1; 	//关闭远程控制
	public final static int RemoteControlMessage_kCallFuncOnRCReady = 2; 	//准备好发送远控帧
	public final static int RemoteControlMessage_kCallFuncOnRemoteControlLayerFrameUpdate = 3; //远控画面有更新
	public final static int RemoteControlMessage_kCallFuncSelfIsControllee = 4; //自己是被控端
	public final static int RemoteControlMessage_kCallFuncSelfIsController = 5; //自己是控制者
	public final static int RemoteControlMessage_kCallFuncControlWindowActivateStateChanged = 6; //远控window激活状态改变
	public final static int RemoteControlMessage_kCallFuncActivateControlWindow = 7; //激活远控window

	/** wemeetMeetingSharedRemindRemindEventSource**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetMeetingSharedRemindRemindEventSource { }
	/**
	 * Reminder sources start at 1, so 0 belongs to no member of this group; the three values are
	 * contiguous, 1 to 3.
	 */
	public final static int MeetingSharedRemind_kTimerCardRemind = 1; 	//时长卡片
	public final static int MeetingSharedRemind_kToolbarRemind = 2; 	//工具条按钮
	public final static int MeetingSharedRemind_kMemberRemind = 3; 	//成员列表item

	/** wemeetMeetingSharedRemindEvent**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetMeetingSharedRemindEvent { }
	/**
	 * Nine contiguous events, 0 through 8, so the next free value in this group is 9.
	 */
	public final static int MeetingSharedRemind_kEventTimerIconStatusChange = 0; 	//时长按钮显示隐藏变化
	public final static int MeetingSharedRemind_kEventRemindNotifyStatusChange = 1; 	//提醒窗口是否显示
	public final static int MeetingSharedRemind_kEventTimerCardStatusChange = 2; 	//时长卡片是否显示
	public final static int MeetingSharedRemind_kEventSharedElapsedTime = 3; 	//共享已用时时长变化
	public final static int MeetingSharedRemind_kEventRemindConfirmStatusChange = 4; 	//提醒共享弹框是否显示
	public final static int MeetingSharedRemind_kEventSendRemindMessageResult = 5; 	//发送提醒消息的结果
	public final static int MeetingSharedRemind_kEventResetTimerCardStatus = 6; 	//通知共享开启与否重置时长卡片状态信息
	public final static int MeetingSharedRemind_kEventRemindIconStatusChange = 7; 	//共享时长icon状态发生变化
	public final static int MeetingSharedRemind_kEventStartAndStopTimeing = 8; 	//通知时长计时状态改变

	/** wemeetMeetingSharedRemindCallFunc**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetMeetingSharedRemindCallFunc { }
	/**
	 * Call codes run 0 through 17 with no gaps. Getters and setters for the same state sit at
	 * adjacent values, for example SetTimerCardShowStatus at 1 and GetTimerCardShowStatus at 2,
	 * while GetIsShowConfirmWindow at 4 comes before its setter at 5.
	 */
	public final static int MeetingSharedRemind_kCallFuncSendRemindMessage = 0; 	//发送提醒消息
	public final static int MeetingSharedRemind_kCallFuncSetTimerCardShowStatus = 1; 	//是否显示时长卡片
	public final static int MeetingSharedRemind_kCallFuncGetTimerCardShowStatus = 2; 	//是否显示时长卡片
	public final static int MeetingSharedRemind_kCallFuncSetRemindNotifyStatus = 3; 	//提醒弹框
	public final static int MeetingSharedRemind_kCallFuncGetIsShowConfirmWindow = 4; 	//能否展示confirm弹框
	public final static int MeetingSharedRemind_kCallFuncSetIsShowConfirmWindow = 5; 	//能否展示confirm弹框
	public final static int MeetingSharedRemind_kCallFuncSetConfirmWindowStatus = 6; 	//提醒弹框状态
	public final static int MeetingSharedRemind_kCallFuncGetTimerReportData = 7; 	//获取时长卡片上报数据信息
	/**
	 * Separate start and stop calls sit at 8 and 9, and the single call named for both is 17; the
	 * reminder event with the matching name is 8, so the shared name does not mean a shared
	 * number.
	 */
	public final static int MeetingSharedRemind_kCallFuncStartSharedElapsedTimer = 8; 	//开未始共享计时器
	public final static int MeetingSharedRemind_kCallFuncStopSharedElapsedTimer = 9; 	//结束共享计时
	public final static int MeetingSharedRemind_kCallFuncResetSharedTime = 10; 	//重置时长
	public final static int MeetingSharedRemind_kCallFuncGetIsHadStartTimeing = 11; 	//时长是否正在计时 true 为正在计时，false为未开启或未计时
	public final static int MeetingSharedRemind_kCallFuncGetRemindAbility = 12; 	//proton环境 能否提醒能力
	public final static int MeetingSharedRemind_kCallFuncGetTimerIconShowStatus = 13; 	//时长入口icon现隐状态
	public final static int MeetingSharedRemind_kCallFuncGetTipsInfo = 14; 	//获取tips提示语信息 isforeground是否为前台true为前台，false为后台
	public final static int MeetingSharedRemind_kCallFuncSetTipsInfo = 15; 	//设置tips内容信息 arg数组由三个子参数，分别是tipsTitle，tipsContent，isforeground
	public final static int MeetingSharedRemind_kCallFuncFoldAndUnFoldTimeCard = 16; 	//折叠时长卡片true折叠，false不折叠
	public final static int MeetingSharedRemind_kCallFuncStartAndStopTimeing = 17; 	//开启and停止计时

	/** wemeetSharePermissionSharePermissionEvent**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetSharePermissionSharePermissionEvent { }
	/**
	 * Three permission events, 0 to 2. Both the call named StopOtherShare and the event named for
	 * its completion mention stopping another user's share, yet they are 2 and 0, so pairing the
	 * two groups by number would match the wrong members.
	 */
	public final static int SharePermission_kEventStopOtherShareComplete = 0; 	//停止其他用户共享结果
	public final static int SharePermission_kEventShareShouldBeStoppedNotify = 1; 	//自己共享时，提示别人共享者是否要停止共享
	public final static int SharePermission_kEventSharePermissionConfigChange = 2; 	//共享权限配置改变通知

	/** wemeetSharePermissionSharePermissionCallFunc**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetSharePermissionSharePermissionCallFunc { }
	/**
	 * The two getter calls take 0 and 1 and the one action, StopOtherShare, takes 2.
	 */
	public final static int SharePermission_kCallFuncGetSettingSwitch = 0; 	//GetSettingSwitch - 获取设置开关
	public final static int SharePermission_kCallFuncGetStopOtherSwitch = 1; 	//GetStopOtherSwitch - 获取其他用户共享开关
	public final static int SharePermission_kCallFuncStopOtherShare = 2; 	//StopOtherShare - 停止其他用户共享

	/** wemeetPictureInPicturePicInPicHideEventSource**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetPictureInPicturePicInPicHideEventSource { }
	/**
	 * Hide sources start at 1, like the reminder sources, so 0 matches no member here.
	 */
	public final static int PictureInPicture_kPicInPicHideEventSourceFromEmojiIcon = 1; 	//emoji图标操作
	public final static int PictureInPicture_kPicInPicHideEventSourceFromCloseIcon = 2; 	//画中画按钮操作
	public final static int PictureInPicture_kPicInPicHideEventSourceFromReset = 3; 	//重置（一般发生在关闭共享）操作

	/** wemeetPictureInPictureEvent**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetPictureInPictureEvent { }
	/**
	 * Eleven contiguous events, 0 through 10. The two rectangle events do not line up with the two
	 * rectangle queries below: the target-window event is 3 and its query is 5, while the
	 * picture-in-picture window event is 4 and its query is also 4.
	 */
	public final static int PictureInPicture_kEventOpenPicInPic = 0; 	//是否开启画中画
	public final static int PictureInPicture_kEventPicinPicStateChange = 1; 	//画中画状态发生改变
	public final static int PictureInPicture_kEventEnable = 2; 	//resource是否可用改变
	public final static int PictureInPicture_kEventTargetWinRectChange = 3; 	//target window的位置改变
	public final static int PictureInPicture_kEventkPicInPicRectChange = 4; 	//画中画窗口位置发生改变
	public final static int PictureInPicture_kEventPicInPicStreamChange = 5; 	//画中画流改变
	public final static int PictureInPicture_kEventSenderImageRedraw = 6; 	//发送端RGB图像变化
	public final static int PictureInPicture_kEventReceiverImageRedraw = 7; 	//接收端RGB图像变化
	public final static int PictureInPicture_kEventShowTips = 8; 	//画中画状态发生变化，给用户弹出toast提示
	public final static int PictureInPicture_kEventShowFloatIcon = 9; 	//画中画状态发生变化，弹出浮标提示
	public final static int PictureInPicture_kEventPicInPicUserInfoNotify = 10; 	//收到画中画相关用户的状态信息

	/** wemeetPictureInPictureCallFunc**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetPictureInPictureCallFunc { }
	/**
	 * Query calls occupy 0 through 8 and then resume at 10, so no member of this group has the
	 * value 9; a new member placed at 9 would not collide with anything here.
	 */
	public final static int PictureInPicture_kCallFuncIsDisabledByConfig = 0; 	//是否禁用画中画
	public final static int PictureInPicture_kCallFuncIsSupportPicInPic = 1; 	//是否支持画中画
	public final static int PictureInPicture_kCallFuncQueryPicInPicEnable = 2; 	//获取画中画是否可用
	public final static int PictureInPicture_kCallFuncQueryPicInPicOpened = 3; 	//获取画中画是否开启
	public final static int PictureInPicture_kCallFuncQueryPicInPicRect = 4; 	//获取画中画窗口位置
	public final static int PictureInPicture_kCallFuncQueryTargetWinRect = 5; 	//获取目标窗口位置
	public final static int PictureInPicture_kCallFuncQueryPicInPicStream = 6; 	//获取画中画相关流信息
	public final static int PictureInPicture_kCallFuncQueryPicInPicState = 7; 	//获取画中画状态
	public final static int PictureInPicture_kCallFuncQueryPicInPicStateInfo = 8; 	//获取画中画状态信息
	public final static int PictureInPicture_kCallFuncQueryUserOpenedPicInPicByUserId = 10; 	//根据userid获取改用户开启的画中画信息
	/**
	 * Setter and change calls run contiguously from 11 to 17, directly after the single per-user
	 * lookup at 10.
	 */
	public final static int PictureInPicture_kCallFuncChangePicInPicRect = 11; 	//设置画中画窗口位置大小
	public final static int PictureInPicture_kCallFuncSetPicInPicState = 12; 	//设置画中画状态
	public final static int PictureInPicture_kCallFuncSetPicInPicEnable = 13; 	//设置画中画功能是否可用
	public final static int PictureInPicture_kCallFuncSetReciverPicInPicEnable = 14; 	//设置观看端画中画功能是否可用
	public final static int PictureInPicture_kCallFuncSetReciverStreamEnable = 15; 	//设置画中画接收端的流是否启用
	public final static int PictureInPicture_kCallFuncChangeTargetRect = 16; 	//更改共享窗口的rect
	public final static int PictureInPicture_kCallFuncQueryPicInPicRelativelyRect = 17; 	//获取画中画窗口相对共享窗口的位置width, height, left, top, toRight, toBottom

	/** wemeetAudioSceneDetectSceneDetectEvent**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetAudioSceneDetectSceneDetectEvent { }
	/**
	 * A one-member group; its event and the one call below both have the value 0, so only the
	 * group tells them apart.
	 */
	public final static int AudioSceneDetect_kEventShowShareAudioGuide = 0; 	//事件

	/** wemeetAudioSceneDetectSceneDetectFunc**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetAudioSceneDetectSceneDetectFunc { }
	/**
	 * The only call in the audio scene group; the next free value in it is 1.
	 */
	public final static int AudioSceneDetect_kCallFuncSetSceneEnableShareAudio = 0; 	//打开共享音频

	/** wemeetWindowShareWindowSwitchReason**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetWindowShareWindowSwitchReason { }
	/**
	 * Switch reasons run 0 through 3. Unlike the share-type and window-state groups below, this
	 * group gives 0 to a real member, the no-reason case.
	 */
	public final static int WindowShare_kWindowSwitchReasonNone = 0; 	//无原因(正常分享)
	public final static int WindowShare_kWindowSwitchReasonBetterWindowFound = 1; 	//已经开启共享，但出现了更适合的窗口（比如共享过程中启动了PPT放映）
	public final static int WindowShare_kWindowSwitchReasonPPTSlideWindowFound = 2; 	//PPT放映
	public final static int WindowShare_kWindowSwitchReasonRestore = 3; 	//恢复之前正确的共享

	/** wemeetWindowShareWebAppState**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetWindowShareWebAppState { }
	/**
	 * Six web-app states, 0 through 5. The numbers do not follow the order the names suggest:
	 * PreStart is 5, above End at 2, so comparing these values numerically does not give
	 * start-to-end order.
	 */
	public final static int WindowShare_kWebAppStateFailed = 0; 	//success为false
	public final static int WindowShare_kWebAppStateBegin = 1; 	//success为true
	public final static int WindowShare_kWebAppStateEnd = 2; 	//success为false
	public final static int WindowShare_kWebAppStatePaused = 3; 	//success为false
	public final static int WindowShare_kWebAppStateResumed = 4; 	//success为false
	public final static int WindowShare_kWebAppStatePreStart = 5; 	//success为false

	/** wemeetWindowShareShareWebAppWindowType**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetWindowShareShareWebAppWindowType { }
	/**
	 * Three window types, 0 to 2; EmbeddedSubWindow at 2 is the only member here without a note.
	 */
	public final static int WindowShare_kShareWebAppWindowTypeEmbedded = 0; 	//嵌入式
	public final static int WindowShare_kShareWebAppWindowTypeIndividual = 1; 	//单独窗口
	public final static int WindowShare_kShareWebAppWindowTypeEmbeddedSubWindow = 2;

	/** wemeetWindowShareWindowIsAnotherScreenshareType**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetWindowShareWindowIsAnotherScreenshareType { }
	/**
	 * A two-value group. Its members share the WindowShare_kWindowShareType prefix with the
	 * share-kind group below but are a separate set, so IsNew at 0 and IsAnother at 1 must not be
	 * mixed with the kinds starting at 1.
	 */
	public final static int WindowShare_kWindowShareTypeIsNew = 0; 	//新的窗口
	public final static int WindowShare_kWindowShareTypeIsAnother = 1; 	//其他窗口

	/** wemeetWindowShareWindowShareType**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetWindowShareWindowShareType { }
	/**
	 * Share kinds run 1 through 8, with 0 matching no member. Web documents take 7 and web apps
	 * take 8.
	 */
	public final static int WindowShare_kWindowShareTypeWindow = 1; 	//窗口
	public final static int WindowShare_kWindowShareTypeScreen = 2; 	//屏幕
	public final static int WindowShare_kWindowShareTypeWhiteboard = 3; 	//白板
	public final static int WindowShare_kWindowShareTypeComputerAudio = 4; 	//电脑音频
	public final static int WindowShare_kWindowShareTypeCamera = 5; 	//摄像头
	public final static int WindowShare_kWindowShareTypePartialScreen = 6; 	//部分屏幕
	public final static int WindowShare_kWindowShareTypeShareWebDoc = 7; 	//共享网页文档
	public final static int WindowShare_kWindowShareTypeShareWepApp = 8; 	//共享网页应用

	/** wemeetWindowShareShareWindowState**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetWindowShareShareWindowState { }
	/**
	 * Window states run 1 through 10, with 0 outside the group. Begin and end pairs sit side by
	 * side: 1 and 2 for resize or drag, and 9 and 10 for presentation.
	 */
	public final static int WindowShare_kShareWindowStateFrameChangeBegin = 1; 	//窗口调整大小/拖动开始
	public final static int WindowShare_kShareWindowStateFrameChangeEnd = 2; 	//窗口调整大小/拖动结束
	public final static int WindowShare_kShareWindowStateMaxMizeChange = 3; 	//窗口最大化状态更改
	public final static int WindowShare_kShareWindowStateCoverChange = 4; 	//共享窗口前面的窗口状态变化(底下的窗口无状态变化，只收到该状态)
	public final static int WindowShare_kShareWindowStateRestore = 5; 	//共享窗口的父窗口进行Restore的set-up扩展
	public final static int WindowShare_kShareWindowStateMinimize = 6; 	//窗口最小化
	public final static int WindowShare_kShareWindowStateClose = 7; 	//共享的窗口关闭
	public final static int WindowShare_kShareWindowStateMove = 8; 	//大小不变，只移动窗口
	public final static int WindowShare_kShareWindowStatePresentationBegin = 9; 	//PPT放映状态
	public final static int WindowShare_kShareWindowStatePresentationEnd = 10; 	//PPT结束状态切换到其他窗口

	/** wemeetScreenShareShareAudioSwitch**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetScreenShareShareAudioSwitch { }
	/**
	 * Off is 0 and On is 1, so this switch maps directly onto a false/true flag.
	 */
	public final static int ScreenShare_kShareAudioSwitchOff = 0; 	//音频开关
	public final static int ScreenShare_kShareAudioSwitchOn = 1; 	//音频开关

	/** wemeetScreenShareScreenShareEvent**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetScreenShareScreenShareEvent { }
	/**
	 * Event codes here are sparse: 0 to 4, 7, 9 to 15, then scattered values up to 69, and an
	 * unbroken run from 71 to 127. No two members share a value. Because of the gaps, a value
	 * cannot be found by counting members, and a new event must be checked against every existing
	 * one.
	 */
	public final static int ScreenShare_kEventScreenShareCompleteWillFire = 0; 	//开启共享
	public final static int ScreenShare_kEventScreenShareComplete = 1; 	//开启共享完成
	public final static int ScreenShare_kEventScreenShareCompleteFireFinished = 2; 	//通告给自己
	public final static int ScreenShare_kEventPauseScreenComplete = 3; 	//暂停共享
	public final static int ScreenShare_kEventScreenFluentModeChanged = 4; 	//屏幕共享流畅模式已经切换
	/**
	 * Web-share starting is spread over 7, 9 and 10. ScreenWebShareWillStart and WebShareWillStart
	 * are distinct members, with 8 unused between them.
	 */
	public final static int ScreenShare_kEventScreenWebShareWillStart = 7;
	public final static int ScreenShare_kEventWebShareWillStart = 9;
	public final static int ScreenShare_kEventWebShareDidStart = 10;
	public final static int ScreenShare_kEventWebShareStop = 11; 	//网页文档共享结束
	public final static int ScreenShare_kEventWebShareStopFinished = 12; 	//网页文档共享结束
	/**
	 * Another user's web-share status uses three consecutive codes, 13, 14 and 15, named
	 * will-change, status and changed.
	 */
	public final static int ScreenShare_kEventOtherUserWebShareStatusWillChange = 13;
	public final static int ScreenShare_kEventOtherUserWebShareStatus = 14;
	public final static int ScreenShare_kEventOtherUserWebShareStatusChanged = 15;
	public final static int ScreenShare_kEventScreenStatusBarVisibleChange = 27;
	public final static int ScreenShare_kEventWebAppStateChanged = 30;
	public final static int ScreenShare_kEventWebAppScreenShareCompleteFinished = 32;
	public final static int ScreenShare_kEventGetWindowsAreaWeight = 40;
	public final static int ScreenShare_kEventStatusBarSwitch = 45;
	public final static int ScreenShare_kEventScreenZoomStatusBarVisibleChange = 51;
	/**
	 * Whiteboard state events sit at 52, 53 and 56 with 54 and 55 unused, so whiteboard codes do
	 * not form one contiguous range.
	 */
	public final static int ScreenShare_kEventWhiteboardShowState = 52;
	public final static int ScreenShare_kEventIsWhiteboardOn = 53;
	public final static int ScreenShare_kEventIsWhiteboardSelected = 56;
	public final static int ScreenShare_kEventUpdateScaleCanvasSize = 59;
	public final static int ScreenShare_kEventSendOneWhiteboardFrame = 63;
	/**
	 * Destroy at 64 and WhiteBoardDestroy at 69 are separate members; only the full name tells
	 * which is meant.
	 */
	public final static int ScreenShare_kEventDestroy = 64;
	public final static int ScreenShare_kEventIsWhiteboardSignalOpen = 65;
	public final static int ScreenShare_kEventWhiteboardToolTypeUpdate = 66;
	public final static int ScreenShare_kEventBoardStateChanged = 67;
	public final static int ScreenShare_kEventWhiteBoardWindowRectChanged = 68;
	public final static int ScreenShare_kEventWhiteBoardDestroy = 69;
	/**
	 * The run from SelectWindow at 71 to ScreenSharePushed at 127 has no gaps, so the next free
	 * value above it is 128.
	 */
	public final static int ScreenShare_kEventSelectWindow = 71;
	public final static int ScreenShare_kEventGetAllWindowInfo = 72;
	public final static int ScreenShare_kEventSetShareInfo = 73;
	public final static int ScreenShare_kEventGetShareInfo = 74;
	public final static int ScreenShare_kEventMonitorWindow = 75;
	public final static int ScreenShare_kEventCancelMonitorWindow = 76;
	public final static int ScreenShare_kEventCheckMonitoredWindowAvailable = 77;
	public final static int ScreenShare_kEventSetBlockWindowInfo = 78;
	public final static int ScreenShare_kEventSetNeverBlockWindowInfo = 79;
	public final static int ScreenShare_kEventSetBlockWindowState = 80;
	public final static int ScreenShare_kEventGetFinalBlockWindowList = 81;
	public final static int ScreenShare_kEventCrossSwitchDWM = 82;
	public final static int ScreenShare_kEventWebAppShareStateUpdate = 83;
	public final static int ScreenShare_kEventAddWebAppWindowInfo = 84;
	public final static int ScreenShare_kEventDeleteWebAppWindowInfo = 85;
	public final static int ScreenShare_kEventIsCooperationGrant = 86;
	public final static int ScreenShare_kEventIsCooperationOn = 87;
	public final static int ScreenShare_kEventParticipateCooperation = 88;
	public final static int ScreenShare_kEventGetCooperationConfig = 89;
	public final static int ScreenShare_kEventIsSupportCooperation = 90;
	public final static int ScreenShare_kEventShouldShowToolbarTips = 91;
	public final static int ScreenShare_kEventIsWhiteboardSignalOpenCooperation = 92;
	public final static int ScreenShare_kEventSecondWindowShow = 93;
	public final static int ScreenShare_kEventSaveMobileImage = 94;
	public final static int ScreenShare_kEventCooperationPermissionChange = 95;
	public final static int ScreenShare_kEventCooperationStatusChange = 96;
	public final static int ScreenShare_kEventToolbarTipsVisible = 97;
	public final static int ScreenShare_kEventSignalStateChanged = 98;
	public final static int ScreenShare_kEventShareWindowSet = 99;
	public final static int ScreenShare_kEventShareWindowStateChange = 100;
	public final static int ScreenShare_kEventShareWindowSetClean = 101;
	public final static int ScreenShare_kEventStartWebAppShare = 102;
	/**
	 * CrossSwitchDWM at 82 and SwitchDWM at 103 are separate members; their call codes are 98 and
	 * 120.
	 */
	public final static int ScreenShare_kEventSwitchDWM = 103;
	/**
	 * Several events here are named like calls and have call-function twins under different
	 * numbers: PushScreenShare is event 104 but call 0, and PauseScreenShare is event 106 but call
	 * 1.
	 */
	public final static int ScreenShare_kEventPushScreenShare = 104;
	public final static int ScreenShare_kEventContinueScreenShare = 105;
	public final static int ScreenShare_kEventPauseScreenShare = 106;
	public final static int ScreenShare_kEventCallIsScreenShare = 107;
	public final static int ScreenShare_kEventCallIsScreenSharePaused = 108;
	/**
	 * External capture has three events, 109, 110 and 113; the device update at 113 is separated
	 * from the other two by the fluent-mode pair at 111 and 112.
	 */
	public final static int ScreenShare_kEventEnableExternalCaptureDevice = 109;
	public final static int ScreenShare_kEventHandleExternalCaptureDataCome = 110;
	public final static int ScreenShare_kEventGetIsScreenFluentModeEnabled = 111;
	public final static int ScreenShare_kEventResetScreenFluentMode = 112;
	public final static int ScreenShare_kEventHandleDeviceExternalUpdate = 113;
	public final static int ScreenShare_kEventCanStartWebShare = 114;
	public final static int ScreenShare_kEventCrossWebShareDidStart = 115;
	public final static int ScreenShare_kEventUpdateWebShareStop = 116;
	public final static int ScreenShare_kEventGetIsWebSharingBySelf = 117; 	//自己是否正在共享网页文档
	public final static int ScreenShare_kEventGetShareAudioChannel = 118;
	public final static int ScreenShare_kEventCancelCast = 119;
	public final static int ScreenShare_kEventOnWindowActiveChange = 120;
	public final static int ScreenShare_kEventShareUserScreen = 121;
	public final static int ScreenShare_kEventFuncNavigateNotifyScheme = 122;
	/**
	 * Its call-function counterpart below is named UpdateZoomScale, at 136, so searching by the
	 * event's name will not find it.
	 */
	public final static int ScreenShare_kEventScreenZoomScaleUpdate = 123;
	public final static int ScreenShare_kEventSafeSettingUpdate = 124;
	public final static int ScreenShare_kEventGetWebAppWindowList = 125;
	public final static int ScreenShare_kEventScreenWebShareStartFailed = 126;
	public final static int ScreenShare_kEventScreenSharePushed = 127;

	/** wemeetScreenShareScreenShareCallFunc**/
	@Retention(RetentionPolicy.SOURCE)
	public @interface wemeetScreenShareScreenShareCallFunc { }
	/**
	 * Call codes are declared out of numeric order: after 29 come 18, 2 and 3, then 123 and 124,
	 * and the list rises steadily only from CanStartWebShare at 20 to the end. Values are still
	 * unique within the group and range from 0 to 140 with gaps.
	 */
	public final static int ScreenShare_kCallFuncPushScreenShare = 0; 	//投屏
	public final static int ScreenShare_kCallFuncPauseScreenShare = 1; 	//暂停共享
	public final static int ScreenShare_kCallFuncWebShareDidStart = 23;
	public final static int ScreenShare_kCallFuncUpdateWebShareStop = 25;
	public final static int ScreenShare_kCallFuncGetIsWebSharingBySelf = 26; 	//自己是否正在共享网页文档
	/**
	 * The event of the same name is 119, not 29.
	 */
	public final static int ScreenShare_kCallFuncCancelCast = 29; 	//停止共享
	public final static int ScreenShare_kCallFuncContinueScreenShare = 18;
	public final static int ScreenShare_kCallFuncCallIsScreenShare = 2;
	public final static int ScreenShare_kCallFuncCallIsScreenSharePaused = 3;
	/**
	 * PauseScreenComplete and ScreenFluentModeChanged are events 3 and 4 but calls 123 and 124, so
	 * one numbering cannot be derived from the other for these members.
	 */
	public final static int ScreenShare_kCallFuncPauseScreenComplete = 123;
	public final static int ScreenShare_kCallFuncScreenFluentModeChanged = 124;
	public final static int ScreenShare_kCallFuncGetIsScreenFluentModeEnabled = 12;
	public final static int ScreenShare_kCallFuncResetScreenFluentMode = 13;
	public final static int ScreenShare_kCallFuncEnableExternalCaptureDevice = 7;
	public final static int ScreenShare_kCallFuncHandleDeviceExternalUpdate = 14;
	public final static int ScreenShare_kCallFuncHandleExternalCaptureDataCome = 8;
	/**
	 * CompleteWillFire and CompleteFireFinished, events 0 and 2, become calls 121 and 122, while
	 * ScreenShareComplete itself, event 1, is call 135 near the end of the list.
	 */
	public final static int ScreenShare_kCallFuncScreenShareCompleteWillFire = 121;
	public final static int ScreenShare_kCallFuncScreenShareCompleteFireFinished = 122;
	public final static int ScreenShare_kCallFuncCanStartWebShare = 20;
	public final static int ScreenShare_kCallFuncGetShareAudioChannel = 28;
	public final static int ScreenShare_kCallFuncOnWindowActiveChange = 37;
	public final static int ScreenShare_kCallFuncShareUserScreen = 46;
	public final static int ScreenShare_kCallFuncNavigateNotifyScheme = 47;
	/**
	 * From GetWindowsAreaWeight (event 40, call 56) through WhiteBoardDestroy (event 69, call 85),
	 * each call value here equals its event value plus 16. That offset is only a property of the
	 * current numbers; nothing in this class computes one from the other.
	 */
	public final static int ScreenShare_kCallFuncGetWindowsAreaWeight = 56;
	public final static int ScreenShare_kCallFuncStatusBarSwitch = 61;
	public final static int ScreenShare_kCallFuncZoomStatusBarVisibleChange = 67;
	public final static int ScreenShare_kCallFuncWhiteboardShowState = 68;
	public final static int ScreenShare_kCallFuncIsWhiteboardOn = 69;
	public final static int ScreenShare_kCallFuncIsWhiteboardSelected = 72;
	public final static int ScreenShare_kCallFuncUpdateScaleCanvasSize = 75;
	public final static int ScreenShare_kCallFuncSendOneWhiteboardFrame = 79;
	public final static int ScreenShare_kCallFuncDestroy = 80;
	public final static int ScreenShare_kCallFuncIsWhiteboardSignalOpen = 81;
	public final static int ScreenShare_kCallFuncWhiteboardToolTypeUpdate = 82;
	public final static int ScreenShare_kCallFuncBoardStateChanged = 83;
	public final static int ScreenShare_kCallFuncWhiteBoardWindowRectChanged = 84;
	public final static int ScreenShare_kCallFuncWhiteBoardDestroy = 85;
	/**
	 * The same offset of 16 holds from SelectWindow (event 71, call 87) through StartWebAppShare
	 * (event 102, call 118).
	 */
	public final static int ScreenShare_kCallFuncSelectWindow = 87;
	public final static int ScreenShare_kCallFuncGetAllWindowInfo = 88;
	public final static int ScreenShare_kCallFuncSetShareInfo = 89;
	public final static int ScreenShare_kCallFuncGetShareInfo = 90;
	public final static int ScreenShare_kCallFuncMonitorWindow = 91;
	public final static int ScreenShare_kCallFuncCancelMonitorWindow = 92;
	public final static int ScreenShare_kCallFuncCheckMonitoredWindowAvailable = 93;
	public final static int ScreenShare_kCallFuncSetBlockWindowInfo = 94;
	public final static int ScreenShare_kCallFuncSetNeverBlockWindowInfo = 95;
	public final static int ScreenShare_kCallFuncSetBlockWindowState = 96;
	public final static int ScreenShare_kCallFuncGetFinalBlockWindowList = 97;
	public final static int ScreenShare_kCallFuncCrossSwitchDWM = 98;
	public final static int ScreenShare_kCallFuncWebAppShareStateUpdate = 99;
	public final static int ScreenShare_kCallFuncAddWebAppWindowInfo = 100;
	public final static int ScreenShare_kCallFuncDeleteWebAppWindowInfo = 101;
	public final static int ScreenShare_kCallFuncIsCooperationGrant = 102;
	public final static int ScreenShare_kCallFuncIsCooperationOn = 103;
	public final static int ScreenShare_kCallFuncParticipateCooperation = 104;
	public final static int ScreenShare_kCallFuncGetCooperationConfig = 105;
	public final static int ScreenShare_kCallFuncIsSupportCooperation = 106;
	public final static int ScreenShare_kCallFuncShouldShowToolbarTips = 107;
	public final static int ScreenShare_kCallFuncIsWhiteboardSignalOpenCooperation = 108;
	public final static int ScreenShare_kCallFuncSecondWindowShow = 109;
	public final static int ScreenShare_kCallFuncSaveMobileImage = 110;
	public final static int ScreenShare_kCallFuncCooperationPermissionChange = 111;
	public final static int ScreenShare_kCallFuncCooperationStatusChange = 112;
	public final static int ScreenShare_kCallFuncToolbarTipsVisible = 113;
	public final static int ScreenShare_kCallFuncSignalStateChanged = 114;
	public final static int ScreenShare_kCallFuncShareWindowSet = 115;
	public final static int ScreenShare_kCallFuncShareWindowStateChange = 116;
	public final static int ScreenShare_kCallFuncShareWindowSetClean = 117;
	public final static int ScreenShare_kCallFuncStartWebAppShare = 118;
	/**
	 * Call 119 breaks that pattern: WebAppStateChanged is event 30. The DWM switch follows at 120
	 * against event 103, an offset of 17.
	 */
	public final static int ScreenShare_kCallFuncWebAppStateChanged = 119;
	public final static int ScreenShare_kCallFuncEventSwitchDWM = 120;
	/**
	 * Calls 125 to 140 take in web-share and completion members that sit low or late in the event
	 * numbering. For example, ScreenWebShareWillStart is event 7 but call 125, and
	 * ScreenSharePushed, event 127, is the last call at 140.
	 */
	public final static int ScreenShare_kCallFuncScreenWebShareWillStart = 125;
	public final static int ScreenShare_kCallFuncWebShareWillStart = 126;
	public final static int ScreenShare_kCallFuncCrossWebShareDidStart = 127;
	public final static int ScreenShare_kCallFuncWebShareStop = 128;
	public final static int ScreenShare_kCallFuncWebShareStopFinished = 129;
	public final static int ScreenShare_kCallFuncOtherUserWebShareStatusWillChange = 130;
	public final static int ScreenShare_kCallFuncOtherUserWebShareStatus = 131;
	public final static int ScreenShare_kCallFuncOtherUserWebShareStatusChanged = 132;
	public final static int ScreenShare_kCallFuncScreenStatusBarVisibleChange = 133;
	public final static int ScreenShare_kCallFuncWebAppScreenShareCompleteFinished = 134;
	public final static int ScreenShare_kCallFuncScreenShareComplete = 135;
	public final static int ScreenShare_kCallFuncUpdateZoomScale = 136;
	public final static int ScreenShare_kCallFuncSafeSettingUpdate = 137;
	public final static int ScreenShare_kCallFuncGetWebAppWindowList = 138;
	public final static int ScreenShare_kCallFuncWebShareStartFailed = 139;
	/**
	 * The highest code in this group. A new call needs a value not already used anywhere in the
	 * scattered list above, and 141 is the first free value beyond it.
	 */
	public final static int ScreenShare_kCallFuncScreenSharePushed = 140;
}
