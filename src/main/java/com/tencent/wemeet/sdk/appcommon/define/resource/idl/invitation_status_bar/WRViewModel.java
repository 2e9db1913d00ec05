package com.tencent.wemeet.sdk.appcommon.define.resource.idl.invitation_status_bar;

public class WRViewModel {
  // 邀请状态栏 
  public final static int Action_InvitationStatusBar_kClickInvitationStatusBar = 262294;  // click, 点击邀请状态栏
  public final static int Prop_InvitationStatusBar_kBooleanVisible = 848972;  // boolean, 邀请状态栏文案 visible 属性
  /**
   * The map property groups the title, subtitle and visibility under the DataFields keys below,
   * next to the separate integer properties.
   */
  public final static int Prop_InvitationStatusBar_kMapData = 371378;  // map, 参会邀请状态栏文案信息
  public final static int Prop_InvitationStatusBar_kStringContent = 556338;  // string, 邀请状态栏文案
  public final static int Prop_InvitationStatusBar_kStringSubTitle = 365383;  // string, 邀请状态栏副标题文案
  /**
   * The key text must match the map contents exactly, so changing it breaks lookups on either
   * side.
   */
  public final static String Prop_InvitationStatusBar_DataFields_kStringTitle = "InvitationStatusBarDataFields_kStringTitle";  // string, 邀请状态栏主标题文案
  public final static String Prop_InvitationStatusBar_DataFields_kStringSubTitle = "InvitationStatusBarDataFields_kStringSubTitle";  // string, 邀请状态栏副标题文案
  public final static String Prop_InvitationStatusBar_DataFields_kBooleanVisible = "InvitationStatusBarDataFields_kBooleanVisible";  // boolean, 邀请状态栏文案 visible 属性
} // End of WRViewModel
