package com.tencent.wemeet.sdk.appcommon.define.resource.idl.screen_share_main;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * 作用：显示共享屏幕
     * native -> view
     */
    public static final int Prop_ScreenShareMain_kBooleanShowShareScreen = 1031005;

    /**
     * 作用：共享屏幕停止
     * view -> native
     */
    public static final int Action_ScreenShareMain_kShareScreenStop = 451489;

    /**
     * 作用：白板视图展示
     * native -> view
     */
    public static final int Prop_ScreenShareMain_kBooleanScreenShareShowWhiteboard = 240894;

    /**
     * 作用：共享音频点击
     * view -> native
     */
    public static final int Action_ScreenShareMain_kShareAudioClick = 671222;

    /**
     * 作用：音量小文案提示开关
     * native -> view
     */
    public static final int Prop_ScreenShareMain_kBooleanShowLowVolumeTip = 706732;

    /**
     * 作用：共享音频提示文案
     * native -> view
     */
    public static final int Prop_ScreenShareMain_kStringShareAudioTips = 604931;

    /**
     * 作用：共享音频状态
     * native -> view
     */
    public static final int Prop_ScreenShareMain_kBooleanShareAudioState = 995523;

    /**
     * 作用：共享音频按钮显示隐藏
     * native -> view
     */
    public static final int Prop_ScreenShareMain_kBooleanShareAudioVisible = 439054;
}
