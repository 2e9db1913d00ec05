/*
 * Defines the integer codes used by the web view layer. It has bit flags for toolbar and menu
 * items, ordinal codes for cookie parameters, image chooser choices and results, and large tables
 * of action ids exchanged between native code and web pages in both directions. Each group follows
 * an empty annotation type kept only in source. That annotation names the group for readers but
 * does not restrict which int a caller passes. Groups are numbered independently, so one int often
 * means different things in different groups and must be read against its own group. Every field
 * is a compile-time constant, so callers inline the numbers and must be rebuilt when one changes.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.webview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static int constants and nested annotation types, with no state or behavior; nothing
 * needs an instance, though the class keeps Java's default public constructor.
 */
public class ViewModelDefine {
    /**
     * SOURCE retention drops this annotation at compile time, so reflection never sees it at run
     * time. It declares no elements and lists no allowed values, so tagging a parameter with it
     * only documents intent and the compiler still accepts any int. The same holds for every
     * annotation type in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebViewToolbarFlags {
    }

    /**
     * Toolbar flags are single bits, so they combine with bitwise OR and are tested with AND. Back
     * plus Reload is 0x1 | 0x4 = 5, and 5 & WebViewToolbar_kSupportForward is 0, so forward stays
     * off. All five together give 0x1F = 31.
     */
    public static final int WebViewToolbar_kSupportBack = 0x1;
    public static final int WebViewToolbar_kSupportForward = 0x1 << 1;
    public static final int WebViewToolbar_kSupportReload = 0x1 << 2;
    public static final int WebViewToolbar_kSupportCopyLink = 0x1 << 3;
    /**
     * Bit 4 is the highest toolbar bit in use, so the next free bit is 0x1 << 5 = 32; reusing a
     * lower shift would overlap an existing flag.
     */
    public static final int WebViewToolbar_kSupportOpenInBrowser = 0x1 << 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCookieServiceParamsType {
    }

    /**
     * Cookie parameter kinds are plain ordinals 0 through 5, not bits, so each value names exactly
     * one kind and values cannot be OR-ed together. An int field left at Java's default of 0 reads
     * as kCommon.
     */
    public static final int CookieServiceParams_kCommon = 0;
    public static final int CookieServiceParams_kTicket = 1;
    public static final int CookieServiceParams_kAppId = 2;
    public static final int CookieServiceParams_kAppUid = 3;
    public static final int CookieServiceParams_kInstanceId = 4;
    public static final int CookieServiceParams_kAppPublishChannel = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetChooseImageMenuAction {

    }

    /**
     * Image chooser menu actions run 0 to 2 with Cancel last; like the cookie kinds they are
     * exclusive choices, not flags.
     */
    public static final int ChooseImage_kActionMenuSelectCamera = 0;
    public static final int ChooseImage_kActionMenuSelectPhoto = 1;
    public static final int ChooseImage_kActionMenuCancel = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOpenAppOpenWebAppResult {
    }

    /**
     * Both OpenApp result groups use 0 for success and 1 for the other outcome. A web app open
     * result and a share result therefore look identical as ints, and the int alone does not tell
     * which pair it came from.
     */
    public static final int OpenApp_kOpenWebAppSuccess = 0;
    public static final int OpenApp_kOpenWebAppFail = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOpenAppSharedResult {
    }

    public static final int OpenApp_kSuccess = 0;
    public static final int OpenApp_kCancel = 1;

    /**
     * The annotation types from here through the common plugin one have no constants between them.
     * All of them precede the single WebviewExternalCallback_ table below, and that table holds
     * one shared numbering for every plugin.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackPlayerNotification {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackNativeCallJsResult {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackPostMeetingSummaryPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackAnnotationPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackShareBizType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackAMSPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackWebEmbeddedElementPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackMessageChannelPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackOpenAppPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackAccountProfilePlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackLoginPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackIdeaPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackVotePlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackUIPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackDevtool {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackPayPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackCaptchaPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackDevicePlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackQuestionAnswerPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackDocPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackMessageCenterPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackAppPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackWarmupMediaPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackServiceWorkerPlugin {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackMediaPlugin {
    }

    /**
     * Last of the plugin annotation types; the callback table follows directly with no further
     * annotation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallbackCommonPlugin {
    }


    // action相关
    public static final int WebviewExternalCallback_kSuccess = 1; //业务处理成功/成功
    /**
     * kSuccess is 1 and kFail is 10001. Both lie outside the 252 to 538 span of the action ids
     * below, so a status code cannot equal an action id in this table. Success here is 1, whereas
     * the OpenApp and save-image result groups use 0 for success.
     */
    public static final int WebviewExternalCallback_kFail = 10001;//业务处理失败

