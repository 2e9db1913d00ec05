/*
 * Names int codes for services and, per service prefix, for call functions, events, properties and
 * states, as public static final int fields, with most groups paired with an @IntDef annotation;
 * there are no methods. The groups are numbered independently, so 0 and 1 recur in most of them
 * and a bare int means nothing without its group. Every annotation has RetentionPolicy.SOURCE, so
 * the sets only guide lint and are absent from class files; at run time these are plain ints. Each
 * field is a compile-time constant that javac copies into the classes reading it, so renumbering
 * one means recompiling them.
 */
package com.tencent.wemeet.sdk.appcommon.define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 业务线定义，所有业务线都在这注册
 */
public class ServiceDefine {

    /**
     * Defines all valid service code.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Lint compares values, not positions, so list order is free: kD2DRenderService (3)
            // listed after kApplicationService (4) is accepted. All 31 service constants declared
            // below appear in this list, and a new code left out of it would be flagged wherever a
            // @ServiceType int is expected.
            kStatisticsService,
            kApplicationService,
            kD2DRenderService,
            kWindowDragService,
            kFlutterService,
            kSensorOrientationService,
            kWatchLivePlayerService,
            kImageRenderService,
            kPAGService,
            kCookieService,
            kWebViewService,
            kDeviceInfoService,
            kScanLocalCalendarService,
            kExtensionViewService,
            kUserBehaviorAnalysisService,
            kWebViewCacheService,
            kUikitService,
            kTbsResService,
            kWebViewPreloadService,
            kRingService,
            kPrivacyPersonalService,
            kPrivacyReportService,
            kUIAssistantService,
            kPackageUpgradeService,
            kOpenAppAccountService,
            kAmsAdService,
            kWebViewPageCacheService,
            kPayService,
            kMediaService,
            kPrivateWebService,
            kTencentSmService
    })
    public @interface ServiceType{}

    /**
     * Service codes run from 2 to 33 and no two are equal; 0 and 1 belong to no service, so an int
     * field left at its Java default of 0 never matches a real service.
     */
    public static final int kStatisticsService                = 2;
    /**
     * kApplicationService is 4 though it is declared before kD2DRenderService (3); position in
     * this block says nothing about the number, so read each value before choosing a new one.
     */
    public static final int kApplicationService               = 4;
    public static final int kD2DRenderService                 = 3;
    /**
     * Another swapped pair: kWindowDragService is 6, while kFlutterService, declared after it, is
     * 5.
     */
    public static final int kWindowDragService                = 6;
    public static final int kFlutterService                   = 5;
    public static final int kSensorOrientationService         = 7;
    public static final int kWatchLivePlayerService           = 8;
    public static final int kImageRenderService               = 9;
    /**
     * kPAGService takes 11 and kCookieService takes 10, the reverse of their declaration order.
     */
    public static final int kPAGService                       = 11;
    public static final int kCookieService                    = 10;
    public static final int kWebViewService                   = 12;
    public static final int kDeviceInfoService                = 13;
    public static final int kScanLocalCalendarService         = 14;
    public static final int kExtensionViewService             = 15;
    /**
     * kUserBehaviorAnalysisService is 17 and the next line, kWebViewCacheService, is 16, so here
     * too the larger number comes first.
     */
    public static final int kUserBehaviorAnalysisService      = 17;
    public static final int kWebViewCacheService              = 16;
    /**
     * From this line to kTencentSmService the codes rise by exactly one per line, 19 to 33; 18,
     * just before this run, is the one value between 2 and 33 that no service holds.
     */
    public static final int kUikitService                     = 19;
    public static final int kTbsResService                    = 20;
    public static final int kWebViewPreloadService            = 21;
    public static final int kRingService                      = 22;
    public static final int kPrivacyPersonalService           = 23;
    public static final int kPrivacyReportService             = 24;
    public static final int kUIAssistantService               = 25;
    public static final int kPackageUpgradeService            = 26;
    public static final int kOpenAppAccountService            = 27;
    public static final int kAmsAdService                     = 28;
    public static final int kWebViewPageCacheService          = 29;
    public static final int kPayService                       = 30;
    public static final int kMediaService                     = 31;
    public static final int kPrivateWebService                = 32;
    /**
     * 33 is the highest service code; a new service needs a number no constant here already uses,
     * such as 34, because two names sharing one int could not be told apart at run time.
     */
    public static final int kTencentSmService                 = 33;

    /**
     * Defines 付费call func
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Pay call-func codes 0 and 1 overlap the Pay event codes 0 to 3 below: 0 is
            // kCallFuncJumpWechatAuth in this set and kEventNativeLaunchPay in the other, so a
            // receiver must know which set an int came from before reading it.
            Pay_kCallFuncJumpWechatAuth,
            Pay_kCallFuncNativePayFinish
    })
    public @interface PayCallFunc{}

    /**
     *  kCallFuncJumpWechatAuth, 跳转微信地址
     */
    public static final int Pay_kCallFuncJumpWechatAuth         = 0;

    /**
     *  kCallFuncNativePayFinish, 支付结束
     */
    public static final int Pay_kCallFuncNativePayFinish        = 1;

    /**
     * Defines 付费event
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // IntDef's flag attribute is left at its default of false, so these values are
            // exclusive, not bits; combining kEventNativeShowAlert | kEventNativeShowToast gives 2
            // | 3 = 3, which is just kEventNativeShowToast again, and lint warns about such a
            // combination.
            Pay_kEventNativeLaunchPay,
            Pay_kEventNativeIOSJumpAutoMonthService,
            Pay_kEventNativeShowAlert,
            Pay_kEventNativeShowToast
    })
    public @interface PayEvent{}

    /**
     * kEventNativeLaunchPay, 发起支付
     */
    public static final int Pay_kEventNativeLaunchPay                = 0;

    /**
     * kEventNativeIOSJumpAutoMonthService, 跳转wemeet自动续费
     */
    public static final int Pay_kEventNativeIOSJumpAutoMonthService  = 1;

    /**
     * kEventNativeShowAlert, 显示Alert
     */
    public static final int Pay_kEventNativeShowAlert                = 2;

    /**
     * kEventNativeShowToast, 显示Toast
     */
    public static final int Pay_kEventNativeShowToast                = 3;

    /**
     * Defines audio render service callfuncs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The trailing comma after the last entry is legal in a Java annotation array and adds
            // no member; this set holds exactly two values, 0 and 1.
            AudioRender_kCallFuncEnableInjectAudio,
            AudioRender_kCallFuncInjectAudioData,
    })
    public @interface AudioRenderCallFunc{}

    /**
     * Inject audio data of a video
     */
    public static final int AudioRender_kCallFuncEnableInjectAudio = 0;
    /**
     * kCallFuncInjectAudioData is 1, one above kCallFuncEnableInjectAudio; the int alone is
     * indistinguishable from the 1 of any other group, so the annotation on the receiving
     * parameter is what ties it to this set.
     */
    public static final int AudioRender_kCallFuncInjectAudioData = 1;

    /**
     * Defines describe IPad's device model type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // These model kinds form a value set of their own, yet they reuse 0 to 3 just as the
            // DeviceInfo call funcs below do, so the two must not be mixed in one parameter.
            DeviceInfo_kIPadDeviceModelTypePro,
            DeviceInfo_kIPadDeviceModelTypeAir,
            DeviceInfo_kIPadDeviceModelTypeNormal,
            DeviceInfo_kIPadDeviceModelTypeMini
    })
    public @interface DeviceInfoIPadDeviceModelType{}
    /**
     * Pro is 0, which is also what an unset int field holds, so a field never assigned reads as
     * Pro rather than as an unknown model; the set has no separate "unknown" value.
     */
    public static final int DeviceInfo_kIPadDeviceModelTypePro = 0;
    public static final int DeviceInfo_kIPadDeviceModelTypeAir = 1;
    public static final int DeviceInfo_kIPadDeviceModelTypeNormal = 2;
    /**
     * Mini is 3, the largest; the four model values are contiguous, so every int from 0 to 3 is a
     * member and any other int is not.
     */
    public static final int DeviceInfo_kIPadDeviceModelTypeMini = 3;

    /**
     * Defines DeviceInfo service callfuncs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs 0 to 3 are listed in numeric order; kCallFuncGetIPadDeviceModelType
            // shares the number 3 with DeviceInfo_kIPadDeviceModelTypeMini, another reason the
            // model-type set and this set are kept under separate annotations.
            DeviceInfo_kCallFuncIsPoorIPhoneDeviceForVideoGrid33,
            DeviceInfo_kCallFuncGetIosDevicePlatform,
            DeviceInfo_kCallFuncGetDeviceMaxAcceptableStreamCount,
            DeviceInfo_kCallFuncGetIPadDeviceModelType
    })
    public @interface DeviceInfoCallFunc{}

    /**
     * Check if is a poor iphone device for 3x3 grid video layout.
     */
    public static final int DeviceInfo_kCallFuncIsPoorIPhoneDeviceForVideoGrid33 = 0;

    /**
     * Get iOS device's platform.
     */
    public static final int DeviceInfo_kCallFuncGetIosDevicePlatform = 1;

    /**
     * Get device's acceptable stream count.
     */
    public static final int DeviceInfo_kCallFuncGetDeviceMaxAcceptableStreamCount = 2;

    /**
     * Get device's  ipad ,which model . as pro/air/mini....
     */
    public static final int DeviceInfo_kCallFuncGetIPadDeviceModelType = 3;

    /**
     * Defines package upgrade event
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The event kEventInstallPackage is 1 while the call func of the same action name,
            // PackageUpgrade_kCallFuncInstallPackage, is 3; matching names across the two sets do
            // not mean matching numbers. The trailing comma adds no member.
            PackageUpgrade_kEventUpdateNotificationState,
            PackageUpgrade_kEventInstallPackage,
    })
    public @interface PackageUpgradeEvent{}

    /**
     * Update package local notification state.
     */
    public static final int PackageUpgrade_kEventUpdateNotificationState = 0;

