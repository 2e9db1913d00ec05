/*
 * Holds external-auth constants: two property codes, two action codes, and eight string names for
 * fields of the UI data map property. Nothing here runs or holds mutable state. Every member is a
 * static final int or String literal, so Java inlines the values into the classes that use them at
 * compile time, and changing one means rebuilding those classes.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.external_auth;

public class WRViewModel {
    public static final int Prop_ExternalAuth_kMapExternalAuthUIData = 288329;
    public static final int Prop_ExternalAuth_kBooleanOtherLoginButtonVisible = 932207;
    /**
     * Action codes are ints like the property codes and differ from them, so each value in this
     * class names one member.
     */
    public static final int Action_ExternalAuth_kConfirmAuth = 161116;
    public static final int Action_ExternalAuth_kConfirmOtherAuth = 232589;
    /**
     * Field names are the constant name with Prop_ and the underscore after ExternalAuth removed.
     */
    public static final String Prop_ExternalAuth_ExternalAuthUIDataFields_kStringTips = "ExternalAuthExternalAuthUIDataFields_kStringTips";
    public static final String Prop_ExternalAuth_ExternalAuthUIDataFields_kStringSubTips = "ExternalAuthExternalAuthUIDataFields_kStringSubTips";
    public static final String Prop_ExternalAuth_ExternalAuthUIDataFields_kStringAvatar = "ExternalAuthExternalAuthUIDataFields_kStringAvatar";
    public static final String Prop_ExternalAuth_ExternalAuthUIDataFields_kStringNickname = "ExternalAuthExternalAuthUIDataFields_kStringNickname";
    public static final String Prop_ExternalAuth_ExternalAuthUIDataFields_kStringButtonConfirmText = "ExternalAuthExternalAuthUIDataFields_kStringButtonConfirmText";
    public static final String Prop_ExternalAuth_ExternalAuthUIDataFields_kStringButtonSelectText = "ExternalAuthExternalAuthUIDataFields_kStringButtonSelectText";
    public static final String Prop_ExternalAuth_ExternalAuthUIDataFields_kStringCancelTitle = "ExternalAuthExternalAuthUIDataFields_kStringCancelTitle";
    public static final String Prop_ExternalAuth_ExternalAuthUIDataFields_kStringTitle = "ExternalAuthExternalAuthUIDataFields_kStringTitle";
}