    /**
     * From here the action ids rise strictly from 252 to 538, so every id in the table is unique.
     * Gaps such as 308 to 309 or 312 to 313 have no name assigned.
     */
    public static final int WebviewExternalCallback_kGetRouterParams = 252; //获取路由参数
    public static final int WebviewExternalCallback_kLoadingStateChange = 253;  //Loading状态更新
    public static final int WebviewExternalCallback_kLoadingBarUpdate = 254;  //LoadingBar进度更新
    /**
     * kGeneralError is numbered as an action, 255, not as a status like kFail at 10001. A switch
     * over the action ids therefore sees it as one more case among the actions.
     */
    public static final int WebviewExternalCallback_kGeneralError = 255;//通用错误，可用于任何action
    public static final int WebviewExternalCallback_kOpenNewPage = 256;//打开新页面
    public static final int WebviewExternalCallback_kApplyCameraPermission = 257;//申请摄像头权限
    public static final int WebviewExternalCallback_kCloseWebView = 258;//关闭当前WebView
    public static final int WebviewExternalCallback_kOpenWechat = 259;//打开微信
    public static final int WebviewExternalCallback_kBindWechat = 260;//绑定微信
    public static final int WebviewExternalCallback_kSetTitle = 261;//设置标题
    public static final int WebviewExternalCallback_kSwitchIdentity = 262;//切换身份
    public static final int WebviewExternalCallback_kCloseWhenBack = 263;//返回时是否关闭当前WebView
    public static final int WebviewExternalCallback_kSetShareParams = 264;//设置分享参数
    public static final int WebviewExternalCallback_kRdySaveToAlbumImgs = 265;//准备存原型图
    public static final int WebviewExternalCallback_kOpenUrlResult = 266;  //打开链接
    public static final int WebviewExternalCallback_kLoadIncentivePageDone = 267;
    public static final int WebviewExternalCallback_kShareToThirdApps = 268;  //分享到指定第三方APP
    public static final int WebviewExternalCallback_kLaunchMiniProgram = 269;  //拉起微信小程序
    public static final int WebviewExternalCallback_kRegisterEvent = 270;
    public static final int WebviewExternalCallback_kRemoveRegisterEvent = 271;
    /**
     * The four NativeCallJsMode ids 272 to 275 are contiguous, so the test 272 <= id <= 275
     * matches exactly these modes. The separate kNativeCallJS at 324 falls outside that run.
     */
    public static final int WebviewExternalCallback_kNativeCallJsModeRequestResponse = 272; //执行对应的js请求（二进制不透传）
    public static final int WebviewExternalCallback_kNativeCallJsModeNotify = 273; //通知js
    public static final int WebviewExternalCallback_kNativeCallJsModeNotifyUnwrapData = 274; //通知js，响应内容在二进制中
    public static final int WebviewExternalCallback_kNativeCallJsModeExecJs = 275; //不通过事件注册直接执行js
    public static final int WebviewExternalCallback_kStatisticsCallBack = 276;//统计信息回调
    public static final int WebviewExternalCallback_kCurrentMeetingInfo = 277;//当前会议信息
    public static final int WebviewExternalCallback_kRouterToExternalBrowser = 278;//通过外部browser跳转
    public static final int WebviewExternalCallback_kShowLoading = 279;  //显示Loading
    public static final int WebviewExternalCallback_kHideLoading = 280;  //隐藏Loading
    public static final int WebviewExternalCallback_kCallJsRegisterEvent = 281; //原生调用js注册事件
    public static final int WebviewExternalCallback_kNotificationJsEvent = 282; //原生调用js事件
    public static final int WebviewExternalCallback_kGetClipboard = 283;//获取剪切板内容
    public static final int WebviewExternalCallback_kShowToast = 284; //显示吐司
    public static final int WebviewExternalCallback_kNavigation = 285;//导航栏配置
    public static final int WebviewExternalCallback_kEnterFullScreen = 286;//进入全屏
    public static final int WebviewExternalCallback_kExitFullScreen = 287;//退出全屏
    public static final int WebviewExternalCallback_kIsFullScreen = 288;//查看是否全屏
    public static final int WebviewExternalCallback_kDestroy = 289;//web需要进行状态回收
    public static final int WebviewExternalCallback_kDoDismissAllAlert = 290;
    public static final int WebviewExternalCallback_kOnReadyExportFile = 291; //开始下载文件
    public static final int WebviewExternalCallback_kAddCalendar = 292; //添加日历
    public static final int WebviewExternalCallback_kSendMail = 293; //发送邮件
    public static final int WebviewExternalCallback_kUpdateCookies = 294; //更新cookies
    public static final int WebviewExternalCallback_kDeleteCookies = 295;
    public static final int WebviewExternalCallback_kOpenShareAction = 296;  //分享
    public static final int WebviewExternalCallback_kSetWebviewSize = 297;//外部设置webview大小
    public static final int WebviewExternalCallback_kCommonPreviewImage = 298;  //通用图片预览action
    public static final int WebviewExternalCallback_kCacheCloudRecordShareData = 299;  //缓存云录制信息
    public static final int WebviewExternalCallback_kLayoutTypeChanged = 300;
    public static final int WebviewExternalCallback_kNavigationPush = 301;
    public static final int WebviewExternalCallback_kRemoveWebApp = 302;
    public static final int WebviewExternalCallback_kOpenMeetingInfoShareAction = 303;
    public static final int WebviewExternalCallback_kCheckOpenWebApp = 304;
    public static final int WebviewExternalCallback_kCheckOpenFromOutMeeting = 305;
    public static final int WebviewExternalCallback_kShowCommonAlert = 306; //显示公共alert
    public static final int WebviewExternalCallback_kCheckCameraPermission = 307;
    /**
     * The WebviewExternalCall_ table has names with matching stems, ChooseImageComplete at 24 and
     * CompressImageComplete at 25. That table is numbered separately, so 24 never equals 310 or
     * 311.
     */
    public static final int WebviewExternalCallback_kChooseImage = 310; //选择图片
    public static final int WebviewExternalCallback_kCompressImage = 311; //压缩图片
    public static final int WebviewExternalCallback_kReloadUrl = 314;//重新加载网页
    public static final int WebviewExternalCallback_kSetVideoFullScreenMode = 317;//设置录播全屏或者半屏
    public static final int WebviewExternalCallback_kVideoLoadSuccess = 318;//视频加载成功
    public static final int WebviewExternalCallback_kDownloadTestFlightApp = 321;
    public static final int WebviewExternalCallback_kNativeCallJS = 324;
    public static final int WebviewExternalCallback_kOpenSystemNotificationSetting = 325;  // 跳到系统通知设置
    public static final int WebviewExternalCallback_kSetSelectItemName = 328;  //设置 被选择的人的名字
    public static final int WebviewExternalCallback_kShowPermissionMenu = 329;  //显示权限菜单
    public static final int WebviewExternalCallback_kCreateWebview = 330;
    public static final int WebviewExternalCallback_kUpdateDocsList = 331;
    public static final int WebviewExternalCallback_kUpdateDocsInfoForH5 = 332;
    public static final int WebviewExternalCallback_kUpdateSubject = 333;
    public static final int WebviewExternalCallback_kOpenBrowser = 334;
    public static final int WebviewExternalCallback_kRoleChange = 335;  //角色改变
    public static final int WebviewExternalCallback_kUploadPermissionChangFromWeb = 336;
    /**
     * kUpdateTokenForH5 at 337 and kUpdateTokenForPay at 359 carry the same note but are distinct
     * ids, so code matching one value does not match the other.
     */
    public static final int WebviewExternalCallback_kUpdateTokenForH5 = 337;//更新token
    public static final int WebviewExternalCallback_kGetWxCode = 338;  //获取微信代码
    public static final int WebviewExternalCallback_kUpdateUI = 342;  //更新问答UI数据
    public static final int WebviewExternalCallback_kCloseQaWebview = 343;  //提问回答关闭问答页面
    public static final int WebviewExternalCallback_kSetUrl = 344;//设置链接
    public static final int WebviewExternalCallback_kUpdateQaKeyboardConfigure = 345;  //更新禁言管理员键盘
    public static final int WebviewExternalCallback_kCheckUpgrade = 348; // 检查更新
    public static final int WebviewExternalCallback_kGetDeviceAuthorizationInfo = 349;  // 结果回调
    public static final int WebviewExternalCallback_kRequestDeviceAuthorization = 350;  // 授权请求
    /**
     * kLoaded, 353, is a callback id. The page id group has its own Webview_kLoadedSuccess at 1
     * and Webview_kLoadedFailed at 2 under a different numbering.
     */
    public static final int WebviewExternalCallback_kLoaded = 353; // 页面加载结束
    public static final int WebviewExternalCallback_kCheckResult = 354; // 文件权限结果判断
    public static final int WebviewExternalCallback_kJumpToPay = 357;  //跳转支付
    public static final int WebviewExternalCallback_kRequestWxAuth = 358;  //微信授权
    public static final int WebviewExternalCallback_kUpdateTokenForPay = 359;//更新token
    public static final int WebviewExternalCallback_kGetPayParams = 360;  //获取支付参数
    public static final int WebviewExternalCallback_kShowAlert = 361;  //展示alert
    public static final int WebviewExternalCallback_kLaunchPay = 362;
    public static final int WebviewExternalCallback_kIOSJumpAutoMonthService = 363;  //ios跳转自动续费服务
    public static final int WebviewExternalCallback_kShowAlertForPay = 364;  //展示alert

