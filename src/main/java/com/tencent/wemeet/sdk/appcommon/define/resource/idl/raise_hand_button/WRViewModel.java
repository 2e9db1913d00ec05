package com.tencent.wemeet.sdk.appcommon.define.resource.idl.raise_hand_button;

/**
 * 
 * @ViewModel
 * 举手按钮
 */
public class WRViewModel {
  /**
   * Only key of the kMapUpdateState map. It is an integer state, and the meaning of each value is
   * not set in this class.
   */
  public static final String  Prop_RaiseHandButton_UpdateStateFields_kIntegerState = "RaiseHandButtonUpdateStateFields_kIntegerState";
  /**
   * @Name          Prop_RaiseHandButton_kMapUpdateState
   * @Description   更新按钮状态
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        UpdateStateFields
   */
  public static final int Prop_RaiseHandButton_kMapUpdateState = 0xfdfbf;

  /**
   * @Name          Action_RaiseHandButton_kHandleRaiseHand
   * @Description   响应举手，取消举手的，
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_RaiseHandButton_kHandleRaiseHand = 0xc8cbf;

}
