/*
 * Holds int codes for the custom layout view layer: presenter video list direction, switch-layout
 * item states, default layout ids, layout modes, button types, gallery positions, and stored-list
 * segment, pay and item types. Like the model codes, each group is tagged by an empty
 * source-retained annotation, and the numbers overlap across groups.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.custom_layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    public static final int PresenterVideoList_kTypeHorizontal = 0;
    public static final int PresenterVideoList_kTypeVertical = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPresenterVideoListType {}

    /**
     * Item states run from 0 to 2. Normal is 0, so an unset int reads as the normal state.
     */
    public static final int SwitchLayoutItem_kStateNormal = 0;
    public static final int SwitchLayoutItem_kStateSelect = 1;
    public static final int SwitchLayoutItem_kStateDisable = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSwitchLayoutItemState {}

    /**
     * Default layout ids run from 0 to 5. They are separate from the layout mode codes below,
     * where 0 means Unknown rather than a real layout.
     */
    public static final int SwitchDefaultLayout_kDefaultLayoutIdTileLow = 0;
    public static final int SwitchDefaultLayout_kDefaultLayoutIdTileHigh = 1;
    public static final int SwitchDefaultLayout_kDefaultLayoutIdGalleryRight = 2;
    public static final int SwitchDefaultLayout_kDefaultLayoutIdGalleryTop = 3;
    public static final int SwitchDefaultLayout_kDefaultLayoutIdFloat = 4;
    public static final int SwitchDefaultLayout_kDefaultLayoutIdLShape = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSwitchDefaultLayoutLayoutId {}

    public static final int SwitchLayoutButton_kLayoutModeUnknown = 0;
    public static final int SwitchLayoutButton_kLayoutModeGallery = 1;
    public static final int SwitchLayoutButton_kLayoutModeTile = 2;
    public static final int SwitchLayoutButton_kLayoutModeCustom = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSwitchLayoutButtonLayoutMode {}

    public static final int SwitchLayoutButton_kButtonTypeUnknown = 0;
    public static final int SwitchLayoutButton_kButtonTypeSwitchLayout = 1;
    public static final int SwitchLayoutButton_kButtonTypeSwitchShare = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSwitchLayoutButtonButtonType {}

    /**
     * Gallery position codes start at -1 for None because 0 is already Right. A check for no
     * gallery must compare with -1, not 0.
     */
    public static final int PresenterLayout_kGalleryPositionTypeNone = -1;
    public static final int PresenterLayout_kGalleryPositionTypeRight = 0;
    public static final int PresenterLayout_kGalleryPositionTypeTop = 1;
    public static final int PresenterLayout_kGalleryPositionTypeL = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPresenterLayoutGalleryPositionType {}

    public static final int MeetingCustomLayoutStoredList_kItemSegmentTypeAll = 0;
    public static final int MeetingCustomLayoutStoredList_kItemSegmentTypeRecent = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCustomLayoutStoredListItemSegmentType {}

    public static final int MeetingCustomLayoutStoredList_kPayTypeFree = 0;
    public static final int MeetingCustomLayoutStoredList_kPayTypeVipPro = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCustomLayoutStoredListLayoutItemPayType {}

    /**
     * Item type 0 is Unknown, so a defaulted int is not taken for a custom or together-mode item.
     */
    public static final int MeetingCustomLayoutStoredList_kUnknownItem = 0;
    public static final int MeetingCustomLayoutStoredList_kCustomItem = 1;
    public static final int MeetingCustomLayoutStoredList_kTogetherModeItem = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCustomLayoutStoredListLayoutStoredListItemType {}

    /**
     * Declared out of numeric order: Custom is 1 and NoPermission is 0, so a zero value means no
     * permission.
     */
    public static final int MeetingCustomLayoutStoredList_kCustom = 1;
    public static final int MeetingCustomLayoutStoredList_kNoPermission = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingCustomLayoutStoredListLayoutStoredListType {}

}
