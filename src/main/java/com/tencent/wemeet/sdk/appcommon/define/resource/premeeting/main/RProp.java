/*
 * Holds integer property keys for nine view-model groups, each marked by an empty annotation
 * retained only in source that labels the group but checks nothing. Each group takes its own block
 * of one hundred: AnnouncementVm 480000, LoadingVm 480100, MainVm 480200, GuideVm 480300,
 * AppAboutVm 480400, HomeNavigationVm 480600, DebugAssistantEntranceVm 480700,
 * HomePageTabContainerVm 480800 and HomeMeetingExtensionVm 480900. Because the blocks never
 * overlap, every key in the class is distinct, so a number alone identifies its group. The keys
 * are compile-time constants, so code using them holds the number itself and must be rebuilt if
 * one changes.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Prop定义
 */
public class RProp {

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMainVmMainVm {
    }

    /**
     * MainVm keys run from 480200 to 480233 but skip 480219, giving 33 keys. A new MainVm key
     * needs a number not already taken in this block.
     */
    public static final int MainVm_kReconnectForDonflict = 480200; // 离线场景下前往重新登录页面的开关
    public static final int MainVm_kSchemeUrl = 480201; // 页面跳转URL
    public static final int MainVm_kNickName = 480202; // 昵称
    public static final int MainVm_kAvatar = 480203; //头像
    public static final int MainVm_kJoinComplete = 480204; //加入会议后状态
    public static final int MainVm_kLeaveComplete = 480205; //离开会议后状态:1在线模式 2离线模式
    public static final int MainVm_kShowOfflineBar = 480206; //是否显示离线提示条
    public static final int MainVm_kShowRefreshView = 480207; //是否显示刷新页面
    public static final int MainVm_kNetworkTipsSchemeUrl = 480208; //网络帮助页面链接
    public static final int MainVm_kHistoricalMeetingsSwitchState = 480209; //历史会议入口状态
    public static final int MainVm_kGuideDiskCleanup = 480210; //是否需要引导至磁盘清理
    public static final int MainVm_kJumpToDiskCleanup = 480211; //跳转至磁盘清理
    public static final int MainVm_kDownloadSecure = 480212;
    public static final int MainVm_kShowScanQRCodeButton = 480213; //是否支持扫描二维码入会
    /**
     * This key is 480214, distinct from GuideVm_kShowSettingTips at 480323, although both names
     * end the same way.
     */
    public static final int MainVm_kShowSettingTips = 480214; //是否显示设置红点
    public static final int MainVm_kEnableGlide = 480215; //清晰度调整功能是否可用
    public static final int MainVm_kShowIdeaTips = 480216; //是否显示问题反馈入口的提示红点
    public static final int MainVm_kRebootApp = 480217; //重启app
    public static final int MainVm_kTryGrantCalendarPermission = 480218; //尝试申请日历权限
    /**
     * This key (480220) and HomeMeetingExtensionVm_kShowNoMeetingTips (480904) are separate keys
     * despite the shared suffix.
     */
    public static final int MainVm_kShowNoMeetingTips = 480220; //是否显示Tips
    public static final int MainVm_kHeaderStyle = 480221; // 最外层样式风格
    public static final int MainVm_kShowSuspensionWindow = 480222; //是否自动弹出首页悬浮入会窗口
    public static final int MainVm_kShowWeworkLogo = 480223; //是否显示wework logo
    public static final int MainVm_kTitle = 480224; // 会议号的标题
    public static final int MainVm_kSetPrivacySampleRate = 480225; // 校企护航 设置隐私上报率
    public static final int MainVm_kTryTriggerSyncCalendar = 480226; // 尝试同步日历
    public static final int MainVm_kBackBtnClickResult = 480227;
    public static final int MainVm_kAvatarRedDotInfo = 480228; // 显示头像红点
    /**
     * Same-named keys in different groups carry different numbers. This one is 480229 while
     * GuideVm_kGetWindowRect is 480339, and MainVm_kMinimizeWindow at 480230 differs from
     * HomeNavigationVm_kMinimizeWindow at 480608. A key must therefore come from the group being
     * read.
     */
    public static final int MainVm_kGetWindowRect = 480229; // 获取窗口尺寸
    public static final int MainVm_kMinimizeWindow = 480230; // 最小化窗口
    public static final int MainVm_kDeminimizeWindow = 480231; // 取消最小化窗口
    public static final int MainVm_kEnableStartService = 480232;//  是否支持开机自启动
    public static final int MainVm_kShowMsgCenterTips = 480233; //是否显示消息中心的红点通知


    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropGuideVmGuideVm {
    }

