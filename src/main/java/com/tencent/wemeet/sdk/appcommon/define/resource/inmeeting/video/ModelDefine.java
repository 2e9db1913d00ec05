/*
 * Defines the integer codes for the video feature groups and, for each group, an annotation type
 * built on AndroidX @IntDef that lets Android lint limit an annotated int to that group's listed
 * values. Each group is marked by a name prefix, and many prefixes come as a pair: a CallFunc
 * group of request codes and an Event group of notification codes. Other groups list modes,
 * states, reasons, filter and beauty kinds, or add-result codes. Every annotation here has SOURCE
 * retention, so it is dropped after compiling and nothing checks the values at runtime. Numbers
 * repeat freely across groups, so only the prefix or the annotation tells which group an int
 * belongs to.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every member is a static int constant or a nested annotation type, so the class works as a
 * namespace and no instance is needed. Each constant is a static final int set from a literal, so
 * the Java compiler copies its value into every class that reads it. Changing a number here
 * reaches those callers only after they are recompiled as well.
 */
public class ModelDefine {
  /**
   * The avatar download request codes run 0 to 4 with no gaps, in the same order as the annotation
   * list below. A new code needs both a constant here and an entry in that list, or lint rejects
   * it wherever the annotation guards an int.
   */
  public static final int VideoAvatarDownload_kCallFuncSetModelUrlAndMd5 = 0;
  public static final int VideoAvatarDownload_kCallFuncCheckAndDownloadModel = 1;
  public static final int VideoAvatarDownload_kCallFuncIsModelDownloading = 2;
  public static final int VideoAvatarDownload_kCallFuncGetModelDownloadPlacePath = 3;
  public static final int VideoAvatarDownload_kCallFuncDynamicResSync = 4;

