/*
 * Holds one Boolean property id for the floating user window's drag icon.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.float_wnd_user;

public class WRViewModel {
    //  拖拽图标是否可见(显示/隐藏)
    public static final int Prop_FloatWndUser_kBooleanDragIconVisible = 581440; // type: Boolean
}
