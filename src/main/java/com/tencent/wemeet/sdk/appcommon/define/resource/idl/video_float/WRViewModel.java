/*
 * Integer IDs for the floating-video actions and properties, plus the string keys used by the
 * entries of the array action and the array property.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.video_float;

public class WRViewModel {
    public static final int Action_VideoFloat_kMapSwap = 414400;
    public static final int Action_VideoFloat_kArrayUpdateVisibleVideo = 870254;
    /**
     * Each element of kArrayUpdateVisibleVideo is read by these two keys, user ID and stream ID.
     */
    public static final String Action_VideoFloat_UpdateVisibleVideoFields_kStringUserInfoUserId = "VideoFloatUpdateVisibleVideoFields_kStringUserInfoUserId";
    public static final String Action_VideoFloat_UpdateVisibleVideoFields_kStringUserInfoStreamId = "VideoFloatUpdateVisibleVideoFields_kStringUserInfoStreamId";
    public static final int Prop_VideoFloat_kSwitchToShareScreen = 144774;
    public static final int Prop_VideoFloat_kArrayUserList = 331201;
    /**
     * User-list elements have the same two fields under differently prefixed key strings, so the
     * two key sets cannot be swapped.
     */
    public static final String Prop_VideoFloat_UserListFields_kStringUserInfoUserId = "VideoFloatUserListFields_kStringUserInfoUserId";
    public static final String Prop_VideoFloat_UserListFields_kStringUserInfoStreamId = "VideoFloatUserListFields_kStringUserInfoStreamId";

}
