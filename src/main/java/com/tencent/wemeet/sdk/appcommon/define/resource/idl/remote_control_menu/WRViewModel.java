package com.tencent.wemeet.sdk.appcommon.define.resource.idl.remote_control_menu;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * 作用：点击菜单
     * view -> native
     */
    public static final int Action_RemoteControlMenuVm_kItemClick = 687807;

    /**
     * menuList
     * 作用：菜单项列表
     * 传输方向：native -> view
     */
    public static final int Prop_RemoteControlMenuVm_kArrayList = 139908;

    /**
     * 作用：显示标题点击菜单
     * view -> native
     */
    public static final int Action_RemoteControlMenuVm_kShowTitleMenu = 123453;
}
