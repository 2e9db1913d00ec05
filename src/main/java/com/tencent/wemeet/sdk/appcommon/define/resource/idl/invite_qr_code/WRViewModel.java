/*
 * Lists identifiers for the meeting QR-code sharing view: one action that queries a code URL, four
 * props, and String keys for entries inside the map-typed action and props. All are compile-time
 * constants, so their values are copied into callers at build time.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.invite_qr_code;

public class WRViewModel {
  // 二维码分享 
  public final static int Action_InviteQrCode_kMapQueryQrCodeUrl = 383085;  // map, 查询会议 qr code url
  public final static int Prop_InviteQrCode_kIntegerStyleType = 1023325;  // integer, 二维码分享样式类型
  public final static int Prop_InviteQrCode_kMapMeetingInfo = 325259;  // map, 会议信息
  public final static int Prop_InviteQrCode_kMapQrCodeUrl = 154551;  // map, qr code url 信息
  public final static int Prop_InviteQrCode_kMapUiData = 982391;  // map, 二维码邀请 UI 数据
  /**
   * This key sits in the action's fields group rather than a prop's, so its name starts with
   * Action_ and its value drops that prefix: InviteQrCodeQueryQrCodeUrlFields_kStringMeetingCode.
   */
  public final static String Action_InviteQrCode_QueryQrCodeUrlFields_kStringMeetingCode = "InviteQrCodeQueryQrCodeUrlFields_kStringMeetingCode";  // string, 会议号
  /**
   * The meeting code appears under two keys, one in the action's group and one in
   * MeetingInfoFields. Their values differ, so each map must be read with its own key.
   */
  public final static String Prop_InviteQrCode_MeetingInfoFields_kStringMeetingCode = "InviteQrCodeMeetingInfoFields_kStringMeetingCode";  // string, 会议号
  public final static String Prop_InviteQrCode_QrCodeUrlFields_kStringQrcodeUrl = "InviteQrCodeQrCodeUrlFields_kStringQrcodeUrl";  // string, 二维码链接
  /**
   * The UiDataFields keys from here to the end share the UiData stem and cover the entry point
   * plus the texts for load failure, expiry, invitation, description and reload.
   */
  public final static String Prop_InviteQrCode_UiDataFields_kStringFromWhere = "InviteQrCodeUiDataFields_kStringFromWhere";  // string, 邀请入口
  public final static String Prop_InviteQrCode_UiDataFields_kStringQrcodeLoadFailedPrefix = "InviteQrCodeUiDataFields_kStringQrcodeLoadFailedPrefix";  // string, 二维码加载失败前缀
  public final static String Prop_InviteQrCode_UiDataFields_kStringQrcodeLoadFailedHyperlinkTitle = "InviteQrCodeUiDataFields_kStringQrcodeLoadFailedHyperlinkTitle";  // string, 二维码加载失败点击刷新
  public final static String Prop_InviteQrCode_UiDataFields_kStringQrcodeFailedText = "InviteQrCodeUiDataFields_kStringQrcodeFailedText";  // string, 二维码加载失败
  public final static String Prop_InviteQrCode_UiDataFields_kStringQrcodeExpiredText = "InviteQrCodeUiDataFields_kStringQrcodeExpiredText";  // string, 二维码过期
  public final static String Prop_InviteQrCode_UiDataFields_kStringQrcodeInviteTitleText = "InviteQrCodeUiDataFields_kStringQrcodeInviteTitleText";  // string, 二维码邀请标题
  public final static String Prop_InviteQrCode_UiDataFields_kStringQrcodeInviteText = "InviteQrCodeUiDataFields_kStringQrcodeInviteText";  // string, 二维码邀请文案
  public final static String Prop_InviteQrCode_UiDataFields_kStringQrcodeInviteTipsText = "InviteQrCodeUiDataFields_kStringQrcodeInviteTipsText";  // string, 二维码邀请提示文案
  public final static String Prop_InviteQrCode_UiDataFields_kStringInviteDescText = "InviteQrCodeUiDataFields_kStringInviteDescText";  // string, 说明文本
  public final static String Prop_InviteQrCode_UiDataFields_kStringReloadText = "InviteQrCodeUiDataFields_kStringReloadText";  // string, 重新加载按钮文本
} // End of WRViewModel
