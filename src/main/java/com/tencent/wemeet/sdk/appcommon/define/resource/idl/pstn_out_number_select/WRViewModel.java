package com.tencent.wemeet.sdk.appcommon.define.resource.idl.pstn_out_number_select;

/**
 * 
 * @ViewModel
 * 切换电话外呼的号码
 */
public class WRViewModel {
 /**
   * @Name          Action_PstnOutNumberSelect_kStringSelectOutNumber
   * @Description   选择的电话中的电话
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PstnOutNumberSelect_kStringSelectOutNumber = 0xd7c71;

  /**
   * Keys of the kMapUIData map. The uppercase "UI" in the name and value differs from other
   * classes that spell it "Ui", so the value string must be copied exactly.
   */
  public static final String  Prop_PstnOutNumberSelect_UIDataFields_kStringUIDataTitle = "PstnOutNumberSelectUIDataFields_kStringUIDataTitle";
  /**
   * Label for the finish button, tied to Action_PstnOutNumberSelect_kClickFinish.
   */
  public static final String  Prop_PstnOutNumberSelect_UIDataFields_kStringUIDataFinish = "PstnOutNumberSelectUIDataFields_kStringUIDataFinish";
  /**
   * @Name          Prop_PstnOutNumberSelect_kMapUIData
   * @Description   页面文案数据
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        UIDataFields
   */
  public static final int Prop_PstnOutNumberSelect_kMapUIData = 0x8ce40;

  /**
   * @Name          Prop_PstnOutNumberSelect_kArrayOutNumbers
   * @Description   设置允许的电话号码
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_PstnOutNumberSelect_kArrayOutNumbers = 0x2f4b0;

  /**
   * @Name          Action_PstnOutNumberSelect_kClickFinish
   * @Description   点击完成选择
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PstnOutNumberSelect_kClickFinish = 0x4943c;

  /**
   * @Name          Action_PstnOutNumberSelect_kClickBack
   * @Description   点击返回
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PstnOutNumberSelect_kClickBack = 0xebba4;

}