    /**
     * Install downloaded package.
     */
    public static final int PackageUpgrade_kEventInstallPackage = 1;

    /**
     * Defines package upgrade callfunc.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs run contiguously from 0 to 5, so the next free number is 6; giving a new
            // entry an existing number such as 3 would make it equal to kCallFuncInstallPackage
            // and indistinguishable from it.
            PackageUpgrade_kCallFuncDownload,
            PackageUpgrade_kCallFuncCancelDownload,
            PackageUpgrade_kCallFuncNotificationClick,
            PackageUpgrade_kCallFuncInstallPackage,
            PackageUpgrade_kCallFuncCheckNeedToShowInstallAlertOnStartUp,
            PackageUpgrade_kCallFuncNeverShowInstallAlertOnStartUpForThisPackage,
    })
    public @interface PackageUpgradeCallFunc{}

    /**
     *  kCallFuncDownload, 下载安装包
     */
    public static final int PackageUpgrade_kCallFuncDownload                         = 0;

    /**
     *  kCallFuncCancelDownload, 取消安装包
     */
    public static final int PackageUpgrade_kCallFuncCancelDownload                   = 1;

    /**
     *  kCallFuncNotificationClick, 点击通知
     */
    public static final int PackageUpgrade_kCallFuncNotificationClick                = 2;

    /**
     *  kCallFuncInstallPackage, 安装安装包
     */
    public static final int PackageUpgrade_kCallFuncInstallPackage                   = 3;

    /**
     *  kCallFuncCheckNeedToShowInstallAlertOnStartUp, 应用启动时，是否展示安装alert
     */
    public static final int PackageUpgrade_kCallFuncCheckNeedToShowInstallAlertOnStartUp     = 4;

    /**
     *  kCallFuncNeverShowInstallAlertOnStartUpForThisPackage, 在这个安装包上不应再弹出安装Alert
     */
    public static final int PackageUpgrade_kCallFuncNeverShowInstallAlertOnStartUpForThisPackage     = 5;

