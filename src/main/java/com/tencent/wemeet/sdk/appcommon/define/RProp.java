/*
 * Declares integer property ids for view models. The class starts with a few general markers, then
 * gives one block each to ApplicationVm, CustomStatusBarVm and SolicitudeTipsVm. Each block is
 * paired with a source-retained @IntDef annotation that lists the block's members. Android lint
 * uses that list to flag an int marked with the annotation when it is not one of the listed
 * constants; the annotation leaves nothing in the compiled class. All values are compile-time
 * constants copied into the code that reads them, so a changed value reaches that code only after
 * it is recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Silences every compiler and IDE warning for the whole class body.
 */
@SuppressWarnings("all")
public class RProp {

    /**
     * The general marker values stay outside 0x70000000–0x700005FF, the span the view-model blocks
     * below use. A marker can therefore never equal one of those property ids.
     */
    public final static int kStateless = 0x10101000; // 无状态属性

    public final static int kStateful = 0x1010000; // 有状态属性

    /**
     * kContributesChildrenView through kAddItemView run consecutively from 0x20101000 to
     * 0x20101003.
     */
    public final static int kContributesChildrenView = 0x20101000;

    public final static int kUpdateItemView = 0x20101001;

    public final static int kTakeItemView = 0x20101002;

    public final static int kAddItemView = 0x20101003;

    public final static int kRemoveItemView = 0x2010104;

