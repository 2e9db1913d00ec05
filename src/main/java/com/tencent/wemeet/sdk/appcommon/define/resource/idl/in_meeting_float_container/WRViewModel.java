/*
 * Holds five integer ids, each a Prop_ entry with a kBoolean tag in its name.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.in_meeting_float_container;

/**
 * Java inlines static final int constants into the code that uses them, so a changed value reaches
 * callers only after they are recompiled.
 */
public class WRViewModel {
    public static final int Prop_InMeetingFloatContainer_kBooleanCaptionOpen = 240013;
    public static final int Prop_InMeetingFloatContainer_kBooleanImmersiveMode = 393438;
    public static final int Prop_InMeetingFloatContainer_kBooleanIsMeetingWebinar = 1012039;
    public static final int Prop_InMeetingFloatContainer_kBooleanShowFloatContainer = 986109;
    public static final int Prop_InMeetingFloatContainer_kBooleanShowIpadCenterStageButton = 725252;
}