    /**
     * kDevtoolBegin at 367 and kDevtoolEnd at 408 bracket ids 368 to 407, so the test begin < id <
     * end selects exactly those. Ids from kRestartApp at 409 onward lie outside the bracket.
     */
    public static final int WebviewExternalCallback_kDevtoolBegin = 367; //调试工具开始
    public static final int WebviewExternalCallback_kGetAppInfo = 368; // 获取App信息
    public static final int WebviewExternalCallback_kGetEnvList = 369; //获取全部环境列表
    public static final int WebviewExternalCallback_kGetCurrEnv = 370;
    public static final int WebviewExternalCallback_kUpdateCurrEnv = 371;
    public static final int WebviewExternalCallback_kGetMockSwitchState = 372; //获取mock开关
    public static final int WebviewExternalCallback_kUpdateMockSwitchState = 373; //mock开关
    public static final int WebviewExternalCallback_kGetBeaconSwitchState = 374; //获取Beacon开关
    public static final int WebviewExternalCallback_kUpdateBeaconSwitchState = 375; //更新Beacon开关
    public static final int WebviewExternalCallback_kGetFindWordToolSwitchState = 376; //获取找字开关的配置
    public static final int WebviewExternalCallback_kUpdateFindWordToolSwitchState = 377; //更新找字开关的配置
    public static final int WebviewExternalCallback_kGetWXWorkQRCode = 378; //获取 wx_work二维码
    public static final int WebviewExternalCallback_kGetConfigureById = 379;
    public static final int WebviewExternalCallback_kShowUiKit = 380; //打开UI调试器
    public static final int WebviewExternalCallback_kExitDevAssistant = 381; //退出开发者助手
    public static final int WebviewExternalCallback_kShareAllLogs = 382; //分享日志文件
    public static final int WebviewExternalCallback_kShareLogsByTime = 383; //按时间分享日志
    public static final int WebviewExternalCallback_kGetDbList = 384; //获取DB文件列表
    public static final int WebviewExternalCallback_kGetLogList = 385; // 获取日志文件列表
    public static final int WebviewExternalCallback_kGetAvatarList = 386; //获取头像列表
    public static final int WebviewExternalCallback_kShareAllDBFiles = 387; //分享所有DB文件
    public static final int WebviewExternalCallback_kOpenFolder = 388;  //打开文件夹
    public static final int WebviewExternalCallback_kDeleteAllDBFiles = 389;
    public static final int WebviewExternalCallback_kDeleteAllLogFiles = 390; //删除所有Log文件
    public static final int WebviewExternalCallback_kDeleteAllAvatarFiles = 391;
    public static final int WebviewExternalCallback_kGetFileBase64 = 392; //获取文件的Base64编码
    public static final int WebviewExternalCallback_kSendXCastCmd = 393; //发送xcast命令
    public static final int WebviewExternalCallback_kGetDNSMockCfg = 394; //获取DNSMock配置
    public static final int WebviewExternalCallback_kUpdateDNSMockCfg = 395; //更新DNSMock配置
    public static final int WebviewExternalCallback_kGetWXQRCode = 396; // 获取微信二维码
    public static final int WebviewExternalCallback_kGetQQQRCode = 397; // 获取QQ二维码
    public static final int WebviewExternalCallback_kTriggerAppCrash = 398;
    public static final int WebviewExternalCallback_kDeleteDBFile = 399; // 删除DB文件
    public static final int WebviewExternalCallback_kSendXmpp = 400; // 发送XMPP请求
    public static final int WebviewExternalCallback_kGetCgiAuthParams = 401; // 获取鉴权参数
    public static final int WebviewExternalCallback_kGetVideoDebugInfoSwitchState = 402; //获取视频调试信息开关
    public static final int WebviewExternalCallback_kUpdateVideoDebugInfoSwitchState = 403;// 更换视频调试信息开关
    public static final int WebviewExternalCallback_kUpdateJsMockSwitchState = 404;
    public static final int WebviewExternalCallback_kGetOpenSDKSwitchState = 405;
    public static final int WebviewExternalCallback_kUpdateOpenSDKSwitchState = 406;
    public static final int WebviewExternalCallback_kGetTapdBugOptions = 407;// 获取TAPD BUG选项
    public static final int WebviewExternalCallback_kDevtoolEnd = 408;// 调试工具结束
    public static final int WebviewExternalCallback_kRestartApp = 409; //重启APP
    public static final int WebviewExternalCallback_kOpenLogsFolder = 410; // 打开log文件夹
    public static final int WebviewExternalCallback_kZipLogsFolderFinish = 411;// 压缩log文件夹完成的回调
    /**
     * Three constants use the GetDebugToolUrl stem with different values: 412 here,
     * kActionGetDebugToolUrl at 521, and Webview_kGetDebugToolUrl at 5 in the page id group. Each
     * value is meaningful only in its own group.
     */
    public static final int WebviewExternalCallback_kGetDebugToolUrl = 412; // 获取DebugToolUrl
    public static final int WebviewExternalCallback_kGetXcastTestEnv = 413;
    public static final int WebviewExternalCallback_kSetXcastTestEnv = 414;

