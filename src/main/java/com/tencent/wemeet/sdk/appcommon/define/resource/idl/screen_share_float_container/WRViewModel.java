/*
 * Ids of the screen-share floating container view model: three boolean properties native pushes to
 * the view (immersive mode, screen-share state and right gallery state change) and one action
 * passing window block info as a map.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.screen_share_float_container;

public class WRViewModel {
    /**
     * 作用：浮窗视图是否处于沉浸式模式
     * native -> view
     */
    public static final int Prop_ScreenShareFloatContainer_kBooleanImmersiveMode = 281408;
    /**
     * 作用：设置窗口屏蔽信息
     */
    public static final int Action_ScreenShareFloatContainer_kMapSetWindowBlockInfo = 739909;
    /**
     * 作用：是否为屏幕共享
     * native -> view
     */
    public static final int Prop_ScreenShareFloatContainer_kBooleanIsScreenShare = 205908;
    /**
     * 作用：右侧竖向视频列表状态是否改变
     * native -> view
     */
    public static final int Prop_ScreenShareFloatContainer_kBooleanRightVerticalGalleryViewStateChanged = 210363;
}
