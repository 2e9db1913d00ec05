/*
 * Holds one Boolean property id for the floating user list's drag icon visibility.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.float_wnd_user_list;

public class WRViewModel {

    //  拖拽图标可见性
    public static final int Prop_FloatWndUserList_kBooleanDragIconVisible = 388840; // type: Boolean
}
