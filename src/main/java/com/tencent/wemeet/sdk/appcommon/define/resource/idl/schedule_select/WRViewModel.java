/*
 * Ids and keys for the schedule selection popup. Native pushes the show trigger, the title and
 * button texts, a NeedBindWechat flag and an array of selectable items. The view answers with
 * Cancel, or with Confirm carrying an integer type.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.schedule_select;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * 作用：取消按钮
     * view -> native
     */
    public static final int Action_ScheduleSelect_kMapCancel = 592757;

    /**
     * 作用：是否需要绑定微信
     * native -> view
     */
    public static final int Prop_ScheduleSelect_kBooleanNeedBindWechat = 698422;

    /**
     * 作用：确定按钮
     * view -> native
     */
    public static final int Action_ScheduleSelect_kMapConfirm = 177767;
    /**
     * Only field of the Confirm map, an integer type. Select items carry an integer item type
     * under their own, different key.
     */
    public static final String Action_ScheduleSelect_ConfirmFields_kIntegerType = "ScheduleSelectConfirmFields_kIntegerType";

    /**
     * 作用：数据，展示用途
     * native -> view
     */
    public static final int Prop_ScheduleSelect_kArraySelectItems = 119895;
    /**
     * Keys for the entries of the SelectItems array: type, title, description, selected state, and
     * a sign label whose text, text color and background color are all passed as strings.
     */
    public static final String Prop_ScheduleSelect_SelectItemsFields_kIntegerScheduleSelectItemType = "ScheduleSelectSelectItemsFields_kIntegerScheduleSelectItemType";
    public static final String Prop_ScheduleSelect_SelectItemsFields_kStringScheduleSelectItemTitle = "ScheduleSelectSelectItemsFields_kStringScheduleSelectItemTitle";
    public static final String Prop_ScheduleSelect_SelectItemsFields_kStringScheduleSelectItemDesc = "ScheduleSelectSelectItemsFields_kStringScheduleSelectItemDesc";
    public static final String Prop_ScheduleSelect_SelectItemsFields_kBooleanScheduleSelectItemSelected = "ScheduleSelectSelectItemsFields_kBooleanScheduleSelectItemSelected";
    public static final String Prop_ScheduleSelect_SelectItemsFields_kStringScheduleSelectItemSignTitle = "ScheduleSelectSelectItemsFields_kStringScheduleSelectItemSignTitle";
    public static final String Prop_ScheduleSelect_SelectItemsFields_kStringScheduleSelectItemSignTitleColor = "ScheduleSelectSelectItemsFields_kStringScheduleSelectItemSignTitleColor";
    public static final String Prop_ScheduleSelect_SelectItemsFields_kStringScheduleSelectItemSignBgColor = "ScheduleSelectSelectItemsFields_kStringScheduleSelectItemSignBgColor";

    /**
     * 作用：展示本弹窗
     * native -> view
     */
    public static final int Prop_ScheduleSelect_kIntegerShowScheduleWindow = 456622;

    /**
     * UiData is the only property here without a doc comment. Its map carries the popup title and
     * the cancel and confirm button texts under the three keys that follow.
     */
    public static final int Prop_ScheduleSelect_kMapUiData = 946605;
    public static final String Prop_ScheduleSelect_UiDataFields_kStringTitle = "ScheduleSelectUiDataFields_kStringTitle";
    public static final String Prop_ScheduleSelect_UiDataFields_kStringCancelText = "ScheduleSelectUiDataFields_kStringCancelText";
    public static final String Prop_ScheduleSelect_UiDataFields_kStringConfirmText = "ScheduleSelectUiDataFields_kStringConfirmText";
}
