/*
 * Declares constants for a permission-request list view. There are String keys in ListUIFields,
 * StaticUIFields, ListStateFields, FilterTypeListUIFields, FilterRoleListUIFields and
 * HandleOnePermissionFields, each group followed by an int code whose name shares the group word,
 * plus further int codes for list props and actions. Every member is a static final literal that
 * javac copies into callers, so a value edit needs those callers rebuilt. The class keeps no
 * state.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.apply_permission_list;

public class WRViewModel {
    /**
     * This int code comes before the string keys; its kString tag says nothing about the Java
     * type, which is int.
     */
    public static final int Prop_ApplyPermissionList_kStringWndTitle = 998105;
    /**
     * The value is the name with Prop_ dropped and the underscore after ApplyPermissionList
     * removed. The module name and the ListUIFields group therefore run together as
     * ApplyPermissionListListUIFields, with List written twice, and any lookup by text sees it
     * exactly as written.
     */
    public static final String Prop_ApplyPermissionList_ListUIFields_kStringApplyPermissionInfoNickName = "ApplyPermissionListListUIFields_kStringApplyPermissionInfoNickName";
    public static final String Prop_ApplyPermissionList_ListUIFields_kIntegerApplyPermissionInfoAvatarType = "ApplyPermissionListListUIFields_kIntegerApplyPermissionInfoAvatarType";
    public static final String Prop_ApplyPermissionList_ListUIFields_kStringApplyPermissionInfoAvatarToken = "ApplyPermissionListListUIFields_kStringApplyPermissionInfoAvatarToken";
    public static final String Prop_ApplyPermissionList_ListUIFields_kStringApplyPermissionInfoPermissionId = "ApplyPermissionListListUIFields_kStringApplyPermissionInfoPermissionId";
    public static final String Prop_ApplyPermissionList_ListUIFields_kStringApplyPermissionInfoPermissionDesc = "ApplyPermissionListListUIFields_kStringApplyPermissionInfoPermissionDesc";
    public static final String Prop_ApplyPermissionList_ListUIFields_kStringApplyPermissionInfoRole = "ApplyPermissionListListUIFields_kStringApplyPermissionInfoRole";
    public static final String Prop_ApplyPermissionList_ListUIFields_kStringApplyPermissionInfoConfirmButtonTitle = "ApplyPermissionListListUIFields_kStringApplyPermissionInfoConfirmButtonTitle";
    public static final String Prop_ApplyPermissionList_ListUIFields_kStringApplyPermissionInfoRejectButtonTitle = "ApplyPermissionListListUIFields_kStringApplyPermissionInfoRejectButtonTitle";
    /**
     * Codes in this class are all distinct ints, the largest being 1053905, well within int range.
     */
    public static final int Prop_ApplyPermissionList_kArrayListUI = 840169;
    /**
     * StaticUIFields keys use the ListUIData word, which overlaps ListUIFields only in wording.
     * The group text keeps every value unique, for example
     * ApplyPermissionListStaticUIFields_kStringListUIDataConfirmButtonTitle against
     * ApplyPermissionListListUIFields_kStringApplyPermissionInfoConfirmButtonTitle.
     */
    public static final String Prop_ApplyPermissionList_StaticUIFields_kStringListUIDataListTitle = "ApplyPermissionListStaticUIFields_kStringListUIDataListTitle";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kStringListUIDataUsers = "ApplyPermissionListStaticUIFields_kStringListUIDataUsers";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kStringListUIDataRole = "ApplyPermissionListStaticUIFields_kStringListUIDataRole";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kStringListUIDataOperate = "ApplyPermissionListStaticUIFields_kStringListUIDataOperate";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kStringListUIDataConfirmButtonTitle = "ApplyPermissionListStaticUIFields_kStringListUIDataConfirmButtonTitle";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kStringListUIDataRejectButtonTitle = "ApplyPermissionListStaticUIFields_kStringListUIDataRejectButtonTitle";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kStringListUIDataNotice = "ApplyPermissionListStaticUIFields_kStringListUIDataNotice";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kBooleanListUIDataIsShowRole = "ApplyPermissionListStaticUIFields_kBooleanListUIDataIsShowRole";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kBooleanListUIDataIsShowRoleBtn = "ApplyPermissionListStaticUIFields_kBooleanListUIDataIsShowRoleBtn";
    public static final String Prop_ApplyPermissionList_StaticUIFields_kBooleanListUIDataIsShowApplyTypeBtn = "ApplyPermissionListStaticUIFields_kBooleanListUIDataIsShowApplyTypeBtn";
    public static final int Prop_ApplyPermissionList_kMapStaticUI = 1053905;
    public static final String Prop_ApplyPermissionList_ListStateFields_kStringEmptyDesc = "ApplyPermissionListListStateFields_kStringEmptyDesc";
    public static final String Prop_ApplyPermissionList_ListStateFields_kBooleanButtonEnable = "ApplyPermissionListListStateFields_kBooleanButtonEnable";
    public static final int Prop_ApplyPermissionList_kMapListState = 176209;
    public static final int Prop_ApplyPermissionList_kPtrCloseList = 675235;
    /**
     * FilterTypeListUIFields and FilterRoleListUIFields share the same three field suffixes, and
     * only the group text separates them.
     * FilterTypeListUIFields_kIntegerFilterListDataPermissionType yields
     * ApplyPermissionListFilterTypeListUIFields_kIntegerFilterListDataPermissionType, while the
     * role group yields
     * ApplyPermissionListFilterRoleListUIFields_kIntegerFilterListDataPermissionType. Renaming
     * either group to match the other would make the two keys equal strings.
     */
    public static final String Prop_ApplyPermissionList_FilterTypeListUIFields_kIntegerFilterListDataPermissionType = "ApplyPermissionListFilterTypeListUIFields_kIntegerFilterListDataPermissionType";
    public static final String Prop_ApplyPermissionList_FilterTypeListUIFields_kStringFilterListDataFilterDesc = "ApplyPermissionListFilterTypeListUIFields_kStringFilterListDataFilterDesc";
    public static final String Prop_ApplyPermissionList_FilterTypeListUIFields_kIntegerFilterListDataMeetingRole = "ApplyPermissionListFilterTypeListUIFields_kIntegerFilterListDataMeetingRole";
    public static final int Prop_ApplyPermissionList_kArrayFilterTypeListUI = 154521;
    public static final String Prop_ApplyPermissionList_FilterRoleListUIFields_kIntegerFilterListDataPermissionType = "ApplyPermissionListFilterRoleListUIFields_kIntegerFilterListDataPermissionType";
    public static final String Prop_ApplyPermissionList_FilterRoleListUIFields_kStringFilterListDataFilterDesc = "ApplyPermissionListFilterRoleListUIFields_kStringFilterListDataFilterDesc";
    public static final String Prop_ApplyPermissionList_FilterRoleListUIFields_kIntegerFilterListDataMeetingRole = "ApplyPermissionListFilterRoleListUIFields_kIntegerFilterListDataMeetingRole";
    public static final int Prop_ApplyPermissionList_kArrayFilterRoleListUI = 1010615;
    /**
     * Action codes follow; several names carry a type word such as Boolean, Map or Integer after
     * k, while each constant stays an int.
     */
    public static final int Action_ApplyPermissionList_kInitUIData = 997050;
    public static final int Action_ApplyPermissionList_kHandleClose = 733403;
    public static final int Action_ApplyPermissionList_kBooleanSetListActive = 701734;
    /**
     * Action keys drop Action_ the same way Prop keys drop Prop_, so string uniqueness rests on
     * the group word alone. HandleOnePermissionFields_kStringPermissionId becomes
     * ApplyPermissionListHandleOnePermissionFields_kStringPermissionId, distinct from the
     * ListUIFields PermissionId key.
     */
    public static final String Action_ApplyPermissionList_HandleOnePermissionFields_kStringPermissionId = "ApplyPermissionListHandleOnePermissionFields_kStringPermissionId";
    public static final String Action_ApplyPermissionList_HandleOnePermissionFields_kBooleanIsConfirm = "ApplyPermissionListHandleOnePermissionFields_kBooleanIsConfirm";
    public static final int Action_ApplyPermissionList_kMapHandleOnePermission = 787475;
    public static final int Action_ApplyPermissionList_kBooleanHandleAllPermission = 858491;
    public static final int Action_ApplyPermissionList_kIntegerHandleFilterType = 233253;
    public static final int Action_ApplyPermissionList_kIntegerHandleFilterRole = 800095;
    /**
     * The two Get filter list actions carry no type word after k, unlike the Integer filter
     * actions just above them.
     */
    public static final int Action_ApplyPermissionList_kGetPermissionTypeFilterList = 904290;
    public static final int Action_ApplyPermissionList_kGetRoleTypeFilterList = 591868;
}
