/*
 * Ids for the nickname view: a UI data map property with text and text color string keys, a
 * property to show the editor, and a click action.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.nickname_view_model;

public class WRViewModel {
    public final static int Prop_NicknameViewModel_kMapUiData = 276724;
    public final static String Prop_NicknameViewModel_UiDataFields_kStringUiDataText = "NicknameViewModelUiDataFields_kStringUiDataText";
    public final static String Prop_NicknameViewModel_UiDataFields_kIntegerUiDataTextColor = "NicknameViewModelUiDataFields_kIntegerUiDataTextColor";
    public final static int Prop_NicknameViewModel_kShowNicknameEditor = 241719;
    public final static int Action_NicknameViewModel_kNicknameClick = 545019;
}
