package com.tencent.wemeet.sdk.appcommon.define.resource.idl.raise_hand_list_menu;

/**
 * 
 * @ViewModel
 * 举手列表中，点击列表或者私聊按钮显示菜单
 */
public class WRViewModel {
  /**
   * Declared without a doc block. Its id is kept separate from
   * Prop_RaiseHandListMenu_kMapUserInfo, which carries the bound user data the other way.
   */
  public static final int Action_RaiseHandListMenu_kMapSetUserInfo = 0xf225a;

  /**
   * Only key of the kMapMenuItemClick map. It is an integer item type, presumably matched against
   * kArrayMenuActionList, though this class does not show that link.
   */
  public static final String  Action_RaiseHandListMenu_MenuItemClickFields_kIntegerItemType = "RaiseHandListMenuMenuItemClickFields_kIntegerItemType";
  /**
   * @Name          Action_RaiseHandListMenu_kMapMenuItemClick
   * @Description   列表中，菜单动作选中
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        MenuItemClickFields
   */
  public static final int Action_RaiseHandListMenu_kMapMenuItemClick = 0xdb5cb;

  /**
   * @Name          Action_RaiseHandListMenu_kStringRenameUser
   * @Description   设置备注名称
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_RaiseHandListMenu_kStringRenameUser = 0xe9da6;

  /**
   * @Name          Prop_RaiseHandListMenu_kArrayMenuTextList
   * @Description   设置菜单文本
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandListMenu_kArrayMenuTextList = 0xd1aa4;

  /**
   * @Name          Prop_RaiseHandListMenu_kStringInputNickname
   * @Description   输入昵称名字
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandListMenu_kStringInputNickname = 0x7445f;

  /**
   * @Name          Prop_RaiseHandListMenu_kMapPrivateChat
   * @Description   设置私聊
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandListMenu_kMapPrivateChat = 0x78e39;

  /**
   * @Name          Prop_RaiseHandListMenu_kBooleanHideMenu
   * @Description   隐藏
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandListMenu_kBooleanHideMenu = 0x907d6;

  /**
   * @Name          Prop_RaiseHandListMenu_kArrayMenuActionList
   * @Description   设置动作列表
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandListMenu_kArrayMenuActionList = 0x61a31;

  /**
   * @Name          Prop_RaiseHandListMenu_kMapReportViolation
   * @Description   设置举报账号
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandListMenu_kMapReportViolation = 0x3ae47;

  /**
   * @Name          Prop_RaiseHandListMenu_kMapUserInfo
   * @Description   绑定举手人的信息
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandListMenu_kMapUserInfo = 0xaf364;

}
