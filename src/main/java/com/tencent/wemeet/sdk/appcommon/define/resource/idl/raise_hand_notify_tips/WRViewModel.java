/*
 * Integer ids and string keys for the raise-hand tips view model. Action ids name events the view
 * sends to native, and Prop ids name values native pushes to the view. Each String constant keys
 * one entry inside the map carried by the Prop declared just before it. Both sides must use these
 * exact values.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.raise_hand_notify_tips;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * 作用：跳转举手列表页
     * view -> native
     */
    public static final int Action_RaiseHandNotifyTips_kRouteToRaiseHandListPage = 418822;

    /**
     * SummaryInfo 汇总字段
     * 作用：摘要信息
     * 传输方向：native -> view
     */
    public static final int Prop_RaiseHandNotifyTips_kMapSummaryInfo = 864779;
    /**
     * Each key's value is its constant name without the Prop_ prefix and without the underscore
     * after RaiseHandNotifyTips, e.g.
     * Prop_RaiseHandNotifyTips_SummaryInfoFields_kStringSummaryPrefix gives
     * RaiseHandNotifyTipsSummaryInfoFields_kStringSummaryPrefix.
     */
    public static final String Prop_RaiseHandNotifyTips_SummaryInfoFields_kStringSummaryPrefix = "RaiseHandNotifyTipsSummaryInfoFields_kStringSummaryPrefix";
    public static final String Prop_RaiseHandNotifyTips_SummaryInfoFields_kStringSummarySuffix = "RaiseHandNotifyTipsSummaryInfoFields_kStringSummarySuffix";

    /**
     * Visible 汇总字段
     * 作用：显示开关及位置控制
     * 传输方向：native -> view
     */
    public static final int Prop_RaiseHandNotifyTips_kMapVisible = 188084;
    public static final String Prop_RaiseHandNotifyTips_VisibleFields_kBooleanVisible = "RaiseHandNotifyTipsVisibleFields_kBooleanVisible";
    public static final String Prop_RaiseHandNotifyTips_VisibleFields_kIntegerPosition = "RaiseHandNotifyTipsVisibleFields_kIntegerPosition";

    /**
     * UpdateLayout 汇总字段
     * 作用：更新布局
     * 传输方向：native -> view
     */
    public static final int Prop_RaiseHandNotifyTips_kMapUpdateLayout = 874003;
    /**
     * The float-mic and immersive flags travel together in the one UpdateLayout map, not as
     * separate properties.
     */
    public static final String Prop_RaiseHandNotifyTips_UpdateLayoutFields_kBooleanFloatMicVisible = "RaiseHandNotifyTipsUpdateLayoutFields_kBooleanFloatMicVisible";
    public static final String Prop_RaiseHandNotifyTips_UpdateLayoutFields_kBooleanImmersiveMode = "RaiseHandNotifyTipsUpdateLayoutFields_kBooleanImmersiveMode";

    /**
     * 作用：跳转举手成员列表页
     * 传输方向：native -> view
     */
    public static final int Prop_RaiseHandNotifyTips_kMapRouteToRaiseHandMemberListPage = 264337;
}
