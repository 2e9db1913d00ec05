/*
 * Defines the IDs for a chat and Q&A tab bar: int constants for its properties and the
 * tab-selection action, and String keys for the fields inside the Map-typed tip and button
 * properties. All are compile-time constants that Java inlines into the classes that use them.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.chat_qa_tab;

/**
 * ChatQaTab相关属性
 */
public class WRViewModel {
    public static final int Prop_ChatQaTab_kArrayTabList = 695432; // 聊天问答tab列表 // Arraytype
    /**
     * This ID and two later ones are hex literals: 0x000244af is 148655 in decimal, and 0x000F10AC
     * is 987308.
     */
    public static final int Prop_ChatQaTab_kBooleanTabHeaderVisible = 0x000244af; // 标签页header是否显示 // Booleantype
    public static final int Prop_ChatQaTab_kIntegerCurrentTab = 0x000F10AC; // 当前选中的标签页 // Integer类型
    public static final int Prop_ChatQaTab_kMapTabAnswerButtonTip = 920272; // tab上答复按钮的文案提示 // Maptype
    public static final String Prop_ChatQaTab_TabAnswerButtonTipFields_kBooleanTipsShow = "ChatQaTabTabAnswerButtonTipFields_kBooleanTipsShow"; // 是否显示  （Booleantype类型）
    public static final String Prop_ChatQaTab_TabAnswerButtonTipFields_kIntegerDisplayDuration = "ChatQaTabTabAnswerButtonTipFields_kIntegerDisplayDuration"; // 显示时长，单位毫秒  （Integer类型）
    public static final String Prop_ChatQaTab_TabAnswerButtonTipFields_kStringTips = "ChatQaTabTabAnswerButtonTipFields_kStringTips"; // 提示文案  （String类型）
    public static final int Prop_ChatQaTab_kMapTabButton = 126035; // tab按钮 // Maptype
    public static final String Prop_ChatQaTab_TabButtonFields_kBooleanIconVisible = "ChatQaTabTabButtonFields_kBooleanIconVisible"; // 图标区域是否显示  （Booleantype类型）
    public static final String Prop_ChatQaTab_TabButtonFields_kIntegerType = "ChatQaTabTabButtonFields_kIntegerType"; // 类型  （Integer类型）
    public static final String Prop_ChatQaTab_TabButtonFields_kStringIconText = "ChatQaTabTabButtonFields_kStringIconText"; // 图标区域文案  （String类型）
    public static final String Prop_ChatQaTab_TabButtonFields_kStringTitle = "ChatQaTabTabButtonFields_kStringTitle"; // 标题  （String类型）
    public static final int Prop_ChatQaTab_kMapTabIMSettingTip = 0x00018A79; // 是否展示聊天页的文案

    /**
     * The only action here has no trailing comment, so the kInteger in its name is the only hint
     * to its payload type.
     */
    public static final int Action_ChatQaTab_kIntegerSelectTab = 283331;

}
