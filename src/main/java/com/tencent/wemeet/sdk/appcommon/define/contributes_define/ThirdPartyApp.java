/*
 * Ids for third-party web apps: the icon extension, the icon extension type and the main
 * container.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class ThirdPartyApp {
    /**
     * 网应用icon的扩展组件
     */
    public static final String kThirdPartyIconExtensionId  = "extension:appbox.third_part_icon";
    /**
     * This type value sits under tool_box_app, not under the appbox prefix of the icon id.
     */
    public static final String kThirdPartyIconExtensionType  = "extension:tool_box_app.web_app_icon";
    /**
     * 第三方web应用的主容器
     */
    public static final String kThirdPartAppContributesId  = "contributes:app.third_app";
}
