/*
 * String keys for the app toolbox contribution point: its contributes id and four extension ids,
 * all compile-time constants that are matched as whole strings.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class Toolbox {

    public static final String kToolboxContributesId = "contributes:app.toolbox";

    public static final String kToolboxFBExtensionId = "extension:tool_box_fb";
    public static final String kToolboxTimerExtensionId = "extension:tool_box_timer";
    public static final String kToolboxIdeaExtensionId = "extension:tool_box_idea";
    public static final String kToolboxAnnotationExtensionId = "extension:tool_box_annotation";
}