    //更新离线配置
    public static final int WebviewExternalCallback_kGetOfflineDirList = 415;//获取离线文件列表
    /**
     * The offline resource ids continue straight from 414 as 415 to 425 with no gap. The resource
     * package ids 426 to 431 and the TKV and AMS ids 432 to 438 follow in the same unbroken run.
     */
    public static final int WebviewExternalCallback_kGetAppDirList = 416; //获取主应用目录列表
    public static final int WebviewExternalCallback_kDeleteOfflineDir = 417;//删除离线资源
    public static final int WebviewExternalCallback_kDeleteAllOfflineDir = 418;//删除离线资源
    public static final int WebviewExternalCallback_kDeleteAppDir = 419;//删除APP数据
    public static final int WebviewExternalCallback_kSwitchOfflineEnable = 420;//切换离线开关
    public static final int WebviewExternalCallback_kGetOfflineEnable = 421;//获取离线开关状态
    public static final int WebviewExternalCallback_kGetOfflineConfigInfo = 422;//获取离线配置
    public static final int WebviewExternalCallback_kReadOfflineConfig = 423;//读取离线配置
    public static final int WebviewExternalCallback_kModifyOfflineConfig = 424;//更新离线配置
    public static final int WebviewExternalCallback_kShareDirOrFile = 425;//分享文件

    //资源包部分
    public static final int WebviewExternalCallback_kGetModuleList = 426;//获取模块列表和状态
    public static final int WebviewExternalCallback_kUpdateModuleStatus = 427;//更新模块状态
    public static final int WebviewExternalCallback_kShowPerformanceView = 428;//显示性能按钮
    public static final int WebviewExternalCallback_kGetCurrResourceCfgEnv = 429; //获取当前的资源包配置环境
    public static final int WebviewExternalCallback_kGetResourceCfgEnvList = 430; //获取资源包配置环境列表
    public static final int WebviewExternalCallback_kUpdateResourceCfgEnv = 431; //更新资源包配置环境

    public static final int WebviewExternalCallback_kGetTKVFileList = 432; //获取TKV文件列表
    public static final int WebviewExternalCallback_kClearAllTKVFiles = 433; //删除所有tkv文件
    public static final int WebviewExternalCallback_kDeleteTKVFile = 434; //删除tkv文件
    public static final int WebviewExternalCallback_kShareAllTKVFiles = 435; //分享TKV文件
    public static final int WebviewExternalCallback_kOpenTKVFileFolder = 436; //打开TKV文件夹
    public static final int WebviewExternalCallback_kGetAmsAdTextEnvSwitchState = 437; //获取是否开启ams的ad_text_env标签配置
    public static final int WebviewExternalCallback_kSetAmsAdTextEnvSwitchState = 438; //设置是否开启ams的ad_text_env标签配置

    // 动态导航部分
    public static final int WebviewExternalCallback_kUpdateHeaderViewSetting = 443; // 更新头部配置
    /**
     * Dynamic navigation ids start at 443 after the unassigned span 439 to 442 and run without
     * gaps to 454.
     */
    public static final int WebviewExternalCallback_kUpdateWebViewConfig = 444; // 更新WebView配置
    public static final int WebviewExternalCallback_kBottomNavBarStatus = 445; // 底部导航栏状态
    public static final int WebviewExternalCallback_kUpdateWindowShareMode = 446;  // 窗口共享配置
    public static final int WebviewExternalCallback_kUpdateMoreMenuUIPluginItems = 447; // 更多菜单
    public static final int WebviewExternalCallback_kUpdateShareScreenMenuUIPluginItems = 448; // 共享屏幕菜单
    public static final int WebviewExternalCallback_kResetHeaderViewSetting = 449; // 恢复头部设置
    public static final int WebviewExternalCallback_kSetNavHeaderBackground = 450; // 设置背景颜色
    public static final int WebviewExternalCallback_kShareUserScreen = 451; // 共享
    public static final int WebviewExternalCallback_kLaunchTransparentCover = 452; // 全屏控制
    public static final int WebviewExternalCallback_kOnWebViewClose = 453; // WebViewClose
    public static final int WebviewExternalCallback_kUpdateWebAppCollectBtnInfo = 454; // 更新收藏按钮相关信息

    /**
     * Room ids 457 to 459 follow a further unassigned span at 455 to 456.
     */
    public static final int WebviewExternalCallback_kMoveToWaitingRoom = 457;
    public static final int WebviewExternalCallback_kLeaveRoom = 458; // LeaveRoom
    public static final int WebviewExternalCallback_kJoinedRoom = 459; // JoinedRoom

