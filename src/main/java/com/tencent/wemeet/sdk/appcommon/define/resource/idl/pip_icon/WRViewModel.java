package com.tencent.wemeet.sdk.appcommon.define.resource.idl.pip_icon;

/**
 * 
 * @ViewModel
 * 画中画icon按钮
 */
public class WRViewModel {
 /**
   * @Name          Action_PipIcon_kClickPipIcon
   * @Description   点击画中画按钮
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PipIcon_kClickPipIcon = 0x25dc7;

  /**
   * @Name          Prop_PipIcon_kMapIconEnable
   * @Description   设置是否要展示画中画icon
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PipIcon_kMapIconEnable = 0x9d490;

  /**
   * @Name          Prop_PipIcon_kBooleanButtonVisible
   * @Description   设置按钮是否显示
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PipIcon_kBooleanButtonVisible = 0x80c8b;

  /**
   * @Name          Prop_PipIcon_kStringButtonText
   * @Description   按钮的文案
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PipIcon_kStringButtonText = 0x7e953;

  /**
   * @Name          Prop_PipIcon_kStringPipTipsText
   * @Description   画中画气泡文案
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PipIcon_kStringPipTipsText = 0xe767f;

  /**
   * Key in the map sent under kMapSwitchPipModel. It is the map's only field, a boolean giving the
   * picture-in-picture state.
   */
  public static final String  Prop_PipIcon_SwitchPipModelFields_kBooleanIsPipModel = "PipIconSwitchPipModelFields_kBooleanIsPipModel";
  /**
   * @Name          Prop_PipIcon_kMapSwitchPipModel
   * @Description   设置画中画状态
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        SwitchPipModelFields
   */
  public static final int Prop_PipIcon_kMapSwitchPipModel = 0xde28a;

  /**
   * First of three string keys in the kMapCantBackToast map. Each key carries toast text for one
   * reason the user cannot return to the meeting.
   */
  public static final String  Prop_PipIcon_CantBackToastFields_kStringPermissionToast = "PipIconCantBackToastFields_kStringPermissionToast";
  /**
   * Fallback toast text in the same map, kept apart from the permission and waiting-room cases.
   */
  public static final String  Prop_PipIcon_CantBackToastFields_kStringDefaultToast = "PipIconCantBackToastFields_kStringDefaultToast";
  /**
   * Toast text for the waiting-room case. All three keys share the CantBackToastFields prefix in
   * their string values.
   */
  public static final String  Prop_PipIcon_CantBackToastFields_kStringToWaitingRoomToast = "PipIconCantBackToastFields_kStringToWaitingRoomToast";
  /**
   * @Name          Prop_PipIcon_kMapCantBackToast
   * @Description   会议中上报不能然后会获取到的文案（包括缺少权限、会议已结束等错误）
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        CantBackToastFields
   */
  public static final int Prop_PipIcon_kMapCantBackToast = 0x9f673;

  /**
   * @Name          Action_PipIcon_kToastNotSupport
   * @Description   不支持画中画功能
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PipIcon_kToastNotSupport = 0x8d40a;

  /**
   * @Name          Action_PipIcon_kSwitchPipResult
   * @Description   切换画中画结果
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PipIcon_kSwitchPipResult = 0xf6551;

  /**
   * @Name          Prop_PipIcon_kMapShowBalloonTips
   * @Description   展示气泡
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PipIcon_kMapShowBalloonTips = 0xbb31a;

  /**
   * Only key of the kMapPipDidStopUnExpectation map. Its string value differs from the similarly
   * named PipDidStop key in the pip_before_meeting_float_video class, so the two payloads cannot
   * share keys.
   */
  public static final String  Prop_PipIcon_PipDidStopUnExpectationFields_kBooleanNeedBackInmeeting = "PipIconPipDidStopUnExpectationFields_kBooleanNeedBackInmeeting";
  /**
   * @Name          Prop_PipIcon_kMapPipDidStopUnExpectation
   * @Description   当PIP结束之前没有预知的结束
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        PipDidStopUnExpectationFields
   */
  public static final int Prop_PipIcon_kMapPipDidStopUnExpectation = 0x452a6;

}
