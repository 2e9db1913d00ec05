/*
 * Ids for the mixed name badge: one map property read through ten string field keys, and seven int
 * action ids that cover clicks, user info, and video item level, window size and full-screen
 * state.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.name_badge_mix;

public class WRViewModel {
    public final static int Prop_NameBadgeMix_kMapUpdateUi = 286238;
    /**
     * Keys drop the Prop_ prefix and the underscore after NameBadgeMix, e.g.
     * NameBadgeMixUpdateUiFields_kStringNickname.
     */
    public final static String Prop_NameBadgeMix_UpdateUiFields_kStringNickname = "NameBadgeMixUpdateUiFields_kStringNickname";
    public final static String Prop_NameBadgeMix_UpdateUiFields_kStringIntroduction = "NameBadgeMixUpdateUiFields_kStringIntroduction";
    public final static String Prop_NameBadgeMix_UpdateUiFields_kBooleanHasRenamePermission = "NameBadgeMixUpdateUiFields_kBooleanHasRenamePermission";
    /**
     * Origin keys let the map carry the original nickname and introduction beside the current
     * ones.
     */
    public final static String Prop_NameBadgeMix_UpdateUiFields_kStringOriginNickname = "NameBadgeMixUpdateUiFields_kStringOriginNickname";
    public final static String Prop_NameBadgeMix_UpdateUiFields_kStringOriginIntroduction = "NameBadgeMixUpdateUiFields_kStringOriginIntroduction";
    public final static String Prop_NameBadgeMix_UpdateUiFields_kBooleanUseSmallIcons = "NameBadgeMixUpdateUiFields_kBooleanUseSmallIcons";
    public final static String Prop_NameBadgeMix_UpdateUiFields_kStringIconList = "NameBadgeMixUpdateUiFields_kStringIconList";
    public final static String Prop_NameBadgeMix_UpdateUiFields_kStringSimLanguage = "NameBadgeMixUpdateUiFields_kStringSimLanguage";
    public final static String Prop_NameBadgeMix_UpdateUiFields_kStringItemList = "NameBadgeMixUpdateUiFields_kStringItemList";
    /**
     * Two show flags sit in the same map: one for an independent badge and one for the badge
     * itself.
     */
    public final static String Prop_NameBadgeMix_UpdateUiFields_kBooleanShowIndependentNameBadge = "NameBadgeMixUpdateUiFields_kBooleanShowIndependentNameBadge";
    public final static String Prop_NameBadgeMix_UpdateUiFields_kBooleanShowNameBadge = "NameBadgeMixUpdateUiFields_kBooleanShowNameBadge";
    public final static int Action_NameBadgeMix_kClickNickname = 118644;
    public final static int Action_NameBadgeMix_kClickIntroduction = 190277;
    public final static int Action_NameBadgeMix_kMapSetUserInfo = 589163;
    public final static int Action_NameBadgeMix_kResetUserInfo = 380673;
    /**
     * Unlike the other actions, these three name a typed value: an integer, a map and a boolean.
     */
    public final static int Action_NameBadgeMix_kIntegerSetVideoItemLevel = 967405;
    public final static int Action_NameBadgeMix_kMapSetVideoWindowSize = 172676;
    public final static int Action_NameBadgeMix_kBooleanSetIsFullScreen = 597849;
}
