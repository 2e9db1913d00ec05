/*
 * Groups constant ids for the members list raise-hand tips: three int property ids, one int action
 * id, and string field keys for the entries of the two map properties.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.members_list_raise_hand_tips;

public class WRViewModel {
    public final static int Prop_MembersListRaiseHandTips_kBooleanShowTips = 572769;
    public final static int Prop_MembersListRaiseHandTips_kMapCheckButtonUI = 348191;
    /**
     * Each field key is the group name joined to the field part, e.g. MembersListRaiseHandTips
     * plus CheckButtonUIFields_kStringMainText.
     */
    public final static String Prop_MembersListRaiseHandTips_CheckButtonUIFields_kStringMainText = "MembersListRaiseHandTipsCheckButtonUIFields_kStringMainText";
    public final static String Prop_MembersListRaiseHandTips_CheckButtonUIFields_kIntegerMainTextColor = "MembersListRaiseHandTipsCheckButtonUIFields_kIntegerMainTextColor";
    public final static int Prop_MembersListRaiseHandTips_kMapTipsContent = 936272;
    public final static String Prop_MembersListRaiseHandTips_TipsContentFields_kStringMainText = "MembersListRaiseHandTipsTipsContentFields_kStringMainText";
    public final static String Prop_MembersListRaiseHandTips_TipsContentFields_kIntegerMainTextColor = "MembersListRaiseHandTipsTipsContentFields_kIntegerMainTextColor";
    public final static int Action_MembersListRaiseHandTips_kRouteToRaiseHandListPage = 1008460;
}