    /**
     * The image transfer ids come as start and finish pairs: upload 463 and 464, download 465 and
     * 466. The plain upload id 462 sits just before them.
     */
    public static final int WebviewExternalCallback_kUploadImage = 462;  // 上传图片
    public static final int WebviewExternalCallback_kUploadImageStart = 463;  // 上传图片开始
    public static final int WebviewExternalCallback_kUploadImageFinish = 464;  // 上传图片结束
    public static final int WebviewExternalCallback_kDownloadImageStart = 465;  // 下载图片开始
    public static final int WebviewExternalCallback_kDownloadImageFinish = 466;  // 下载图片结束
    public static final int WebviewExternalCallback_kCaptureMeetingImage = 467; //截屏
    /**
     * Saving an idea has one start id, 468, and two completion ids, 469 for local and 470 for
     * cloud, so completion arrives under either value.
     */
    public static final int WebviewExternalCallback_kSaveIdeaStart = 468;
    public static final int WebviewExternalCallback_kSaveIdeaToLocalFinish = 469;
    public static final int WebviewExternalCallback_kSaveIdeaToCloudFinish = 470;
    public static final int WebviewExternalCallback_kHideIdeaSaveState = 471;
    public static final int WebviewExternalCallback_kPreviewImage = 472;
    public static final int WebviewExternalCallback_kDownloadFileStart = 473;
    public static final int WebviewExternalCallback_kDownloadFileFinish = 474;
    public static final int WebviewExternalCallback_kShareIdeaToThirdAppStart = 475;  // 分享到第三方应用开始
    public static final int WebviewExternalCallback_kShareIdeaToThirdAppFinish = 476;  // 分享到第三方应用结束
    /**
     * kCloseWindow at 477 has a namesake WebviewExternalCall_kCloseWindow with value 10. Likewise
     * kUpdateIdeaConfig is 478 here and 20 there, and kGetIdeaImageLocalDir is 479 here and 30
     * there, so values must not be exchanged between the tables.
     */
    public static final int WebviewExternalCallback_kCloseWindow = 477;  // 关闭窗口
    public static final int WebviewExternalCallback_kUpdateIdeaConfig = 478;
    public static final int WebviewExternalCallback_kGetIdeaImageLocalDir = 479; //获取私有相册的emoji和头像等文件目录的本地路径

    /**
     * The QR scan login ids skip 483 and 484, so 482 is followed directly by 485, 486 and 487.
     */
    public static final int WebviewExternalCallback_kActionGetQrScanLoginUrl = 482;
    public static final int WebviewExternalCallback_kQrScanLoginAccountSelect = 485;//帐号选择
    public static final int WebviewExternalCallback_kQrScanLoginAuthorize = 486;//授权
    public static final int WebviewExternalCallback_kGetWechatAuthCodeInfo = 487;

    /**
     * Open app ids 490 to 495 are contiguous. The message channel menu id 498 follows after an
     * unassigned 496 to 497.
     */
    public static final int WebviewExternalCallback_kShareOpenApp = 490;  // 应用窗口分享
    public static final int WebviewExternalCallback_kUpdateMoreMenuOpenAppPluginItems = 491;  // 带入Web应用的更多菜单
    public static final int WebviewExternalCallback_kConfigShareWebAppWindow = 492;  // 共享Web应用启动之前配置
    public static final int WebviewExternalCallback_kShareWebAppWindow = 493;  // 共享Web应用窗口
    public static final int WebviewExternalCallback_kAddDelegateParams = 494;  // 添加webview委托参数
    public static final int WebviewExternalCallback_kSetCollaborationConfig = 495;  // 状态采集的配置
    public static final int WebviewExternalCallback_kUpdateMoreMenuMessageChannelPluginItems = 498;

    /**
     * Embedded element load and unload are 501 and 502. The outgoing table names a load failure
     * under its own value, WebviewExternalCall_kOnLoadEmbeddedElementFailed at 29.
     */
    public static final int WebviewExternalCallback_kLoadEmbeddedElement = 501;//加载内嵌元素
    public static final int WebviewExternalCallback_kUnLoadEmbeddedElement = 502;//卸载内嵌元素
    public static final int WebviewExternalCallback_kGetAmsEncryValue = 506;//AMS加密存储
    public static final int WebviewExternalCallback_kOpenRewardAdPage = 507;//打开激励广告页面
    public static final int WebviewExternalCallback_kCloudRecord = 510;//云录制
    public static final int WebviewExternalCallback_kOpenAnnotation = 513;  //打开批注
    public static final int WebviewExternalCallback_kDeleteAnnotation = 514;  //删除批注
    public static final int WebviewExternalCallback_kGetAnnotationList = 515;  //获取批注列表
    public static final int WebviewExternalCallback_kUpdateUIData = 518; //更新UI数据

    /**
     * These are the only ids in the callback table with an Action prefix in their names. They are
     * still ordinary callback ids, 521 and 522.
     */
    public static final int WebviewExternalCallback_kActionGetDebugToolUrl = 521;
    public static final int WebviewExternalCallback_kActionSetEnvId = 522;

    // video控件事件
    public static final int WebviewExternalCallback_kOnPlay = 529;//video控件监听Play
    /**
     * The ten video control events 529 to 538 are contiguous, so 529 <= id <= 538 identifies a
     * video event. They are the highest ids in the callback table.
     */
    public static final int WebviewExternalCallback_kOnPause = 530;//video控件监听Pause
    public static final int WebviewExternalCallback_kOnEnded = 531;//video控件监听Ended
    public static final int WebviewExternalCallback_kOnPrepared = 532;//video控件监听Prepared
    public static final int WebviewExternalCallback_kOnTimeUpdate = 533;//video控件监听TimeUpdate
    public static final int WebviewExternalCallback_kOnFullscreenChange = 534;//video控件监听FullscreenChange
    public static final int WebviewExternalCallback_kOnWaiting = 535;//video控件监听Waiting
    public static final int WebviewExternalCallback_kOnError = 536;//video控件监听Error
    public static final int WebviewExternalCallback_kOnProgress = 537;//video控件监听Progress
    public static final int WebviewExternalCallback_kOnLoadedMetadata = 538;//video控件监听LoadedMetadata

