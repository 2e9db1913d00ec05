/*
 * Declares the IDs and Map keys for a chat manual-review panel. It covers the UI-data and
 * copy-info properties, plus actions for copying, enabling review, opening the review browser page
 * and resetting the password.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.chatting_manual_check;

/**
 * ChatManualCheck相关属性
 */
public class WRViewModel {
    public static final String Prop_ChatManualCheck_UIDataFields_kBooleanEnable = "ChatManualCheckUIDataFields_kBooleanEnable"; // 使能  （Booleantype类型）
    public static final String Prop_ChatManualCheck_UIDataFields_kStringPassword = "ChatManualCheckUIDataFields_kStringPassword"; // 密码  （String类型）
    public static final String Prop_ChatManualCheck_UIDataFields_kStringUrl = "ChatManualCheckUIDataFields_kStringUrl"; // URL  （String类型）
    public static final int Prop_ChatManualCheck_kMapUIData = 954214; // UIData // Maptype
    public static final int Prop_ChatManualCheck_kStringCopyInfo = 260902; // 复制信息 // String类型

    public static final int Action_ChatManualCheck_kCopy = 217401; // 复制 // Emptytype
    /**
     * Its payload is a String although the name carries no type word; by contrast,
     * Action_ChatManualCheck_kCopy is Emptytype.
     */
    public static final int Action_ChatManualCheck_kCopyUrl = 759328; // 复制链接 // String类型
    public static final int Action_ChatManualCheck_kEnableManualCheck = 206259; // 打开人工审核 // Emptytype
    /**
     * These two IDs have seven digits, so IDs here are not limited to six.
     */
    public static final int Action_ChatManualCheck_kGotoChatManualCheckBrowserPage = 1039315; // 跳转到人工审核浏览器页面 // Emptytype
    public static final int Action_ChatManualCheck_kResetPassword = 1008731; // 重置密码 // Emptytype
}
