package com.tencent.wemeet.sdk.appcommon.define.resource.idl.pip_before_meeting_float_video;

/**
 * 
 * @ViewModel
 * 会前画中画的浮窗
 */
public class WRViewModel {
 /**
   * @Name          Action_PipBeforeMeetingFloatVideo_EnableVideoFrameFields_kBooleanEnable
   * @Description   开关帧上报
   * @Freq          按频控上报
   * @MainThread    true
   */
  public static final String Action_PipBeforeMeetingFloatVideo_EnableVideoFrameFields_kBooleanEnable = "PipBeforeMeetingFloatVideoEnableVideoFrameFields_kBooleanEnable";
  /**
   * @Name          Action_PipBeforeMeetingFloatVideo_kMapEnableVideoFrame
   * @Description   开关帧上报
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        EnableVideoFrameFields
   */
  public static final int Action_PipBeforeMeetingFloatVideo_kMapEnableVideoFrame = 0xafd19;

  /**
   * @Name          Action_PipBeforeMeetingFloatVideo_kSizeChanged
   * @Description   窗口大小变化，单位为pt
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PipBeforeMeetingFloatVideo_kSizeChanged = 0x19723;

  /**
   * @Name          Action_PipBeforeMeetingFloatVideo_kPositionChanged
   * @Description   窗口屏幕坐标变化
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PipBeforeMeetingFloatVideo_kPositionChanged = 0xa0e99;

  /**
   * Key inside the PipDidStop map payload. The string value is its view-model name with the
   * underscore after the prefix removed, and producer and consumer must agree on that exact text.
   */
  public static final String  Prop_PipBeforeMeetingFloatVideo_PipDidStopFields_kBooleanNeedClearCache = "PipBeforeMeetingFloatVideoPipDidStopFields_kBooleanNeedClearCache";
  /**
   * Second key of the PipDidStop map. Both booleans travel in the same map sent under
   * kMapPipDidStop, so renaming either string breaks that payload.
   */
  public static final String  Prop_PipBeforeMeetingFloatVideo_PipDidStopFields_kBooleanNeedBackInmeeting = "PipBeforeMeetingFloatVideoPipDidStopFields_kBooleanNeedBackInmeeting";
  /**
   * @Name          Prop_PipBeforeMeetingFloatVideo_kMapPipDidStop
   * @Description   当PIP结束的结束
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        PipDidStopFields
   */
  public static final int Prop_PipBeforeMeetingFloatVideo_kMapPipDidStop = 0x53103;

  /**
   * @Name          Action_PipBeforeMeetingFloatVideo_kAVPicInPicDidStart
   * @Description   开启画中画，会前画中画能力。
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PipBeforeMeetingFloatVideo_kAVPicInPicDidStart = 0x81e44;

  /**
   * @Name          Prop_PipBeforeMeetingFloatVideo_kAVPicInPicEnable
   * @Description   是否开启画中画，会前画中画能力。
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PipBeforeMeetingFloatVideo_kAVPicInPicEnable = 0x8cd5d;

  /**
   * @Name          Action_PipBeforeMeetingFloatVideo_kAVPicInPicDidStop
   * @Description   结束画中画，会前画中画能力。
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PipBeforeMeetingFloatVideo_kAVPicInPicDidStop = 0x95b1d;

  /**
   * @Name          Prop_PipBeforeMeetingFloatVideo_kStreamInfo
   * @Description   设置当前推拉的流信息
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        StreamInfoFileds
   */
  public static final int Prop_PipBeforeMeetingFloatVideo_kStreamInfo = 0xf7b89;

  /**
   * @Name          Action_PipBeforeMeetingFloatVideo_kClickFloatVideo
   * @Description   点击画中画的点击按钮上报
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PipBeforeMeetingFloatVideo_kClickFloatVideo = 0xdc195;

  /**
   * @Name          Prop_PipBeforeMeetingFloatVideo_kSupportSamllIcon
   * @Description   是否支持大小屏显示
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PipBeforeMeetingFloatVideo_kSupportSamllIcon = 0x5bda9;

  /**
   * @Name          Prop_PipBeforeMeetingFloatVideo_kVideoFrame
   * @Description   视频帧
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PipBeforeMeetingFloatVideo_kVideoFrame = 0x3c1ab;

}