    /**
     * The annotation types from here through wemeetWebviewExternalCallAction also declare no
     * constants of their own. They all precede the single WebviewExternalCall_ table.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallMessageChannelPluginAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallAMSAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallAccountProfileAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallPostMeetingSummaryPluginAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallDevicePluginAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallMediaPluginAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallOpenAppPluginAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallUIPluginAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallInmeetingMeetingInfoAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallPayAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallProfessionalAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallQuestionAnswerAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallDocPluginAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallServiceWorkerPluginAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalCallAction {
    }

    // 外部调用webview的action
    public static final int WebviewExternalCall_kSetCurPage = 0;
    /**
     * External call ids run without gaps from 0 to 30 and then jump to 174. Values here overlap
     * other groups: 1, for example, is also WebviewExternalCallback_kSuccess. An id from this
     * table means nothing when read against the callback table.
     */
    public static final int WebviewExternalCall_kSetClickPermission = 1;
    public static final int WebviewExternalCall_kSetClickPermissionItem = 2;
    public static final int WebviewExternalCall_kDocsDetailWebViewClosed = 3;
    public static final int WebviewExternalCall_kDocsWindowNumberSet = 4;
    public static final int WebviewExternalCall_kShareClick = 5;
    public static final int WebviewExternalCall_kReceiveClipboardText = 6;//收到剪切板内容
    public static final int WebviewExternalCall_kCommonHeaderViewBtnClick = 7;
    public static final int WebviewExternalCall_kShareBoardDismissed = 8;
    public static final int WebviewExternalCall_kUploadImage = 9;
    public static final int WebviewExternalCall_kCloseWindow = 10;
    public static final int WebviewExternalCall_kReportWebLoadResult = 11;
    public static final int WebviewExternalCall_kReportCopyImage = 12;
    public static final int WebviewExternalCall_kGetImageInfo = 13;
    public static final int WebviewExternalCall_kReportWindowsMinimize = 14;
    public static final int WebviewExternalCall_kReportWindowDrag = 15;
    public static final int WebviewExternalCall_kCloudRecordQuerySharingSetting = 16;
    public static final int WebviewExternalCall_kIdeaWindowCloseOutsideMeeting = 17;
    public static final int WebviewExternalCall_kIdeaWindowPinButtonClick = 18;
    public static final int WebviewExternalCall_kShareChannelReport = 19;
    public static final int WebviewExternalCall_kUpdateIdeaConfig = 20;
    public static final int WebviewExternalCall_kSaveUserSelectedFileDir = 21;
    public static final int WebviewExternalCall_kLaunchMiniProgramResp = 22;
    public static final int WebviewExternalCall_kDataUrlImageSavedToDisk = 23;
    public static final int WebviewExternalCall_kChooseImageComplete = 24;
    public static final int WebviewExternalCall_kCompressImageComplete = 25;
    public static final int WebviewExternalCall_kCommonAlertPositiveClick = 26;
    public static final int WebviewExternalCall_kCommonAlertNegativeClick = 27;
    public static final int WebviewExternalCall_kInitPlugin = 28;
    public static final int WebviewExternalCall_kOnLoadEmbeddedElementFailed = 29;
    public static final int WebviewExternalCall_kGetIdeaImageLocalDir = 30;
    /**
     * From here the ids are sparse but strictly rising: 174 to 175, 179, 183 to 186, 190, 194,
     * 198, 202 to 206, 210 to 215, 219 to 220, 224 to 225, 229 to 230, 234, 238 and 242 to 246. No
     * two names in this table share a value.
     */
    public static final int WebviewExternalCall_kProcessLoadPageError = 174;
    public static final int WebviewExternalCall_kResetLoadPageErrorCount = 175;
    public static final int WebviewExternalCall_kDocPluginActionWebViewLoadResult = 179;
    public static final int WebviewExternalCall_kTopLeftButtonClick = 183;
    public static final int WebviewExternalCall_kTopLeftSecondButtonClick = 184;
    public static final int WebviewExternalCall_kWebviewClose = 185;
    public static final int WebviewExternalCall_kQuestionAnswerActionWebViewLoadResult = 186;
    public static final int WebviewExternalCall_kProWebviewClose = 190;
    public static final int WebviewExternalCall_kPayWebviewClose = 194;
    public static final int WebviewExternalCall_kResume = 198;
    public static final int WebviewExternalCall_kSetNeverBlockWindowInfo = 202;  // 设置应用窗口不阻碍分享
    public static final int WebviewExternalCall_kUpdateWindowShareModeDone = 203;  // 通知web分享模式切换完成
    public static final int WebviewExternalCall_kFloatingActivityFinish = 204;
    public static final int WebviewExternalCall_kFloatingActivitySwitchToInMeeting = 205;
    public static final int WebviewExternalCall_kInitUIData = 206;
    public static final int WebviewExternalCall_kInitShareBtnState = 210;
    public static final int WebviewExternalCall_KShowCancelCollectAppAlert = 211;
    public static final int WebviewExternalCall_kUpdateWebAppCollectState = 212;
    public static final int WebviewExternalCall_kReportWebAppOpenExplore = 213;
    public static final int WebviewExternalCall_KShowRemoveAppAlert = 214;  //展示删除旧版Web应用弹框
    public static final int WebviewExternalCall_kUpdateWebAppRemove = 215;
    public static final int WebviewExternalCall_kUpdateMediaInfo = 219;
    public static final int WebviewExternalCall_kUpdateWebviewScreenMode = 220;
    /**
     * The Rsp ids 224 and 225 share stems with the callback ids kGetDeviceAuthorizationInfo at 349
     * and kRequestDeviceAuthorization at 350. The two tables number them separately.
     */
    public static final int WebviewExternalCall_kGetDeviceAuthorizationInfoRsp = 224;
    public static final int WebviewExternalCall_kRequestDeviceAuthorizationRsp = 225;
    public static final int WebviewExternalCall_kGetUIData = 229;
    public static final int WebviewExternalCall_kCloseSummaryPage = 230;
    /**
     * The same holds here: the callback table's kGetWechatAuthCodeInfo is 487, while this Rsp id
     * is 234.
     */
    public static final int WebviewExternalCall_kGetWechatAuthCodeInfoRsp = 234;
    public static final int WebviewExternalCall_kGetAmsInfoEncryptedRsp = 238;
    public static final int WebviewExternalCall_kInitMessageChannelPluginUI = 242;
    /**
     * The collaboration ids 243 to 246 are consecutive. The stem of 246 also appears in the alert
     * type Webview_kAlertTypeScreenStatusBeforeStartCollaboration, which is 5 in the alert group.
     */
    public static final int WebviewExternalCall_kStartCollaboration = 243;
    public static final int WebviewExternalCall_kEndCollaboration = 244;
    public static final int WebviewExternalCall_kClickCollaborationMenuItem = 245;
    public static final int WebviewExternalCall_kHandleScreenStatusBeforeCollaboration = 246;


