/*
 * Ids and keys for the cloud-recording mail input dialog. By the comments, native opens it with a
 * ShowInputView map holding the title, description, hint, button texts and confirm-enabled flag.
 * The view then reports each edit through UpdateInputContent and ends with ConfirmInput or
 * CancelInput. Native can also close the view, or push the confirm-enabled state by itself.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.rooms_cloud_record_mail_input;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * 作用：取消邮箱输入
     * view -> native
     */
    public static final int Action_RoomsCloudRecordMailInput_kMapCancelInput = 304452;

    /**
     * 作用：关闭输入框
     * native -> view
     */
    public static final int Prop_RoomsCloudRecordMailInput_kMapCloseInputView = 586602;

    /**
     * 作用：显示输入弹窗
     * native -> view
     */
    public static final int Prop_RoomsCloudRecordMailInput_kMapShowInputView = 517693;
    public static final String Prop_RoomsCloudRecordMailInput_ShowInputViewFields_kStringTitle = "RoomsCloudRecordMailInputShowInputViewFields_kStringTitle";
    public static final String Prop_RoomsCloudRecordMailInput_ShowInputViewFields_kStringDesc = "RoomsCloudRecordMailInputShowInputViewFields_kStringDesc";
    public static final String Prop_RoomsCloudRecordMailInput_ShowInputViewFields_kStringInputHint = "RoomsCloudRecordMailInputShowInputViewFields_kStringInputHint";
    public static final String Prop_RoomsCloudRecordMailInput_ShowInputViewFields_kStringCancelBtnText = "RoomsCloudRecordMailInputShowInputViewFields_kStringCancelBtnText";
    public static final String Prop_RoomsCloudRecordMailInput_ShowInputViewFields_kStringConfirmBtnText = "RoomsCloudRecordMailInputShowInputViewFields_kStringConfirmBtnText";
    /**
     * The confirm-enabled flag exists twice: as this key inside the ShowInputView map, and as the
     * standalone boolean property Prop_RoomsCloudRecordMailInput_kBooleanConfirmBtnEnable. These
     * are distinct identifiers, so code handling one does not see values sent through the other.
     */
    public static final String Prop_RoomsCloudRecordMailInput_ShowInputViewFields_kBooleanConfirmBtnEnable = "RoomsCloudRecordMailInputShowInputViewFields_kBooleanConfirmBtnEnable";

    /**
     * 作用：确认输入内容
     * view -> native
     */
    public static final int Action_RoomsCloudRecordMailInput_kMapConfirmInput = 1084655;

    /**
     * 作用：更新输入内容
     * view -> native
     */
    public static final int Action_RoomsCloudRecordMailInput_kMapUpdateInputContent = 1001979;
    /**
     * Sole key of the UpdateInputContent action map, carrying the typed text. Its value follows
     * the same rule as the other keys: the constant name minus the Action_ prefix and the
     * underscore after RoomsCloudRecordMailInput.
     */
    public static final String Action_RoomsCloudRecordMailInput_UpdateInputContentFields_kStringContent = "RoomsCloudRecordMailInputUpdateInputContentFields_kStringContent";

    /**
     * 作用：确认按钮是否可用
     * native -> view
     */
    public static final int Prop_RoomsCloudRecordMailInput_kBooleanConfirmBtnEnable = 289333;
}
