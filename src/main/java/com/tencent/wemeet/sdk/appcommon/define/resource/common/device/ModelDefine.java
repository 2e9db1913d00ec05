/*
 * Defines integer codes for the device area: event IDs, audio output types, mic and speaker
 * connect modes, call-function IDs and unmute-hint states, each group paired with an empty
 * source-retained annotation. The values are compile-time constants, so Java copies them into
 * every class that reads them, and a changed value only reaches callers once they are recompiled.
 * Groups reuse the same numbers: 1 is both the mic-add event and the get-mic-list call. A receiver
 * must therefore know which group an int comes from before reading its meaning.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * The annotation declares no members and has SOURCE retention, so it exists only in source and
     * is dropped from the class file; nothing at runtime checks that an int is a real event code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDeviceDeviceEvent {
    }

    /**
     * Event codes 1 through 45 run without gaps and are all distinct; a new event needs a number
     * not yet used in this group, including the out-of-order values further down.
     */
    public static final int Device_kEventMicAdd = 1;
    public static final int Device_kEventSpeakerAdd = 2;
    public static final int Device_kEventMicUpdate = 3;
    public static final int Device_kEventSpeakerUpdate = 4;
    public static final int Device_kEventCameraAdd = 5;
    public static final int Device_kSetSpeakerModeComplete = 6;

    /**
     * 网络状态改变（联通状态改变触发）
     */
    public static final int Device_kEventNetworkConnectivityChanged = 7;
    /**
     * 网络状态变化（网络有开启关闭触发）
     */
    public static final int Device_kEventNetworkStateChanged = 8;

    /**
     * 摄像头流状态变化
     */
    public static final int Device_kEventStreamActiveChanged = 9;

    public static final int Device_kEventVideoFrame = 10;
    public static final int Device_kEventPreViewVideoFrameWithMeidaFrame = 11;
    public static final int Device_kEventMicHowling = 12;
    public static final int Device_kEventSpeakerHowling = 13;
    public static final int Device_kEventMicNoSound = 14;

    /**
     * 耳机插拔事件
     */
    public static final int Device_kEventHeadsetStateChanged = 15;

    /**
     * 扬声器列表更新
     */
    public static final int Device_kEventSpeakerListUpdate = 16;

    public static final int Device_kEventMonitorChanged = 17;

    /**
     * 屏幕采集设备被拔掉事件
     */
    public static final int Device_kEventScreenCaptureDeviceDisconnected = 18;

    public static final int Device_kEventMonitorSelected = 19;
    /**
     * 麦克风设备发生系统级别的默认设备变化
     */
    public static final int Device_kEventMicDefaultDeviceChanged = 20;
    /**
     * 摄像头设备发生系统级别的默认设备变化
     */
    public static final int Device_kEventCameraDefaultDeviceChanged = 21;
    public static final int Device_kEventSpeakerDefaultDeviceChanged = 22;
    public static final int Device_kEventExternalCaptureInitialized = 23;
    public static final int Device_kEventEnableExternalCaptureChannelEstablish = 24;
    public static final int Device_kEventExternalCaptureDataComes = 25;
    public static final int Device_kEventAVEngineStart = 26;
    public static final int Device_kEventEnablerientationSensor = 27;


    /**
     * TRTC的虚拟设备状态通知
     */
    public static final int Device_kEventDeviceStatus = 28;

    /**
     * 通知上层业务，可能需要把重置的虚拟设备状态，重新设置给SDK。
     * (例如涉及TRTC虚拟设备的DeviceStatusList)
     */
    public static final int Device_kEventDeviceStatusReset = 29;

    /**
     * 虚拟背景资源下载完成
     */
    public static final int Device_kEventVirtualBgThumbLoaded = 30;
    public static final int Device_kEventSpeakingIntoMutedMic = 31;
    public static final int Device_kEventAudioDriverStatusChange = 32;

    /**
     * 音频模块，通知上层业务，需要reset一下APP的音频状态
     */
    public static final int Device_kEventAudioAppNeedReset = 33;

    /**
     * 通知音频设备已恢复
     */
    public static final int Device_kEventAudioDeviceHasResumed = 34;
    public static final int Device_kEventMicDeviceMute = 35;
    public static final int Device_kEventMicDeviceMusicDetected = 36;
    public static final int Device_kEventAppNeedRebootForNoCallback = 37;
    public static final int Device_kEventSystemSpeakerVolumeChanged = 38;
    public static final int Device_kEventSystemSpeakerMute = 39;
    //通知音频设备黑洞已恢复
    public static final int Device_kEventAudioExceptionHasResumed = 40;

    /**
     * Showing SubAudio voice on the top right entrance
     */
    public static final int Device_kEventSubAudioVoiceActive = 41;

    /**
     * SubAudio Config changed
     */
    public static final int Device_kEventSubAudioVoiceEntranceUiConfigChanged = 42;

    /**
     * Screen capture config changed
     */
    public static final int Device_kEventScreenCaptureConfigChanged = 43;

    /**
     * 麦克风权限发生变化
     */
    public static final int Device_kEventMicAccessibilityReceived = 44;

    /**
     * After 45 the event numbers no longer follow source order: 65, 52, 60, 58, 61 to 64 and 59
     * come next, and 46 to 51 and 53 to 57 are unassigned in this group.
     */
    public static final int Device_kEventCameraAccessibilityReceived = 45;

    /**
     * 界面显示升级消息框
     */
    public static final int Device_kEventOverloadPromote = 65;

    /**
     * 52 is also the value of Device_kCallFuncEnableScreenLockDetect; the two do not clash only
     * because events and call functions are read as separate groups.
     */
    public static final int Device_kEventCastProjectionCode = 52;

    public static final int Device_kEventScreenCaptureDowngrade = 60;

    public static final int Device_kEventVideoFreeze = 58;

    public static final int Device_kEventVideoRenderFrame = 61;
    public static final int Device_kEventScreenCaptureDeviceFailure = 62;
    public static final int Device_kEventAudioVoicePrintUpdateComplete = 63;
    public static final int Device_kEventAudioVoicePrintRemoveComplete = 64;

    /**
     * Listed last but numbered 59, which falls between the video-freeze event (58) and the
     * screen-capture-downgrade event (60).
     */
    public static final int Device_kEventNotifyRecordSpeakerDefaultDeviceChanged = 59;

    /**
     * Output types run 0 to 6 with 0 as the not-available value, so a zero-initialised int field
     * reads as no known output rather than as a real device type.
     */
    public static final int Device_kAudioOutputTypeNA = 0;
    public static final int Device_kAudioOutputTypeReceiver = 1;
    public static final int Device_kAudioOutputTypeSpeaker = 2;
    public static final int Device_kAudioOutputTypeHeadphones = 3;
    public static final int Device_kAudioOutputTypeBluetoothHFP = 4;
    public static final int Device_kAudioOutputTypeBluetoothA2DP = 5;
    public static final int Device_kAudioOutputTypeUSBAudio = 6;

    /**
     * Declared after its constants and carrying no values, it is linked to the 0 to 6 range above
     * only by its name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDeviceAudioOutputType {
    }

    /**
     * Mic and speaker connect modes use the same pair of values, 0 for the system-default mode and
     * 1 for the user-custom mode, so the number alone does not show which device it refers to.
     */
    public static final int Device_kMicConnectModeSystemDefault = 0;
    public static final int Device_kMicConnectModeUserCustom = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDeviceMicConnectMode {
    }

    public static final int Device_kSpeakerConnectModeSystemDefault = 0;
    public static final int Device_kSpeakerConnectModeUserCustom = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDeviceSpeakerConnectMode {
    }

    /**
     * Call-function IDs start at 1, so 0 is not a call in this group; 1 through 42 are contiguous.
     */
    public static final int Device_kCallFuncGetMicList = 1;
    public static final int Device_kCallFuncGetDefaultMic = 2;
    public static final int Device_kCallFuncGetSpeakerList = 3;
    public static final int Device_kCallFuncGetDefaultSpeaker = 4;
    public static final int Device_kCallFuncGetCameraList = 5;
    public static final int Device_kCallFuncGetDefaultCamera = 6;
    public static final int Device_kCallFuncPreviewMic = 7;
    public static final int Device_kCallFuncPreviewSpeaker = 8;
    public static final int Device_kCallFuncPreviewCamera = 9;
    public static final int Device_kCallFuncPreviewSharingCamera = 10;
    public static final int Device_kCallFuncSelectMic = 11;
    public static final int Device_kCallFuncSelectSpeaker = 12;
    public static final int Device_kCallFuncSelectCamera = 13;

    /**
     * 开启或关闭 听筒模式
     */
    public static final int Device_kCallFuncSetSpeakerMode = 14;

    public static final int Device_kCallFuncIsSpeakerModeEarphoneEnable = 15;

    public static final int Device_kCallFuncGetAudioOutputDevice = 16;
    public static final int Device_kCallFuncGetBluetoothState = 17;
    public static final int Device_kCallFuncIsNetworkConnected = 18;

    /**
     * 是否有网络连接，含是否需要界面提示。
     */
    public static final int Device_kCallFuncGetConnectivityInf = 19;

    /**
     * 获取当前的麦克风音量
     */
    public static final int Device_kCallFuncGetMicVolume = 20;

    public static final int Device_kCallFuncSetMicVolume = 21;

    /**
     * 获取扬声器音量，这里的扬声器音量在Windows/Mac上会自动转换成外放音量和扬声器音量
     */
    public static final int Device_kCallFuncGetSpeakerVolume = 22;

    /**
     * 读取系统外放音量，这个在Windows/Mac上可能和扬声器音量会有差别
     */
    public static final int Device_kCallFuncGetSystemSpeakerVolume = 23;
    public static final int Device_kCallFuncGetAccompanyVolume = 24;
    public static final int Device_kCallFuncGetMicDynamicVolume = 25;

    public static final int Device_kCallFuncSetSpeakerVolume = 26;

    public static final int Device_kCallFuncGetMonitorInfo = 27;
    public static final int Device_kCallFuncSelectMonitor = 28;


    /**
     * 重启共享，此调用导致共享新进程重新录制和采集，用此函数让新进程确定当前参数，参数“是”带"startParam"用来指示新的进程的启动；
     * “否”没有"startParam"，用于指示正常混流流程。
     */
    public static final int Device_kCallFunRestartScreenCapture = 29;

    /**
     * 设置 麦克风连接模式
     */
    public static final int Device_kCallFuncSetMicConnectMode = 30;

    public static final int Device_kCallFuncGetMicConnectMode = 31;

    /**
     * 设置 扬声器连接模式
     */
    public static final int Device_kCallFuncSetSpeakerConnectMode = 32;

    public static final int Device_kCallFuncGetSpeakerConnectMode = 33;

    public static final int Device_kCallFuncGetMicSystemDefaultDevice = 34;

    public static final int Device_kCallFuncGetSpeakerSystemDefaultDevice = 35;

    /**
     * 麦克风硬件是否可用，无权限或没有设备都属于不可用
     *
     * @return true 麦克风硬件可以使用，false 没有设备或没有权限
     */
    public static final int Device_kCallFuncIsMicAccessible = 36;

    /**
     * 摄像头硬件是否可用，无权限或没有设备都属于不可用
     */
    public static final int Device_kCallFuncIsCameraAccessible = 37;

    public static final int Device_kCallFuncRequestMicAccess = 38;

    public static final int Device_kCallFuncRequestCameraAccess = 39;

    public static final int Device_kCallFuncInitAudioDevice = 40;

    /**
     * 获取音频渲染设备类型
     */
    public static final int Device_kCallFuncGetAudioRendDeviceType = 41;

    /**
     * GetAudioStartTime
     */
    public static final int Device_kCallFuncGetAudioStartTime = 42;

    /**
     * 获取到过载状态列表
     */
    public static final int Device_kCallFuncGetDeviceStatusList = 45;

    /**
     * 获取到cpu过载状态列表
     */
    public static final int Device_kCallFuncGetCpuOverloadDeviceStatusList = 46;

    /**
     * 选择视频外设
     */
    public static final int Device_kCallFuncSelectVideoExternal = 47;
    /**
     * Numbered 75 although it sits next to 47; 75 is the largest call ID, and 43, 44, 56, 57, 59,
     * 62 and 67 to 74 are unused in this group.
     */
    public static final int Device_kCallFuncSelectVideoExternalForSubWindow = 75;

    /**
     * 是否是前置摄像头
     */
    public static final int Device_kCallFuncIsFrontCamera = 49;

    /**
     * 50 and 51 sit between 49 above and 48 below, so source order does not match numeric order
     * here; check the whole group before picking a new value.
     */
    public static final int Device_kCallInitXNN = 50;
    public static final int Device_kCallInitTRTC = 51;

    /**
     * 选择Android屏幕共享
     */
    public static final int Device_kCallFuncSelectAndroidScreenShare = 48;

    public static final int Device_kCallFuncEnableScreenLockDetect = 52;

    public static final int Device_kCallFuncGetAudioDriverStatus = 53;

    /**
     * 判断系统喇叭是否静音
     */
    public static final int Device_kCallFuncIsSystemSpeakerMute = 54;

    /**
     * 设置系统喇叭静音
     */
    public static final int Device_kCallFuncSetSystemSpeakerMute = 55;

    /**
     * Value 58 follows 55 directly, leaving 56 and 57 unassigned among call functions.
     */
    public static final int Device_kCallFunSelectMonitorWithRect = 58;

    /**
     * 获取系统喇叭挂载音量
     */
    public static final int Device_kCallFuncGetSpeakerSystemVolume = 60;

    /**
     * 设置系统喇叭挂载音量
     */
    public static final int Device_kCallFuncSetSpeakerSystemVolume = 61;

    /**
     * 开启视频渲染回调
     */
    public static final int Device_kCallFuncEnableVideoRenderFrameEvent = 63;

    /**
     * 关闭视频渲染回调
     */
    public static final int Device_kCallFuncDisableVideoRenderFrameEvent = 64;

    /**
     * 获取当前扬声器列表
     */
    public static final int Device_kCallFuncGetCurrentSpeakerList = 65;

    /**
     * 按需关闭视频设备
     */
    public static final int Device_kCallFuncStopVideoDeviceIfNeeded = 66;

    /**
     * Unmute-hint states take 0 to 2 with ready at 0, so a default int starts in the ready state.
     */
    public static final int Device_kUnmuteHintStateReady = 0;
    public static final int Device_kUnmuteHintStateShown = 1;
    public static final int Device_kUnmuteHintStateDisabled = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDeviceUnmuteMicHintState {
    }

    /**
     * Declared at the end, away from its constants; like the others it has no members and is not
     * kept after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDeviceDeviceCallFunc {
    }
}