    /**
     * GuideVm keys run from 480300 to 480340 with 480325 and 480332 absent, giving 39 keys. The
     * last key, 480340, is set apart by a blank line but still belongs to this block.
     */
    public static final int GuideVm_kState = 480300;// 状态
    public static final int GuideVm_kAuthInfo = 480301; // 授权用户信息
    public static final int GuideVm_kBtnJoin = 480302; // 加入会议
    public static final int GuideVm_kBtnJoinVisible = 480303; //加入会议按钮显示状态
    public static final int GuideVm_kBtnLogin = 480304; //登录
    public static final int GuideVm_kBtnWechat = 480305; //腾讯会议微信
    public static final int GuideVm_kBtnWework = 480306; //wework腾讯会议
    public static final int GuideVm_kBtnGoogle = 480307; //Google
    public static final int GuideVm_kBtnSSO = 480308; //单点登录按钮
    public static final int GuideVm_kLabelOtherLoginType = 480309; //其他登录方式
    public static final int GuideVm_kOpenScanWebView = 480310; // 扫码页面打开
    public static final int GuideVm_kBtnSettings = 480311; // 设置按钮
    public static final int GuideVm_kBtnCancelLogin = 480312; // 取消登录
    public static final int GuideVm_kLoginLoadingText = 480313; // 登录登录动态文案
    public static final int GuideVm_kGuideImagePath = 480314; //引导页图片地址
    public static final int GuideVm_kBtnSSONavigator = 480315; //单点登录
    public static final int GuideVm_kWndTitle = 480316; //窗口标题
    public static final int GuideVm_kShowPrivateMainView = 480317; //显示生命周期切换时的兜底页面
    public static final int GuideVm_kOpenUrl = 480318; //打开链接
    public static final int GuideVm_kGoogleLoginUrl = 480319;//打开谷歌登录
    public static final int GuideVm_kGoogleButtonVisible = 480320; // Google按钮是否显示
    public static final int GuideVm_kSSOVisible = 480321; // 单点登录
    public static final int GuideVm_kWeWorkLoginVisible = 480322; //wework入口是否显示
    public static final int GuideVm_kShowSettingTips = 480323; //更多配置页面是否存在红点
    public static final int GuideVm_kShowNeedLogInToast = 480324; //是否显示注销操作toast
    public static final int GuideVm_kContinueLoginByWeChat = 480326; //是否继续微信登录
    public static final int GuideVm_kContinueLoginByWeWork = 480327; //是否继续weworK登录
    public static final int GuideVm_kSignInBtnTextVisible = 480328; //login/signIn显示
    public static final int GuideVm_kPermissonProtocolTips = 480329; //隐私协议权限弹窗
    public static final int GuideVm_kUpdateAgreedProtocolState = 480330; //隐私协议申请状态通知
    public static final int GuideVm_kBtnPhoneNumber = 480331; //手机号登录
    public static final int GuideVm_kAppleWebLoginUrl = 480333; //苹果网页登录链接
    public static final int GuideVm_kBtnEmailLoginVisible = 480334; //邮箱登录
    public static final int GuideVm_kBtnEmailLogin = 480335; //邮箱登录
    public static final int GuideVm_kBtnApple = 480336; //苹果登录
    public static final int GuideVm_kAppleLogin = 480337; //苹果登录
    public static final int GuideVm_kGoogleLogin = 480338; //打开Google登录按钮
    public static final int GuideVm_kGetWindowRect = 480339; // 获取窗口尺寸

    public static final int GuideVm_kShowAllowPermissionAlert = 480340;//弹出权限框


    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropHomeNavigationVmHomeNavigationVm {
    }