    /**
     * Defines describe UIAssistant call funcs.
     **/
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The set holds one value, 0, so any other literal passed where @UIAssistantCallFunc
            // is required draws a lint warning; a new call func needs both a constant and an entry
            // here.
            UIAssistant_kCallFuncGetCellViewHeightForChat
    })
    public @interface  UIAssistantCallFunc{}

    /**
     * Get cell view height for chat.
     **/
    public static final int UIAssistant_kCallFuncGetCellViewHeightForChat = 0;

    /**
     * Defines 接电话event
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // A single event, 0; it shares both its number and its name fragment
            // UpdateNotificationState with PackageUpgrade_kEventUpdateNotificationState, so the
            // group prefix is what separates the two.
            Ring_kEventUpdateNotificationState
    })
    public @interface RingEvent{}

    /**
     * kEventUpdateNotificationState, 更新通知状态
     */
    public static final int Ring_kEventUpdateNotificationState = 0;

    /**
     * Defines 接电话reply type
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Reply types 0 to 2; Accept is 0, so an int field never assigned reads as
            // kReplyTypeAccept rather than as no reply, and Decline (1) and Expand (2) must be set
            // explicitly.
            Ring_kReplyTypeAccept,
            Ring_kReplyTypeDecline,
            Ring_kReplyTypeExpand
    })
    public @interface RingReplyType{}

    /**
     * kReplyTypeAccept, 接电话
     */
    public static final int Ring_kReplyTypeAccept = 0;

    /**
     * kReplyTypeDecline, 拒绝或者挂断
     */
    public static final int Ring_kReplyTypeDecline = 1;

    /**
     * kReplyTypeExpand, 进入录像全屏页面
     */
    public static final int Ring_kReplyTypeExpand = 2;

    /**
     * Defines 接电话call func
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs 0 to 2 cover the same range as RingReplyType above; only the annotation
            // on the receiving parameter says whether a 0 is kCallFuncReplyRingFromNotification or
            // kReplyTypeAccept.
            Ring_kCallFuncReplyRingFromNotification,
            Ring_kCallFuncGetStateByInviteId,
            Ring_kCallFuncTPNSRingPushReceived
    })
    public @interface RingCallFunc{}

    /**
     *  kCallFuncReplyRingFromNotification, 对来电进行回复
     */
    public static final int Ring_kCallFuncReplyRingFromNotification                  = 0;

    /**
     *  kCallFuncGetStateByInviteId, 通过服务端的inviteId查询会议呼叫状态
     */
    public static final int Ring_kCallFuncGetStateByInviteId                         = 1;

    /**
     *  kCallFuncTPNSRingPushReceived, 在收到腾讯推送后主动触发响铃逻辑
     */
    public static final int Ring_kCallFuncTPNSRingPushReceived                       = 2;

    /**
     * Defines 个人数据合规管理event
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Two events, 0 and 1; these names begin with a capital K while most constants here
            // use a lower-case k, but only the numbers reach run time.
            PrivacyPersonal_KEventWordingResUpdateComplete,
            PrivacyPersonal_KEventPermissionNotifyEnableChange
    })
    public @interface PrivacyPersonalEvent{}

    /**
     * KEventWordingResUpdateComplete, 文案资源更新成功
     */
    public static final int PrivacyPersonal_KEventWordingResUpdateComplete = 0;

    /**
     * KEventPermissionNotifyEnableChange, 权限通知开启关闭开关更新
     */
    public static final int PrivacyPersonal_KEventPermissionNotifyEnableChange = 1;

    /**
     * Defines 个人数据合规call func
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The two call funcs, 0 and 1, carry no CallFunc fragment in their names; their
            // numbers coincide with the two PrivacyPersonal events above, so the set, not the
            // value, tells them apart.
            PrivacyPersonal_kQueryWording,
            PrivacyPersonal_kReportGrantState
    })
    public @interface PrivacyPersonalCallFunc{}

    /**
     *  kQueryWording, 查询文案信息
     */
    public static final int PrivacyPersonal_kQueryWording        = 0;

    /**
     *  kReportGrantState, 授权状态上报
     */
    public static final int PrivacyPersonal_kReportGrantState    = 1;

    /**
     * Defines generate tbs res event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Events 0 to 2, contiguous; kEventTbsSupportGpu (2) is the highest, so a new event
            // would take 3.
            TbsRes_KEventTbsResUpdateComplete,
            TbsRes_KEventTbsEnableWinhttpResolver,
            TbsRes_KEventTbsSupportGpu
    })
    public @interface TbsResEvent{}

    /**
     * KEventTbsResUpdateComplete, Tbs资源更新结束
     */
    public static final int TbsRes_KEventTbsResUpdateComplete = 0;

    /**
     * KEventTbsEnableWinhttpResolver, 启用Win winhttp代理检测
     */
    public static final int TbsRes_KEventTbsEnableWinhttpResolver = 1;

    /**
     * KEventTbsSupportGpu, 是否支持GPU
     */
    public static final int TbsRes_KEventTbsSupportGpu = 2;

    /**
     * Defines generate tbs res call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs 0 to 2; TbsRes_RemoveDelegate has no k in its name but is a full member.
            // The trailing comma after the last entry adds nothing.
            TbsRes_kGetRes,
            TbsRes_RemoveDelegate,
            TbsRes_kGetDatabasePath,
    })
    public @interface TbsResCallFunc{}

    /**
     * kGetRes, 查询Tbs资源路径
     */
    public static final int TbsRes_kGetRes = 0;

    /**
     * RemoveDelegate, 移除代理
     */
    public static final int TbsRes_RemoveDelegate = 1;

    /**
     * kGetDatabasePath, 查询数据库路径
     */
    public static final int TbsRes_kGetDatabasePath = 2;

    /**
     * Defines describe Uikit component type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Component types 0 and 1 form their own set; a Uikit call-func number such as
            // kCallFuncQueryComponent (3) is not a component type even though both deal with
            // components.
            Uikit_kComponentDefault,
            Uikit_kComponentImageButton
    })
    public @interface UikitComponentType{}
    /**
     * Default is 0, the value an unset int field already holds, so a field never assigned reads as
     * the default component.
     */
    public static final int Uikit_kComponentDefault    = 0;
    /**
     * ImageButton is 1 and the highest component type; a new component would take 2.
     */
    public static final int Uikit_kComponentImageButton = 1;

    /**
     * Defines generate uikit event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The only Uikit event, kEventSwitchTheme, is 0, whereas the call func of the same
            // name, Uikit_kCallFuncSwitchTheme, is 5; the two are numbered independently.
            Uikit_kEventSwitchTheme
    })
    public @interface UikitEvent{}

    /**
     * kEventSwitchTheme, 切换主题
     */
    public static final int Uikit_kEventSwitchTheme = 0;

    /**
     * Defines generate uikit call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs run 0 to 5 in declaration order, with the three single queries (config 1,
            // style 2, component 3) followed by the combined QueryAll (4).
            Uikit_kCallFuncInit,
            Uikit_kCallFuncQueryConfig,
            Uikit_kCallFuncQueryStyle,
            Uikit_kCallFuncQueryComponent,
            Uikit_kCallFuncQueryAll,
            Uikit_kCallFuncSwitchTheme
    })
    public @interface UikitCallFunc{}

    /**
     * kCallFuncInit, 主动调用初始化CallFuncService，避免切线程不及时
     */
    public static final int Uikit_kCallFuncInit = 0;

    /**
     * kCallFuncQueryConfig, 查询Uikit服务配置信息
     */
    public static final int Uikit_kCallFuncQueryConfig = 1;

    /**
     * kCallFuncQueryStyle, 查询uikit主题
     */
    public static final int Uikit_kCallFuncQueryStyle = 2;

    /**
     * kCallFuncQueryComponent, 查询uikit组建信息
     */
    public static final int Uikit_kCallFuncQueryComponent = 3;

    /**
     * kCallFuncQueryAll, 查询uikit主题所有信息
     */
    public static final int Uikit_kCallFuncQueryAll = 4;

    /**
     * kCallFuncSwitchTheme, 切换主题
     */
    public static final int Uikit_kCallFuncSwitchTheme = 5;

    /**
     * Defines scan local calendar call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // These call funcs start at 1, so 0 is outside this set; an unset int field holding 0
            // matches neither value, and lint flags a literal 0 passed as
            // @ScanLocalCalendarCallFunc.
            ScanLocalCalendar_kCallFuncUploadMeetingURLs,
            ScanLocalCalendar_kCallFuncCheckShouldUploadURLs
    })
    public @interface ScanLocalCalendarCallFunc{}

    /**
     * kCallFuncUploadMeetingURLs, 上传系统日程中的会议信息
     */
    public static final int ScanLocalCalendar_kCallFuncUploadMeetingURLs = 1;

    /**
     * kCallFuncCheckShouldUploadURLs, 检查是否需要上传本地日程
     */
    public static final int ScanLocalCalendar_kCallFuncCheckShouldUploadURLs = 2;

    /**
     * Defines generate imageRender event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Events are 0 and 1, but the call funcs with matching names are numbered differently:
            // StartConvertTextToImage is event 0 yet call func 1, and GenerateRecordCover is event
            // 1 yet call func 3.
            ImageRender_kEventStartConvertTextToImage,
            ImageRender_kEventGenerateRecordCover
    })
    public @interface ImageRenderEvent{}

    /**
     * kEventStartConvertTextToImage, 开始把文字转为图片
     */
    public static final int ImageRender_kEventStartConvertTextToImage = 0;

    /**
     * kEventGenerateRecordCover, 开始生成录制封面
     */
    public static final int ImageRender_kEventGenerateRecordCover = 1;

    /**
     * Defines generate imageRender call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs run 1 to 5 with no 0; a new one would take 6, and 0 would overlap the
            // event kEventStartConvertTextToImage.
            ImageRender_kCallFuncStartConvertTextToImage,
            ImageRender_kCallFuncInputImageToDevice,
            ImageRender_kCallFuncGenerateRecordCover,
            ImageRender_kCallFuncSetRecordCover,
            ImageRender_kCallFuncRecordWatermarkTextToImage
    })
    public @interface ImageRenderCallFunc{}

    /**
     * kCallFuncStartConvertTextToImage, 开始把文字转为图片
     */
    public static final int ImageRender_kCallFuncStartConvertTextToImage = 1;

    /**
     * kCallFuncInputImageToDevice, 把图片上传至设备
     */
    public static final int ImageRender_kCallFuncInputImageToDevice = 2;

    /**
     * kCallFuncGenerateRecordCover, 生成录制封面
     */
    public static final int ImageRender_kCallFuncGenerateRecordCover = 3;

    /**
     * kCallFuncSetRecordCover, 设置录制封面
     */
    public static final int ImageRender_kCallFuncSetRecordCover = 4;

    /**
     * kCallFuncRecordWatermarkTextToImage, 默认水印转图片
     */
    public static final int ImageRender_kCallFuncRecordWatermarkTextToImage = 5;

    /**
     * Defines generate watchLivePlayer event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Events run 10 to 14, each nine above the call func of the same name below: SetupSDK
            // 1 to 10, StartPlay 2 to 11, through SDKPlayEvent 5 to 14, so the two ranges never
            // overlap and one int can hold either kind unambiguously.
            WatchLiveService_kEventSetupSDK,
            WatchLiveService_kEventStartPlay,
            WatchLiveService_kEventStopPlay,
            WatchLiveService_kEventPlayerSDKNetStatus,
            WatchLiveService_kEventPlayerSDKPlayEvent
    })
    public @interface WatchLiveServiceEvent{}

    /**
     * kEventSetupSDK, SetupSDK
     */
    public  static final  int WatchLiveService_kEventSetupSDK = 10;

    /**
     * kEventStartPlay, 开始播放
     */
    public static final int WatchLiveService_kEventStartPlay = 11;

    /**
     * kEventStopPlay, 停止播放
     */
    public static final int WatchLiveService_kEventStopPlay = 12;

    /**
     * kEventPlayerSDKNetStatus, 播放网络状态
     */
    public static final int WatchLiveService_kEventPlayerSDKNetStatus = 13;

    /**
     * kEventPlayerSDKPlayEvent, 播放直播事件回调
     */
    public static final int WatchLiveService_kEventPlayerSDKPlayEvent = 14;

    /**
     * Defines generate watchLivePlayer call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs run 1 to 5 and events start at 10, leaving 6 to 9 unused; a call func
            // numbered 10 or more would equal an event number and lose that separation.
            WatchLiveService_kCallFuncSetupSDK,
            WatchLiveService_kCallFuncStartPlay,
            WatchLiveService_kCallFuncStopPlay,
            WatchLiveService_kCallFuncSDKNetStatus,
            WatchLiveService_kCallFuncSDKPlayEvent
    })
    public @interface WatchLiveServiceCallFunc{}

    /**
     * kCallFuncSetupSDK, SetupSDK
     */
    public  static final  int WatchLiveService_kCallFuncSetupSDK = 1;

    /**
     * kCallFuncStartPlay, 开始播放
     */
    public static final int WatchLiveService_kCallFuncStartPlay = 2;

    /**
     * kCallFuncStopPlay, 停止播放
     */
    public static final int WatchLiveService_kCallFuncStopPlay = 3;

    /**
     * kCallFuncSDKNetStatus, sdk网络状态
     */
    public static final int WatchLiveService_kCallFuncSDKNetStatus = 4;

    /**
     * kCallFuncSDKPlayEvent, sdk播放直播回调
     */
    public static final int WatchLiveService_kCallFuncSDKPlayEvent = 5;

    /**
     * Defines describe Js API Check service callfuncs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Six call funcs, 0 to 5, in declaration order; kCallFuncCheckParamsSize (5) is the
            // highest, so the next free number is 6.
            JsApiCheck_kCallFuncSetUrlAllowList,
            JsApiCheck_kCallFuncCheckApi,
            JsApiCheck_kCallFuncCheckUrl,
            JsApiCheck_kCallFuncCheckFrequency,
            JsApiCheck_kCallFuncResetCache,
            JsApiCheck_kCallFuncCheckParamsSize
    })
    public @interface JsApiCheckCallFunc{}

    /**
     * Set URL allow list.
     */
    public static final int JsApiCheck_kCallFuncSetUrlAllowList = 0;
    /**
     * Check Api.
     */
    public static final int JsApiCheck_kCallFuncCheckApi = 1;
    /**
     * Check URL.
     */
    public static final int JsApiCheck_kCallFuncCheckUrl = 2;
    /**
     * Check frequency.
     */
    public static final int JsApiCheck_kCallFuncCheckFrequency = 3;
    /**
     * Reset cache.
     */
    public static final int JsApiCheck_kCallFuncResetCache = 4;
    /**
     * Check params size.
     */
    public static final int JsApiCheck_kCallFuncCheckParamsSize = 5;

    /**
     * Defines describe UserAnalysis event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            UserAnalysis_kEventUserAnalysisFinished
    })
    public @interface UserAnalysisEvent{}
    /**
     * kEventUserAnalysisFinished, 用户行为分析完成
     **/
    public static final int UserAnalysis_kEventUserAnalysisFinished = 0;

    /**
     * Defines UserAnalysis function item detail.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Begin (0), Idea (1) and End (2) are ordered numerically as their comments describe
            // the join sequence, but nothing in this class enforces that they are reported in that
            // order.
            UserAnalysis_kFunctionItemBegin,
            UserAnalysis_kFunctionItemIdea,
            UserAnalysis_kFunctionItemEnd
    })
    public @interface UserAnalysisFunctionItem{}
    /**
     * kFunctionItemBegin, 入会操作开始
     **/
    public static final int UserAnalysis_kFunctionItemBegin = 0;

    /**
     * kFunctionItemIdea, 系统进入会前阶段
     **/
    public static final int UserAnalysis_kFunctionItemIdea  = 1;

    /**
     * kFunctionItemEnd, 入会操作结束
     **/
    public static final int UserAnalysis_kFunctionItemEnd   = 2;

    /**
     * Defines describe UserAnalysis service callfuncs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The one call func is 0; it shares that number with the event
            // kEventUserAnalysisFinished and the function item kFunctionItemBegin, three meanings
            // for one int inside the same prefix.
            UserAnalysis_kCallFuncShouldIdeaPreloading
    })
    public @interface UserAnalysisCallFunc{}
    /**
     * kCallFuncShouldIdeaPreloading, 是否需要会议提前预加载资源.
     */
    public static final int UserAnalysis_kCallFuncShouldIdeaPreloading = 0;

    /**
     * Defines describe WebOpenAppService event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Events 0 to 2: info changed, user added and user removed each get their own number,
            // so one event carries one kind of change.
            WebOpenApp_kEventNotifyWebUserInfoChanged,
            WebOpenApp_kEventNotifyWebUserAdd,
            WebOpenApp_kEventNotifyWebUserRemove
    })
    public @interface WebOpenAppEvent {}

    /**
     * Notify web user info changed.
     */
    public static final int WebOpenApp_kEventNotifyWebUserInfoChanged = 0;

    /**
     * Notify web user added.
     */
    public static final int WebOpenApp_kEventNotifyWebUserAdd = 1;

    /**
     * Notify web user removed.
     */
    public static final int WebOpenApp_kEventNotifyWebUserRemove = 2;

    /**
     * Defines describe WebOpenAppService service callfunc.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Eleven call funcs numbered 0 to 10 without gaps;
            // kCallFuncRegisterWebUserChangedEventCallback (5) and
            // kCallFuncUnRegisterWebUserChangedEventCallback (6) are adjacent, and the next free
            // number is 11.
            WebOpenApp_kCallFuncGetAllWebUserInfos,
            WebOpenApp_kCallFuncGetWebUserInfosWithIndexAndPageCount,
            WebOpenApp_kCallFuncGetWebUserInfosWithOpenAppId,
            WebOpenApp_kCallFuncGetSelfWebUserInfosWithOpenAppId,
            WebOpenApp_kCallFuncGetWebUserInfoWithOpenAppIdAndMsOpenId,
            WebOpenApp_kCallFuncRegisterWebUserChangedEventCallback,
            WebOpenApp_kCallFuncUnRegisterWebUserChangedEventCallback,
            WebOpenApp_kCallFuncSubscribeWebOpenUserStatus,
            WebOpenApp_kCallFuncGetUserInfoWithOpenAppIdAndMsOpenId,
            WebOpenApp_kCallFuncGetUserInfoWithWebUserId,
            WebOpenApp_kCallFuncGetWebUserInfoWithAppIdAndAppUid
    })
    public @interface WebOpenAppCallFunc {}

    /**
     * Get all webuser infos
     */
    public final static int WebOpenApp_kCallFuncGetAllWebUserInfos = 0;

    /**
     * Get webuser infos with index and page count
     */
    public final static int WebOpenApp_kCallFuncGetWebUserInfosWithIndexAndPageCount = 1;

    /**
     * Get webuser infos with open app id
     */
    public final static int WebOpenApp_kCallFuncGetWebUserInfosWithOpenAppId = 2;

    /**
     * Get self webuser infos with open appid
     */
    public final static int WebOpenApp_kCallFuncGetSelfWebUserInfosWithOpenAppId = 3;

    /**
     * Get webuser info with open appid and ms openid
     */
    public final static int WebOpenApp_kCallFuncGetWebUserInfoWithOpenAppIdAndMsOpenId = 4;

    /**
     * Register web user changed event callback
     */
    public final static int WebOpenApp_kCallFuncRegisterWebUserChangedEventCallback = 5;

    /**
     *  Unregister web user changed event callback
     */
    public final static int WebOpenApp_kCallFuncUnRegisterWebUserChangedEventCallback = 6;

    /**
     *  Subscribe web user status
     */
    public final static int WebOpenApp_kCallFuncSubscribeWebOpenUserStatus = 7;

    /**
     *  Get user info with open appid and ms openid
     */
    public final static int WebOpenApp_kCallFuncGetUserInfoWithOpenAppIdAndMsOpenId = 8;

    /**
     *  Get user info with web user id
     */
    public final static int WebOpenApp_kCallFuncGetUserInfoWithWebUserId = 9;

    /**
     *  Get web user info with app id and app uid
     */
    public final static int WebOpenApp_kCallFuncGetWebUserInfoWithAppIdAndAppUid = 10;

    /**
     * Defines describe WebViewPreload service callfuncs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // This @IntDef lists only 12 of the WebViewPreload call funcs. The constants further
            // down (numbers 0, 1, 3, 4, 5, 7, 8 and 19) are not in it, so lint flags them where a
            // @WebViewPreloadCallFunc is expected. The declared values are out of numeric order
            // and skip numbers, so check the whole group before picking a new one.
            WebViewPreload_kCallFuncPreloadWindowFinished,
            WebViewPreload_kCallFuncCreateWebviewFinished,
            WebViewPreload_kCallFuncGetWebview,
            WebViewPreload_kCallFuncGetPreloadWindow,
            WebViewPreload_kCallFuncGetPreloadConfig,
            WebViewPreload_kCallFuncEraseInvalidCommonWebview,
            WebViewPreload_kCallFuncEraseInvalidModuleWebview,
            WebViewPreload_kCallFuncExecServiceWorkerDispatchJs,
            WebViewPreload_kCallFuncGetServiceWorkerUrl,
            WebViewPreload_kCallFuncUnRegisterEventBefore,
            WebViewPreload_kCallFuncForceStopWebviewPreload,
            WebViewPreload_kCallFuncNotifyPreloadSceneChanged
    })
    public @interface WebViewPreloadCallFunc{}

    /**
     * Preload window finished.
     */
    public static final int WebViewPreload_kCallFuncPreloadWindowFinished = 6;
    /**
     * Create webview finished.
     */
    public static final int WebViewPreload_kCallFuncCreateWebviewFinished = 2;
    /**
     * Get webview.
     */
    public static final int WebViewPreload_kCallFuncGetWebview = 9;
    /**
     * Get preload window.
     */
    public static final int WebViewPreload_kCallFuncGetPreloadWindow = 10;
    /**
     * Get preload config.
     */
    public static final int WebViewPreload_kCallFuncGetPreloadConfig = 11;
    /**
     * erase invalid common webview.
     */
    public static final int WebViewPreload_kCallFuncEraseInvalidCommonWebview = 12;
    /**
     * erase invalid module webview.
     */
    public static final int WebViewPreload_kCallFuncEraseInvalidModuleWebview = 13;
    /**
     * exec serviceWorker Dispatch js.
     */
    public static final int WebViewPreload_kCallFuncExecServiceWorkerDispatchJs = 14;
    /**
     * get serviceWorker url.
     */
    public static final int WebViewPreload_kCallFuncGetServiceWorkerUrl = 15;
    /**
     * unRegister event before.
     */
    public static final int WebViewPreload_kCallFuncUnRegisterEventBefore = 16;
    /**
     * Force stop webview preload.
     */
    public static final int WebViewPreload_kCallFuncForceStopWebviewPreload = 17;
    /**
     * notify preload scene change
     **/
    public static final int WebViewPreload_kCallFuncNotifyPreloadSceneChanged = 18;
    /**
     * destroy webview finished.
     */
    public static final int WebViewPreload_kCallFuncDestroyWebviewFinished = 4;
    /**
     * close preload window finished.
     */
    public static final int WebViewPreload_kCallFuncClosePreloadWindowFinished = 8;
    /**
     * delete page cache.
     */
    public static final int WebViewPreload_kCallFuncDeletePageCache = 19;
    /**
     * register finished.
     */
    public static final int WebViewPreload_kCallFuncRegisterEventFinished = 0;

    /**
     * preloadWindow
     */
    public static final int WebViewPreload_kCallFuncPreloadWindow = 5;

    /**
     * createWebview
     */
    public static final int WebViewPreload_kCallFuncCreateWebview = 1;

    /**
     * closePreloadWindow
     */
    public static final int WebViewPreload_kCallFuncClosePreloadWindow = 7;

    /**
     * destroyWebview
     */
    public static final int WebViewPreload_kCallFuncDestroyWebview = 3;

    /**
     * Defines describe WebViewPreload service events.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Events run 0 to 6, numbered apart from the call funcs: creating a webview is event 0
            // but call func 1, and destroying one is event 1 but call func 3, so an int must not
            // be carried from one set to the other.
            WebViewPreload_kEventCreateWebview,
            WebViewPreload_kEventDestroyWebview,
            WebViewPreload_kEventPreloadWebview,
            WebViewPreload_kEventClosePreloadWebview,
            WebViewPreload_kEventStartOrStopServiceWorker,
            WebViewPreload_kEventExecServiceWorkerPrecacheJs,
            WebViewPreload_kEventClearServiceWorkerCache
    })
    public @interface WebViewPreloadEvent{}

    /**
     * createWebview
     */
    public static final int WebViewPreload_kEventCreateWebview = 0;

    /**
     * destroyWebview
     */
    public static final int WebViewPreload_kEventDestroyWebview = 1;

    /**
     * preloadWebview
     */
    public static final int WebViewPreload_kEventPreloadWebview = 2;

    /**
     * closePreloadWebview
     */
    public static final int WebViewPreload_kEventClosePreloadWebview = 3;

    /**
     * start/stop serviceWorker
     */
    public static final int WebViewPreload_kEventStartOrStopServiceWorker = 4;

    /**
     * exec serviceWorker precache js
     */
    public static final int WebViewPreload_kEventExecServiceWorkerPrecacheJs = 5;

    /**
     * notify webview clear serviceWorker cache
     */
    public static final int WebViewPreload_kEventClearServiceWorkerCache = 6;

    /**
     * Defines describe WebViewPreload module type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        // One module type, kNotesModule = 0; with no "none" value in the set, a field left at 0
        // already reads as the notes module.
        WebViewPreload_kNotesModule
    })
    public @interface WebViewPreloadModule{}

    /**
     * Notes module type.
     */
    public static final int WebViewPreload_kNotesModule = 0;

    /**
     * Defines describe WebViewPreload time point.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        // Preload time points 0 to 2; kPreloadTimeProfile is 0 and so is what an unset int field
        // holds. These numbers are independent of the module type above, which also uses 0.
        WebViewPreload_kPreloadTimeProfile,
        WebViewPreload_kPreloadTimeInMeeting,
        WebViewPreload_kPreloadTimeHistoryDetail
    })
    public @interface WebViewPreloadPreloadTime{}

    /**
     * WebViewPreload time point : mePage.
     */
    public static final int WebViewPreload_kPreloadTimeProfile = 0;

    /**
     * WebViewPreload time point : in meeting.
     */
    public static final int WebViewPreload_kPreloadTimeInMeeting = 1;

    /**
     * WebViewPreload time point : historyDetail.
     */
    public static final int WebViewPreload_kPreloadTimeHistoryDetail = 2;

    /**
     * Defines describe WebViewPageCache event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The single page-cache event is 0, while the call func with the matching name,
            // WebViewPageCache_kCallFuncGetPageCache, is 3; the trailing comma adds no member.
            WebViewPageCache_kEventGetPageCache,
    })
    public @interface WebViewPageCacheEvent{}

    /**
     * get page cache
     */
    public static final int WebViewPageCache_kEventGetPageCache = 0;

    /**
     * Defines describe WebViewPageCache callfuncs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs 0 to 6: config set (0) and clear (6) bound the range, with set cache (2)
            // and get cache (3) adjacent; a new call func would take 7.
            WebViewPageCache_kCallFuncSetPageConfig,
            WebViewPageCache_kCallFuncGetResourceSource,
            WebViewPageCache_kCallFuncSetPageCache,
            WebViewPageCache_kCallFuncGetPageCache,
            WebViewPageCache_kCallFuncGetPreLoadPage,
            WebViewPageCache_kCallFuncIsPageIntercept,
            WebViewPageCache_kCallFuncClearPageConfig
    })
    public @interface WebViewPageCacheCallFunc{}

    /**
     * set page config
     */
    public static final int WebViewPageCache_kCallFuncSetPageConfig = 0;

    /**
     * get resource source
     */
    public static final int WebViewPageCache_kCallFuncGetResourceSource = 1;

    /**
     * set cache
     */
    public static final int WebViewPageCache_kCallFuncSetPageCache = 2;

    /**
     * get cache
     */
    public static final int WebViewPageCache_kCallFuncGetPageCache = 3;

    /**
     * get preloadPage
     */
    public static final int WebViewPageCache_kCallFuncGetPreLoadPage = 4;

    /**
     * is page intercept
     */
    public static final int WebViewPageCache_kCallFuncIsPageIntercept = 5;

    /**
     * clear page config
     */
    public static final int WebViewPageCache_kCallFuncClearPageConfig = 6;

    /**
     * Defines describe WebViewCache property.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Offline load modes start at 1 (network 1, replace 2, local 3), so 0 is outside the
            // set and an unset int field matches no mode.
            WebViewCache_kOfflineLoadModeNet,
            WebViewCache_kOfflineLoadModeReplace,
            WebViewCache_kOfflineLoadModeLocal
    })
    public @interface WebViewCacheProp{}

    /**
     * kOfflineLoadModeNet, 网络加载模式
     */
    public static final int WebViewCache_kOfflineLoadModeNet      = 1;

    /**
     * kOfflineLoadModeReplace, 替换加载模式
     */
    public static final int WebViewCache_kOfflineLoadModeReplace  = 2;

    /**
     * kOfflineLoadModeLocal, 本地加载模式
     */
    public static final int WebViewCache_kOfflineLoadModeLocal    = 3;

    /**
     * Defines describe WebViewCache service callfuncs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Call funcs 0 to 7, contiguous; their numbers 1 to 3 coincide with the offline load
            // modes above, so a load mode must not be passed where a call func is expected.
            WebViewCache_kCallFuncGetOfflineRes,
            WebViewCache_kCallFuncLoadOfflineRes,
            WebViewCache_kCallFuncGetLocalNewUrl,
            WebViewCache_kCallFuncGetIsLoadOffline,
            WebViewCache_kCallFuncGetLoadOfflineTime,
            WebViewCache_kCallFuncGetOfflineResAbilityEnabled,
            WebViewCache_kCallFuncGetOfflineConfigInfo,
            WebViewCache_kCallFuncGetIsSupportOfflineByUrl
    })
    public @interface WebViewCacheCallFunc{}

    /**
     * kCallFuncGetOfflineRes, 获取离线资源
     */
    public static final int WebViewCache_kCallFuncGetOfflineRes      = 0;

    /**
     * kCallFuncLoadOfflineRes, 加载离线资源
     */
    public static final int WebViewCache_kCallFuncLoadOfflineRes     = 1;

    /**
     * kCallFuncGetLocalNewUrl, 获取本地资源文件路径
     */
    public static final int WebViewCache_kCallFuncGetLocalNewUrl     = 2;

    /**
     * kCallFuncGetIsLoadOffline, 是否加载离线页面
     */
    public static final int WebViewCache_kCallFuncGetIsLoadOffline    = 3;

    /**
     * kCallFuncGetLoadOfflineTime, 获取加载离线页面时间
     */
    public static final int WebViewCache_kCallFuncGetLoadOfflineTime  = 4;

    /**
     * kCallFuncGetOfflineResAbilityEnabled, 获取离线页面能力开启
     */
    public static final int WebViewCache_kCallFuncGetOfflineResAbilityEnabled = 5;


    /**
     * kCallFuncGetOfflineConfigInfo, 获取离线页面资源信息
     */
    public static final int WebViewCache_kCallFuncGetOfflineConfigInfo        = 6;

    /**
     * kCallFuncGetIsSupportOfflineByUrl, 查询 url 是否支持离线
     */
    public static final int WebViewCache_kCallFuncGetIsSupportOfflineByUrl    = 7;


    /**
     * Defines describe WebView X5 Download Type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Download types are 1 to 3; the same three constants reappear in WebViewProp below,
            // which adds kTypeUnknown (0), so every value valid here is valid there, but 0 is
            // valid only there.
            WebView_kTypeX5Official,
            WebView_kTypX5Inline,
            WebView_kTypX5Cowork
    })
    public @interface WebViewX5DownloadType{}

    /**
     * kTypeX5Official, bugly官方下载
     */
    public static final int WebView_kTypeX5Official = 1;
    /**
     * kTypX5Inline, x5官方下载
     */
    public static final int WebView_kTypX5Inline = 2;
    /**
     * kTypX5Cowork, cowork下载
     */
    public static final int WebView_kTypX5Cowork = 3;

    /**
     * Defines describe WebView property.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Reuses the three X5 download-type constants and adds WebView_kTypeUnknown = 0, so
            // lint accepts 0 to 3 for a @WebViewProp int and only 1 to 3 for a
            // @WebViewX5DownloadType int.
            WebView_kTypeUnknown,
            WebView_kTypeX5Official,
            WebView_kTypX5Inline,
            WebView_kTypX5Cowork
    })
    public @interface WebViewProp{}
    /**
     * kTypeUnknown, 未知类型
     */
    public static final int WebView_kTypeUnknown        = 0;

    /**
     * Defines describe WebViewService service callfunc.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
      // Twenty-four call funcs numbered 0 to 23 without gaps; WebView_kCallShouldDownloadCore (3)
      // lacks the Func fragment but is a member. The WebView_kOn constants declared after this
      // group start again at 0 and have no @IntDef, so kOnX5NeedReboot is 2 while
      // kCallFuncIsX5NeedReboot is 11.
      WebView_kCallFuncGetWebX5CoreEnable,
      WebView_kCallFuncReportX5CoreEnable,
      WebView_kCallFuncGetX5CoreDownloadWithoutWifi,
      WebView_kCallShouldDownloadCore,
      WebView_kCallFuncGetUserAgent,
      WebView_kCallFuncGetWebMonitorScript,
      WebView_kCallFuncPreReadMonitorScript,
      WebView_kCallFuncIsLogEnable,
      WebView_kCallFuncIsX5Downloading,
      WebView_kCallFuncSetX5Downloading,
      WebView_kCallFuncSetX5Installed,
      WebView_kCallFuncIsX5NeedReboot,
      WebView_kCallFuncResumeDownloadX5,
      WebView_kCallFuncDownloadX5DynamicRes,
      WebView_kCallFuncDownloadProgress,
      WebView_kCallFuncStartX5Download,
      WebView_kCallFuncUpdateX5State,
      WebView_kCallFuncSetOpenAppParams,
      WebView_kCallFuncGetOpenAppParams,
      WebView_kCallFuncReOpenThirdApp,
      WebView_kCallFuncGetProxyConfig,
      WebView_kCallFuncGetWebX5CoreLazyEnable,
      WebView_kCallFuncGetWebX5CoreIsInit,
      WebView_kCallFuncGetX5InitWay
    })
    public @interface WebViewCallFunc{}

    /**
     * kCallFuncGetWebX5CoreEnable, 判断是否支持X5内核软件能力，为空默认是支持的
     */
    public static final int WebView_kCallFuncGetWebX5CoreEnable    = 0;

    /**
     * kCallFuncReportX5CoreEnable, 上报X5内核软件能力
     */
    public static final int WebView_kCallFuncReportX5CoreEnable    = 1;

    /**
     * kCallFuncGetX5CoreDownloadWithoutWifi, 无 wifi 情况下是否支持下载 x5 内核
     */
    public static final int WebView_kCallFuncGetX5CoreDownloadWithoutWifi    = 2;

    /**
     * kCallShouldDownloadCore, x5 download
     */
    public static final int WebView_kCallShouldDownloadCore    = 3;

    /**
     * kCallFuncGetUserAgent, 获取 user-agent
     */
    public static final int WebView_kCallFuncGetUserAgent    = 4;

    /**
     * kCallFuncGetWebMonitorScript， 获取 web 监控脚本
     */
    public static final int WebView_kCallFuncGetWebMonitorScript    = 5;

    /**
     * kCallFuncPreReadMonitorScript， 预先读取 web 监控脚本
     */
    public static final int WebView_kCallFuncPreReadMonitorScript    = 6;

    /**
     * kCallFuncIsLogEnable, 日志是否开启
     */
    public static final int WebView_kCallFuncIsLogEnable    = 7;

    /**
     * kCallFuncIsX5Downloading, X5 内核是否下载中
     */
    public static final int WebView_kCallFuncIsX5Downloading    = 8;

    /**
     * kCallFuncSetX5Downloading, 设置 X5 内核下载中
     */
    public static final int WebView_kCallFuncSetX5Downloading    = 9;

    /**
     * kCallFuncSetX5Installed, 设置 X5 内核已经安装
     */
    public static final int WebView_kCallFuncSetX5Installed    = 10;

    /**
     * kCallFuncIsX5NeedReboot, X5 内核是否需要重启
     */
    public static final int WebView_kCallFuncIsX5NeedReboot    = 11;

    /**
     * kCallFuncResumeDownloadX5, 继续下载 X5 内核
     */
    public static final int WebView_kCallFuncResumeDownloadX5    = 12;

    /**
     * kCallFuncDownloadX5DynamicRes, 下载 dex 动态库
     */
    public static final int WebView_kCallFuncDownloadX5DynamicRes    = 13;

    /**
     * kCallFuncDownloadProgress, 下载进度
     */
    public static final int WebView_kCallFuncDownloadProgress    = 14;

    /**
     * kCallFuncStartX5Download, 开始下载
     */
    public static final int WebView_kCallFuncStartX5Download    = 15;

    /**
     * kCallFuncUpdateX5State, 更新 X5 状态
     */
    public static final int WebView_kCallFuncUpdateX5State    = 16;

    /**
     * kCallFuncSetOpenAppParams, 设置唤醒第三方 App 的参数
     */
    public static final int WebView_kCallFuncSetOpenAppParams    = 17;

    /**
     * kCallFuncGetOpenAppParams, 获取唤醒三方 App 的参数
     */
    public static final int WebView_kCallFuncGetOpenAppParams    = 18;

    /**
     * kCallFuncReOpenThirdApp, 重新唤醒第三方 App
     */
    public static final int WebView_kCallFuncReOpenThirdApp      = 19;

    /**
     * kCallFuncGetProxyConfig, 获取代理配置信息
     */
    public static final int WebView_kCallFuncGetProxyConfig      = 20;

    /**
     * kCallFuncGetWebX5CoreLazyEnable， 获取X5内核加载方式
     */
    public static final int WebView_kCallFuncGetWebX5CoreLazyEnable = 21;

    /**
     * kCallFuncGetWebX5CoreIsInit, 获取X5内核是否已经初始化
     */
    public static final int WebView_kCallFuncGetWebX5CoreIsInit = 22;

    /**
     * kCallFuncGetX5InitWay, 获取 x5 初始化方式
     */
    public static final int WebView_kCallFuncGetX5InitWay = 23;

    /**
     * kOnShouldDownloadX5Core, 是否需要下载 X5 内核
     */
    public static final int WebView_kOnShouldDownloadX5Core    = 0;

    /**
     * kOnX5DynamicResDownloaded, 下载 dex 动态库结束
     */
    public static final int WebView_kOnX5DynamicResDownloaded    = 1;

    /**
     * kOnX5NeedReboot, X5 内核是否需要重启
     */
    public static final int WebView_kOnX5NeedReboot    = 2;

    /**
     * kOnX5DownloadProgress, 下载 X5 内核进度
     */
    public static final int WebView_kOnX5DownloadProgress    = 3;

    /**
     * kOnX5UpdateState, x5 内核下载安装状态
     */
    public static final int WebView_kOnX5UpdateState    = 4;

    /**
     * kOnX5LazyInit, x5 内核延迟初始化
     */
    public static final int WebView_kOnX5LazyInit    = 5;

    /**
     * kOnX5DownloadCoreFinish, x5 下载内核结束
     */
    public static final int WebView_kOnX5DownloadCoreFinish  = 6;

    /**
     * kOnProxyConfigUpdated, 代理配置信息更新
     */
    public static final int WebView_kOnProxyConfigUpdated    = 7;

    /**
     * Defines AmsAd event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Events 0 to 2, one per line below; the fetch event (0) is numbered apart from the
            // call func kCallFuncFetchAmsSplashAd (5).
            AmsAd_kEventFetchAmsAd,
            AmsAd_kEventPreLoadAd,
            AmsAd_kEventUpdateReward
    })
    public @interface AmsAdEvent{}

    /**
     * Fetch is 0, the value an unset int field holds, so a field never assigned reads as a fetch
     * event.
     */
    public static final int AmsAd_kEventFetchAmsAd       = 0;
    public static final int AmsAd_kEventPreLoadAd        = 1;
    /**
     * kEventUpdateReward is 2, the highest event; a new event would take 3.
     */
    public static final int AmsAd_kEventUpdateReward     = 2;

    /**
     * Defines AmsAd splash ad load state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Six load states, 0 to 5; the set lists them in numeric order but this class does not
            // define which state may follow which.
            AmsAd_kLoadStateNone,
            AmsAd_kLoadStateLoadStart,
            AmsAd_kLoadStateLoading,
            AmsAd_kLoadStateLoadFailed,
            AmsAd_kLoadStateLoadSuccess,
            AmsAd_kLoadStateFinish
    })
    public @interface AmsAdSplashAdState{}

    /**
     * None is 0, matching an unset int field, so a state never written reads as kLoadStateNone.
     */
    public static final int AmsAd_kLoadStateNone          = 0;
    public static final int AmsAd_kLoadStateLoadStart     = 1;
    public static final int AmsAd_kLoadStateLoading       = 2;
    /**
     * LoadFailed (3) is numbered before LoadSuccess (4), and both lie between Loading (2) and
     * Finish (5); a larger number does not mean a later or better state, so compare states by
     * equality, not by order.
     */
    public static final int AmsAd_kLoadStateLoadFailed    = 3;
    public static final int AmsAd_kLoadStateLoadSuccess   = 4;
    /**
     * Finish is 5, the highest state; a new state would take 6.
     */
    public static final int AmsAd_kLoadStateFinish        = 5;

    /**
     * Defines AmsAd call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Twenty-one call funcs numbered 0 to 20 without gaps, listed in numeric order.
            AmsAd_kCallFuncGetAdRecommendationSwitch,
            AmsAd_kCallFuncSetAdRecommendationSwitch,
            AmsAd_kCallFuncGetRealWechatOpenid,
            AmsAd_kCallFuncSaveRealWechatOpenid,
            AmsAd_kCallFuncRewardPlayFinish,
            AmsAd_kCallFuncFetchAmsSplashAd,
            AmsAd_kCallFuncSetLoadState,
            AmsAd_kCallFuncGetLoadState,
            AmsAd_kCallFuncRewardGetMutedStatus,
            AmsAd_kCallFuncRewardRequest,
            AmsAd_kCallFuncRewardRequestSuccess,
            AmsAd_kCallFuncRewardRequestFailed,
            AmsAd_kCallFuncRewardExposure,
            AmsAd_kCallFuncRewardClick,
            AmsAd_kCallFuncRewardClose,
            AmsAd_kCallFuncRewardEffective,
            AmsAd_kCallFuncRewardFinishPageExposure,
            AmsAd_kCallFuncGetAmsRequestParams,
            AmsAd_kCallFuncSplashRequestSuccess,
            AmsAd_kCallFuncSplashRequestFailed,
            AmsAd_kCallFuncSplashCreateReportParams
    })
    public @interface AmsAdCallFunc{}

    /**
     * Get (0) precedes Set (1) for the recommendation switch.
     */
    public static final int AmsAd_kCallFuncGetAdRecommendationSwitch     = 0;
    public static final int AmsAd_kCallFuncSetAdRecommendationSwitch     = 1;
    /**
     * Reading the real openid is 2 and saving it is 3, again get before save.
     */
    public static final int AmsAd_kCallFuncGetRealWechatOpenid           = 2;
    public static final int AmsAd_kCallFuncSaveRealWechatOpenid          = 3;
    public static final int AmsAd_kCallFuncRewardPlayFinish              = 4;
    public static final int AmsAd_kCallFuncFetchAmsSplashAd              = 5;
    /**
     * kCallFuncSetLoadState (6) comes before kCallFuncGetLoadState (7), the reverse of the switch
     * pair at 0 and 1, so no fixed get-then-set pattern can be assumed from the numbers.
     */
    public static final int AmsAd_kCallFuncSetLoadState                  = 6;
    public static final int AmsAd_kCallFuncGetLoadState                  = 7;
    public static final int AmsAd_kCallFuncRewardGetMutedStatus          = 8;
    /**
     * A reward request is 9, its success 10 and its failure 11; success is numbered one below
     * failure, the same as the splash pair at 18 and 19.
     */
    public static final int AmsAd_kCallFuncRewardRequest                 = 9;
    public static final int AmsAd_kCallFuncRewardRequestSuccess          = 10;
    public static final int AmsAd_kCallFuncRewardRequestFailed           = 11;
    /**
     * The reward lifecycle values exposure 12, click 13, close 14, effective 15 and finish-page
     * exposure 16 are consecutive.
     */
    public static final int AmsAd_kCallFuncRewardExposure                = 12;
    public static final int AmsAd_kCallFuncRewardClick                   = 13;
    public static final int AmsAd_kCallFuncRewardClose                   = 14;
    public static final int AmsAd_kCallFuncRewardEffective               = 15;
    public static final int AmsAd_kCallFuncRewardFinishPageExposure      = 16;
    public static final int AmsAd_kCallFuncGetAmsRequestParams           = 17;
    /**
     * Splash request success is 18 and failure 19, mirroring the reward request outcomes at 10 and
     * 11.
     */
    public static final int AmsAd_kCallFuncSplashRequestSuccess          = 18;
    public static final int AmsAd_kCallFuncSplashRequestFailed           = 19;
    /**
     * kCallFuncSplashCreateReportParams is 20, the highest AmsAd call func; the next free number
     * is 21.
     */
    public static final int AmsAd_kCallFuncSplashCreateReportParams      = 20;

    /**
     * Defines Cookie service call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Seventeen cookie call funcs numbered 0 to 16 without gaps, listed in numeric order.
            Cookie_kCallFuncGetCookies,
            Cookie_kCallFuncSetCookies,
            Cookie_kCallFuncGetTicketCookies,
            Cookie_kCallFuncGetTicket,
            Cookie_kCallFuncGetTicketByType,
            Cookie_kCallFuncGetAppId,
            Cookie_kCallFuncGetAppUid,
            Cookie_kCallFuncGetSdkId,
            Cookie_kCallFuncGetInstanceId,
            Cookie_kCallFuncUpdatePathMap,
            Cookie_kCallFuncGetTicketTypeByUrl,
            Cookie_kCallFuncQueryClearCookieFlag,
            Cookie_kCallFuncExecClearCookieFlag,
            Cookie_kCallAppPublishChannel,
            Cookie_kCallFuncGetAppChannel,
            Cookie_kCallFuncDecodeUriParams,
            Cookie_kCallFuncGetCookieExpires
    })
    public @interface CookieCallFunc{}

    /**
     * Get cookies is 0 and set cookies is 1, the reverse of the order of the SensorOrientation
     * pair, where set is 0.
     */
    public static final int Cookie_kCallFuncGetCookies               = 0;
    public static final int Cookie_kCallFuncSetCookies               = 1;
    public static final int Cookie_kCallFuncGetTicketCookies         = 2;
    /**
     * kCallFuncGetTicket (3) and kCallFuncGetTicketByType (4) are separate numbers, so a
     * type-aware lookup must be sent as 4, not as 3 with extra data.
     */
    public static final int Cookie_kCallFuncGetTicket                = 3;
    public static final int Cookie_kCallFuncGetTicketByType          = 4;
    /**
     * App id 5, app uid 6, sdk id 7 and instance id 8 form a run of consecutive identifier
     * getters.
     */
    public static final int Cookie_kCallFuncGetAppId                 = 5;
    public static final int Cookie_kCallFuncGetAppUid                = 6;
    public static final int Cookie_kCallFuncGetSdkId                 = 7;
    public static final int Cookie_kCallFuncGetInstanceId            = 8;
    public static final int Cookie_kCallFuncUpdatePathMap            = 9;
    public static final int Cookie_kCallFuncGetTicketTypeByUrl       = 10;
    /**
     * Querying the clear-cookie flag is 11 and acting on it is 12.
     */
    public static final int Cookie_kCallFuncQueryClearCookieFlag     = 11;
    public static final int Cookie_kCallFuncExecClearCookieFlag      = 12;
    /**
     * Cookie_kCallAppPublishChannel lacks the Func fragment yet is listed in CookieCallFunc, so
     * lint accepts it; kCallFuncGetAppChannel follows at 14.
     */
    public static final int Cookie_kCallAppPublishChannel            = 13;
    public static final int Cookie_kCallFuncGetAppChannel            = 14;
    public static final int Cookie_kCallFuncDecodeUriParams          = 15;
    /**
     * kCallFuncGetCookieExpires is 16, the highest cookie call func; a new one would take 17.
     */
    public static final int Cookie_kCallFuncGetCookieExpires         = 16;

    /**
     * Defines sensor orientation property.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // One property, 0, for enabling the orientation sensor.
            SensorOrientation_kEnableOrientationSensor
    })
    public @interface SensorOrientationProp{}

    /**
     * The property is 0, the same number as the call func
     * SensorOrientation_kCallFuncSetOrientation, so whether 0 means a property or a call depends
     * on the group it was taken from.
     */
    public static final int SensorOrientation_kEnableOrientationSensor = 0;

    /**
     * Defines sensor orientation call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Two call funcs, 0 and 1; SensorOrientation_kCallFuncEnablerientationSensor is the
            // member at 1.
            SensorOrientation_kCallFuncSetOrientation,
            SensorOrientation_kCallFuncEnablerientationSensor
    })
    public @interface SensorOrientationCallFunc{}

    public static final int SensorOrientation_kCallFuncSetOrientation          = 0;
    /**
     * Enabling the sensor is call func 1, while the property with a similar name is 0.
     */
    public static final int SensorOrientation_kCallFuncEnablerientationSensor  = 1;

    /**
     * Defines describe Window drag service config.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Fourteen window properties cover 0 to 13 with each number used once, but not in list
            // order: kBooleanWindowInfoIsMain is listed last yet is 11, between ScreenH (10) and
            // MaxW (12). The trailing comma adds no member.
            WindowDrag_kIntegerWindowInfoWindowX,
            WindowDrag_kIntegerWindowInfoWindowY,
            WindowDrag_kIntegerWindowInfoWindowW,
            WindowDrag_kIntegerWindowInfoWindowH,
            WindowDrag_kIntegerWindowInfoMinW,
            WindowDrag_kIntegerWindowInfoMinH,
            WindowDrag_kPtrWindowInfoWindowPtr,
            WindowDrag_kIntegerWindowInfoScreenX,
            WindowDrag_kIntegerWindowInfoScreenY,
            WindowDrag_kIntegerWindowInfoScreenW,
            WindowDrag_kIntegerWindowInfoScreenH,
            WindowDrag_kIntegerWindowInfoMaxW,
            WindowDrag_kIntegerWindowInfoMaxH,
            WindowDrag_kBooleanWindowInfoIsMain,
    })
    public @interface WindowDragEventProp{}

    /**
     * kWindowInfoWindowX, 原生窗口x值
     */
    public static final int WindowDrag_kIntegerWindowInfoWindowX    = 0;
    /**
     * kWindowInfoWindowY, 原生窗口y值
     */
    public static final int WindowDrag_kIntegerWindowInfoWindowY    = 1;
    /**
     * kWindowInfoWindowW, 原生窗口宽度
     */
    public static final int WindowDrag_kIntegerWindowInfoWindowW    = 2;
    /**
     * kWindowInfoWindowH, 原生窗口高度
     */
    public static final int WindowDrag_kIntegerWindowInfoWindowH    = 3;
    /**
     * kWindowInfoMinW, 可以允许的窗口最小宽度
     */
    public static final int WindowDrag_kIntegerWindowInfoMinW    = 4;
    /**
     * kWindowInfoMinH, 原生窗口最小高度
     */
    public static final int WindowDrag_kIntegerWindowInfoMinH    = 5;
    /**
     * kWindowInfoWindowPtr, Windows上需要提供原生窗口的句柄
     */
    public static final int WindowDrag_kPtrWindowInfoWindowPtr    = 6;
    /**
     * kIntegerWindowInfoScreenX, 当前所在屏幕的x值, Windows上需要提供
     */
    public static final int WindowDrag_kIntegerWindowInfoScreenX    = 7;
    /**
     * kIntegerWindowInfoScreenY, 当前所在屏幕的y值, Windows上需要提供
     */
    public static final int WindowDrag_kIntegerWindowInfoScreenY    = 8;
    /**
     * kIntegerWindowInfoScreenW, 当前所在屏幕的宽度, Windows上需要提供
     */
    public static final int WindowDrag_kIntegerWindowInfoScreenW    = 9;
    /**
     * kIntegerWindowInfoScreenH, 当前所在屏幕的高度, Windows上需要提供
     */
    public static final int WindowDrag_kIntegerWindowInfoScreenH    = 10;
    /**
     * kIntegerWindowInfoMaxW, 原生窗口可以允许的最大宽度
     */
    public static final int WindowDrag_kIntegerWindowInfoMaxW    = 12;
    /**
     * kIntegerWindowInfoMaxH, 原生窗口可以允许的最大高度
     */
    public static final int WindowDrag_kIntegerWindowInfoMaxH    = 13;
    /**
     * kBooleanWindowInfoIsMain, 是否是主窗口
     */
    public static final int WindowDrag_kBooleanWindowInfoIsMain    = 11;

    /**
     * Defines describe Window drag service config.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Five new-window properties: X, Y, W and H are 0 to 3 and the handle
            // kPtrNewWindowInfoWindowPtr is 4, though it is listed first; these numbers overlap
            // the window-info properties above, so the two sets are not interchangeable.
            WindowDrag_kPtrNewWindowInfoWindowPtr,
            WindowDrag_kIntegerNewWindowInfoX,
            WindowDrag_kIntegerNewWindowInfoY,
            WindowDrag_kIntegerNewWindowInfoW,
            WindowDrag_kIntegerNewWindowInfoH,
    })
    public @interface WindowDragActionProp{}

    /**
     * kNewWindowInfoWindowPtr, 原生窗口句柄
     */
    public static final int WindowDrag_kPtrNewWindowInfoWindowPtr    = 4;
    /**
     * kNewWindowInfoX, 原生窗口x
     */
    public static final int WindowDrag_kIntegerNewWindowInfoX           = 0;
    /**
     * kNewWindowInfoY, 原生窗口y
     */
    public static final int WindowDrag_kIntegerNewWindowInfoY           = 1;
    /**
     * kNewWindowInfoW, 原生窗口宽度
     */
    public static final int WindowDrag_kIntegerNewWindowInfoW           = 2;
    /**
     * kNewWindowInfoH, 原生窗口高度
     */
    public static final int WindowDrag_kIntegerNewWindowInfoH           = 3;

    /**
     * Defines describe Window drag service event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // A single event, 0; the trailing comma after it adds no second value.
            WindowDrag_kEventNewFrameProperty,
    })
    public @interface WindowDragEvent{}
    /**
     * kEventNewFrameProperty is 0, the same number as WindowDrag_kCallFuncDragWindow and both
     * window-property sets' first entries, so four WindowDrag groups start at 0.
     */
    public static final int WindowDrag_kEventNewFrameProperty   = 0;

    /**
     * Defines describe Window drag service action.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Two call funcs, 0 and 1; the trailing comma adds nothing.
            WindowDrag_kCallFuncDragWindow,
            WindowDrag_kCallFuncScreenSwitchReport,
    })
    public @interface WindowDragCallFunc{}
    /**
     * Dragging is 0 and reporting a screen switch is 1; a new call func would take 2.
     */
    public static final int WindowDrag_kCallFuncDragWindow           = 0;
    public static final int WindowDrag_kCallFuncScreenSwitchReport   = 1;

    /**
     * Defines describe D2DRender service action.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Twenty-eight call funcs numbered 0 to 27; the list puts kCallFuncForceRefresh before
            // kCallFuncIsBlockedGraphicDriver although their values are 13 and 12, which lint
            // accepts because only values matter.
            D2DRender_kCallFuncCreateD2DView,
            D2DRender_kCallFuncReleaseD2DView,
            D2DRender_kCallFuncRefreshD2DView,
            D2DRender_kCallFuncSetD2DViewPos,
            D2DRender_kCallFuncSetD2DViewSize,
            D2DRender_kCallFuncUpdateD2DViewSize,
            D2DRender_kCallFuncSetD2DViewScaleType,
            D2DRender_kCallFuncIsD2DViewExist,
            D2DRender_kCallFuncSetMirrorEffect,
            D2DRender_kCallFuncUpdateD2DViewBackgroundColor,
            D2DRender_kCallFuncUpdateD2DViewRenderTarget,
            D2DRender_kCallFuncChangeVideoView,
            D2DRender_kCallFuncForceRefresh,
            D2DRender_kCallFuncSetD2DCallFailed,
            D2DRender_kCallFuncIsD2DCallFailed,
            D2DRender_kCallFuncIsBlockedGraphicDriver,
            D2DRender_kCallFuncSetRenderType,
            D2DRender_kCallFuncGetRenderType,
            D2DRender_kCallFuncIsD2DCallFailAlertShowed,
            D2DRender_kCallFuncSetD2DCallFailAlertShowed,
            D2DRender_kCallFuncSetDebugStatics,
            D2DRender_kCallFuncCreateD2DViewByHwnd,
            D2DRender_kCallFuncCreateD2DRootView,
            D2DRender_kCallFuncReleaseD2DRootView,
            D2DRender_kCallFuncCreateD2DVideoView,
            D2DRender_kCallFuncReleaseD2DVideoView,
            D2DRender_kCallFuncSetD2DRootViewSize,
            D2DRender_kCallFuncSetD2DViewRect
    })
    public @interface D2DRenderCallFunc{}

    /**
     * Creating a view is 0 and releasing it is 1; root views (22, 23) and video views (24, 25) use
     * their own create and release numbers, one apart in each pair.
     */
    public static final int D2DRender_kCallFuncCreateD2DView                   = 0;
    public static final int D2DRender_kCallFuncReleaseD2DView                  = 1;
    public static final int D2DRender_kCallFuncRefreshD2DView                  = 2;
    public static final int D2DRender_kCallFuncSetD2DViewPos                   = 3;
    public static final int D2DRender_kCallFuncSetD2DViewSize                  = 4;
    public static final int D2DRender_kCallFuncUpdateD2DViewSize               = 5;
    public static final int D2DRender_kCallFuncSetD2DViewScaleType             = 6;
    public static final int D2DRender_kCallFuncIsD2DViewExist                  = 7;
    public static final int D2DRender_kCallFuncSetMirrorEffect                 = 8;
    public static final int D2DRender_kCallFuncUpdateD2DViewBackgroundColor    = 9;
    public static final int D2DRender_kCallFuncUpdateD2DViewRenderTarget       = 10;
    public static final int D2DRender_kCallFuncChangeVideoView                 = 11;
    public static final int D2DRender_kCallFuncIsBlockedGraphicDriver          = 12;
    public static final int D2DRender_kCallFuncForceRefresh                    = 13;
    /**
     * Setting the call-failed state is 14 and querying it is 15, set before query.
     */
    public static final int D2DRender_kCallFuncSetD2DCallFailed                = 14;
    public static final int D2DRender_kCallFuncIsD2DCallFailed                 = 15;
    public static final int D2DRender_kCallFuncSetRenderType                   = 16;
    public static final int D2DRender_kCallFuncGetRenderType                   = 17;
    /**
     * For the failure alert the query comes first, kCallFuncIsD2DCallFailAlertShowed at 18 and the
     * setter at 19, the reverse of the pair at 14 and 15.
     */
    public static final int D2DRender_kCallFuncIsD2DCallFailAlertShowed        = 18;
    public static final int D2DRender_kCallFuncSetD2DCallFailAlertShowed       = 19;
    public static final int D2DRender_kCallFuncSetDebugStatics                 = 20;
    public static final int D2DRender_kCallFuncCreateD2DViewByHwnd             = 21;
    /**
     * Root view create (22) and release (23) are followed by video view create (24) and release
     * (25), each release one above its create.
     */
    public static final int D2DRender_kCallFuncCreateD2DRootView               = 22;
    public static final int D2DRender_kCallFuncReleaseD2DRootView              = 23;
    public static final int D2DRender_kCallFuncCreateD2DVideoView              = 24;
    public static final int D2DRender_kCallFuncReleaseD2DVideoView             = 25;
    public static final int D2DRender_kCallFuncSetD2DRootViewSize              = 26;
    /**
     * kCallFuncSetD2DViewRect is 27, the highest D2DRender call func; a new one would take 28.
     */
    public static final int D2DRender_kCallFuncSetD2DViewRect                  = 27;

    /**
     * Defines describe D2DRender service event
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Four events are listed, 0 to 3; the trailing comma adds no member.
            D2DRender_kEventVideoRenderRedraw,
            D2DRender_kEventVideoSizeChanged,
            D2DRender_kEventD2DCallFailed,
            D2DRender_kEventD2DDebugStatics,
    })
    public @interface D2DRenderEvent{}
    /**
     * Events number from 0 in the same range as the call funcs, so a redraw event (0) and
     * kCallFuncCreateD2DView (0) share one int.
     */
    public static final int D2DRender_kEventVideoRenderRedraw                  = 0;
    public static final int D2DRender_kEventVideoSizeChanged                   = 1;
    public static final int D2DRender_kEventD2DCallFailed                      = 2;
    public static final int D2DRender_kEventD2DDebugStatics                    = 3;
    public static final int D2DRender_kEventVideoDrawBegin                     = 4;
    public static final int D2DRender_kEventVideoDrawEnd                       = 5;
    public static final int D2DRender_kEventVideoExtraDrawEvent                = 6;

    /**
     * Defines privacy report call func.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The single value is 1, so 0 is outside this set and a literal 0 passed as
            // @PrivacyReportCallFunc draws a lint warning.
            PrivacyReport_kCallFuncDoPrivacyReport
    })
    public @interface PrivacyReportCallFunc{}

    /**
     *  kCallFuncDoPrivacyReport, 采集信息上报
     */
    public static final int PrivacyReport_kCallFuncDoPrivacyReport        = 1;

    /**
     * Defines statistics service callfuncs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Statistics call funcs run 1 to 3 with no 0; the trailing comma adds no member, and a
            // new call func would take 4.
            Statistics_kCallFuncStat,
            Statistics_kCallFuncSetParams,
            Statistics_kCallFuncReportHeTu,
    })
    public @interface StatisticsCallFunc{}

    /**
     * Statics interface
     */
    public static final int Statistics_kCallFuncStat = 1;

    /**
     * SetParams interface
     */
    public static final int Statistics_kCallFuncSetParams = 2;

    /**
     * ReportHeTu interface
     */
    public static final int Statistics_kCallFuncReportHeTu = 3;

    /**
     * Defines flutter event
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // A single event, 0, whose name matches the call func Flutter_kCallFuncFFIEvent, also
            // 0; the two differ only by group.
            Flutter_kEventFFIEvent,
    })
    public @interface FlutterEvent{}

    /**
     * kEventFFIEvent, flutter event
     */
    public static final int Flutter_kEventFFIEvent = 0;

    /**
     * Defines flutter call func
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The one call func is 0; the trailing comma adds nothing.
            Flutter_kCallFuncFFIEvent,
    })
    public @interface FlutterCallFunc{}

    /**
     * kCallFuncFFIEvent, flutter函数
     */
    public static final int Flutter_kCallFuncFFIEvent = 0;

    /**
     * Defines call func for log writer.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
      // The single log call func is 1, so 0 is outside the set.
      LogWriter_kCallFuncWriteLog,
    })
    public @interface LogWriterCallFunc{}

    /**
     * kCallFuncWriteLog, 写日志文件
     */
    public static final int LogWriter_kCallFuncWriteLog = 1;

    /**
     * Defines describe TencentSm service callfunc
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
      // One call func, 1; the annotation name repeats TencentSm twice, and lint ties the constant
      // to it by the list, not by the name.
      TencentSm_kCallFuncHandleTencentSmCrash,
    })
    public @interface TencentSmTencentSmCallFunc{}

    /**
     * kCallFuncHandleTencentSmCrash, 腾讯安全模块崩溃
     */
    public static final int TencentSm_kCallFuncHandleTencentSmCrash = 1;

    /**
     * Defines describe SingleApplication all callFunc
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Six call funcs numbered 1 to 6, so 0 is outside the set; the names mix kCallFunc,
            // kAction and kCall fragments, but all six are listed and equally accepted.
            SingleApplication_kCallFuncGetDirInfo,
            SingleApplication_kActionGetCustomNickname,
            SingleApplication_kCallGetProxy,
            SingleApplication_kCallGetAuthData,
            SingleApplication_kCallFuncIsHWAccelationEnable,
            SingleApplication_kCallFuncIsHWOfflinePushEnable
    })
    public @interface SingleApplicationCallFunc{}

    /**
     * kCallFuncGetDirInfo, 获取DirInfo信息
     */
    public static final int SingleApplication_kCallFuncGetDirInfo                 = 1;

    /**
     * kActionGetCustomNickname, 获取NickName
     */
    public static final int SingleApplication_kActionGetCustomNickname                 = 2;

    /**
     * kCallGetProxy, 获取代理
     */
    public static final int SingleApplication_kCallGetProxy                 = 3;

    /**
     * kCallGetAuthData, 获取鉴权数据
     */
    public static final int SingleApplication_kCallGetAuthData                 = 4;

    /**
     * kCallFuncIsHWAccelationEnable, HW能力是否开启
     */
    public static final int SingleApplication_kCallFuncIsHWAccelationEnable                 = 5;

    /**
     * kCallFuncIsHWOfflinePushEnable, HW离线推送能力是否开启
     */
    public static final int SingleApplication_kCallFuncIsHWOfflinePushEnable                 = 6;
    /**
     * Defines describe PrivateWebServer private web callfuncs
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
         // Three call funcs, 1 to 3, with no 0; getting a link is 1, opening one is 2 and getting
         // it with a domain appended is 3.
         PrivateWebServer_kCallFuncGetUrl,
         PrivateWebServer_kCallFuncOpenUrl,
         PrivateWebServer_kCallFuncGetUrlAppendDomain
    })
    public @interface PrivateWebServerPrivateWebCallFunc{}

    /**
     * kCallFuncGetUrl, 获取手动KA链接
     */
    public static final int PrivateWebServer_kCallFuncGetUrl                 = 1;

    /**
     * kCallFuncOpenUrl, 打开具体的连接
     */
    public static final int PrivateWebServer_kCallFuncOpenUrl                 = 2;

    /**
     * kCallFuncGetUrlAppendDomain, 获取追加域名后的链接
     */
    public static final int PrivateWebServer_kCallFuncGetUrlAppendDomain                 = 3;

}
