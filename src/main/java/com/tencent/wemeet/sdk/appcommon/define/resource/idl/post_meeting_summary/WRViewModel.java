/*
 * Holds the names used to fill the post-meeting summary page's text map: three string keys name
 * the entries of the map whose property id is the int constant declared after them.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.post_meeting_summary;

/**
 * 
 * @ViewModel
 * 会后Summary结果页描述
 */
public class WRViewModel {
  /**
   * Each key string is the constant's name with the Prop_ prefix removed and the underscore after
   * the module name dropped.
   */
  public static final String  Prop_PostMeetingSummary_UiDataFields_kStringBackToHomeButton = "PostMeetingSummaryUiDataFields_kStringBackToHomeButton";
  public static final String  Prop_PostMeetingSummary_UiDataFields_kStringTimeoutHint = "PostMeetingSummaryUiDataFields_kStringTimeoutHint";
  public static final String  Prop_PostMeetingSummary_UiDataFields_kStringReloadHint = "PostMeetingSummaryUiDataFields_kStringReloadHint";
  /**
   * @Name          Prop_PostMeetingSummary_kMapUiData
   * @Description   更新页面文本信息
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        UiDataFields
   */
  public static final int Prop_PostMeetingSummary_kMapUiData = 0xa11d5;

}
