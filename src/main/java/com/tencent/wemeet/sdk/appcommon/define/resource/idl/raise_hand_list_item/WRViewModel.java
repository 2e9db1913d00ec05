package com.tencent.wemeet.sdk.appcommon.define.resource.idl.raise_hand_list_item;

/**
 * 
 * @ViewModel
 * 举手列表item
 */
public class WRViewModel {
  /**
   * Keys of the map sent with kMapGetUserInfoAtIndex. The role and the index are sent together, so
   * one index alone does not pick a user.
   */
  public static final String  Action_RaiseHandListItem_GetUserInfoAtIndexFields_kIntegerUserRole = "RaiseHandListItemGetUserInfoAtIndexFields_kIntegerUserRole";
  /**
   * Position within the list for the given role.
   */
  public static final String  Action_RaiseHandListItem_GetUserInfoAtIndexFields_kIntegerIndex = "RaiseHandListItemGetUserInfoAtIndexFields_kIntegerIndex";
  /**
   * @Name          Action_RaiseHandListItem_kMapGetUserInfoAtIndex
   * @Description   获取指定index上的人，
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        GetUserInfoAtIndexFields
   */
  public static final int Action_RaiseHandListItem_kMapGetUserInfoAtIndex = 0x883a9;

  /**
   * @Name          Prop_RaiseHandListItem_kPtrUserInfo
   * @Description   正常绑定人的信息
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandListItem_kPtrUserInfo = 0x90b14;

}
