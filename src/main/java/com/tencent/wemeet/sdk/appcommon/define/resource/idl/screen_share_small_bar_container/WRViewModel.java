package com.tencent.wemeet.sdk.appcommon.define.resource.idl.screen_share_small_bar_container;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * 作用：更新视图位置
     * view -> native
     */
    public static final int Action_ScreenShareSmallBarContainer_kUpdateViewPosition = 860613;
}
