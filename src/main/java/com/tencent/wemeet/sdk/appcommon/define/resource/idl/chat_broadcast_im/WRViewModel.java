/*
 * Declares the identifiers a chat broadcast view exchanges with its view model. The int constants
 * name properties and actions, and the String constants name the keys inside their Map-typed
 * payloads. Every field is public static final with a literal value, so Java copies the value into
 * each class that reads it, and changing one means recompiling those readers. The trailing comment
 * on each entry gives the payload type it carries.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.chat_broadcast_im;

/**
 * ChatBroadcastIm相关属性
 */
public class WRViewModel {
    /**
     * Key strings repeat the constant name without the Prop_ prefix and without the underscore
     * after the scope, so Prop_ChatBroadcastIm_BroadcastIconDataFields_kStringTitle becomes
     * ChatBroadcastImBroadcastIconDataFields_kStringTitle. Because the group name stays in the
     * string, the icon-data and UI-data groups can both use kStringTitle without clashing.
     */
    public static final String Prop_ChatBroadcastIm_BroadcastIconDataFields_kStringTitle = "ChatBroadcastImBroadcastIconDataFields_kStringTitle"; // 标题 // String类型
    public static final String Prop_ChatBroadcastIm_BroadcastUIDataFields_kIntegerWordlimit = "ChatBroadcastImBroadcastUIDataFields_kIntegerWordlimit"; // 字数上限 // Integer类型
    public static final String Prop_ChatBroadcastIm_BroadcastUIDataFields_kStringCancelButtonTitle = "ChatBroadcastImBroadcastUIDataFields_kStringCancelButtonTitle"; // 取消按钮标题 // String类型
    public static final String Prop_ChatBroadcastIm_BroadcastUIDataFields_kStringPlaceholder = "ChatBroadcastImBroadcastUIDataFields_kStringPlaceholder"; // 占位文本 // String类型
    public static final String Prop_ChatBroadcastIm_BroadcastUIDataFields_kStringSendButtonTitle = "ChatBroadcastImBroadcastUIDataFields_kStringSendButtonTitle"; // 发送按钮标题 // String类型
    public static final String Prop_ChatBroadcastIm_BroadcastUIDataFields_kStringTitle = "ChatBroadcastImBroadcastUIDataFields_kStringTitle"; // 标题 // String类型

    /**
     * The int IDs in this class are all distinct from one another.
     */
    public static final int Prop_ChatBroadcastIm_kBooleanBroadcastContentInputClose = 702087; // 关闭输入框 // Booleantype
    public static final int Prop_ChatBroadcastIm_kBooleanBroadcastMenuShow = 755801; // 显示广播菜单 // Booleantype
    public static final int Prop_ChatBroadcastIm_kBooleanBroadcastSendEnable = 408263; // 广播发送可用标记 // Booleantype
    public static final int Prop_ChatBroadcastIm_kMapBroadcastIconData = 614696; // 广播按钮 // Maptype
    public static final int Prop_ChatBroadcastIm_kMapBroadcastUIData = 401961; // 广播输入框ui数据 // Maptype
    public static final int Prop_ChatBroadcastIm_kStringBroadcastCurrentContent = 819804; // 广播内容 // Stringtype

    /**
     * The Map payload of this action is keyed by the content-field string declared at the end of
     * the class.
     */
    public static final int Action_ChatBroadcastIm_kMapBroadcastContentChanged = 659980; // 广播内容变化 // Maptype
    public static final int Action_ChatBroadcastIm_kShowBroadcastView = 723514; // 显示广播视图 // Emptytype
    public static final int Action_ChatBroadcastIm_kBroadcast = 785335; // 广播 // Booleantype
    public static final int Action_ChatBroadcastIm_kCancelBroadcast = 761661; // 取消广播 // Emptytype
    public static final int Action_ChatBroadcastIm_kSendBroadcast = 335322; // 发送广播 // Emptytype

    public static final String Action_ChatBroadcastIm_BroadcastContentChangedFields_kStringContent = "ChatBroadcastImBroadcastContentChangedFields_kStringContent"; // 广播内容 // String类型

}
