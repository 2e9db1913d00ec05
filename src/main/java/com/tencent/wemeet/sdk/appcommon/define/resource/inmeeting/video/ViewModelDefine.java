/*
 * Defines the action, state and type ids for the video view models as int constants. Each group is
 * told apart only by its name prefix (Video_, VideoFloatingListView_, VideoItem_,
 * HideNoVideoMeetingUser_, Render_) and middle word (kAction, kState, kFrameType and so on).
 * Values restart in every group, so the same number means different things in different groups.
 * The eleven empty annotations are source-only markers not attached to any constant here.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * video viewmodel定义
 */
public class ViewModelDefine {
    /**
     * Source-only marker for the floating list actions; like the other ten annotations, it has no
     * members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoFloatingListViewAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetHideNoVideoMeetingUserAction {}

    /**
     * Marker for the border type values 0 to 2 further down.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoItemSmallVideoBorderType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoItemVideoItemType {}

    /**
     * Marker for the item state values, which start at 1 (None) rather than 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoItemState {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoItemAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRenderAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoMobileSecondPageType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoFrameType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoUserLevel {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoAction {}

    

    /**
     * Video actions use every value from 1 to 21 once and are listed alphabetically, not by value;
     * Swap is 1, while BigViewChangedOnMixView, listed first, is 19.
     */
    public static final  int Video_kActionBigViewChangedOnMixView = 19;
    public static final  int Video_kActionClickBigViewLockButton = 10;
    public static final  int Video_kActionClickPullButtonInRightGallery = 11;
    public static final  int Video_kActionClickPullButtonInTopGallery = 12;
    public static final  int Video_kActionClickToggleLandscape = 7;
    /**
     * Video_kActionRequestEnterImmersiveMode is 4, but
     * HideNoVideoMeetingUser_kActionRequestEnterImmersiveMode is 3; the prefix decides the value,
     * not the action name.
     */
    public static final  int Video_kActionRequestEnterImmersiveMode = 4;
    public static final  int Video_kActionRequestLeaveImmersiveMode = 5;
    public static final  int Video_kActionSetCustomLayoutBigView = 21;
    public static final  int Video_kActionSetFirstPageSize = 17;
    public static final  int Video_kActionSetGridMaxCount = 16;
    public static final  int Video_kActionSetLineVisibleUserinfo = 18;
    public static final  int Video_kActionSetPadVideoLayoutMode = 15;
    public static final  int Video_kActionSetPresenterViewSize = 14;
    public static final  int Video_kActionSetScreenShot = 20;
    public static final  int Video_kActionSetVerticalListViewWidth = 13;
    public static final  int Video_kActionSwap = 1;
    public static final  int Video_kActionSwitchVideoMode = 3;
    public static final  int Video_kActionTakeScreenshot = 6;
    public static final  int Video_kActionToggleLandscape = 8;
    public static final  int Video_kActionUpdateDeviceOrientation = 9;
    public static final  int Video_kActionUpdateVisibleVideo = 2;
    /**
     * Frame types start at 1; neither constant takes 0.
     */
    public static final  int Video_kFrameTypeVideoFrame = 1;
    public static final  int Video_kFrameTypeVideolayer = 2;
    public static final  int Video_kMobileSecondPageBigSmallView = 1;
    /**
     * Hidden is 0, so a zero second-page value selects the hidden page rather than a layout.
     */
    public static final  int Video_kMobileSecondPageHidden = 0;
    public static final  int Video_kMobileSecondPageTile = 2;
    /**
     * User levels rise as audio 0, video 1, screen 2; the alphabetical listing puts Screen before
     * Video.
     */
    public static final  int Video_kUserLevelAudio = 0;
    public static final  int Video_kUserLevelScreen = 2;
    public static final  int Video_kUserLevelVideo = 1;
    /**
     * Floating list view actions run from 0 to 4, starting at 0, unlike the Video_ actions, which
     * start at 1.
     */
    public static final  int VideoFloatingListView_kActionEnableImmersiveTimer = 0;
    public static final  int VideoFloatingListView_kActionLeaveImmersiveMode = 1;
    public static final  int VideoFloatingListView_kActionPullVisibleVideos = 4;
    public static final  int VideoFloatingListView_kActionShowHideMoreVideos = 2;
    public static final  int VideoFloatingListView_kActionShowHideOnlySpeaker = 3;
    /**
     * Item actions run from 1 to 12, again listed alphabetically; SetUserInfo (1) is the lowest.
     */
    public static final  int VideoItem_kActionLogIpadSmallVideoViewHeight = 5;
    public static final  int VideoItem_kActionReportScreenGestureScroll = 12;
    public static final  int VideoItem_kActionResetNameBadgeStatusInfo = 10;
    public static final  int VideoItem_kActionSaveCooperationImage = 7;
    public static final  int VideoItem_kActionSetUserInfo = 1;
    public static final  int VideoItem_kActionSetVideoItemRootViewID = 6;
    public static final  int VideoItem_kActionSetVideoItemType = 2;
    public static final  int VideoItem_kActionSetVideoSize = 9;
    public static final  int VideoItem_kActionSetWindowSize = 8;
    public static final  int VideoItem_kActionUpdateScreenZoomScale = 11;
    public static final  int VideoItem_kActionUpdateVideoInfo = 3;
    public static final  int VideoItem_kActionUpdateWatermarkSize = 4;
    /**
     * Item states are None 1, InMeeting 2 and LeaveMeeting 3; no state uses 0, so a zero value
     * matches none of them.
     */
    public static final  int VideoItem_kStateInMeeting = 2;
    public static final  int VideoItem_kStateLeaveMeeting = 3;
    public static final  int VideoItem_kStateNone = 1;
    public static final  int VideoItem_kVideoBorderTypeFloat = 1;
    public static final  int VideoItem_kVideoBorderTypeFloatVoiceActivate = 2;
    /**
     * Normal border is 0, and the two floating variants are 1 and 2.
     */
    public static final  int VideoItem_kVideoBorderTypeNormal = 0;
    /**
     * Item types run from 0 to 3, with Normal 0 and VoiceActivated 3 at the ends.
     */
    public static final  int VideoItem_kVideoItemTypeBigView = 2;
    public static final  int VideoItem_kVideoItemTypeNormal = 0;
    public static final  int VideoItem_kVideoItemTypeTile = 1;
    public static final  int VideoItem_kVideoItemTypeVoiceActivated = 3;
    /**
     * Hide-no-video actions run from 0 to 3; value 3 here is RequestEnterImmersiveMode, which is 4
     * under Video_.
     */
    public static final  int HideNoVideoMeetingUser_kActionHideNoVideoMeetingUserMoreClick = 0;
    public static final  int HideNoVideoMeetingUser_kActionRequestEnterImmersiveMode = 3;
    public static final  int HideNoVideoMeetingUser_kActionShowAllMembersCilck = 2;
    public static final  int HideNoVideoMeetingUser_kActionShowNoVideoMembersClick = 1;
    /**
     * The only render action id; value 1 also belongs to Video_kActionSwap and
     * VideoItem_kActionSetUserInfo.
     */
    public static final  int Render_kActionSetStreamId = 1;

}
