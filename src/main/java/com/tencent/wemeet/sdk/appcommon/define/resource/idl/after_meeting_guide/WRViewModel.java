/*
 * Declares the key strings of a UiDataFields group and four int codes, two props and two actions,
 * for an after-meeting guide view. All are static final literals that javac copies into callers.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.after_meeting_guide;

public class WRViewModel {
    /**
     * Each key is its name minus Prop_ and the underscore after AfterMeetingGuide, which gives
     * AfterMeetingGuideUiDataFields_kStringImageUrl here.
     */
    public static final String Prop_AfterMeetingGuide_UiDataFields_kStringImageUrl = "AfterMeetingGuideUiDataFields_kStringImageUrl";
    public static final String Prop_AfterMeetingGuide_UiDataFields_kStringMainButtonText = "AfterMeetingGuideUiDataFields_kStringMainButtonText";
    public static final String Prop_AfterMeetingGuide_UiDataFields_kStringUpperLabelText = "AfterMeetingGuideUiDataFields_kStringUpperLabelText";
    public static final String Prop_AfterMeetingGuide_UiDataFields_kStringMainLabelText = "AfterMeetingGuideUiDataFields_kStringMainLabelText";
    public static final String Prop_AfterMeetingGuide_UiDataFields_kStringDetailLabelText = "AfterMeetingGuideUiDataFields_kStringDetailLabelText";
    public static final String Prop_AfterMeetingGuide_UiDataFields_kBooleanHasDetailLabel = "AfterMeetingGuideUiDataFields_kBooleanHasDetailLabel";
    public static final int Prop_AfterMeetingGuide_kMapUiData = 198784;
    public static final int Prop_AfterMeetingGuide_kMapJumpToDetail = 215513;
    public static final int Action_AfterMeetingGuide_kClickMainButton = 735927;
    public static final int Action_AfterMeetingGuide_kClickCloseButton = 481345;
}