    /**
     * Names in this group reuse values. 1 is shared by kTransparentWebView, kShowProgressBar and
     * kLoadedSuccess, and 2, 5, 6, 7 and 8 each appear twice. An int from this group therefore
     * maps back to a name only through where it is used, and two names with one value cannot both
     * be case labels in a single switch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewWebViewPageId {
    }

    // WebViewPage id定义
    public static final int Webview_kSetLoadTag = 0; //设置跳转过程的tag
    /**
     * Webview_kNativeCallJs, 6, is unrelated to WebviewExternalCallback_kNativeCallJS, 324; the
     * prefix decides which numbering a value belongs to.
     */
    public static final int Webview_kNativeCallJs = 6;  //继续调用js
    public static final int Webview_kPerformanceStatistic = 7;  //传输web性能数据
    public static final int Webview_kTransparentWebView = 1;
    public static final int Webview_kShowProgressBar = 1;
    public static final int Webview_kHideToolBar = 16;
    public static final int Webview_kHideMinBtn = 8;
    public static final int Webview_kLoadedFailed = 2;  //加载失败
    public static final int Webview_kLoadedSuccess = 1; // 加载成功
    public static final int Webview_kLoadingFailedForPrintLog = 5;
    public static final int Webview_kLoadingProcess = 6;
    public static final int Webview_kStartNavigation = 9;
    public static final int Webview_kStartLoading = 3;
    public static final int Webview_kStartReloading = 4;
    public static final int Webview_kDocumentStart = 10;
    public static final int Webview_kUrlChanged = 8;
    public static final int Webview_kUpdateCurrentUrl = 11;
    public static final int Webview_kPageResourcePerformance = 12;
    public static final int Webview_kPageLoadingIntercepted = 13;
    public static final int Webview_kSaveImageToAlbumComplete = 7;
    public static final int Webview_kCallExternalAction = 2;
    public static final int Webview_kGetDebugToolUrl = 5;

    /**
     * Event types take the values 0, 1, 3 and 4 across this group and the JS-to-native constant
     * below, and 2 has no name. Webview_kInit is 0, the same as Webview_kSetLoadTag, so a 0 reads
     * differently as an event type and as a page id.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewWebViewEvent {
    }

    // WebView事件类型定义
    public static final int Webview_kInit = 0; //common eventtype
    public static final int Webview_kWebViewEvent = 3;  //web事件
    public static final int Webview_kWebViewScheme = 4;  //web事件

    // js调用原生
    public static final int Webview_kJSCallNative = 1;

    /**
     * Window styles run 0 to 4. The size names below are a separate numbering from 0 to 3 that
     * reuses the same values, so Webview_kDefaultWnd and Webview_WndSize_960X681 are both 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewWndSizeType {
    }

    // 窗口样式定义
    public static final int Webview_kDefaultWnd = 0; // 默认
    public static final int Webview_kFullScreenWnd = 1; // 全屏
    public static final int Webview_kWindowSizeFix = 2;
    public static final int Webview_kExternalLinkWebView = 3; // 外接链接
    public static final int Webview_kHideMaxBtn = 4; // 隐藏全屏按钮

    // 窗口尺寸定义
    public static final int Webview_WndSize_960X681 = 0;
    /**
     * Each size constant is an ordinal from 0 to 3. The dimensions appear only in the name, so the
     * value cannot serve as a width or height.
     */
    public static final int Webview_WndSize_375X681 = 1;
    public static final int Webview_WndSize_402X508 = 2;
    public static final int Webview_WndSize_414X520 = 3;


    /**
     * Back path types start at 0 for none, so an int field left at its default reads as no back
     * path.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewExternalWebViewBackPathType {
    }

    // webview返回路径定义
    public static final int Webview_WebViewBackPathTypeNone = 0;
    public static final int Webview_WebViewBackPathTypePracticeCenter = 1;
    public static final int Webview_WebViewBackPathTypeMessageCenter = 2;

    /**
     * Alert types start at 1 and 0 has no name, unlike most groups here, which begin at 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewAlertType {
    }

    public static final int Webview_kAlertTypeCancelCollectWebApp = 1; //取消收藏
    public static final int Webview_kAlertTypeCommon = 2; //普通alert
    public static final int Webview_kAlertTypeRemoveWebApp = 3; //删除web应用
    public static final int Webview_kAlertTypeThirdAppAskPermission = 4; //第三方应用分享，是否允许分享的弹窗
    public static final int Webview_kAlertTypeScreenStatusBeforeStartCollaboration = 5; // 开始共享时，屏幕分享的弹窗

    /**
     * The action values are listed out of order but cover every integer from 8 to 32 exactly once,
     * 25 names with no repeats. 0 through 7 have no name in this group.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewAction {
    }

    // action相关
    public static final int Webview_kActionCheckExternalUrl = 12; //检查url是否是外部的url
    public static final int Webview_kActionHandleUIOperationEvent = 15;
    public static final int Webview_kGetIsFullScreen = 18; // 获取是否是全屏
    /**
     * Action values overlap the page id group; 13 here is Webview_kGetInitParams and also
     * Webview_kPageLoadingIntercepted there.
     */
    public static final int Webview_kGetInitParams = 13; // 获取初始化参数
    public static final int Webview_kAppendUserAgent = 11; // 追加UA
    public static final int Webview_kActionMenuClick = 14; // 点击菜单
    public static final int Webview_kActionHandleBack = 10; // 点击返回