    /**
     * HomeNavigationVm keys fill 480600 to 480608 with no gaps. This block appears before the
     * 480100 and 480400 blocks in the file, so file order is not numeric order.
     */
    public static final int HomeNavigationVm_kAuthType = 480600;//鉴权目标
    public static final int HomeNavigationVm_kAuthState = 480601;//鉴权状态
    public static final int HomeNavigationVm_kActionResult = 480602;//鉴权结果,1 bioauth verify  2 apple auth
    public static final int HomeNavigationVm_kActionError = 480603;//鉴权报错信息
    public static final int HomeNavigationVm_kUiData = 480604;//存放鉴权时的额外信息
    public static final int HomeNavigationVm_kBooleanNeedBindWechat = 480605;//查询用户会议是否需要绑定微信
    public static final int HomeNavigationVm_kRoomsState = 480606;//设备分配状态
    public static final int HomeNavigationVm_kPasswordInputState = 480607;//密码框输入状态
    public static final int HomeNavigationVm_kMinimizeWindow = 480608;//最小化HomeNavigation窗口

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropLoadingVmLoadingVm {
    }

    /**
     * LoadingVm keys run from 480100 to 480110 without gaps; 480110 sits after a blank line but
     * belongs to the same block.
     */
    public static final int LoadingVm_kUiData = 480100; // 窗口UI数据
    public static final int LoadingVm_kShowPermissionDialog = 480101; //无权限
    public static final int LoadingVm_kWndTitle = 480102; // 窗口标题
    public static final int LoadingVm_kShowLoadingView = 480103; // 显示加载中页面
    public static final int LoadingVm_kShowPolicyUpdateDialog = 480104; // 显示隐私政策更新弹窗
    public static final int LoadingVm_kBringToTop = 480105; //置顶首页窗口
    public static final int LoadingVm_kCheckTranscodeWindow = 480106; // 弹出转码服务异常弹窗
    public static final int LoadingVm_kNotifyTranscodeWillClose = 480107; // 转码服务异常后关闭时，通知
    public static final int LoadingVm_kMinimizeLoadingView = 480108; // 隐藏载入页
    public static final int LoadingVm_kRegisterGlobalShortcutKey = 480109; //注册mac端切换活跃窗口的快捷键

    public static final int LoadingVm_kPrivateSdkIcon = 480110; // 内置sdk图标

    /**
     * AnnouncementVm Model relate key prop
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAnnouncementVmAnnouncementVm {
    }

    /**
     * AnnouncementVm has a single key, the first number of the 480000 block.
     */
    public static final int AnnouncementVm_kAnnouncement = 480000;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAppAboutVmAppAboutVm {

    }

    /**
     * AppAboutVm keys fill 480400 to 480407. No group in this class uses the 480500 block, which
     * lies between AppAboutVm and HomeNavigationVm.
     */
    public static final int AppAboutVm_kUIData = 480400;
    public static final int AppAboutVm_kCopyrightLine1 = 480401;
    public static final int AppAboutVm_kCopyrightLine2 = 480402;
    public static final int AppAboutVm_kContact8000 = 480403;
    public static final int AppAboutVm_kUpdateClickCountToReport = 480404;
    public static final int AppAboutVm_kShareAllLogs = 480405;
    public static final int AppAboutVm_kOpenHelpCenter = 480406;
    public static final int AppAboutVm_kCircleLoading = 480407; //版本检查按钮loading

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropDebugAssistantEntranceVmDebugAssistantEntranceVm {

    }

    public static final int DebugAssistantEntranceVm_kDebugIconPath = 480700;
    public static final int DebugAssistantEntranceVm_kDebugIconTips = 480701;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropHomePageTabContainerVmProp {

    }

    /**
     * HomePageTabContainerVm has one key, at the start of its 480800 block.
     */
    public static final int HomePageTabContainerVm_kShowHomePageTabBar = 480800;//是否显示首页主tabBar

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropHomeMeetingExtensionVmProp {

    }

    /**
     * HomeMeetingExtensionVm keys run from 480900 to 480904 without gaps. Its switch-visible key,
     * 480903, is separate from MainVm_kHistoricalMeetingsSwitchState at 480209.
     */
    public static final int HomeMeetingExtensionVm_kShowHomeHistoryTitle = 480900;//是否显示首页历史会议标题
    public static final int HomeMeetingExtensionVm_kCheckHomeHistoryTitle = 480901;//后台返回首页是否显示历史会议
    public static final int HomeMeetingExtensionVm_kNoMeetingState = 480902;//是否显示空杯状态
    public static final int HomeMeetingExtensionVm_kHistoricalMeetingsSwitchVisible = 480903;//历史会议入口切换
    public static final int HomeMeetingExtensionVm_kShowNoMeetingTips = 480904;//是否显示Tips
}
