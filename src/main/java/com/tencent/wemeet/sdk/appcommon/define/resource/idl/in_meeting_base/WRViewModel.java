/*
 * Defines ids for the base in-meeting view model. It covers window title and icon Strings, toolbar
 * and remote-control Booleans, an Integer layout type and meeting mode, and two Map properties
 * whose keys are declared right after them. Key strings drop the Prop_ prefix and the underscore
 * after InMeetingBase.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.in_meeting_base;

public class WRViewModel {

    //  窗口 title
    public static final int Prop_InMeetingBase_kStringWndTitle = 496111; // type: String

    //  窗口 icon 路径
    public static final int Prop_InMeetingBase_kStringWndIcon = 183597; // type: String

    //  协作工具条显示/隐藏
    public static final int Prop_InMeetingBase_kBooleanCooperationToolBarVisible = 108049; // type: Boolean

    //  远程控制显示/隐藏
    public static final int Prop_InMeetingBase_kBooleanRemoteControlVisible = 698463; // type: Boolean

    //  会议屏幕布局类型
    public static final int Prop_InMeetingBase_kIntegerLayoutType = 905158; // type: Integer

    //  会议模式
    public static final int Prop_InMeetingBase_kIntegerMeetingMode = 944485; // type: Integer

    //  设置页面-会中显示工具栏
    public static final int Prop_InMeetingBase_kBooleanSettingShowToolbarAlways = 1007410; // type: Boolean

    //  协作提示信息
    public static final int Prop_InMeetingBase_kMapCooperationTipsVisible = 362002; // type: Map
    /**
     * These are the keys of the Map in Prop_InMeetingBase_kMapCooperationTipsVisible: a String
     * text and a Boolean visibility flag.
     */
    public static final String Prop_InMeetingBase_CooperationTipsVisibleFields_kStringCooperationTipsText = "InMeetingBaseCooperationTipsVisibleFields_kStringCooperationTipsText"; //  协作提示信息文案
    public static final String Prop_InMeetingBase_CooperationTipsVisibleFields_kBooleanCooperationTipsVisible = "InMeetingBaseCooperationTipsVisibleFields_kBooleanCooperationTipsVisible"; //  协作提示信息可见性，true时必定有文案

    //  是否显示协作工具条，true时必定打开协作工具栏
    public static final int Prop_InMeetingBase_kMapCooperationViewShow = 389817; // type: Map
    /**
     * These are the keys of the Map in Prop_InMeetingBase_kMapCooperationViewShow, and all three
     * are Boolean. The whiteboard signal and toolbar flags only take effect together with show;
     * for example, show true with toolbar false leaves only the whiteboard.
     */
    public static final String Prop_InMeetingBase_CooperationViewShowFields_kBooleanShow = "InMeetingBaseCooperationViewShowFields_kBooleanShow"; //  协作布局左侧工具栏是否显示
    public static final String Prop_InMeetingBase_CooperationViewShowFields_kBooleanWhiteboardSignalOpen = "InMeetingBaseCooperationViewShowFields_kBooleanWhiteboardSignalOpen"; //  白板信号是否打开，配合show使用，true且show时运行窗口激活
    public static final String Prop_InMeetingBase_CooperationViewShowFields_kBooleanShowToolbar = "InMeetingBaseCooperationViewShowFields_kBooleanShowToolbar"; //  协作工具栏是否显示，如果false且show则只显示白板，用于白板的信号窗口隐藏
}
