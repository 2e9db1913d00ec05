/*
 * Four int ids for shortcut keys: two actions for global and window key handling and two
 * properties for key data and the mic space switch.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.new_shortcut_key;

public class WRViewModel {
    public final static int Action_NewShortcutKey_kHandleGlobalShortcutKey = 381293;
    public final static int Prop_NewShortcutKey_kUpdateShortcutKeyDatas = 144675;
    public final static int Action_NewShortcutKey_kHandleWindowShortcutKey = 1022586;
    public final static int Prop_NewShortcutKey_kUpdateMicSpaceShortcutKeySwitch = 125120;
}
