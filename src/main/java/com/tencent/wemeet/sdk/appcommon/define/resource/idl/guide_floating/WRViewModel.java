/*
 * Identifies the guide floating view: a Map property whose title key holds its text, a Boolean
 * show property, and a click action.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.guide_floating;

public class WRViewModel {
    public static final int Prop_GuideFloating_kMapUiData = 774933; // type: Map
    public static final String Prop_GuideFloating_UiDataFields_kStringTitle = "GuideFloatingUiDataFields_kStringTitle"; //  文案内容

    //  引导浮窗是否显示
    public static final int Prop_GuideFloating_kBooleanViewShow = 1019059; // type: Boolean

    //  点击引导浮窗
    public static final int Action_GuideFloating_kClickGuideFloating = 727157;
}
