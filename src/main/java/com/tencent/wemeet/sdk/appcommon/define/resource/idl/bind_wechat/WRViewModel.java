/*
 * Gathers the BindWechat scope's compile-time constants: four action ids, three prop ids, and
 * string keys in two action field groups (Bind and Init) and one prop field group (UiData). Action
 * keys and prop keys use the same spelling: the constant name without its Action_ or Prop_ prefix
 * and without the underscore after BindWechat. The group stem is therefore all that keeps keys
 * from different groups apart.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.bind_wechat;

public class WRViewModel {
    //action
    public static final int Action_BindWechat_kMapBind = 781114;
    public static final int Action_BindWechat_kCancelBind = 1015387;
    public static final int Action_BindWechat_kMapInit = 370691;
    public static final int Action_BindWechat_kOpenScanView = 342634;

    //prop
    public static final int Prop_BindWechat_kMapUiData = 310458;
    /**
     * Unlike the other props, this name has no kBoolean, kString or kMap type tag, and
     * Action_BindWechat_kCancelBind and kOpenScanView have none either.
     */
    public static final int Prop_BindWechat_kFromQtViewOpen = 428973;
    public static final int Prop_BindWechat_kBooleanDismissWeChatScanView = 1026923;

    //action.fields
    //action.BindWechat_BindFields
    public static final String Action_BindWechat_BindFields_kStringState = "BindWechatBindFields_kStringState";
    public static final String Action_BindWechat_BindFields_kStringAuthCode = "BindWechatBindFields_kStringAuthCode";
    //action.BindWechat_InitFields
    public static final String Action_BindWechat_InitFields_kStringWebDocKey = "BindWechatInitFields_kStringWebDocKey";
    /**
     * The Init action key spells WebDocNickName, but the UiData prop key further down spells
     * WebdocNickName. Java string comparison is case-sensitive, so the two keys differ in letter
     * case as well as in group stem.
     */
    public static final String Action_BindWechat_InitFields_kStringWebDocNickName = "BindWechatInitFields_kStringWebDocNickName";
    public static final String Action_BindWechat_InitFields_kStringWebDocAvatar = "BindWechatInitFields_kStringWebDocAvatar";

    //prop.fields
    //prop.BindWechat_UiDataFields
    public static final String Prop_BindWechat_UiDataFields_kIntegerAppType = "BindWechatUiDataFields_kIntegerAppType";
    public static final String Prop_BindWechat_UiDataFields_kStringTitle = "BindWechatUiDataFields_kStringTitle";
    public static final String Prop_BindWechat_UiDataFields_kStringWebdocNickName = "BindWechatUiDataFields_kStringWebdocNickName";
    public static final String Prop_BindWechat_UiDataFields_kStringWebdocAvatar = "BindWechatUiDataFields_kStringWebdocAvatar";
    public static final String Prop_BindWechat_UiDataFields_kStringUrl = "BindWechatUiDataFields_kStringUrl";

}
