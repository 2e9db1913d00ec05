/*
 * Defines resource property ids for four view models: WebviewVm, WebTmVideoVm,
 * WebEmbeddedElementVm and WebTmPlayerVm. Unlike the ModelDefine codes, each group sits in its own
 * numeric range: 130000 upward for WebviewVm, 130500 for the embedded element, 131000 upward for
 * video and 131500 upward for the player. No id repeats within the class. Each range has a
 * source-retained IntDef annotation that lint uses to check parameters, while at run time the ids
 * are plain ints.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.webview;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {
/**
 * Values run 130000 to 130038 in declaration order, then skip to 130040 and 130041, so an entry's
 * position in this list is not its offset from 130000.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
WebviewVm_kExternalCallback,
WebviewVm_kNativeCallJS,
WebviewVm_kGetUrlSchemeAllowlist,
WebviewVm_kShowCameraPermissionRequestDialog,
WebviewVm_kUserAgentInfo,
WebviewVm_kCheckExternalUrlResult,
WebviewVm_kGetInitParam,
WebviewVm_kUpdateTicketCookie,
WebviewVm_kReload,
WebviewVm_kGoBack,
WebviewVm_kGoForward,
WebviewVm_kClose,
WebviewVm_kMore,
WebviewVm_kEnterMaxemize,
WebviewVm_kExitMaxemize,
WebviewVm_kMinemize,
WebviewVm_kMenuUIData,
WebviewVm_kOpenSystemNotificationSetting,
WebviewVm_kQrScanLoginAccountSelect,
WebviewVm_kQrScanLoginAuthorize,
WebviewVm_kUpdateCookie,
WebviewVm_kDeleteCookie,
WebviewVm_kGetThirdAppSchemeAllowlist,
WebviewVm_kShareSelectType,
WebviewVm_kDissmissedShare,
WebviewVm_kUpdateWebAppCollectBtnInfo,
WebviewVm_kOpenAppShareUIData,
WebviewVm_kShowCommonAlert,
WebviewVm_kNativeCallUnwrapJs,
WebviewVm_kGetProxy,
WebviewVm_kGetHostAppSchemeAllowlist,
WebviewVm_kWebAppExit,
WebviewVm_kDownloadTestFlightApp,
WebviewVm_kSwitchNotWindowless,
WebviewVm_kScreenShareMenuUIData,
WebviewVm_kChooseImage,
WebviewVm_kCompressImage,
WebviewVm_kShowThirdAppPermissionAlert,
WebviewVm_kChooseImagePath,
WebviewVm_kiPadSwitchSplitWindow,
WebviewVm_kReplaceDomainResult })
public @interface WRPropWebviewVmWebviewVm {}
// 原生调用监听
public static final int WebviewVm_kExternalCallback = 130000;
// 返回 callFunc/外部调用 JS API
public static final int WebviewVm_kNativeCallJS = 130001;
// 允许跳转列表更新
public static final int WebviewVm_kGetUrlSchemeAllowlist = 130002;
// 摄像头与麦克风权限申请弹窗
public static final int WebviewVm_kShowCameraPermissionRequestDialog = 130003;
public static final int WebviewVm_kUserAgentInfo = 130004;
// 检查是否是外部链接
public static final int WebviewVm_kCheckExternalUrlResult = 130005;
public static final int WebviewVm_kGetInitParam = 130006;
// 更新会议 ticket
public static final int WebviewVm_kUpdateTicketCookie = 130007;
// 刷新页面请求
public static final int WebviewVm_kReload = 130008;
// 后退请求
public static final int WebviewVm_kGoBack = 130009;
// 前进请求
public static final int WebviewVm_kGoForward = 130010;
// 关闭页面请求
public static final int WebviewVm_kClose = 130011;
// 更多
public static final int WebviewVm_kMore = 130012;
// 进入最大化
public static final int WebviewVm_kEnterMaxemize = 130013;
// 最大化退出
public static final int WebviewVm_kExitMaxemize = 130014;
// 最小化进入
public static final int WebviewVm_kMinemize = 130015;
/**
 * 面板UI数据
 */
public static final int WebviewVm_kMenuUIData = 130016;
/**
 * 开启系统通知
 */
public static final int WebviewVm_kOpenSystemNotificationSetting = 130017;
/**
 * Ids 130018 to 130021 are consecutive; the cookie update and delete here are separate from the
 * ticket-cookie update at 130007.
 */
public static final int WebviewVm_kQrScanLoginAccountSelect = 130018;
public static final int WebviewVm_kQrScanLoginAuthorize = 130019;
public static final int WebviewVm_kUpdateCookie = 130020;
public static final int WebviewVm_kDeleteCookie = 130021;
/**
 * 第三方 Scheme 跳转列表更新
 */
public static final int WebviewVm_kGetThirdAppSchemeAllowlist = 130022;
public static final int WebviewVm_kShareSelectType = 130023;
/**
 * 分享弹窗被关闭
 */
public static final int WebviewVm_kDissmissedShare = 130024;
/**
 * 收藏功能可见性变更回调
 */
public static final int WebviewVm_kUpdateWebAppCollectBtnInfo = 130025;
/**
 * 应用分享信息 share info
 */
public static final int WebviewVm_kOpenAppShareUIData = 130026;
public static final int WebviewVm_kShowCommonAlert = 130027;
/**
 * Shares its stem with kNativeCallJS at 130001, but the two are distinct ids, so a handler
 * registered for one does not see the other.
 */
public static final int WebviewVm_kNativeCallUnwrapJs = 130028;
/**
 * 获取代理
 */
