package com.tencent.wemeet.sdk.appcommon.define.resource.idl.custom_layout_together_switch_seats_webview_idl;

/**
 * 共享换位相关属性
 */
public class WRViewModel {
    // 共享换位更新用户信息
    public static final int Prop_CutomLayoutTogetherSwitchSeats_kUserProfileChanged = 277154; // Custom Local 更新移动后的用户信息 // Vectortype
}
