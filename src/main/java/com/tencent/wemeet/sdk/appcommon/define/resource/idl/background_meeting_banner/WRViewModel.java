/*
 * Declares compile-time constants for the BackgroundMeetingBanner scope: one action id, one prop
 * id, and six string keys in the UiData field group, whose stem matches
 * Prop_BackgroundMeetingBanner_kMapUiData. Each name has a type tag after the scope, such as
 * kBoolean, kString or kInteger.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.background_meeting_banner;

public class WRViewModel {
    //action
    public static final int Action_BackgroundMeetingBanner_kClickBanner = 750421;

    //prop
    public static final int Prop_BackgroundMeetingBanner_kMapUiData = 816495;

    //prop.fields
    //prop.BackgroundMeetingBanner_UiDataFields
    public static final String Prop_BackgroundMeetingBanner_UiDataFields_kBooleanVisible = "BackgroundMeetingBannerUiDataFields_kBooleanVisible";
    public static final String Prop_BackgroundMeetingBanner_UiDataFields_kStringTitle = "BackgroundMeetingBannerUiDataFields_kStringTitle";
    public static final String Prop_BackgroundMeetingBanner_UiDataFields_kIntegerTitleColor = "BackgroundMeetingBannerUiDataFields_kIntegerTitleColor";
    /**
     * Key strings drop the Prop_ prefix and the underscore after BackgroundMeetingBanner, so this
     * one reads BackgroundMeetingBannerUiDataFields_kIntegerBackgroundColor.
     */
    public static final String Prop_BackgroundMeetingBanner_UiDataFields_kIntegerBackgroundColor = "BackgroundMeetingBannerUiDataFields_kIntegerBackgroundColor";
    public static final String Prop_BackgroundMeetingBanner_UiDataFields_kStringButtonText = "BackgroundMeetingBannerUiDataFields_kStringButtonText";
    public static final String Prop_BackgroundMeetingBanner_UiDataFields_kIntegerButtonTextColor = "BackgroundMeetingBannerUiDataFields_kIntegerButtonTextColor";

}
