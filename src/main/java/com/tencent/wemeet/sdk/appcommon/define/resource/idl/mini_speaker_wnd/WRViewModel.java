/*
 * Three int ids for the mini speaker window: two boolean properties and one hover-state action,
 * each a compile-time constant.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.mini_speaker_wnd;

public class WRViewModel {
    public final static int Prop_MiniSpeakerWnd_kBooleanMiniToolbarVisibility = 604856;
    public final static int Action_MiniSpeakerWnd_kBooleanChangeHoverState = 187857;
    public final static int Prop_MiniSpeakerWnd_kBooleanMiniSpeakerWndExpanded = 1091228;
}
