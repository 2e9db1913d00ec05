/*
 * Lists the int ids and string map keys shared by the raise-hand member list view model and its
 * UI. Going by their descriptions, Action ids pair with handled events such as loading the list,
 * and Prop ids pair with data bound to the page. Each run of string constants names the entries of
 * the map tied to the id that follows it. Every key follows one pattern: for example,
 * Prop_RaiseHandMemberList_LoadMoreUIFields_kBooleanVisible holds
 * RaiseHandMemberListLoadMoreUIFields_kBooleanVisible, which is the name without its prefix and
 * one underscore. The kInteger, kBoolean, kString or kPtr segment marks the type of value each
 * entry holds.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.raise_hand_member_list;

/**
 * 
 * @ViewModel
 * 举手列表
 */
public class WRViewModel {
  /**
   * The start, size and freq-level keys belong to the range-query map whose id comes after the two
   * bare action ids below, not to either of those ids; all three values are integers.
   */
  public static final String  Action_RaiseHandMemberList_HandleQueryRaiseHandListWithRangeFields_kIntegerStart = "RaiseHandMemberListHandleQueryRaiseHandListWithRangeFields_kIntegerStart";
  public static final String  Action_RaiseHandMemberList_HandleQueryRaiseHandListWithRangeFields_kIntegerSize = "RaiseHandMemberListHandleQueryRaiseHandListWithRangeFields_kIntegerSize";
  public static final String  Action_RaiseHandMemberList_HandleQueryRaiseHandListWithRangeFields_kIntegerFreqLevel = "RaiseHandMemberListHandleQueryRaiseHandListWithRangeFields_kIntegerFreqLevel";
  /**
   * This id is declared with no doc block and no field group, so this class defines no map keys
   * for it.
   */
  public static final int Action_RaiseHandMemberList_kHandleAttendeeListLoadMore = 0x95836;

  /**
   * Like the load-more id above it, this action has no field keys in this class.
   */
  public static final int Action_RaiseHandMemberList_kHandlePutAllRoleGroupHandsDown = 0x4234e;

  /**
   * @Name          Action_RaiseHandMemberList_kMapHandleQueryRaiseHandListWithRange
   * @Description   处理举手列表的加载
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        HandleQueryRaiseHandListWithRangeFields
   */
  public static final int Action_RaiseHandMemberList_kMapHandleQueryRaiseHandListWithRange = 0x4a7a4;

  /**
   * Keys for the put-hands-down button map: the text is a string and clickable is a boolean, while
   * font size and both colors are integers; the class does not say how a color integer is laid
   * out.
   */
  public static final String  Prop_RaiseHandMemberList_PutHandsDownBtnUIDataFields_kStringText = "RaiseHandMemberListPutHandsDownBtnUIDataFields_kStringText";
  public static final String  Prop_RaiseHandMemberList_PutHandsDownBtnUIDataFields_kIntegerTextFontSize = "RaiseHandMemberListPutHandsDownBtnUIDataFields_kIntegerTextFontSize";
  public static final String  Prop_RaiseHandMemberList_PutHandsDownBtnUIDataFields_kIntegerTextColor = "RaiseHandMemberListPutHandsDownBtnUIDataFields_kIntegerTextColor";
  public static final String  Prop_RaiseHandMemberList_PutHandsDownBtnUIDataFields_kIntegerBackgroudColor = "RaiseHandMemberListPutHandsDownBtnUIDataFields_kIntegerBackgroudColor";
  public static final String  Prop_RaiseHandMemberList_PutHandsDownBtnUIDataFields_kBooleanClickable = "RaiseHandMemberListPutHandsDownBtnUIDataFields_kBooleanClickable";
  /**
   * @Name          Prop_RaiseHandMemberList_kMapPutHandsDownBtnUIData
   * @Description   放下举手的按钮UI更新
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        PutHandsDownBtnUIDataFields
   */
  public static final int Prop_RaiseHandMemberList_kMapPutHandsDownBtnUIData = 0x76d01;

  /**
   * The two pointer-typed entries let the list map carry attendee and panelist data under separate
   * keys.
   */
  public static final String  Prop_RaiseHandMemberList_RaiseHandListFields_kPtrAttendee = "RaiseHandMemberListRaiseHandListFields_kPtrAttendee";
  public static final String  Prop_RaiseHandMemberList_RaiseHandListFields_kPtrPanelist = "RaiseHandMemberListRaiseHandListFields_kPtrPanelist";
  /**
   * @Name          Prop_RaiseHandMemberList_kMapRaiseHandList
   * @Description   绑定举手列表
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        RaiseHandListFields
   */
  public static final int Prop_RaiseHandMemberList_kMapRaiseHandList = 0xd0891;

  /**
   * @Name          Prop_RaiseHandMemberList_kBooleanHidePage
   * @Description   隐藏自己
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandMemberList_kBooleanHidePage = 0x5e2da;

  /**
   * Keys for the load-more row: a main text string and a visibility flag. The load-more state is a
   * separate integer property further down, not an entry of this map.
   */
  public static final String  Prop_RaiseHandMemberList_LoadMoreUIFields_kStringMainText = "RaiseHandMemberListLoadMoreUIFields_kStringMainText";
  public static final String  Prop_RaiseHandMemberList_LoadMoreUIFields_kBooleanVisible = "RaiseHandMemberListLoadMoreUIFields_kBooleanVisible";
  /**
   * @Name          Prop_RaiseHandMemberList_kMapLoadMoreUI
   * @Description   加载更多更新
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        LoadMoreUIFields
   */
  public static final int Prop_RaiseHandMemberList_kMapLoadMoreUI = 0x3367f;

  /**
   * The empty-view keys pair a tips string with a show flag, so one map both supplies the message
   * and toggles whether it is shown.
   */
  public static final String  Prop_RaiseHandMemberList_ShowEmptyViewFields_kStringTipsText = "RaiseHandMemberListShowEmptyViewFields_kStringTipsText";
  public static final String  Prop_RaiseHandMemberList_ShowEmptyViewFields_kBooleanShow = "RaiseHandMemberListShowEmptyViewFields_kBooleanShow";
  /**
   * @Name          Prop_RaiseHandMemberList_kMapShowEmptyView
   * @Description   空列表显示
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        ShowEmptyViewFields
   */
  public static final int Prop_RaiseHandMemberList_kMapShowEmptyView = 0x6499b;

  /**
   * @Name          Prop_RaiseHandMemberList_kIntegerLoadMoreState
   * @Description   当前加载的任务
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandMemberList_kIntegerLoadMoreState = 0x5a33a;

  /**
   * @Name          Prop_RaiseHandMemberList_kStringUpdatePageTitle
   * @Description   修改页面标题
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_RaiseHandMemberList_kStringUpdatePageTitle = 0x1aadd;

}
