/*
 * Ids for permission tips: one int property id for an array of tips, plus two string keys naming
 * the description and type fields of each tip entry.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.my_permission_tips;

public class WRViewModel {
    public final static int Prop_MyPermissionTips_kArrayTipsList = 819814;
    public final static String Prop_MyPermissionTips_TipsListFields_kStringTipsInfoPermissionDesc = "MyPermissionTipsTipsListFields_kStringTipsInfoPermissionDesc";
    public final static String Prop_MyPermissionTips_TipsListFields_kIntegerTipsInfoPermissionType = "MyPermissionTipsTipsListFields_kIntegerTipsInfoPermissionType";
}