    /**
     * This list names every ApplicationVm_ constant declared below it; its order does not matter.
     * A new ApplicationVm_ constant left out of the list would be flagged by lint wherever it is
     * passed to a parameter or field annotated with WRPropApplicationVmApplicationVm.
     */
    @IntDef({

        ApplicationVm_kSigCheck,
        ApplicationVm_kAuthState,
        ApplicationVm_kVersionInfo,
        ApplicationVm_kScreenShareAlert,
        ApplicationVm_kParseScheme,
        ApplicationVm_kAuthFinish,
        ApplicationVm_kKillProcess,
        ApplicationVm_kCurrentLanguage,
        ApplicationVm_kIsOnlySupportChiness,
        ApplicationVm_kShowToast,
        ApplicationVm_kCheckUpdateMenuItemHidden,
        ApplicationVm_kRootCheck,
        ApplicationVm_kRemotePushPermission,
        ApplicationVm_kEnableQAPMSdk,
        ApplicationVm_kEnableReportMeetingTraffic,
        ApplicationVm_kLoginWechat,
        ApplicationVm_kOpenWechat,
        ApplicationVm_kLaunchIconRedDotCount,
        ApplicationVm_kWeWorkAppIdScheme,
        ApplicationVm_kShowResourceBrokenMsg,
        ApplicationVm_kOpenCalendarFile,
        ApplicationVm_kBringToTop,
        ApplicationVm_kMainlandSwitchLocaleLanguage,
        ApplicationVm_kLanguageList,
        ApplicationVm_kClearCookie,
        ApplicationVm_kCancelForegroundNotification,
        ApplicationVm_kShowHomePage,
        ApplicationVm_kStackUpload,
        ApplicationVm_kUpdateLocalTimezoneInfo,
        ApplicationVm_kWinUpdatedTimezoneId,
        ApplicationVm_kProtectOption,
        ApplicationVm_kBrowserOption,
        ApplicationVm_kStarupFinish,
        ApplicationVm_kUpdateAuthorizeConflictAlertPtr,
        ApplicationVm_kRealtimeConfigChanged,
        ApplicationVm_kNeedRebootApp,
        ApplicationVm_kApplySystemPushDialog,
        ApplicationVm_kAppCheck,
        ApplicationVm_kQapmOptions,
        ApplicationVm_kPushMessage,
        ApplicationVm_kLoadingFinish,
        ApplicationVm_kUniversalLinks,
        ApplicationVm_kTinkerRollback,
        ApplicationVm_kTinkerUpdate,
        ApplicationVm_kLastJoinedMeetingCode,
        ApplicationVm_kEnableReleaseLogcat,
        ApplicationVm_kLogFault,
        ApplicationVm_kHideTPNSNotification,
        ApplicationVm_kEnRoll,
        ApplicationVm_kSupportPrivateWeworkChanged,
        ApplicationVm_kRefreshTuringShieldTicket,
        ApplicationVm_kStartTuringShieldService,
        ApplicationVm_kAllowUploadMetricDiaInfo,
        ApplicationVm_kAppNeedForceTerminate,
        ApplicationVm_kUploadCustomError,
        ApplicationVm_kShowSystemNotification,
        ApplicationVm_kInitUI,
        ApplicationVm_kBringInMeetingToTop,

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropApplicationVmApplicationVm {}
    /**
     * ApplicationVm ids lie between 0x70000000 and 0x70000057 and are all distinct, but they are
     * not in declaration order. For example, kCheckUpdateMenuItemHidden is 0x0B and the following
     * kRootCheck is 0x0A. The values are hexadecimal, so the successor of 0x29 is 0x2A, not 0x30.
     * Numbers such as 0x22, 0x23 and 0x2A–0x2F are unused.
     */
    public final static int ApplicationVm_kSigCheck =                                   0x70000000;
    public final static int ApplicationVm_kAuthState =                                  0x70000001;
    public final static int ApplicationVm_kVersionInfo =                                0x70000002;
    public final static int ApplicationVm_kScreenShareAlert =                           0x70000003;
    public final static int ApplicationVm_kParseScheme =                                0x70000004;
    public final static int ApplicationVm_kAuthFinish =                                 0x70000005;
    public final static int ApplicationVm_kKillProcess =                                0x70000006;
    public final static int ApplicationVm_kCurrentLanguage =                            0x70000007;
    public final static int ApplicationVm_kIsOnlySupportChiness =                       0x70000008;
    public final static int ApplicationVm_kShowToast =                                  0x70000009;
    public final static int ApplicationVm_kCheckUpdateMenuItemHidden =                  0x7000000B;
    public final static int ApplicationVm_kRootCheck =                                  0x7000000A;
    public final static int ApplicationVm_kRemotePushPermission =                       0x7000000C;
    public final static int ApplicationVm_kEnableQAPMSdk =                              0x7000000D;
    public final static int ApplicationVm_kEnableReportMeetingTraffic =                 0x7000000E;
    public final static int ApplicationVm_kLoginWechat =                                0x7000000F;
    public final static int ApplicationVm_kOpenWechat =                                 0x70000010;
    public final static int ApplicationVm_kLaunchIconRedDotCount =                      0x70000011;
    public final static int ApplicationVm_kWeWorkAppIdScheme =                          0x70000012;
    public final static int ApplicationVm_kShowResourceBrokenMsg =                      0x70000013;
    public final static int ApplicationVm_kOpenCalendarFile =                           0x70000014;
    public final static int ApplicationVm_kBringToTop =                                 0x70000015;
    public final static int ApplicationVm_kMainlandSwitchLocaleLanguage =               0x70000016;
    public final static int ApplicationVm_kLanguageList =                               0x70000017;
    public final static int ApplicationVm_kClearCookie =                                0x70000018;
    public final static int ApplicationVm_kCancelForegroundNotification =               0x70000019;
    public final static int ApplicationVm_kShowHomePage =                               0x7000001A;
    public final static int ApplicationVm_kStackUpload =                                0x7000001B;
    public final static int ApplicationVm_kUpdateLocalTimezoneInfo =                    0x7000001C;
    public final static int ApplicationVm_kWinUpdatedTimezoneId =                       0x7000001D;
    /**
     * 0x1E is skipped here. It is given to kAppCheck further down.
     */
    public final static int ApplicationVm_kProtectOption =                               0x7000001F;
    public final static int ApplicationVm_kBrowserOption =                               0x70000020;
    public final static int ApplicationVm_kStarupFinish =                                0x70000021;
    public final static int ApplicationVm_kUpdateAuthorizeConflictAlertPtr =             0x70000024;
    public final static int ApplicationVm_kRealtimeConfigChanged =                       0x70000025;
    public final static int ApplicationVm_kNeedRebootApp =                              0x70000028;
    public final static int ApplicationVm_kApplySystemPushDialog =                       0x70000029;
    /**
     * 0x7000001E fills the gap left between kWinUpdatedTimezoneId (0x1D) and kProtectOption
     * (0x1F).
     */
    public final static int ApplicationVm_kAppCheck =                                   0x7000001E;
    /**
     * After kApplySystemPushDialog (0x29) the values jump to 0x30, leaving 0x2A through 0x2F
     * unused.
     */
    public final static int ApplicationVm_kQapmOptions =                                 0x70000030;
    public final static int ApplicationVm_kPushMessage =                                 0x70000031;
    public final static int ApplicationVm_kLoadingFinish =                               0x70000032;
    public final static int ApplicationVm_kUniversalLinks =                              0x70000033;
    /**
     * These three are declared in descending order, 0x39, 0x38 and 0x37, so reading the previous
     * line does not give the next free value.
     */
    public final static int ApplicationVm_kTinkerRollback =                              0x70000039;
    public final static int ApplicationVm_kTinkerUpdate =                                0x70000038;
    public final static int ApplicationVm_kLastJoinedMeetingCode =                       0x70000037;
    public final static int ApplicationVm_kEnableReleaseLogcat =                         0x70000041;
    public final static int ApplicationVm_kLogFault =                                    0x70000040;
    public final static int ApplicationVm_kHideTPNSNotification =                        0x70000042;
    public final static int ApplicationVm_kEnRoll =                                      0x70000045;
    public final static int ApplicationVm_kSupportPrivateWeworkChanged =                 0x70000046;
    public final static int ApplicationVm_kRefreshTuringShieldTicket =                   0x70000048;
    public final static int ApplicationVm_kStartTuringShieldService =                   0x70000047;
    public final static int ApplicationVm_kAllowUploadMetricDiaInfo =                   0x70000044;
    /**
     * After 0x51 come 0x56, 0x57, 0x55 and 0x54. 0x49–0x50, 0x52 and 0x53 are unused, and 0x57 is
     * the largest ApplicationVm value.
     */
    public final static int ApplicationVm_kAppNeedForceTerminate =                      0x70000051;
    public final static int ApplicationVm_kUploadCustomError =                           0x70000056;
    public final static int ApplicationVm_kShowSystemNotification =                      0x70000057;
    public final static int ApplicationVm_kInitUI =                                      0x70000055;
    public final static int ApplicationVm_kBringInMeetingToTop =                         0x70000054;


    @IntDef({
        CustomStatusBarVm_kUpdateNetworkType
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropCustomStatusBarVmCustomStatusBarVm {}
    /**
     * CustomStatusBarVm starts at 0x70000200, well past the last ApplicationVm value 0x70000057.
     * The two blocks do not overlap.
     */
    public final static int CustomStatusBarVm_kUpdateNetworkType =                    0x70000200;

    @IntDef({
        SolicitudeTipsVm_kShowSolicitudeTip,
        SolicitudeTipsVm_kFadeSolicitudeTip

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropSolicitudeTipsVmSolicitudeTipsVm {}
    /**
     * SolicitudeTipsVm uses 0x70000500 and 0x70000501, the show and fade ids in consecutive order.
     * The block is clear of the CustomStatusBarVm block at 0x70000200.
     */
    public final static int SolicitudeTipsVm_kShowSolicitudeTip =                     0x70000500;
    public final static int SolicitudeTipsVm_kFadeSolicitudeTip =                     0x70000501;

}