public static final int WebviewVm_kGetProxy = 130029;
/**
 * 主站允许跳转列表更新
 */
public static final int WebviewVm_kGetHostAppSchemeAllowlist = 130030;
/**
 * 子应用退出关闭
 */
public static final int WebviewVm_kWebAppExit = 130031;
/**
 * 唤起 testflight 下载
 */
public static final int WebviewVm_kDownloadTestFlightApp = 130032;
public static final int WebviewVm_kSwitchNotWindowless = 130033;
/**
 * 在共享屏幕按钮菜单列表 the menu ui data in Sharing screen button
 */
public static final int WebviewVm_kScreenShareMenuUIData = 130034;
/**
 * 从相册中获取图片
 */
public static final int WebviewVm_kChooseImage = 130035;
/**
 * 图片压缩能力
 */
public static final int WebviewVm_kCompressImage = 130036;
/**
 * 第三方应用权限申请
 */
public static final int WebviewVm_kShowThirdAppPermissionAlert = 130037;
/**
 * 获取 paths 相片路径
 */
public static final int WebviewVm_kChooseImagePath = 130038;
/**
 * ipad 切换分屏
 */
public static final int WebviewVm_kiPadSwitchSplitWindow = 130040;
/**
 * replace domain result
 */
public static final int WebviewVm_kReplaceDomainResult = 130041;

/**
 * Video ids are consecutive, 131000 to 131002, and listed in the same order as their values.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
WebTmVideoVm_kVideoId,
WebTmVideoVm_kVideoStreamInfo,
WebTmVideoVm_kVideoFrame })
public @interface WRPropWebTmVideoVmProp {}
public static final int WebTmVideoVm_kVideoId = 131000;
public static final int WebTmVideoVm_kVideoStreamInfo = 131001;
public static final int WebTmVideoVm_kVideoFrame = 131002;

/**
 * The single member sits at 130500, above the last WebviewVm id (130041) and below the video range
 * (131000), so it collides with neither.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
WebEmbeddedElementVm_kAttributesUpdated })
public @interface WRPropWebEmbeddedElementVmProp {}
public static final int WebEmbeddedElementVm_kAttributesUpdated = 130500;

/**
 * Player ids cover 131500 to 131523, but the background-playback pair is listed out of numeric
 * order: exit is 131511 and request is 131510.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
WebTmPlayerVm_kPrepare,
WebTmPlayerVm_kPlay,
WebTmPlayerVm_kPause,
WebTmPlayerVm_kStop,
WebTmPlayerVm_kSeek,
WebTmPlayerVm_kPlaybackRate,
WebTmPlayerVm_kRequestFullScreen,
WebTmPlayerVm_kExitFullScreen,
WebTmPlayerVm_kShowStatusBar,
WebTmPlayerVm_kHideStatusBar,
WebTmPlayerVm_kExitBackgroundPlayback,
WebTmPlayerVm_kRequestBackgroundPlayback,
WebTmPlayerVm_kSrc,
WebTmPlayerVm_kDuration,
WebTmPlayerVm_kAutoplay,
WebTmPlayerVm_kLoop,
WebTmPlayerVm_kMuted,
WebTmPlayerVm_kInitialTime,
WebTmPlayerVm_kObjectFit,
WebTmPlayerVm_kEnableAutoRotation,
WebTmPlayerVm_kIsDrm,
WebTmPlayerVm_kProvisionUrl,
WebTmPlayerVm_kCertificateUrl,
WebTmPlayerVm_kLicenseUrl })
public @interface WRPropWebTmPlayerVmProp {}
/**
 * Ids 131500 to 131511 carry action names such as prepare, play, seek and full screen, while
 * 131512 to 131523 carry attribute names such as src, duration, loop and the DRM URLs.
 */
public static final int WebTmPlayerVm_kPrepare = 131500;
public static final int WebTmPlayerVm_kPlay = 131501;
public static final int WebTmPlayerVm_kPause = 131502;
public static final int WebTmPlayerVm_kStop = 131503;
public static final int WebTmPlayerVm_kSeek = 131504;
public static final int WebTmPlayerVm_kPlaybackRate = 131505;
public static final int WebTmPlayerVm_kRequestFullScreen = 131506;
public static final int WebTmPlayerVm_kExitFullScreen = 131507;
public static final int WebTmPlayerVm_kShowStatusBar = 131508;
public static final int WebTmPlayerVm_kHideStatusBar = 131509;
/**
 * Exit is one above request even though it is declared first, so code must refer to these by name,
 * not by position.
 */
public static final int WebTmPlayerVm_kExitBackgroundPlayback = 131511;
public static final int WebTmPlayerVm_kRequestBackgroundPlayback = 131510;
public static final int WebTmPlayerVm_kSrc = 131512;
public static final int WebTmPlayerVm_kDuration = 131513;
public static final int WebTmPlayerVm_kAutoplay = 131514;
public static final int WebTmPlayerVm_kLoop = 131515;
public static final int WebTmPlayerVm_kMuted = 131516;
public static final int WebTmPlayerVm_kInitialTime = 131517;
public static final int WebTmPlayerVm_kObjectFit = 131518;
public static final int WebTmPlayerVm_kEnableAutoRotation = 131519;
/**
 * IsDrm at 131520 is followed by the provision, certificate and license URL ids, 131521 to 131523.
 */
public static final int WebTmPlayerVm_kIsDrm = 131520;
public static final int WebTmPlayerVm_kProvisionUrl = 131521;
public static final int WebTmPlayerVm_kCertificateUrl = 131522;
public static final int WebTmPlayerVm_kLicenseUrl = 131523;
}
