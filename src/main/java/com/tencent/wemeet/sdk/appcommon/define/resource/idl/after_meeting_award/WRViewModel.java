/*
 * Declares constants for an after-meeting award view: seventeen String keys under one DataFields
 * group and eight int codes, two for props and six for actions. Every member is a static final
 * literal that javac inlines into callers, so callers must be rebuilt when a value changes. The
 * class holds no state and no methods.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.after_meeting_award;

public class WRViewModel {
    /**
     * Key strings follow one rule: drop Prop_, then join the view name and the group without the
     * underscore. So Prop_AfterMeetingAward_DataFields_kStringId holds
     * AfterMeetingAwardDataFields_kStringId. A renamed constant keeps its old text unless the
     * literal is edited too.
     */
    public static final String Prop_AfterMeetingAward_DataFields_kStringId = "AfterMeetingAwardDataFields_kStringId";
    public static final String Prop_AfterMeetingAward_DataFields_kStringOpenUrl = "AfterMeetingAwardDataFields_kStringOpenUrl";
    public static final String Prop_AfterMeetingAward_DataFields_kStringTitle = "AfterMeetingAwardDataFields_kStringTitle";
    public static final String Prop_AfterMeetingAward_DataFields_kStringTitleColor = "AfterMeetingAwardDataFields_kStringTitleColor";
    public static final String Prop_AfterMeetingAward_DataFields_kStringContent = "AfterMeetingAwardDataFields_kStringContent";
    public static final String Prop_AfterMeetingAward_DataFields_kStringContentColor = "AfterMeetingAwardDataFields_kStringContentColor";
    public static final String Prop_AfterMeetingAward_DataFields_kStringBackgroundUrl = "AfterMeetingAwardDataFields_kStringBackgroundUrl";
    /**
     * Each Small variant differs from its base key only by the Small suffix, which keeps every
     * pair as two distinct strings.
     */
    public static final String Prop_AfterMeetingAward_DataFields_kStringBackgroundUrlSmall = "AfterMeetingAwardDataFields_kStringBackgroundUrlSmall";
    public static final String Prop_AfterMeetingAward_DataFields_kStringBtnText = "AfterMeetingAwardDataFields_kStringBtnText";
    public static final String Prop_AfterMeetingAward_DataFields_kStringBtnTextColor = "AfterMeetingAwardDataFields_kStringBtnTextColor";
    public static final String Prop_AfterMeetingAward_DataFields_kStringBtnTextBackgroundUrl = "AfterMeetingAwardDataFields_kStringBtnTextBackgroundUrl";
    public static final String Prop_AfterMeetingAward_DataFields_kStringBtnTextBackgroundUrlSmall = "AfterMeetingAwardDataFields_kStringBtnTextBackgroundUrlSmall";
    public static final String Prop_AfterMeetingAward_DataFields_kStringIvBackgroundUrl = "AfterMeetingAwardDataFields_kStringIvBackgroundUrl";
    public static final String Prop_AfterMeetingAward_DataFields_kStringIvBackgroundUrlSmall = "AfterMeetingAwardDataFields_kStringIvBackgroundUrlSmall";
    public static final String Prop_AfterMeetingAward_DataFields_kStringItemList = "AfterMeetingAwardDataFields_kStringItemList";
    public static final String Prop_AfterMeetingAward_DataFields_kStringSecondBtnText = "AfterMeetingAwardDataFields_kStringSecondBtnText";
    public static final String Prop_AfterMeetingAward_DataFields_kStringSecondOpenUrl = "AfterMeetingAwardDataFields_kStringSecondOpenUrl";
    /**
     * The eight int codes from here on are all distinct within this class; a duplicate would let
     * two names share one number.
     */
    public static final int Prop_AfterMeetingAward_kMapData = 547155;
    /**
     * Unlike kMapData, this name carries no type word after k, so the name alone does not show
     * what kind of value the prop holds.
     */
    public static final int Prop_AfterMeetingAward_kPreLoadDataByStyle = 431789;
    public static final int Action_AfterMeetingAward_kLoadAfterMeetingAwardData = 446384;
    public static final int Action_AfterMeetingAward_kLoadAfterMeetingThreeItemData = 744370;
    public static final int Action_AfterMeetingAward_kLoadAfterMeetingPictureData = 622549;
    public static final int Action_AfterMeetingAward_kClickCloseButton = 721329;
    public static final int Action_AfterMeetingAward_kClickMainButton = 728343;
    public static final int Action_AfterMeetingAward_kClickSecondButton = 184857;
}
