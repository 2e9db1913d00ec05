/*
 * Groups of int constants for the pre-meeting main screens, each followed by an @IntDef annotation
 * type that names the allowed set, so Android lint can flag an int passed where another group is
 * expected. The values carry no behavior and the same small numbers recur across groups (0 is both
 * a banner action and a banner state), so only the annotation on a parameter or field says which
 * group a value belongs to. Every annotation has source retention, so it is gone after compilation
 * and nothing rejects a stray value at runtime. Because the constants are static final literals,
 * javac copies them into the code that uses them, so changing a number only reaches callers once
 * they are recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.main;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares only static constants and nested annotation types, so an instance would hold nothing;
 * code reads the values straight from the class.
 */
public class ViewModelDefine {
    //
    // wemeetBannerAction
    //
    public static final int Banner_kActionHandleClose = 0;
    /**
     * The banner action and banner state groups both use 0 and 1, so Banner_kActionHandleClick and
     * Banner_kStateDismiss are the same int; passing one for the other compiles, and only the lint
     * check on an annotated parameter would notice.
     */
    public static final int Banner_kActionHandleClick = 1;

    /**
     * With source retention this set exists for lint and the IDE only; reflection cannot see it,
     * and a value such as 7 passed as a banner action still compiles and runs.
     */
    @IntDef({
            Banner_kActionHandleClose,
            Banner_kActionHandleClick,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 事件
    public @interface wemeetBannerAction {
    }

    //
    // wemeetBannerState
    //
    public static final int Banner_kStateShow = 0;
    /**
     * Show is 0, so an int field of this type that was never assigned reads as Banner_kStateShow,
     * because Java fills int fields with 0 by default.
     */
    public static final int Banner_kStateDismiss = 1;

    @IntDef({
            Banner_kStateShow,
            Banner_kStateDismiss,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 状态
    public @interface wemeetBannerState {
    }

    //
    // wemeetLoadingAction
    //
    public static final int Loading_kActionQueryPermissionDialog = 1;// 状态查询PermissionDialog
    /**
     * Loading actions start at 1, so 0 matches no loading action, and the numbers rise by one
     * through 13 without gaps.
     */
    public static final int Loading_kActionQueryPermissionDialogPositive = 2;// 操作点击PermissionDialog 确定
    public static final int Loading_kActionQueryPermissionDialogNegative = 3;// 操作点击PermissionDialog 取消
    public static final int Loading_kActionClose = 4;// 事件 关闭应用
    public static final int Loading_kActionQueryPolicyUpdateDialogPositive = 5;// 操作点击PolicyUpdateDialog 确定
    public static final int Loading_kActionQueryPolicyUpdateDialogNegative = 6;// 操作点击PolicyUpdateDialog 退出

    // 上报通知类型
    public static final int Loading_kActionReportNotification = 7;

    // 静默安装的状态
    public static final int Loading_kSilentInstallStateChanged = 8;

    /** 设置窗口阻塞层状态(开始阻塞/结束阻塞) */
    public static final int Loading_kActionSetWindowBlockInfo = 9;

    /** 更新窗口的最小化状态 */
    public static final int Loading_kActionUpdateWindowsMinimizeState = 10;

    /** 更新注册全局快捷键的结果 */
    public static final int Loading_kActionUpdateRegisterGlobalShortcutKeyResult = 11;

    /** 继续退出 */
    public static final int Loading_kActionContinueToExit = 12;

    /** 保存视图位置 */
    public static final int Loading_kActionSaveViewLocation = 13;

    /**
     * The set covers every value from 1 to 13; an action added to the constants above must also be
     * added here, or lint flags each place it is passed as a wemeetLoadingAction.
     */
    @IntDef({
            Loading_kActionQueryPermissionDialog,
            Loading_kActionQueryPermissionDialogPositive,
            Loading_kActionQueryPermissionDialogNegative,
            Loading_kActionClose,
            Loading_kActionQueryPolicyUpdateDialogPositive,
            Loading_kActionQueryPolicyUpdateDialogNegative,
            Loading_kActionReportNotification,
            Loading_kSilentInstallStateChanged,
            Loading_kActionSetWindowBlockInfo,
            Loading_kActionUpdateWindowsMinimizeState,
            Loading_kActionUpdateRegisterGlobalShortcutKeyResult,
            Loading_kActionContinueToExit,
            Loading_kActionSaveViewLocation,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 事件
    public @interface wemeetLoadingAction {
    }

    //
    // wemeetLoadingState
    //
    public static final int Loading_kStateGuideView = 1;// 状态 打开GuideView  获取到授权信息后打开
    /**
     * Loading states run from 1 to 9, again leaving 0 out of the group.
     */
    public static final int Loading_kStateHomeView = 2;// 状态 打开HomeView  获取到授权信息后打开
    public static final int Loading_kStateInMeetingView = 3;// 状态 打开MeetingView  会议被创建时候打开，会议被结束的时候关闭
    public static final int Loading_kStatePrivateLoginView = 4;// 状态 打开私有化登录窗口  被点击打开，登录完成后关闭
    public static final int Loading_kStatePermissionGranted = 5;// 权限同意
    public static final int Loading_kStatePermissionDeny = 6;// 权限拒绝
    public static final int Loading_kStateAppProhibit = 7;// 应用禁用
    public static final int Loading_kStateAppQuit = 8;// 应用退出
    /**
     * Splash has the highest number, 9, although its comment marks it as the starting state, so
     * the numbers give no order of screens and comparing them with < or > says nothing about
     * progress.
     */
    public static final int Loading_kStateSplash = 9;// 初始状态

    /**
     * Lists all nine states from 1 to 9.
     */
    @IntDef({
            Loading_kStateGuideView,
            Loading_kStateHomeView,
            Loading_kStateInMeetingView,
            Loading_kStatePrivateLoginView,
            Loading_kStatePermissionGranted,
            Loading_kStatePermissionDeny,
            Loading_kStateAppProhibit,
            Loading_kStateAppQuit,
            Loading_kStateSplash,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 状态
    public @interface wemeetLoadingState {
    }

    //
    // wemeetAnnouncementState [any]
    //
    public static final int Announcement_kStateShow = 0;// 显示
    /**
     * Show is 0 here as with the banner, so an unassigned int field of this type reads as shown.
     */
    public static final int Announcement_kStateDismiss = 1;// 消失

    @IntDef({
            Announcement_kStateShow,
            Announcement_kStateDismiss,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 状态
    public @interface wemeetAnnouncementState {
    }

    //
    // wemeetAnnouncementAction [any]
    //
    public static final int Announcement_kActionHandleScheme = 0;// 处理协议跳转
    /**
     * Scheme takes 0 and close takes 1, unlike the banner actions where close is 0; the same close
     * action therefore has different numbers in the two groups and the constants cannot be
     * swapped.
     */
    public static final int Announcement_kActionHandleClose = 1;// 处理关闭
    public static final int Announcement_kActionHandleClick = 2;// 处理点击

    @IntDef({
            Announcement_kActionHandleScheme,
            Announcement_kActionHandleClose,
            Announcement_kActionHandleClick,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 事件
    public @interface wemeetAnnouncementAction {
    }

    //
    // wemeetMeetingListMenuItem
    //
    public static final int MeetingList_kMenuItemJoin = 1;
    /**
     * Menu items run from 1 to 10 in steps of one, and 0 is not an item.
     */
    public static final int MeetingList_kMenuItemInvite = 2;
    public static final int MeetingList_kMenuItemCancel = 3;
    public static final int MeetingList_kMenuItemDelete = 4;
    public static final int MeetingList_kMenuItemEdit = 5;
    public static final int MeetingList_kMenuItemMore = 6;
    public static final int MeetingList_kMenuItemPreviewRecurring = 7;
    public static final int MeetingList_kMenuItemCancelEnroll = 8;
    public static final int MeetingList_kMenuItemReEnroll = 9;
    public static final int MeetingList_kMenuItemSwitch = 10;

    /**
     * A new menu item needs adding both above and to this list, or lint reports it wherever a
     * wemeetMeetingListMenuItem is expected.
     */
    @IntDef({
            MeetingList_kMenuItemJoin,
            MeetingList_kMenuItemInvite,
            MeetingList_kMenuItemCancel,
            MeetingList_kMenuItemDelete,
            MeetingList_kMenuItemEdit,
            MeetingList_kMenuItemMore,
            MeetingList_kMenuItemPreviewRecurring,
            MeetingList_kMenuItemCancelEnroll,
            MeetingList_kMenuItemReEnroll,
            MeetingList_kMenuItemSwitch
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 会议列表菜单项
    public @interface wemeetMeetingListMenuItem {
    }

    /**
     * 恢复会议，强制使用登录账号，忽略用户所在账号切换
     */
    public static final int HomeNavigation_kRestoreMeeting = 0x01;
    /**
     * 剪切板已粘贴的高优会议码统一加入到处理队列，忽略用户所在账号切换
     */
    public static final int HomeNavigation_kRecognizeMeetingCodeFromClipboard = 0x02;
    /**
     * 自动登录最近的可用帐号加入会议
     */
    public static final int HomeNavigation_kAutoSwitchAccountAndJoin = 0x03;


    /**
     * Though written in hex, the three scenes are plain values 1, 2 and 3, not bit flags: 0x01 |
     * 0x02 gives 0x03, which is HomeNavigation_kAutoSwitchAccountAndJoin, so combining scenes with
     * | would yield a different scene instead of both.
     */
    @IntDef({
            HomeNavigation_kRestoreMeeting,
            HomeNavigation_kRecognizeMeetingCodeFromClipboard,
            HomeNavigation_kAutoSwitchAccountAndJoin
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 加入会议的触发场景
    public @interface wemeetHomeNavigationQueryMeetingItemByCodeScene {

    }

    //
    // wemeetGuideState
    //
    public static final int Guide_kStateNone = 1;// 状态 所有页面都是隐藏的，初始状态
    /**
     * Guide states run 1 to 3, so 0 is not a guide state even though Guide_kStateNone is described
     * as the starting one.
     */
    public static final int Guide_kStateAuthorizing = 2;// 状态 用户点击登录按钮后，到了相应认证页面等待微信，QQ页面返回
    public static final int Guide_kStateAuthed = 3;// 状态 在企业登录页面输入信息后，点击了登录按钮

    /**
     * Lists all three guide states.
     */
    @IntDef({
            Guide_kStateNone,
            Guide_kStateAuthorizing,
            Guide_kStateAuthed,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 登录状态
    public @interface wemeetGuideState {
    }

    //
    // wemeetGuideAuthResult 鉴权登录结果
    //
    public static final int Guide_kAuthSuccess = 0; //代表认证成功
    /**
     * Only 0 means success; each value from 1 to 6 names a way the authorization did not finish,
     * so comparing against Guide_kAuthSuccess separates success from all of them.
     */
    public static final int Guide_kAuthFailed = 1; //代表用户认证失败
    public static final int Guide_kAuthCancel = 2; //代表用户取消授权
    public static final int Guide_kAuthNotInstall = 3; //代表没有安装微信
    public static final int Guide_kAuthAuthNotSupport = 4; //代表定制的情况不支持授权
    public static final int Guide_kAuth3rdNotInstalled = 5; //代表定制状态下第三方没有安装
    public static final int Guide_kAuthUserNotIn3rdAppRange = 6;//代表定制状态下第三方用户不在小程序范围内

    /**
     * Lists all seven results, 0 through 6.
     */
    @IntDef({
            Guide_kAuthSuccess,
            Guide_kAuthFailed,
            Guide_kAuthCancel,
            Guide_kAuthNotInstall,
            Guide_kAuthAuthNotSupport,
            Guide_kAuth3rdNotInstalled,
            Guide_kAuthUserNotIn3rdAppRange
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 登录结果
    public @interface wemeetGuideAuthResult {
    }

    //
    // wemeetGuideAction action
    //
    public static final int Guide_kActionJoinMeeting = 1200;    // 事件 加入会议
    /**
     * Guide actions occupy 1200 to 1231, one apart, a range no other group in this class uses, so
     * a guide action never shares a number with a main action (1 to 24) or a home extension action
     * (1300 and 1301).
     */
    public static final int Guide_kActionLoginOrRegister = 1201;    // 事件 登录/注册
    public static final int Guide_kActionWechatAurhorize = 1202;    // 事件 微信认证
    public static final int Guide_kActionWechatAuthorizeError = 1203;    // 事件 微信认证换取accessToken
    public static final int Guide_kActionWeworkAurhorize = 1204;    // 事件 企业微信认证
    public static final int Guide_kActionWeworkAuthorizeError = 1205;    // 事件 企业微信认证/换取accessToken
    public static final int Guide_kActionGoogleAurhorize = 1206;    // 事件 谷歌授权
    public static final int Guide_kActionGoogleWebLogin = 1207;    // 事件 谷歌授权登录
    public static final int Guide_kActionAppleIdAuthorize = 1208;    // 事件 苹果ID授权
    public static final int Guide_kActionSSOAuthorize = 1209;    // 事件 SSO授权
    public static final int Guide_kActionSSOLogin = 1210;    // 事件 SSOLogin
    public static final int Guide_kActionOpenSSOAgreement = 1211;    // 事件 打开SSO协议
    public static final int Guide_kActionScanCodeWechat = 1212;    // 事件 扫码授权 登录会议 微信
    public static final int Guide_kActionScanCodeWework = 1213;    // 事件 扫码授权 登录会议 企微
    public static final int Guide_kActionCancelLogin = 1214;    // 事件 取消登录
    public static final int Guide_kActionOpenSetting = 1215;    // 事件 打开设置
    public static final int Guide_kActionAuthAsVisitor = 1216;    // 事件 点击凭记名访问
    public static final int Guide_kActionAppleIdAuthorizeError = 1217;    // 事件 苹果ID授权失败
    public static final int Guide_kActionLawfulComplete = 1218;    // 事件 合规确认完成
    public static final int Guide_kActionReportPushDialog = 1219; //上报 Push 授权弹框 展示或者取消
    public static final int Guide_kActionScanCodeWebdocWeChat = 1220; //扫码授权 登录文档 微信
    public static final int Guide_kActionQrScanLogin = 1221; //扫码 登录会议
    public static final int Guide_kActionDestoryQrCodeView = 1222; //销毁 QrView
    public static final int Guide_kActionOpenProtocolWebview = 1223; // 打开协议web页面
    public static final int Guide_kActionAgreedProtocolStateChange = 1224; // 同意隐私政策状态变更
    public static final int Guide_kActionGuestJoin = 1225; //游客 不登录直接加入会议
    public static final int Guide_kActionAppleWebLogin = 1226; // 拉起Apple 网页登录
    public static final int Guide_kActionEmailPasswordLogin = 1227; //邮箱密码登录
    public static final int Guide_kActionSetWindowRect = 1228; //用来单独设置宽、高
    public static final int Guide_kActionOpenScanQrcode = 1229; //打开扫码登录
    /**
     * The fallback action is 1230 and is not the last value, since 1231 follows it; it does not
     * mark the top of the range.
     */
    public static final int Guide_kActionDefault = 1230; //兜底默认事件
    public static final int Guide_kActionReportAllowPermissionAlert = 1231; //允许麦克风和摄像头上报

    @IntDef({
            Guide_kActionJoinMeeting,
            Guide_kActionLoginOrRegister,
            Guide_kActionWechatAurhorize,
            Guide_kActionWechatAuthorizeError,
            Guide_kActionWeworkAurhorize,
            Guide_kActionWeworkAuthorizeError,
            Guide_kActionGoogleAurhorize,
            Guide_kActionGoogleWebLogin,
            Guide_kActionAppleIdAuthorize,
            Guide_kActionSSOAuthorize,
            Guide_kActionSSOLogin,
            Guide_kActionOpenSSOAgreement,
            Guide_kActionScanCodeWechat,
            Guide_kActionScanCodeWework,
            Guide_kActionCancelLogin,
            Guide_kActionOpenSetting,
            Guide_kActionAuthAsVisitor,
            Guide_kActionAppleIdAuthorizeError,
            Guide_kActionLawfulComplete,
            Guide_kActionReportPushDialog,
            Guide_kActionScanCodeWebdocWeChat,
            Guide_kActionAppleWebLogin,
            Guide_kActionQrScanLogin,
            Guide_kActionDestoryQrCodeView,
            Guide_kActionOpenProtocolWebview,
            Guide_kActionAgreedProtocolStateChange,
            Guide_kActionGuestJoin,
            Guide_kActionEmailPasswordLogin,
            Guide_kActionSetWindowRect,
            Guide_kActionOpenScanQrcode,
            Guide_kActionDefault,
            Guide_kActionReportAllowPermissionAlert
    })
    @Retention(RetentionPolicy.SOURCE)
    /// action
    public @interface wemeetGuideAction {
    }
    // Home页event
    //
    // wemeetMainState status
    //
    public static final int Main_kStateNone = 0;// 状态 隐藏

    // 账号更新
    public static final int Main_kStateAccountUpdate = 100;
    // 账号冲突
    public static final int Main_kStateAccountConflict = 101;

    /**
     * None is 0 and the account states jump to 100 and 101, leaving 1 to 99 unused in this group,
     * so a new state placed in that gap would not collide here.
     */
    @IntDef({
            Main_kStateNone,
            Main_kStateAccountUpdate,
            Main_kStateAccountConflict
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 状态
    public @interface wemeetMainState {
    }

    //
    // wemeetMainAction event
    //
    public static final int Main_kActionUnauthorize = 1;    // 事件 主页退出登录
    /**
     * Main actions run from 1 to 24 without gaps; they share their numbers with the loading
     * actions and menu items, so only the annotation tells them apart.
     */
    public static final int Main_kActionAuthorize = 2;    // 事件 主页登录后 认证
    public static final int Main_kActionQueryAuthInfo = 3;    // 事件 请求授权状态
    public static final int Main_kActionGetNetworkTipsUrl = 4;    // 获取网络tips url
    public static final int Main_kActionHandleRouterData = 5;    // 处理路由数据
    public static final int Main_kActionNickNameClick = 6; // 事件 主页点击用户昵称
    public static final int Main_kActionNotifyIfNeeded = 7;    // 事件 主页检查是否需要跳转通知
    public static final int Main_kActionAvatarProfileClick = 8; // 事件 点击头像
    public static final int Main_kActionDownloadSecure = 9; // 事件 客户端下载接口
    public static final int Main_kActionJumpToDiskCleanup = 10; // 事件 跳转到磁盘清理
    public static final int Main_kActionChatRecord = 11; // 事件 打开消息记录
    public static final int Main_kActionShowRegisterGuideTips = 12; // 是否显示注册弹窗
    public static final int Main_kActionOpenSettingClick = 13; //点打开“设置”时触发
    public static final int Main_kActionAskShouldScanMeetingFromCalendar = 14; // 事件 查询是否需要扫描，并加入小助手日程会议
    public static final int Main_kActionSendDeviceCalendarPermissionGranted = 15; // 事件 当系统日历权限拿到时，通知
    public static final int Main_kActionCheckRebootStatus = 16; // 事件 重启event
    public static final int Main_kActionGrantCalendarPermissionResult = 17; // 事件 请求日历权限结果
    public static final int Main_kActionReportNotificationState = 18; // 事件 request push notification
    public static final int Main_kActionReportPushDialog = 19; //上报 Push 授权弹框 展示或者取消
    /**
     * Main_kActionNoMeetingTipsClick has the same description as
     * HomeMeetingExtension_kActionNoMeetingTipsClick, but the two are 20 and 1301 in different
     * annotation types, so one cannot stand for the other.
     */
    public static final int Main_kActionNoMeetingTipsClick = 20;    // 事件 点击 没有即将开始会议时的提示
    public static final int Main_kActionHistoricalButtonClick = 21;    // 事件 用户点击查看历史记录 + button
    public static final int Main_kActionClosePreMeetingView = 22;    // 事件 关闭PreMeetingView
    public static final int Main_kActionBackBtnClick = 23;    // 事件 点击回退按钮
    public static final int Main_kActionSetWindowRect = 24;    // 事件 设置窗口尺寸

    /**
     * Lists every main action from 1 to 24; a new one must be added here too.
     */
    @IntDef({
            Main_kActionUnauthorize,
            Main_kActionAuthorize,
            Main_kActionQueryAuthInfo,
            Main_kActionGetNetworkTipsUrl,
            Main_kActionHandleRouterData,
            Main_kActionNickNameClick,
            Main_kActionNotifyIfNeeded,
            Main_kActionAvatarProfileClick,
            Main_kActionDownloadSecure,
            Main_kActionJumpToDiskCleanup,
            Main_kActionChatRecord,
            Main_kActionShowRegisterGuideTips,
            Main_kActionOpenSettingClick,
            Main_kActionAskShouldScanMeetingFromCalendar,
            Main_kActionSendDeviceCalendarPermissionGranted,
            Main_kActionCheckRebootStatus,
            Main_kActionGrantCalendarPermissionResult,
            Main_kActionReportNotificationState,
            Main_kActionReportPushDialog,
            Main_kActionNoMeetingTipsClick,
            Main_kActionHistoricalButtonClick,
            Main_kActionClosePreMeetingView,
            Main_kActionBackBtnClick,
            Main_kActionSetWindowRect
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 事件
    public @interface wemeetMainAction {
    }

    //
    // wemeetMainResult errorcode
    //
    public static final int Main_kResultSuccess = 2;    // 成功

    /**
     * Main_kResultSuccess is 2, not 0, and 0 is not a member, so a check that treats zero as
     * success does not fit this group; the generic failure is 10000 while the specific network and
     * instance errors are 5008 and 5009, so the numbers are not ordered by how specific the error
     * is.
     */
    public static final int Main_kResultFailed = 10000;    // 失败

    public static final int Main_kResultNetworkError = 5008;  // 失败，网络错误

    public static final int Main_kResultInstanceConflict = 5009;  // 失败，包名重复运行

    /**
     * Lists the four result codes: 2, 5008, 5009 and 10000.
     */
    @IntDef({
            Main_kResultSuccess,
            Main_kResultFailed,
            Main_kResultNetworkError,
            Main_kResultInstanceConflict
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 服务侧返回状态错误码
    public @interface wemeetMainResult {
    }

    //
    // wemeetDebugAssistantEntranceAction
    //
    public static final int DebugAssistantEntrance_kDebugIconLongClick = 0;

    /**
     * A one-member set whose only accepted value is 0.
     */
    @IntDef({
            DebugAssistantEntrance_kDebugIconLongClick,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 事件
    public @interface wemeetDebugAssistantEntranceAction {
    }

    //
    // wemeetHomePageTabContainerAction
    //
    public static final int HomePageTabContainer_kShowHomePageTabBar = 0;

    /**
     * Also a one-member set accepting only 0, the same number as the debug icon long click, so the
     * two are told apart only by their annotations.
     */
    @IntDef({
            HomePageTabContainer_kShowHomePageTabBar,
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 事件
    public @interface wemeetHomePageTabContainerAction {
    }

    //
    // wemeetMainUIStyle
    //
    public static final int Main_kUIStyleClassic = 0;// 经典UI

    /**
     * Classic is 0, so an int field of this type left unassigned reads as the classic style.
     */
    public static final int Main_kUIStyleTabs = 1;// 标签页UI

    @IntDef({
            Main_kUIStyleClassic,
            Main_kUIStyleTabs
    })
    @Retention(RetentionPolicy.SOURCE)
    /// uiStyle
    public @interface wemeetMainUIStyle {
    }

    //
    // wemeetHomeNavigationAction
    //
    public static final int HomeNavigation_kActionSetMainUIStyle = 0;
    /**
     * Numbering jumps from HomeNavigation_kActionSetMainUIStyle at 0 to
     * HomeNavigation_kActionQuickStart at 2; no action in this group has the value 1.
     */
    public static final int HomeNavigation_kActionQuickStart = 2;
    public static final int HomeNavigation_kActionPasswordDidChanged = 3;
    public static final int HomeNavigation_kActionConfirmPasswordDialog = 4;
    public static final int HomeNavigation_kActionCancelPasswordDialog = 5;

    @IntDef({
            HomeNavigation_kActionSetMainUIStyle,
            HomeNavigation_kActionQuickStart,
            HomeNavigation_kActionPasswordDidChanged,
            HomeNavigation_kActionConfirmPasswordDialog,
            HomeNavigation_kActionQuickStart,
            HomeNavigation_kActionCancelPasswordDialog
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 事件
    public @interface wemeetHomeNavigationAction {
    }

    //
    // wemeetHomeMeetingExtensionAction
    //
    public static final int HomeMeetingExtension_kShowHistoricalMeetingList = 1300;// 点击加号 显示历史会议列表

    /**
     * 1300 and 1301 give these actions their own range, just above the guide actions' 1200 to
     * 1231.
     */
    public static final int HomeMeetingExtension_kActionNoMeetingTipsClick = 1301;// 事件 点击 没有即将开始会议时的提示

    /**
     * Lists both extension actions.
     */
    @IntDef({
            HomeMeetingExtension_kShowHistoricalMeetingList,
            HomeMeetingExtension_kActionNoMeetingTipsClick
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 事件
    public @interface wemeetHomeMeetingExtensionAction {
    }
}