    public static final int Webview_kActionHandleJumpFaceBeauty = 8; // 美颜
    public static final int Webview_kActionHandleJumpBlurBackground = 9; // 背景模糊

    public static final int Webview_kActionShowLoading = 16;
    public static final int Webview_kActionHideLoading = 17;
    public static final int Webview_kActionSetWebViewPtr = 19; // 设置WebView指针变量
    public static final int Webview_kActionSetModulePreloadInfo = 20; // 储存资源包获取的预加载模块的信息
    public static final int Webview_kActionSidebarPositionWillChange = 21;
    public static final int Webview_kActionSidebarPositionChanged = 22;
    public static final int Webview_kActionOpenNewPage = 23;
    public static final int Webview_kActionSeparateData = 24;
    /**
     * Confirm is 25 and cancel is 26 here. In the external call table,
     * WebviewExternalCall_kCommonAlertPositiveClick is 26 and NegativeClick is 27, so 26 means
     * cancel in one group and positive click in the other.
     */
    public static final int Webview_kActionCommonAlertConfirm = 25;
    public static final int Webview_kActionCommonAlertCancel = 26;
    public static final int Webview_kActionInitNecessaryDatas = 27;
    public static final int Webview_kActionCloseInnerWebView = 28;
    public static final int Webview_kActionGetProxy = 29;
    public static final int Webview_kActionCameraPermissionGranted = 30;
    public static final int Webview_kActionWebviewClose = 31;
    public static final int Webview_kActionReplaceDomain = 32;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewScene {
    }

    // 场景定义
    public static final int Webview_kSceneMessageDetail = 1; // 从消息中心notice过来

    /**
     * Scene and scene source are numbered separately. The message center case is 1 as a scene,
     * Webview_kSceneMessageDetail, but 2 as a source, Webview_kMessageDetail, so values from the
     * two groups do not compare.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewSceneSource {
    }

    // 场景来源定义
    public static final int Webview_kSceneFromGuide = 1; // 从/guide过来
    public static final int Webview_kMessageDetail = 2; // 从消息中心notice过来

    /**
     * Save-to-album results use 0 for success and 1 for failure, the reverse of
     * WebviewExternalCallback_kSuccess, which is 1. A success here, read as a callback status,
     * does not equal kSuccess.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewSaveImageToAlbumResult {
    }

    // 保存图片到相册结果定义
    public static final int Webview_kSaveImageToAlbumResultSuccess = 0; // 成功
    public static final int Webview_kSaveImageToAlbumResultFail = 1; // 失败

    /**
     * Only the none style, 0, is named in this group.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewWebViewUIStyle {
    }

    // webview UI style定义
    public static final int Webview_kUIStyleNone = 0; // 不展示UI

    /**
     * Operation types are exclusive ordinals 0 to 4, not bits. Entering and exiting maximize are
     * separate values, 2 and 3, rather than one toggle.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewWebViewOperationType {
    }

    // webview operation type定义
    public static final int Webview_kOperationTypeMore = 0; // 更多
    public static final int Webview_kOperationTypeClose = 1; // 关闭
    public static final int Webview_kOperationTypeEnterMaximize = 2; // 最大化
    public static final int Webview_kOperationTypeExitMaximize = 3; // 取消最大化
    public static final int Webview_kOperationTypeMinimize = 4; // 最小化

    /**
     * No constants follow this annotation type; the next group is the menu flags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewWebViewFullScreenMode {
    }

    /**
     * Menu types are single bits and combine with OR: copy link plus go back is 0x1 | 0x4 = 5.
     * Bits 0 through 14 are each used once, so all fifteen together give 0x7FFF = 32767, well
     * within an int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebviewMenuType {
    }

    // menu type定义
    public static final int Webview_kMenuTypeCopyLink = 0x1; // 复制链接
    public static final int Webview_kMenuTypeBrowserOpen = 0x1 << 1; // 浏览器打开
    public static final int Webview_kMenuTypeGoBack = 0x1 << 2; // 返回上一页
    public static final int Webview_kMenuTypeGoForward = 0x1 << 3; // 前进到下一页
    public static final int Webview_kMenuTypeSetting = 0x1 << 4; // 弹出 “设置” 面板
    public static final int Webview_kMenuTypeCollaboration = 0x1 << 5; // 共享
    public static final int Webview_kMenuTypeGoToCollectWebApp = 0x1 << 6; // 查看收藏入口
    public static final int Webview_kMenuTypeCancelCollectWebApp = 0x1 << 7; // 取消收藏
    /**
     * Bit 9 is declared before bit 8. Declaration order has no effect, and Remove at 512 and
     * ShareOpenApp at 256 remain distinct bits.
     */
    public static final int Webview_kMenuTypeRemove = 0x1 << 9; // 全部移除
    public static final int Webview_kMenuTypeShareOpenApp = 0x1 << 8; // 共享应用
    public static final int Webview_kMenuTypeiPadSplitWindow = 0x1 << 10; // iPad 独有的分屏
    public static final int Webview_kMenuTypeReload = 0x1 << 11;
    public static final int Webview_kMenuTypeReport = 0x1 << 12;
    public static final int Webview_kMenuTypeShareScreen = 0x1 << 13; // 共享屏幕
    /**
     * kShareScreenWithVoice at bit 14, 16384, is the highest menu bit. It and kShareScreen at bit
     * 13, 8192, are separate flags, so a mask may carry either, both or neither.
     */
    public static final int Webview_kMenuTypeShareScreenWithVoice = 0x1 << 14; // 共享屏幕（带声音）

}
