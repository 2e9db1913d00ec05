/*
 * Constants naming the properties, the click action and the popover map's field keys for the
 * unfold-voice-activated view. The class holds no state and no methods.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.unfold_voice_activated;

public class WRViewModel {
    public static final int Prop_UnfoldVoiceActivated_kStringToolTips = 797222;
    public static final int Prop_UnfoldVoiceActivated_kMapShowTipsPopover = 653363;
    /**
     * This is a key inside the kMapShowTipsPopover map, not an ID on its own.
     */
    public static final String Prop_UnfoldVoiceActivated_ShowTipsPopoverFields_kIntegerSecondsTime = "UnfoldVoiceActivatedShowTipsPopoverFields_kIntegerSecondsTime";
    public static final String Prop_UnfoldVoiceActivated_ShowTipsPopoverFields_kStringText = "UnfoldVoiceActivatedShowTipsPopoverFields_kStringText";
    public static final int Action_UnfoldVoiceActivated_kClickUnfold = 795586;

}
