package com.tencent.wemeet.sdk.appcommon.define.resource.misc.platform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端定义的响应属性枚举
 */
@SuppressWarnings("JavadocLinkAsPlainText")
public class RProp {

    /**
     * 响应对象: AppMenuVm
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAppMenuVmAppMenuVm {
    }

    /**
     * 卸载音频驱动
     */
    public static final int AppMenuVm_kUninstallAudioDriver = 430000;

    /**
     * 共享屏幕状态
     */
    public static final int AppMenuVm_kScreenshareOn = 430001;

    /**
     * 远程控制状态
     */
    public static final int AppMenuVm_kRemoteControlOn = 430002;

    /**
     * 远程控制窗口
     */
    public static final int AppMenuVm_kRemoteControlWindowActivate = 430003;

    /**
     * 全量更新 UI 数据
     */
    public static final int AppMenuVm_kInitUIData = 430004;


    /**
     * 托盘菜单会议控制窗口标题
     */
    public static final String kStringDockMenuMeetingControlWindowTitle = "AppMenuVmUIDataFields_kStringDockMenuMeetingControlWindowTitle";

}
