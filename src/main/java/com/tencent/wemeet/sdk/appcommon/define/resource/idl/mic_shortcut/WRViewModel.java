/*
 * Int ids for shortcut handling, two properties and two actions, all compile-time constants that
 * callers embed when compiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.mic_shortcut;

public class WRViewModel {
    public final static int Prop_Shortcut_kBooleanSpaceUnmuteAllowed = 547697;
    public final static int Action_Shortcut_kBooleanSpaceBtnClick = 861865;
    public final static int Action_Shortcut_kWebviewDebugShortcut = 876338;
    public final static int Prop_Shortcut_kStringShowPush2TalkView = 549694;
}
