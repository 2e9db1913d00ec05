package com.tencent.wemeet.sdk.appcommon.define.resource.idl.in_meeting_window_top_container;

/**
 * Holds the identifier of the single boolean property for this container area; it must stay
 * distinct from the other identifiers.
 */
public class WRViewModel {
  // 参会页子窗口顶部容器区域 
  public final static int Prop_InMeetingWindowTopContainer_kBooleanScreenShareStatusBarShow = 938859;  // boolean, 共享状态条显隐
} // End of WRViewModel
