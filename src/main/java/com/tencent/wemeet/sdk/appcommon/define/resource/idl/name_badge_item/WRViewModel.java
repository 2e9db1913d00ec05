/*
 * Ids for a name badge item: one map property whose entries are read through six string keys, and
 * six int action ids for clicks, resets and setting info.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.name_badge_item;

public class WRViewModel {
    public final static int Prop_NameBadgeItem_kMapUpdateUi = 321401;
    /**
     * Each key is built as NameBadgeItemUpdateUiFields_ plus type and field name, so
     * NameBadgeItemUpdateUiFields_kStringNickname here.
     */
    public final static String Prop_NameBadgeItem_UpdateUiFields_kStringNickname = "NameBadgeItemUpdateUiFields_kStringNickname";
    public final static String Prop_NameBadgeItem_UpdateUiFields_kStringIntroduction = "NameBadgeItemUpdateUiFields_kStringIntroduction";
    public final static String Prop_NameBadgeItem_UpdateUiFields_kBooleanHasRenamePermission = "NameBadgeItemUpdateUiFields_kBooleanHasRenamePermission";
    public final static String Prop_NameBadgeItem_UpdateUiFields_kBooleanNeedShow = "NameBadgeItemUpdateUiFields_kBooleanNeedShow";
    /**
     * Origin keys sit beside the plain nickname and introduction keys, so the map can carry both
     * values at once.
     */
    public final static String Prop_NameBadgeItem_UpdateUiFields_kStringOriginNickname = "NameBadgeItemUpdateUiFields_kStringOriginNickname";
    public final static String Prop_NameBadgeItem_UpdateUiFields_kStringOriginIntroduction = "NameBadgeItemUpdateUiFields_kStringOriginIntroduction";
    public final static int Action_NameBadgeItem_kClickNickname = 930945;
    public final static int Action_NameBadgeItem_kClickIntroduction = 1028395;
    public final static int Action_NameBadgeItem_kMapSelfSetMeetingInfo = 228512;
    public final static int Action_NameBadgeItem_kResetAll = 667568;
    public final static int Action_NameBadgeItem_kMapSetUserInfo = 262528;
    public final static int Action_NameBadgeItem_kResetUserInfo = 582832;
}
