package com.tencent.wemeet.sdk.appcommon.define.resource.idl.screen_share_menu;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * 作用：安装音频插件菜单
     * native -> view
     */
    public static final int Prop_ScreenShareMenuVm_kMenuInstallAudioPlugin = 182561;

    /**
     * menuList
     * 作用：菜单项列表
     * 传输方向：native -> view
     */
    public static final int Prop_ScreenShareMenuVm_kArrayMenuList = 907776;

    /**
     * 作用：主动关闭菜单
     * native -> view
     */
    public static final int Prop_ScreenShareMenuVm_kBooleanMenuClose = 1077087;
}
