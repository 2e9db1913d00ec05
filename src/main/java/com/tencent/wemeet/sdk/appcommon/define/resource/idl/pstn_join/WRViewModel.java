/*
 * Declares identifiers for the phone-join view model: int constants name one array property, one
 * map property and one action. The string constants name the entries inside each element of the
 * number array and inside the UI text map. Each key group is tied to the id declared right after
 * it, so a key from one group belongs only to that id's map.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.pstn_join;

/**
 * 
 * @ViewModel
 * 电话入会模块
 */
public class WRViewModel {
  public static final String  Prop_PstnJoin_PstnNumbersFields_kStringPstnNumberItemExtension = "PstnJoinPstnNumbersFields_kStringPstnNumberItemExtension";
  public static final String  Prop_PstnJoin_PstnNumbersFields_kStringPstnNumberItemSwitchboard = "PstnJoinPstnNumbersFields_kStringPstnNumberItemSwitchboard";
  public static final String  Prop_PstnJoin_PstnNumbersFields_kStringPstnNumberItemLocationName = "PstnJoinPstnNumbersFields_kStringPstnNumberItemLocationName";
  public static final String  Prop_PstnJoin_PstnNumbersFields_kStringPstnNumberItemCompleted = "PstnJoinPstnNumbersFields_kStringPstnNumberItemCompleted";
  public static final String  Prop_PstnJoin_PstnNumbersFields_kStringPstnNumberItemLanguage = "PstnJoinPstnNumbersFields_kStringPstnNumberItemLanguage";
  public static final String  Prop_PstnJoin_PstnNumbersFields_kStringPstnNumberItemPhoneNumberDisplay = "PstnJoinPstnNumbersFields_kStringPstnNumberItemPhoneNumberDisplay";
  /**
   * @Name          Prop_PstnJoin_kArrayPstnNumbers
   * @Description   电话号码列表
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        PstnNumbersFields[]
   */
  public static final int Prop_PstnJoin_kArrayPstnNumbers = 0xa5330;

  /**
   * Keys for the single UI text map. The kString part of each name marks a string value, as it
   * does for the number-item keys above.
   */
  public static final String  Prop_PstnJoin_UiDataFields_kStringTitle = "PstnJoinUiDataFields_kStringTitle";
  public static final String  Prop_PstnJoin_UiDataFields_kStringDesc = "PstnJoinUiDataFields_kStringDesc";
  public static final String  Prop_PstnJoin_UiDataFields_kStringCopyNumber = "PstnJoinUiDataFields_kStringCopyNumber";
  /**
   * @Name          Prop_PstnJoin_kMapUiData
   * @Description   UI相关文案数据
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        UiDataFields
   */
  public static final int Prop_PstnJoin_kMapUiData = 0xdc95d;

  /**
   * @Name          Action_PstnJoin_kMapCopyPstnNumber
   * @Description   当点击拨打电话号码时.
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_PstnJoin_kMapCopyPstnNumber = 0x64300;

}
