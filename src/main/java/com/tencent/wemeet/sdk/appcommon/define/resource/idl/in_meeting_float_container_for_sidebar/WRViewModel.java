/*
 * Holds one integer id, a Prop_ entry tagged kBoolean by name.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.in_meeting_float_container_for_sidebar;

public class WRViewModel {
    public static final int Prop_InMeetingFloatContainerForSidebar_kBooleanIsToolbarHold = 458414;
}
