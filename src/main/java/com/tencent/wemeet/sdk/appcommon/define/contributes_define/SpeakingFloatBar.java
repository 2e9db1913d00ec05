package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * speaking float bar
 */
public class SpeakingFloatBar {
    /**
     * 发言模块扩展组件
     */
    public static  final String kSpeakingFloatBarContributesId= "contributes:app.speaking_float_bar";

    /**
     * 发言人模块扩展组件
     */
    public static  final String kSpeakingMembersWndExtensionId= "extension:audio.speaking_members_wnd";
}
