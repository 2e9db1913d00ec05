/*
 * Holds the ApplyPermissionTips scope's ids and keys as compile-time constants: two action ids,
 * five prop ids, and five string keys in the TipsUI field group. Java copies such static final
 * values into the classes that use them, so a changed value only reaches those classes once they
 * are recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.apply_permission_tips;

public class WRViewModel {
    //action
    public static final int Action_ApplyPermissionTips_kBannerConfirm = 585916;
    public static final int Action_ApplyPermissionTips_kTipsConfirm = 371074;

    //prop
    public static final int Prop_ApplyPermissionTips_kBooleanBannerVisible = 676709;
    /**
     * The seven action and prop ids in this class are all distinct int values.
     */
    public static final int Prop_ApplyPermissionTips_kBooleanOpenList = 605337;
    public static final int Prop_ApplyPermissionTips_kBooleanShowRedDot = 510589;
    public static final int Prop_ApplyPermissionTips_kBooleanTipsVisible = 282914;
    public static final int Prop_ApplyPermissionTips_kMapTipsUI = 505729;

    //prop.fields
    //prop.ApplyPermissionTips_TipsUIFields
    public static final String Prop_ApplyPermissionTips_TipsUIFields_kStringBannerCheckButtonTitle = "ApplyPermissionTipsTipsUIFields_kStringBannerCheckButtonTitle";
    public static final String Prop_ApplyPermissionTips_TipsUIFields_kStringTipsCheckButtonTitle = "ApplyPermissionTipsTipsUIFields_kStringTipsCheckButtonTitle";
    public static final String Prop_ApplyPermissionTips_TipsUIFields_kStringApplyPermissionObject = "ApplyPermissionTipsTipsUIFields_kStringApplyPermissionObject";
    public static final String Prop_ApplyPermissionTips_TipsUIFields_kStringApplyPermissionContent = "ApplyPermissionTipsTipsUIFields_kStringApplyPermissionContent";
    /**
     * Each key string is the constant name without the Prop_ prefix and without the underscore
     * after the scope, so Prop_ApplyPermissionTips_TipsUIFields_kStringDesc becomes
     * ApplyPermissionTipsTipsUIFields_kStringDesc.
     */
    public static final String Prop_ApplyPermissionTips_TipsUIFields_kStringDesc = "ApplyPermissionTipsTipsUIFields_kStringDesc";

}