  /**
   * Restricts an annotated int to the five avatar download request codes. With SOURCE retention
   * the check happens only while building, so a value produced at runtime, for example read from
   * storage, is never tested against this list.
   */
  @IntDef({
      VideoAvatarDownload_kCallFuncSetModelUrlAndMd5,
      VideoAvatarDownload_kCallFuncCheckAndDownloadModel,
      VideoAvatarDownload_kCallFuncIsModelDownloading,
      VideoAvatarDownload_kCallFuncGetModelDownloadPlacePath,
      VideoAvatarDownload_kCallFuncDynamicResSync,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoAvatarDownloadCallFunc {}

  /**
   * The only avatar download event code is 0, the same number as the first request code above. The
   * two are told apart by the annotation or the place that receives them, never by value.
   */
  public static final int VideoAvatarDownload_kEventModelDownloadFinish = 0;

  @IntDef({
      VideoAvatarDownload_kEventModelDownloadFinish,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoAvatarDownloadEvent {}

  /**
   * This constant holds 0, while Video_kCallFuncSetFirstPageSize further down holds 34. The shared
   * suffix does not mean a shared number, so choose the constant by its prefix, not by the end of
   * its name.
   */
  public static final int VideoLayoutUserList_kCallFuncSetFirstPageSize = 0;

  @IntDef({
      VideoLayoutUserList_kCallFuncSetFirstPageSize,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoLayoutUserListCallFunc {}

  /**
   * The get and set codes for the small video view are 0 and 1. The one change event for this
   * prefix, just below, is again 0, so an int value alone cannot say whether it is a request or an
   * event.
   */
  public static final int MeetingVideoSmall_kCallFuncGetHasVideo = 0;
  public static final int MeetingVideoSmall_kCallFuncSetHasVideo = 1;

  /**
   * Both small-view request codes are listed, so lint passes only 0 or 1 through this annotation.
   */
  @IntDef({
      MeetingVideoSmall_kCallFuncGetHasVideo,
      MeetingVideoSmall_kCallFuncSetHasVideo,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetMeetingVideoSmallCallFunc {}

  /**
   * The single small-view event code is 0, and wemeetMeetingVideoSmallEvent accepts only this
   * constant.
   */
  public static final int MeetingVideoSmall_kEventHasVideoOrNotChanged = 0;

  @IntDef({
      MeetingVideoSmall_kEventHasVideoOrNotChanged,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetMeetingVideoSmallEvent {}

  /**
   * The camera property codes for set, get and clear are 0, 1 and 2. This prefix has a request
   * annotation but no event group in this class.
   */
  public static final int CameraCapture_kCallFuncSetCameraProperty = 0;
  public static final int CameraCapture_kCallFuncGetCameraProperty = 1;
  public static final int CameraCapture_kCallFuncClearCameraProperty = 2;

  /**
   * All three camera property codes are listed; any other int annotated with
   * wemeetCameraCaptureCallFunc is flagged by lint.
   */
  @IntDef({
      CameraCapture_kCallFuncSetCameraProperty,
      CameraCapture_kCallFuncGetCameraProperty,
      CameraCapture_kCallFuncClearCameraProperty,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetCameraCaptureCallFunc {}

  /**
   * Pad layout request codes start at 1, not 0, and run to 9 without a gap. Zero is not in the
   * annotation list, so an int field annotated with wemeetPadVideoLayoutModeCallFunc starts at the
   * Java default 0 and holds no listed code until it is assigned.
   */
  public static final int PadVideoLayoutMode_kCallFuncReset = 1;
  public static final int PadVideoLayoutMode_kCallFuncGetVideoLayoutMode = 2;
  public static final int PadVideoLayoutMode_kCallFuncSetVideoLayoutMode = 3;
  public static final int PadVideoLayoutMode_kCallFuncGetVideoLayoutModeState = 4;
  public static final int PadVideoLayoutMode_kCallFuncSetVideoLayoutModeState = 5;
  public static final int PadVideoLayoutMode_kCallFuncGetSelectViewVisiable = 6;
  public static final int PadVideoLayoutMode_kCallFuncSetSelectViewVisiable = 7;
  public static final int PadVideoLayoutMode_kCallFuncGetLineModeLayoutStyle = 8;
  public static final int PadVideoLayoutMode_kCallFuncSetLineModeLayoutStyle = 9;

  /**
   * Nine entries, matching the nine constants 1 through 9 above, in the same numeric order.
   */
  @IntDef({
      PadVideoLayoutMode_kCallFuncReset,
      PadVideoLayoutMode_kCallFuncGetVideoLayoutMode,
      PadVideoLayoutMode_kCallFuncSetVideoLayoutMode,
      PadVideoLayoutMode_kCallFuncGetVideoLayoutModeState,
      PadVideoLayoutMode_kCallFuncSetVideoLayoutModeState,
      PadVideoLayoutMode_kCallFuncGetSelectViewVisiable,
      PadVideoLayoutMode_kCallFuncSetSelectViewVisiable,
      PadVideoLayoutMode_kCallFuncGetLineModeLayoutStyle,
      PadVideoLayoutMode_kCallFuncSetLineModeLayoutStyle,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPadVideoLayoutModeCallFunc {}

  /**
   * Unlike the pad layout requests, the pad layout events start at 0. Mode changed is 0, state
   * changed is 1 and select-view visibility changed is 2.
   */
  public static final int PadVideoLayoutMode_kEventVideoLayoutModeChanged = 0;
  public static final int PadVideoLayoutMode_kEventVideoLayoutModeStateChanged = 1;
  public static final int PadVideoLayoutMode_kEventSelectViewVisiableChanged = 2;

  @IntDef({
      PadVideoLayoutMode_kEventVideoLayoutModeChanged,
      PadVideoLayoutMode_kEventVideoLayoutModeStateChanged,
      PadVideoLayoutMode_kEventSelectViewVisiableChanged,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetPadVideoLayoutModeEvent {}

  /**
   * The spotlight leave reasons use only 1 and 2. Zero falls outside
   * wemeetSpotlightVideoLeaveReason, so an int left at its default value matches neither reason.
   */
  public static final int SpotlightVideo_kLeaveReasonByHost = 1;
  public static final int SpotlightVideo_kLeaveReasonUserLeave = 2;

  /**
   * Lists both leave reasons; lint flags any other int passed where this annotation is applied.
   */
  @IntDef({
      SpotlightVideo_kLeaveReasonByHost,
      SpotlightVideo_kLeaveReasonUserLeave,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetSpotlightVideoLeaveReason {}

  /**
   * Spotlight request codes run 1 through 7 without gaps, and source order matches numeric order.
   */
  public static final int SpotlightVideo_kCallFuncIsInSpotlightVideoMode = 1;
  public static final int SpotlightVideo_kCallFuncGetCurrentSpotlightVideoUserId = 2;
  public static final int SpotlightVideo_kCallFuncSetSpotlightVideo = 3;
  public static final int SpotlightVideo_kCallFuncSetSpotlightVideoComplete = 4;
  public static final int SpotlightVideo_kCallFuncIsSpotlightVideoUser = 5;
  public static final int SpotlightVideo_kCallFuncShouldUpdateBigView = 6;
  public static final int SpotlightVideo_kCallFuncShouldUpdateSmallView = 7;

  /**
   * Seven entries, one per spotlight request constant, so the highest accepted value is 7.
   */
  @IntDef({
      SpotlightVideo_kCallFuncIsInSpotlightVideoMode,
      SpotlightVideo_kCallFuncGetCurrentSpotlightVideoUserId,
      SpotlightVideo_kCallFuncSetSpotlightVideo,
      SpotlightVideo_kCallFuncSetSpotlightVideoComplete,
      SpotlightVideo_kCallFuncIsSpotlightVideoUser,
      SpotlightVideo_kCallFuncShouldUpdateBigView,
      SpotlightVideo_kCallFuncShouldUpdateSmallView,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetSpotlightVideoSpotlightVideoCallFunc {}

  /**
   * Spotlight events run 1 through 4. SpotlightVideo_kEventSetSpotlightVideoComplete and
   * SpotlightVideo_kCallFuncSetSpotlightVideoComplete both equal 4, but they belong to different
   * annotation groups and must not be swapped.
   */
  public static final int SpotlightVideo_kEventEnterSpotlightVideoMode = 1;
  public static final int SpotlightVideo_kEventLeaveSpotlightVideoMode = 2;
  public static final int SpotlightVideo_kEventSpotlightVideoModeChanged = 3;
  public static final int SpotlightVideo_kEventSetSpotlightVideoComplete = 4;

  /**
   * Accepts the four spotlight event codes 1 to 4. Zero is not listed here either, matching the
   * request and leave-reason groups of this prefix.
   */
  @IntDef({
      SpotlightVideo_kEventEnterSpotlightVideoMode,
      SpotlightVideo_kEventLeaveSpotlightVideoMode,
      SpotlightVideo_kEventSpotlightVideoModeChanged,
      SpotlightVideo_kEventSetSpotlightVideoComplete,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetSpotlightVideoEvent {}

  /**
   * Together mode has one request code, 0, and its one event code below is also 0.
   */
  public static final int TogetherMode_kCallFuncEnableTogetherMode = 0;

  /**
   * A single-entry list, so lint accepts only TogetherMode_kCallFuncEnableTogetherMode for an int
   * annotated with wemeetTogetherModeCallFunc.
   */
  @IntDef({
      TogetherMode_kCallFuncEnableTogetherMode,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetTogetherModeCallFunc {}

  /**
   * The only event constant carries the name kEventNop. Nothing in this class attaches any
   * behaviour to it beyond its value 0.
   */
  public static final int TogetherMode_kEventNop = 0;

  /**
   * A single-entry list. Any int other than this one constant is flagged by lint where
   * wemeetTogetherModeEvent is applied.
   */
  @IntDef({
      TogetherMode_kEventNop,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetTogetherModeEvent {}

  /**
   * Rotation request codes are 0 for reading the degree, 1 for rotating and 2 for the
   * device-orientation update.
   */
  public static final int VideoRotate_kCallFuncGetRotationDegree = 0;
  public static final int VideoRotate_kCallFuncRotateVideo = 1;
  public static final int VideoRotate_kCallFuncUpdateDeviceOrientation = 2;

  /**
   * Lists the three rotation request codes 0 to 2.
   */
  @IntDef({
      VideoRotate_kCallFuncGetRotationDegree,
      VideoRotate_kCallFuncRotateVideo,
      VideoRotate_kCallFuncUpdateDeviceOrientation,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoRotateCallFunc {}

  /**
   * The single rotation event code is 0, the same value as VideoRotate_kCallFuncGetRotationDegree.
   * The two are kept apart only by their annotation groups.
   */
  public static final int VideoRotate_kEventRotationChanged = 0;

  /**
   * A single-entry list; lint accepts only VideoRotate_kEventRotationChanged here.
   */
  @IntDef({
      VideoRotate_kEventRotationChanged,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoRotateEvent {}

  /**
   * Grid requests are set 0, get 1 and get-without-filter 2. The two grid events below pair by
   * name with the two read requests but are numbered 0 and 1, so a request value cannot be reused
   * as the matching event value.
   */
  public static final int GridVideo_kCallFuncSetGridVideoUserList = 0;
  public static final int GridVideo_kCallFuncGetGridVideoUserList = 1;
  public static final int GridVideo_kCallFuncGetGridVideoUserListWithoutFilter = 2;

  /**
   * Lists the three grid request codes 0 to 2.
   */
  @IntDef({
      GridVideo_kCallFuncSetGridVideoUserList,
      GridVideo_kCallFuncGetGridVideoUserList,
      GridVideo_kCallFuncGetGridVideoUserListWithoutFilter,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetGridVideoCallFunc {}

  /**
   * The filtered list changed event is 0 and the unfiltered one is 1, while the matching read
   * requests are 1 and 2.
   */
  public static final int GridVideo_kEventGridVideoUserListChanged = 0;
  public static final int GridVideo_kEventGridVideoUserListChangedWithoutFilter = 1;

  /**
   * Both grid event codes are listed, so lint accepts 0 and 1 here.
   */
  @IntDef({
      GridVideo_kEventGridVideoUserListChanged,
      GridVideo_kEventGridVideoUserListChangedWithoutFilter,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetGridVideoEvent {}

  /**
   * The hide-no-video request codes run 0 to 4 without gaps. Initialising the switch is 0 and
   * reset is 2, so the switch codes are not numbered next to each other.
   */
  public static final int HideNoVideoMeetingUser_kCallFuncInitHideSwitch = 0;
  public static final int HideNoVideoMeetingUser_kCallFuncGetHideSwitch = 1;
  public static final int HideNoVideoMeetingUser_kCallFuncReset = 2;
  public static final int HideNoVideoMeetingUser_kCallFuncToggleHideSwitch = 3;
  public static final int HideNoVideoMeetingUser_kCallFuncNeedHideNoVideoMeetingUser = 4;

  /**
   * Five entries, one per hide-no-video request constant, in numeric order.
   */
  @IntDef({
      HideNoVideoMeetingUser_kCallFuncInitHideSwitch,
      HideNoVideoMeetingUser_kCallFuncGetHideSwitch,
      HideNoVideoMeetingUser_kCallFuncReset,
      HideNoVideoMeetingUser_kCallFuncToggleHideSwitch,
      HideNoVideoMeetingUser_kCallFuncNeedHideNoVideoMeetingUser,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetHideNoVideoMeetingUserCallFunc {}

  /**
   * The switch-change event is 0 and the hide-change event is 1.
   */
  public static final int HideNoVideoMeetingUser_kEventHideSwitchChange = 0;
  public static final int HideNoVideoMeetingUser_kEventHideChange = 1;

  /**
   * Accepts exactly the two hide-no-video event codes, 0 and 1.
   */
  @IntDef({
      HideNoVideoMeetingUser_kEventHideSwitchChange,
      HideNoVideoMeetingUser_kEventHideChange,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetHideNoVideoMeetingUserHideNoVideoMeetingUserEvent {}

  /**
   * Stream rule values are 0 to 3, and these constants carry no k in their names.
   * VideoStream_VideoStreamRuleEnd is the highest at 3. Because End is also in the annotation
   * list, lint accepts it wherever a rule is expected, just like None, Speaker and Grid.
   */
  public static final int VideoStream_VideoStreamRuleNone = 0;
  public static final int VideoStream_VideoStreamRuleSpeaker = 1;
  public static final int VideoStream_VideoStreamRuleGrid = 2;
  public static final int VideoStream_VideoStreamRuleEnd = 3;

  /**
   * Four entries, 0 through 3, including VideoStream_VideoStreamRuleEnd.
   */
  @IntDef({
      VideoStream_VideoStreamRuleNone,
      VideoStream_VideoStreamRuleSpeaker,
      VideoStream_VideoStreamRuleGrid,
      VideoStream_VideoStreamRuleEnd,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoStreamVideoStreamRule {}

  /**
   * Stream request codes start at 1 and run to 4. The stream event below uses 0, so the request
   * and event numbering of this prefix do not overlap at 0.
   */
  public static final int VideoStream_kCallFuncPullVideo = 1;
  public static final int VideoStream_kCallFuncGetStartFrameState = 2;
  public static final int VideoStream_kCallFuncHoldPullVideo = 3;
  public static final int VideoStream_kCallFuncChangeVideoQuality = 4;

  /**
   * Lists the four stream request codes 1 to 4. Zero is not accepted as a request by this
   * annotation.
   */
  @IntDef({
      VideoStream_kCallFuncPullVideo,
      VideoStream_kCallFuncGetStartFrameState,
      VideoStream_kCallFuncHoldPullVideo,
      VideoStream_kCallFuncChangeVideoQuality,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoStreamVideoStreamCallFunc {}

  /**
   * The single stream event code is 0; wemeetVideoStreamEvent accepts only this constant.
   */
  public static final int VideoStream_kEventStartFrameStateChanged = 0;

  @IntDef({
      VideoStream_kEventStartFrameStateChanged,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoStreamEvent {}

  /**
   * Virtual background request codes are not contiguous. The 31 constants run from 1 to 40, and no
   * constant in this group takes 7, 9, 13, 17, 18, 20, 22, 24 or 30. Counting entries therefore
   * does not give the highest code: the 31st constant in the annotation list holds 40.
   */
  public static final int VideoVirtualBackground_kCallFuncBackgroundBlurSwitch = 1;
  public static final int VideoVirtualBackground_kCallFuncBackgroundBlurIsEnable = 2;
  public static final int VideoVirtualBackground_kCallFuncBackgroundBlurIsSupport = 3;
  public static final int VideoVirtualBackground_kCallFuncSetVirtualBackground = 4;
  public static final int VideoVirtualBackground_kCallFuncGetVitualBackGroundList = 5;
  public static final int VideoVirtualBackground_kCallFuncGetCurrentVirtualBackground = 6;
  public static final int VideoVirtualBackground_kCallFuncIsVbK = 8;
  public static final int VideoVirtualBackground_kCallFuncAddVirtualBackground = 10;
  public static final int VideoVirtualBackground_kCallFuncRemoveVirtualBackground = 11;
  public static final int VideoVirtualBackground_kCallFuncGetVirtualbackGroundAllowList = 12;
  public static final int VideoVirtualBackground_kCallFuncBackgroundShowNewHint = 14;
  public static final int VideoVirtualBackground_kCallFuncCloseBackgroundShowNewHint = 15;
  public static final int VideoVirtualBackground_kCallFuncGetVirtualbackExpInfo = 16;
  public static final int VideoVirtualBackground_kCallFuncInit = 19;
  public static final int VideoVirtualBackground_kCallFuncChromaKeyIsEnable = 21;
  public static final int VideoVirtualBackground_kCallFuncChromaKeyAdjustStream = 23;
  public static final int VideoVirtualBackground_kCallFuncGetVirtualBackgroundMaterialLibrarySwitch = 25;
  public static final int VideoVirtualBackground_kCallFuncCallLoad = 27;
  public static final int VideoVirtualBackground_kCallFuncCleanVirtualBackground = 26;
  public static final int VideoVirtualBackground_kCallFuncSetDefaultVirtualBg = 28;
  public static final int VideoVirtualBackground_kCallFuncRemoveVirtualBgPreview = 29;
  public static final int VideoVirtualBackground_kCallFuncSetVirtualBgFromWebApp = 31;
  public static final int VideoVirtualBackground_kCallFuncGetMaxVBGNum = 32;
  public static final int VideoVirtualBackground_kCallFuncCheckVirtualBackgroundIsAlreadyExist = 33;
  public static final int VideoVirtualBackground_kCallFuncGetDefaultVirtualBgList = 34;
  public static final int VideoVirtualBackground_kCallFuncGetVirtualBkgSettingParams = 35;
  public static final int VideoVirtualBackground_kCallFuncGetVirtualBkgSettingInfo = 36;
  public static final int VideoVirtualBackground_kCallFuncScheduleMeetingVirtualBkgSettingInfo = 37;
  public static final int VideoVirtualBackground_kCallFuncBackgroundVideoIsSupport = 38;
  public static final int VideoVirtualBackground_kCallFuncBackgroundIsEnableMemberShip = 39;
  public static final int VideoVirtualBackground_kCallFuncSetBackgroundReport = 40;

  /**
   * Lists all 31 virtual background request constants in declaration order. Lint compares against
   * this set, so an int that falls in one of the gaps, such as 7, is flagged wherever the
   * annotation is applied.
   */
  @IntDef({
      VideoVirtualBackground_kCallFuncBackgroundBlurSwitch,
      VideoVirtualBackground_kCallFuncBackgroundBlurIsEnable,
      VideoVirtualBackground_kCallFuncBackgroundBlurIsSupport,
      VideoVirtualBackground_kCallFuncSetVirtualBackground,
      VideoVirtualBackground_kCallFuncGetVitualBackGroundList,
      VideoVirtualBackground_kCallFuncGetCurrentVirtualBackground,
      VideoVirtualBackground_kCallFuncIsVbK,
      VideoVirtualBackground_kCallFuncAddVirtualBackground,
      VideoVirtualBackground_kCallFuncRemoveVirtualBackground,
      VideoVirtualBackground_kCallFuncGetVirtualbackGroundAllowList,
      VideoVirtualBackground_kCallFuncBackgroundShowNewHint,
      VideoVirtualBackground_kCallFuncCloseBackgroundShowNewHint,
      VideoVirtualBackground_kCallFuncGetVirtualbackExpInfo,
      VideoVirtualBackground_kCallFuncInit,
      VideoVirtualBackground_kCallFuncChromaKeyIsEnable,
      VideoVirtualBackground_kCallFuncChromaKeyAdjustStream,
      VideoVirtualBackground_kCallFuncGetVirtualBackgroundMaterialLibrarySwitch,
      VideoVirtualBackground_kCallFuncCallLoad,
      VideoVirtualBackground_kCallFuncCleanVirtualBackground,
      VideoVirtualBackground_kCallFuncSetDefaultVirtualBg,
      VideoVirtualBackground_kCallFuncRemoveVirtualBgPreview,
      VideoVirtualBackground_kCallFuncSetVirtualBgFromWebApp,
      VideoVirtualBackground_kCallFuncGetMaxVBGNum,
      VideoVirtualBackground_kCallFuncCheckVirtualBackgroundIsAlreadyExist,
      VideoVirtualBackground_kCallFuncGetDefaultVirtualBgList,
      VideoVirtualBackground_kCallFuncGetVirtualBkgSettingParams,
      VideoVirtualBackground_kCallFuncGetVirtualBkgSettingInfo,
      VideoVirtualBackground_kCallFuncScheduleMeetingVirtualBkgSettingInfo,
      VideoVirtualBackground_kCallFuncBackgroundVideoIsSupport,
      VideoVirtualBackground_kCallFuncBackgroundIsEnableMemberShip,
      VideoVirtualBackground_kCallFuncSetBackgroundReport,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoVirtualBackgroundVideVirtualBackgroundCallFunc {}

  /**
   * Beauty event codes run 0 through 7 with no gaps, in declaration order.
   */
  public static final int VideoBeauty_kEventSyncFaceBeautyFilterSwitch = 0;
  public static final int VideoBeauty_kEventPendantListUpdate = 1;
  public static final int VideoBeauty_kEventResourceDownloadInfoUpdate = 2;
  public static final int VideoBeauty_kEventModelDownloadFailed = 3;
  public static final int VideoBeauty_kEventResourceDownloadFailed = 4;
  public static final int VideoBeauty_kEventOpenFBSettingWindow = 5;
  public static final int VideoBeauty_kEventPendantNeedPay = 6;
  public static final int VideoBeauty_kEventScheduleMeetingVBGSetting = 7;

  /**
   * Eight entries, accepting the beauty event codes 0 to 7.
   */
  @IntDef({
      VideoBeauty_kEventSyncFaceBeautyFilterSwitch,
      VideoBeauty_kEventPendantListUpdate,
      VideoBeauty_kEventResourceDownloadInfoUpdate,
      VideoBeauty_kEventModelDownloadFailed,
      VideoBeauty_kEventResourceDownloadFailed,
      VideoBeauty_kEventOpenFBSettingWindow,
      VideoBeauty_kEventPendantNeedPay,
      VideoBeauty_kEventScheduleMeetingVBGSetting,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoBeautyVideoBeautyEvent {}

  /**
   * Beauty request codes run 1 through 43 without gaps, and source order matches numeric order.
   * The annotation below therefore has 43 entries and accepts no 0.
   */
  public static final int VideoBeauty_kCallFuncGetBeautyFilterEngineType = 1;
  public static final int VideoBeauty_kCallFuncBeautyFilterIsAvailable = 2;
  public static final int VideoBeauty_kCallFuncFaceBeautyIsSupport = 3;
  public static final int VideoBeauty_kCallFuncFaceBeautyIsEnable = 4;
  public static final int VideoBeauty_kCallFuncSetFaceBeautyLevel = 5;
  public static final int VideoBeauty_kCallFuncGetFaceBeautyLevel = 6;
  public static final int VideoBeauty_kCallFuncApplyFaceBeautyXNNSettings = 7;
  public static final int VideoBeauty_kCallFuncSetBeautyStyle = 8;
  public static final int VideoBeauty_kCallFuncSetBeautyLevel = 9;
  public static final int VideoBeauty_kCallFuncGetBeautyLevel = 10;
  public static final int VideoBeauty_kCallFuncSetFilterInfo = 11;
  public static final int VideoBeauty_kCallFuncGetPendantList = 12;
  public static final int VideoBeauty_kCallFuncSetPendantInfo = 13;
  public static final int VideoBeauty_kCallFuncBeautyFilterIsWorking = 14;
  public static final int VideoBeauty_kCallFuncGetCurWorkingBeautyInfo = 15;
  public static final int VideoBeauty_kCallFuncClearBeauty = 16;
  public static final int VideoBeauty_kCallFuncReportBeauty = 17;
  public static final int VideoBeauty_kCallFuncReportFilter = 18;
  public static final int VideoBeauty_kCallFuncReportPendant = 19;
  public static final int VideoBeauty_kCallFuncGetBeautyReportDesc = 20;
  public static final int VideoBeauty_kCallFuncGetFilterReportDesc = 21;
  public static final int VideoBeauty_kCallFuncGetPendantReportDesc = 22;
  public static final int VideoBeauty_kCallFuncGetSwitchesShow = 23;
  public static final int VideoBeauty_kCallFuncGetBeautyDefaultValue = 24;
  public static final int VideoBeauty_kCallFuncGetBeautyFilterDefaultValue = 25;
  public static final int VideoBeauty_kCallFuncGetFaceBeautyDefaultValue = 26;
  public static final int VideoBeauty_kCallFuncCheckBeautyValueIsDefault = 27;
  public static final int VideoBeauty_kCallFuncSyncFaceBeautyFilterSwitch = 28;
  public static final int VideoBeauty_kCallFuncBeautyPause = 29;
  public static final int VideoBeauty_kCallFuncApplyDefaultBeautySetting = 30;
  public static final int VideoBeauty_kCallFuncApplyDefaultFilterSetting = 31;
  public static final int VideoBeauty_kCallFuncApplyDefaultFaceBeautySetting = 32;
  public static final int VideoBeauty_kCallFuncApplyDefaultPendantSetting = 33;
  public static final int VideoBeauty_kCallFuncClearFaceBeauty = 34;
  public static final int VideoBeauty_kCallFuncClearFaceFilter = 35;
  public static final int VideoBeauty_kCallFuncGetPendantDownloadInfo = 36;
  public static final int VideoBeauty_kCallFuncReloadResource = 37;
  /**
   * From 38 on, the names use the kCall prefix instead of kCallFunc. The numbering still continues
   * from 37 without a break, and these constants belong to the same annotation group as the ones
   * above.
   */
  public static final int VideoBeauty_kCallSetLastPendantConfigType = 38;
  public static final int VideoBeauty_kCallGetLastPendantConfigType = 39;
  public static final int VideoBeauty_kCallGetInPreviewPendantIsWaitPay = 40;
  public static final int VideoBeauty_kCallTogglePendantGuideTip = 41;
  public static final int VideoBeauty_kCallTogglePendantGuidePopup = 42;
  public static final int VideoBeauty_kCallRequestPendantList = 43;

  /**
   * Lists all 43 beauty request constants. A new beauty request needs a value above 43, or a clash
   * with an existing code here, before lint can tell the new constant apart by value.
   */
  @IntDef({
      VideoBeauty_kCallFuncGetBeautyFilterEngineType,
      VideoBeauty_kCallFuncBeautyFilterIsAvailable,
      VideoBeauty_kCallFuncFaceBeautyIsSupport,
      VideoBeauty_kCallFuncFaceBeautyIsEnable,
      VideoBeauty_kCallFuncSetFaceBeautyLevel,
      VideoBeauty_kCallFuncGetFaceBeautyLevel,
      VideoBeauty_kCallFuncApplyFaceBeautyXNNSettings,
      VideoBeauty_kCallFuncSetBeautyStyle,
      VideoBeauty_kCallFuncSetBeautyLevel,
      VideoBeauty_kCallFuncGetBeautyLevel,
      VideoBeauty_kCallFuncSetFilterInfo,
      VideoBeauty_kCallFuncGetPendantList,
      VideoBeauty_kCallFuncSetPendantInfo,
      VideoBeauty_kCallFuncBeautyFilterIsWorking,
      VideoBeauty_kCallFuncGetCurWorkingBeautyInfo,
      VideoBeauty_kCallFuncClearBeauty,
      VideoBeauty_kCallFuncReportBeauty,
      VideoBeauty_kCallFuncReportFilter,
      VideoBeauty_kCallFuncReportPendant,
      VideoBeauty_kCallFuncGetBeautyReportDesc,
      VideoBeauty_kCallFuncGetFilterReportDesc,
      VideoBeauty_kCallFuncGetPendantReportDesc,
      VideoBeauty_kCallFuncGetSwitchesShow,
      VideoBeauty_kCallFuncGetBeautyDefaultValue,
      VideoBeauty_kCallFuncGetBeautyFilterDefaultValue,
      VideoBeauty_kCallFuncGetFaceBeautyDefaultValue,
      VideoBeauty_kCallFuncCheckBeautyValueIsDefault,
      VideoBeauty_kCallFuncSyncFaceBeautyFilterSwitch,
      VideoBeauty_kCallFuncBeautyPause,
      VideoBeauty_kCallFuncApplyDefaultBeautySetting,
      VideoBeauty_kCallFuncApplyDefaultFilterSetting,
      VideoBeauty_kCallFuncApplyDefaultFaceBeautySetting,
      VideoBeauty_kCallFuncApplyDefaultPendantSetting,
      VideoBeauty_kCallFuncClearFaceBeauty,
      VideoBeauty_kCallFuncClearFaceFilter,
      VideoBeauty_kCallFuncGetPendantDownloadInfo,
      VideoBeauty_kCallFuncReloadResource,
      VideoBeauty_kCallSetLastPendantConfigType,
      VideoBeauty_kCallGetLastPendantConfigType,
      VideoBeauty_kCallGetInPreviewPendantIsWaitPay,
      VideoBeauty_kCallTogglePendantGuideTip,
      VideoBeauty_kCallTogglePendantGuidePopup,
      VideoBeauty_kCallRequestPendantList,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoBeautyVideoBeautyCallFunc {}

  /**
   * Video-open scene codes run 0 to 10. Zero is Video_kOpenVideoSceneDefault, so an int left at
   * the Java default value already names a listed scene.
   */
  public static final int Video_kOpenVideoSceneDefault = 0;
  public static final int Video_kOpenVideoSceneClickToolbarIcon = 1;
  public static final int Video_kOpenVideoSceneAutoOpenWhenJoined = 2;
  public static final int Video_kOpenVideoSceneAutoOpenWhenExitDriveModeOnMobile = 3;
  public static final int Video_kOpenVideoSceneClickMiniToolbarIcon = 4;
  public static final int Video_kOpenVideoSceneClickCallkitOniOS = 5;
  public static final int Video_kOpenVideoSceneAutoOpenWhenPermissonApproved = 6;
  public static final int Video_kOpenVideoSceneCloseWhenNoFrameInPip = 7;
  public static final int Video_kOpenVideoSceneWhenEnterSpotlightVideo = 8;
  public static final int Video_kOpenVideoSceneHostInviteVideo = 9;
  public static final int Video_kOpenVideoSceneAVPipModeOniOS = 10;
  /**
   * Layout modes 0 to 4 and the change types that follow, 0 to 3, share numbers. For instance, 1
   * means the grid mode in one group and a select change in the other, so keep each int under its
   * own annotation.
   */
  public static final int Video_kIpadLayoutPresenterMode = 0;
  public static final int Video_kIpadLayoutGridMode = 1;
  public static final int Video_kIpadLayoutLineModeRight = 2;
  public static final int Video_kIpadLayoutLineModeTop = 3;
  public static final int Video_kIpadLayoutTogetherMode = 4;
  public static final int Video_kIpadLayoutModeChangeTypeAuto = 0;
  public static final int Video_kIpadLayoutModeChangeTypeSelect = 1;
  public static final int Video_kIpadLayoutModeChangeTypeScroll = 2;
  public static final int Video_kIpadLayoutModeChangeTypeDoubleClick = 3;
  /**
   * Meeting video modes are None 0, Normal 1 and Tile 2. The annotation that lists them is named
   * wemeetVideoVideoModeType.
   */
  public static final int Video_kMeetingVideoModeNone = 0;
  public static final int Video_kMeetingVideoModeNormal = 1;
  public static final int Video_kMeetingVideoModeTile = 2;
  /**
   * Big view placements are 0 to 3, with Video_kBigViewInNoWhere at 0.
   */
  public static final int Video_kBigViewInNoWhere = 0;
  public static final int Video_kBigViewInPresenter = 1;
  public static final int Video_kBigViewInTwoMemberMode = 2;
  public static final int Video_kBigViewInTileMode = 3;
  /**
   * Filter codes 0 through 17 form one unbroken sequence of 18 values. Video_kFilterNone is 0 and
   * Video_kFilterNormal is 1, so these are two distinct values in wemeetVideoFilterType.
   */
  public static final int Video_kFilterNone = 0;
  public static final int Video_kFilterNormal = 1;
  public static final int Video_kFilterYinghong = 2;
  public static final int Video_kFilterYunshang = 3;
  public static final int Video_kFilterChunzhen = 4;
  public static final int Video_kFilterBailan = 5;
  public static final int Video_kFilterYuanqi = 6;
  public static final int Video_kFilterChaotuo = 7;
  public static final int Video_kFilterXiangfen = 8;
  public static final int Video_kFilterWhite = 9;
  public static final int Video_kFilterLangman = 10;
  public static final int Video_kFilterQingxin = 11;
  public static final int Video_kFilterWeimei = 12;
  public static final int Video_kFilterFennen = 13;
  public static final int Video_kFilterHuaijiu = 14;
  public static final int Video_kFilterLandiao = 15;
  public static final int Video_kFilterQingliang = 16;
  public static final int Video_kFilterRixi = 17;
  /**
   * Beauty type codes run 0 through 21, giving 22 values with no gaps.
   */
  public static final int Video_kBeautyTypeBeauty = 0;
  public static final int Video_kBeautyTypeWhiteness = 1;
  public static final int Video_kBeautyTypeRuddy = 2;
  public static final int Video_kBeautyTypeEyeScale = 3;
  public static final int Video_kBeautyTypeFaceSlim = 4;
  public static final int Video_kBeautyTypeFaceBeauty = 5;
  public static final int Video_kBeautyTypeFaceV = 6;
  public static final int Video_kBeautyTypeChin = 7;
  public static final int Video_kBeautyTypeFaceShort = 8;
  public static final int Video_kBeautyTypeNoseSlim = 9;
  public static final int Video_kBeautyTypeEyeLighten = 10;
  public static final int Video_kBeautyTypeToothWhiten = 11;
  public static final int Video_kBeautyTypeWrinkleRemove = 12;
  public static final int Video_kBeautyTypePounchRemove = 13;
  public static final int Video_kBeautyTypeSmileLinesRemove = 14;
  public static final int Video_kBeautyTypeForehead = 15;
  public static final int Video_kBeautyTypeEyeDistance = 16;
  public static final int Video_kBeautyTypeEyeAngle = 17;
  public static final int Video_kBeautyTypeMouthShape = 18;
  public static final int Video_kBeautyTypeNoseWing = 19;
  public static final int Video_kBeautyTypeNosePosition = 20;
  public static final int Video_kBeautyTypeLipsThickness = 21;
  /**
   * The two filter engine codes are 0 and 1. They are listed in wemeetVideoBeautyFilterEngine,
   * which accepts nothing else.
   */
  public static final int Video_kBeautyFilterEngineXNN = 0;
  public static final int Video_kBeautyFilterEngineTRTC = 1;
  /**
   * The beauty styles are 0 and 1, the same numbers as the engine codes above but in a separate
   * annotation group.
   */
  public static final int Video_kBeautyStyleSmooth = 0;
  public static final int Video_kBeautyStyleNature = 1;
  /**
   * The video-and-share state codes are 0 for both, 1 for video only and 2 for share only.
   */
  public static final int Video_kBothVideoAndShare = 0;
  public static final int Video_kOnlyVideo = 1;
  public static final int Video_kOnlyShare = 2;
  /**
   * The big view change reasons span 0 to 9, but the one valued 3 is declared first and its name
   * begins with KBig rather than kBig. Search for both spellings when looking up these reasons. It
   * is still listed in wemeetVideoBigViewChangeReason.
   */
  public static final int Video_KBigViewChangeReasonScreen = 3;
  public static final int Video_kBigViewChangeReasonLastLeft = 0;
  public static final int Video_kBigViewChangeReasonSwapWithSmallView = 1;
  public static final int Video_kBigViewChangeReasonSwapWithScreen = 2;
  public static final int Video_kBigViewChangeReasonUserLock = 4;
  public static final int Video_kBigViewChangeReasonVoiceActivated = 5;
  public static final int Video_kBigViewChangeReasonSpotlight = 6;
  public static final int Video_kBigViewChangeReasonTogetherMode = 7;
  public static final int Video_kBigViewChangeReasonNoMoreThanTowUser = 8;
  public static final int Video_kBigViewChangeReasonCustomLayoutLockByDefault = 9;
  /**
   * Restore reasons are 0 for unknown and 1 for leaving spotlight. An unset int therefore reads as
   * the unknown reason.
   */
  public static final int Video_kRestoreLockedBigViewReasonUnknown = 0;
  public static final int Video_kRestoreLockedBigViewReasonLeaveSpotlight = 1;
  /**
   * Add-results use 0 for Video_kVBKAddErrorOK and 1 to 10 for the failure codes. A test such as
   * result != Video_kVBKAddErrorOK therefore separates success from every listed failure.
   */
  public static final int Video_kVBKAddErrorOK = 0;
  public static final int Video_kVBKAddErrorParam = 1;
  public static final int Video_kVBKAddErrorFileTooBig = 2;
  public static final int Video_kVBKAddErrorFileRepeatVideo = 3;
  public static final int Video_kVBKAddErrorVideoTooBig = 4;
  public static final int Video_kVBKAddErrorVideoTooSmall = 5;
  public static final int Video_kVBKAddErrorImageSizeTooBig = 6;
  public static final int Video_kVBKAddErrorImageSizeTooSmall = 7;
  public static final int Video_kVBKAddErrorErrorFile = 8;
  public static final int Video_kVBKAddErrorNotValidFile = 9;
  public static final int Video_kVBKAddErrorVideoSizeTooBig = 10;
  /**
   * The level codes are 0, 1 and 2, in the order audio, video and screen.
   */
  public static final int Video_kLevelAudio = 0;
  public static final int Video_kLevelVideo = 1;
  public static final int Video_kLevelScreen = 2;
  /**
   * The general video request codes run 1 to 39, and every value in that range has exactly one
   * constant. The only breaks in order are 33 and 34, and then 35 and 36, which are declared in
   * swapped order.
   */
  public static final int Video_kCallFuncPushVideo = 1;
  public static final int Video_kCallFuncSwitchVideo = 2;
  public static final int Video_kCallFuncCallIsPushVideo = 3;
  public static final int Video_kCallFuncSetFrameRotation = 4;
  public static final int Video_kCallFuncLowLightSwitch = 5;
  public static final int Video_kCallFuncLowLightIsEnable = 6;
  public static final int Video_kCallFuncLowLightIsSupport = 7;
  public static final int Video_kCallFuncVideoDenoiseSwitch = 8;
  public static final int Video_kCallFuncVideoDenoiseIsEnable = 9;
  public static final int Video_kCallFuncVideoDenoiseIsSupport = 10;
  public static final int Video_kCallFuncVideoGazeCorrectionSwitch = 11;
  public static final int Video_kCallFuncVideoGazeCorrectionIsEnable = 12;
  public static final int Video_kCallFuncVideoGazeCorrectionIsSupport = 13;
  public static final int Video_kCallFuncVideoSRSwitch = 14;
  public static final int Video_kCallFuncVideoSRIsEnable = 15;
  public static final int Video_kCallFuncVideoSRIsSupport = 16;
  public static final int Video_kCallFuncSetSpeicifiedStreamIDWithSREnabled = 17;
  public static final int Video_kCallFuncGetDefaultCameraOn = 18;
  public static final int Video_kCallFuncGetForceCameraOnWhenJoined = 19;
  public static final int Video_kCallFuncGetWatermarkId = 20;
  /**
   * These four constants use the kCallFun prefix instead of kCallFunc. They still fill 21 to 24 in
   * the same sequence and are listed in wemeetVideoVideoCallFunc.
   */
  public static final int Video_kCallFunSetVideoShareState = 21;
  public static final int Video_kCallFunGetVideoShareState = 22;
  public static final int Video_kCallFunSetCurVideoMode = 23;
  public static final int Video_kCallFunGetCurVideoMode = 24;
  public static final int Video_kCallFuncInvokeGetUserInfoList = 25;
  public static final int Video_kCallFuncInvokeGetStreamInfoMap = 26;
  public static final int Video_kCallFuncInvokeGetStreamCount = 27;
  public static final int Video_kCallFuncInvokeSetVideoHD = 28;
  public static final int Video_kCallFuncSetVisibleStreamList = 29;
  public static final int Video_kCallFuncHandleTwoMemberViewChange = 30;
  public static final int Video_kCallFuncSetSmallViewState = 31;
  public static final int Video_kCallFuncGetSmallViewState = 32;
  /**
   * Video_kCallFuncSetFirstPageSize is 34, and Video_kCallFuncSetVideoPage, declared after it, is
   * 33. Do not infer a value from the neighbouring lines.
   */
  public static final int Video_kCallFuncSetFirstPageSize = 34;
  public static final int Video_kCallFuncSetVideoPage = 33;
  /**
   * The same swap repeats here: 36 is declared before 35, so each value must be read from its own
   * line.
   */
  public static final int Video_kCallFuncGetFirstPageUserInfoList = 36;
  public static final int Video_kCallFuncGetHighestPriorityUser = 35;
  public static final int Video_kCallFuncRequestUpPermission = 37;
  public static final int Video_kCallFuncGetIsHaveSpecialConfig = 38;
  public static final int Video_kCallFuncSetIsHaveSpecialConfig = 39;

  /**
   * Video events run from 1 to 33, and no constant takes 10 or 31, which leaves 31 event codes.
   * The highest value is therefore 33, not the number of constants.
   */
  public static final int Video_kEventPushVideoComplete = 1;
  public static final int Video_kEventPullVideoComplete = 2;
  public static final int Video_kEventSwitchVideoComplete = 3;
  public static final int Video_kEventScreenShareComplete = 4;
  public static final int Video_kEventPauseScreenComplete = 5;
  public static final int Video_kEventPushScreenComplete = 6;
  public static final int Video_kEventVideoSourceChanged = 7;
  public static final int Video_kEventPullVideo = 8;
  public static final int Video_kEventVirtualBgListUpdate = 9;
  public static final int Video_kEventVirtualBgUpdate = 12;
  public static final int Video_kEventAddVirtualBgComplete = 11;
  public static final int Video_kEventVideoShareState = 13;
  public static final int Video_kEventCurVideoModeChange = 14;
  public static final int Video_kEventVirtualbackgroundAllowListChanged = 15;
  public static final int Video_kEventVirtualbackgroundPicCheckResult = 16;
  public static final int Video_kEventVirtualbackgroundVideoOnFrameResult = 17;
  public static final int Video_kEventScreenPortraitLock = 18;
  public static final int Video_kEventVideoUserListUpdate = 19;
  public static final int Video_kEventAddRender = 20;
  public static final int Video_kEventRemoveRender = 21;
  public static final int Video_kEventStreamCountChanged = 22;
  public static final int Video_kEventVisibleStreamListChanged = 23;
  public static final int Video_kEventFoldWebShareView = 24;
  public static final int Video_kEventPauseVideo = 25;
  public static final int Video_kEventResumeVideo = 26;
  public static final int Video_kEventStreamStateUpdate = 27;
  public static final int Video_kEventSmallVideoHiddenState = 28;
  public static final int Video_kEventVideoPageChanged = 29;
  public static final int Video_kEventDownloadImageFinish = 30;
  /**
   * This constant takes 32 because no constant in this group holds 31, so the sequence jumps after
   * Video_kEventDownloadImageFinish at 30.
   */
  public static final int Video_kEventQueryExtByUserInfo = 32;
  public static final int Video_kEventVideoFirstPageSortedUserListChanged = 33;

  /**
   * The Video_ annotations are declared together after all the Video_ constants rather than beside
   * each group. When a constant is added above, its annotation list has to be found down here.
   * This first one accepts the scene codes 0 to 10.
   */
  @IntDef({
      Video_kOpenVideoSceneDefault,
      Video_kOpenVideoSceneClickToolbarIcon,
      Video_kOpenVideoSceneAutoOpenWhenJoined,
      Video_kOpenVideoSceneAutoOpenWhenExitDriveModeOnMobile,
      Video_kOpenVideoSceneClickMiniToolbarIcon,
      Video_kOpenVideoSceneClickCallkitOniOS,
      Video_kOpenVideoSceneAutoOpenWhenPermissonApproved,
      Video_kOpenVideoSceneCloseWhenNoFrameInPip,
      Video_kOpenVideoSceneWhenEnterSpotlightVideo,
      Video_kOpenVideoSceneHostInviteVideo,
      Video_kOpenVideoSceneAVPipModeOniOS
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoOpenVideoScene {}

  /**
   * Declared before the layout-mode annotation even though its constants come after the layout
   * modes. The order of annotation types has no effect.
   */
  @IntDef({
      Video_kIpadLayoutModeChangeTypeAuto,
      Video_kIpadLayoutModeChangeTypeSelect,
      Video_kIpadLayoutModeChangeTypeScroll,
      Video_kIpadLayoutModeChangeTypeDoubleClick,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoIpadLayoutModeChangeType {}

  /**
   * Lists the five layout modes 0 to 4.
   */
  @IntDef({
      Video_kIpadLayoutPresenterMode,
      Video_kIpadLayoutGridMode,
      Video_kIpadLayoutLineModeRight,
      Video_kIpadLayoutLineModeTop,
      Video_kIpadLayoutTogetherMode
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoIpadLayoutMode {}

  /**
   * The annotation is named wemeetVideoVideoModeType, while its constants are named
   * kMeetingVideoMode. It accepts 0, 1 and 2.
   */
  @IntDef({
      Video_kMeetingVideoModeNone,
      Video_kMeetingVideoModeNormal,
      Video_kMeetingVideoModeTile
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoVideoModeType {}

  /**
   * Four entries, 0 to 3, covering every big view placement.
   */
  @IntDef({
      Video_kBigViewInNoWhere,
      Video_kBigViewInPresenter,
      Video_kBigViewInTwoMemberMode,
      Video_kBigViewInTileMode
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoBigViewType {}

  /**
   * 18 entries, one per filter constant 0 to 17.
   */
  @IntDef({
      Video_kFilterNone,
      Video_kFilterNormal,
      Video_kFilterYinghong,
      Video_kFilterYunshang,
      Video_kFilterChunzhen,
      Video_kFilterBailan,
      Video_kFilterYuanqi,
      Video_kFilterChaotuo,
      Video_kFilterXiangfen,
      Video_kFilterWhite,
      Video_kFilterLangman,
      Video_kFilterQingxin,
      Video_kFilterWeimei,
      Video_kFilterFennen,
      Video_kFilterHuaijiu,
      Video_kFilterLandiao,
      Video_kFilterQingliang,
      Video_kFilterRixi
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoFilterType {}

  /**
   * 22 entries, one per beauty type 0 to 21.
   */
  @IntDef({
      Video_kBeautyTypeBeauty,
      Video_kBeautyTypeWhiteness,
      Video_kBeautyTypeRuddy,
      Video_kBeautyTypeEyeScale,
      Video_kBeautyTypeFaceSlim,
      Video_kBeautyTypeFaceBeauty,
      Video_kBeautyTypeFaceV,
      Video_kBeautyTypeChin,
      Video_kBeautyTypeFaceShort,
      Video_kBeautyTypeNoseSlim,
      Video_kBeautyTypeEyeLighten,
      Video_kBeautyTypeToothWhiten,
      Video_kBeautyTypeWrinkleRemove,
      Video_kBeautyTypePounchRemove,
      Video_kBeautyTypeSmileLinesRemove,
      Video_kBeautyTypeForehead,
      Video_kBeautyTypeEyeDistance,
      Video_kBeautyTypeEyeAngle,
      Video_kBeautyTypeMouthShape,
      Video_kBeautyTypeNoseWing,
      Video_kBeautyTypeNosePosition,
      Video_kBeautyTypeLipsThickness
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoBeautyType {}

  /**
   * Two entries, so lint flags any engine value other than 0 or 1.
   */
  @IntDef({
      Video_kBeautyFilterEngineXNN,
      Video_kBeautyFilterEngineTRTC,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoBeautyFilterEngine {}

  @IntDef({
      Video_kBeautyStyleSmooth,
      Video_kBeautyStyleNature
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoBeautyStyle {}

  /**
   * Accepts 0, 1 and 2 for the video-and-share state.
   */
  @IntDef({
      Video_kBothVideoAndShare,
      Video_kOnlyVideo,
      Video_kOnlyShare
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoVideoAndShareState {}

  /**
   * Eleven entries, the success code 0 followed by the failure codes 1 to 10.
   */
  @IntDef({
      Video_kVBKAddErrorOK,
      Video_kVBKAddErrorParam,
      Video_kVBKAddErrorFileTooBig,
      Video_kVBKAddErrorFileRepeatVideo,
      Video_kVBKAddErrorVideoTooBig,
      Video_kVBKAddErrorVideoTooSmall,
      Video_kVBKAddErrorImageSizeTooBig,
      Video_kVBKAddErrorImageSizeTooSmall,
      Video_kVBKAddErrorErrorFile,
      Video_kVBKAddErrorNotValidFile,
      Video_kVBKAddErrorVideoSizeTooBig
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoVBKAddError {}

  /**
   * Two entries, 0 and 1, for the restore reasons.
   */
  @IntDef({
      Video_kRestoreLockedBigViewReasonUnknown,
      Video_kRestoreLockedBigViewReasonLeaveSpotlight
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoRestoreLockedBigViewReason {}

  /**
   * Ten entries covering 0 to 9 in numeric order, which places the KBig-named constant fourth.
   */
  @IntDef({
      Video_kBigViewChangeReasonLastLeft,
      Video_kBigViewChangeReasonSwapWithSmallView,
      Video_kBigViewChangeReasonSwapWithScreen,
      Video_KBigViewChangeReasonScreen,
      Video_kBigViewChangeReasonUserLock,
      Video_kBigViewChangeReasonVoiceActivated,
      Video_kBigViewChangeReasonSpotlight,
      Video_kBigViewChangeReasonTogetherMode,
      Video_kBigViewChangeReasonNoMoreThanTowUser,
      Video_kBigViewChangeReasonCustomLayoutLockByDefault,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoBigViewChangeReason {}

  /**
   * The three level codes 0 to 2.
   */
  @IntDef({
      Video_kLevelAudio,
      Video_kLevelVideo,
      Video_kLevelScreen,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoVideoLevel {}

  /**
   * Accepts the 31 video event codes. The values 10 and 31 are flagged by lint, since no listed
   * constant holds them.
   */
  @IntDef({
      Video_kEventPushVideoComplete,
      Video_kEventPullVideoComplete,
      Video_kEventSwitchVideoComplete,
      Video_kEventScreenShareComplete,
      Video_kEventPauseScreenComplete,
      Video_kEventPushScreenComplete,
      Video_kEventVideoSourceChanged,
      Video_kEventPullVideo,
      Video_kEventVirtualBgListUpdate,
      Video_kEventVirtualBgUpdate,
      Video_kEventAddVirtualBgComplete,
      Video_kEventVideoShareState,
      Video_kEventCurVideoModeChange,
      Video_kEventVirtualbackgroundAllowListChanged,
      Video_kEventVirtualbackgroundPicCheckResult,
      Video_kEventVirtualbackgroundVideoOnFrameResult,
      Video_kEventScreenPortraitLock,
      Video_kEventVideoUserListUpdate,
      Video_kEventAddRender,
      Video_kEventRemoveRender,
      Video_kEventStreamCountChanged,
      Video_kEventVisibleStreamListChanged,
      Video_kEventFoldWebShareView,
      Video_kEventPauseVideo,
      Video_kEventResumeVideo,
      Video_kEventStreamStateUpdate,
      Video_kEventSmallVideoHiddenState,
      Video_kEventVideoPageChanged,
      Video_kEventDownloadImageFinish,
      Video_kEventQueryExtByUserInfo,
      Video_kEventVideoFirstPageSortedUserListChanged,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoVideoEvent {}

  /**
   * Accepts all 39 video request codes, whichever of the kCallFunc or kCallFun prefixes they
   * carry.
   */
  @IntDef({
      Video_kCallFuncPushVideo,
      Video_kCallFuncSwitchVideo,
      Video_kCallFuncCallIsPushVideo,
      Video_kCallFuncSetFrameRotation,
      Video_kCallFuncLowLightSwitch,
      Video_kCallFuncLowLightIsEnable,
      Video_kCallFuncLowLightIsSupport,
      Video_kCallFuncVideoDenoiseSwitch,
      Video_kCallFuncVideoDenoiseIsEnable,
      Video_kCallFuncVideoDenoiseIsSupport,
      Video_kCallFuncVideoGazeCorrectionSwitch,
      Video_kCallFuncVideoGazeCorrectionIsEnable,
      Video_kCallFuncVideoGazeCorrectionIsSupport,
      Video_kCallFuncVideoSRSwitch,
      Video_kCallFuncVideoSRIsEnable,
      Video_kCallFuncVideoSRIsSupport,
      Video_kCallFuncSetSpeicifiedStreamIDWithSREnabled,
      Video_kCallFuncGetDefaultCameraOn,
      Video_kCallFuncGetForceCameraOnWhenJoined,
      Video_kCallFuncGetWatermarkId,
      Video_kCallFunSetVideoShareState,
      Video_kCallFunGetVideoShareState,
      Video_kCallFunSetCurVideoMode,
      Video_kCallFunGetCurVideoMode,
      Video_kCallFuncInvokeGetUserInfoList,
      Video_kCallFuncInvokeGetStreamInfoMap,
      Video_kCallFuncInvokeGetStreamCount,
      Video_kCallFuncInvokeSetVideoHD,
      Video_kCallFuncSetVisibleStreamList,
      Video_kCallFuncHandleTwoMemberViewChange,
      Video_kCallFuncSetSmallViewState,
      Video_kCallFuncGetSmallViewState,
      Video_kCallFuncSetFirstPageSize,
      Video_kCallFuncSetVideoPage,
      Video_kCallFuncGetFirstPageUserInfoList,
      Video_kCallFuncGetHighestPriorityUser,
      Video_kCallFuncRequestUpPermission,
      Video_kCallFuncGetIsHaveSpecialConfig,
      Video_kCallFuncSetIsHaveSpecialConfig,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetVideoVideoCallFunc {}

  /**
   * The render frame types are 1 and 2. Zero is not a listed frame type, so a default int matches
   * neither.
   */
  public static final int Render_kVideoFrame = 1;
  public static final int Render_kVideoLayer = 2;

  @IntDef({
      Render_kVideoFrame,
      Render_kVideoLayer,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetRenderFrameType {}

  /**
   * The render events are 1 for video frames and 2 for audio frames. Render_kEventVideoFrame has
   * the same value as Render_kVideoFrame, but the two sit in different annotation groups.
   */
  public static final int Render_kEventVideoFrame = 1;
  public static final int Render_kEventAudioFrame = 2;

  /**
   * Two entries; lint accepts only 1 and 2 where wemeetRenderRenderEvent is applied.
   */
  @IntDef({
      Render_kEventVideoFrame,
      Render_kEventAudioFrame,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetRenderRenderEvent {}

}
