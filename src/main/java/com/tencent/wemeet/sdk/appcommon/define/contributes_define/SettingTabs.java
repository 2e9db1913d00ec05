/*
 * String ids for the settings page tabs. kSettingTabsContributesId is the container, and each
 * other constant is the extension id of one tab, from video and audio to proxy, network detection
 * and about. Every tab value ends in "setting_tabs_<tab>". The module between "extension:" and the
 * dot differs per tab, for example video, audio, settings, share, record, proxy or misc.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 设置页的主要tab页
 */
public class SettingTabs {
    /**
     * The container id. The eleven tab ids below share its setting_tabs name, but each sits under
     * its own module rather than the settings namespace.
     */
    public static final String kSettingTabsContributesId = "contributes:settings.setting_tabs";
    /**
     * 设置页-视频设置tab页
     */
    public static final String kSettingTabsVideoExtensionId = "extension:video.setting_tabs_video";
    /**
     * 设置页-音频设置tab页
     */
    public static final String kSettingTabsAudioExtensionId = "extension:audio.setting_tabs_audio";
    /**
     * 设置页-通用设置tab页
     */
    public static final String kSettingTabsCommonExtensionId = "extension:settings.setting_tabs_common";
    /**
     * 设置页-分享设置tab页
     */
    public static final String kSettingTabsShareExtensionId = "extension:share.setting_tabs_share";
    /**
     * 设置页-录制设置tab页
     */
    public static final String kSettingTabsRecordExtensionId = "extension:record.setting_tabs_record";
    /**
     * 设置页-虚拟背景tab页
     */
    public static final String kSettingTabsVirtualBackgroundExtensionId = "extension:virtual_background.setting_tabs_virtual_background";
    /**
     * 设置页-快捷键tab页
     */
    public static final String kSettingTabsShortcutKeyExtensionId = "extension:settings.setting_tabs_shortcut_key";
    /**
     * 设置页-质量监测tab页
     */
    public static final String kSettingTabsQualityMonitorExtensionId = "extension:settings.setting_tabs_quality_monitor";
    /**
     * 设置页-代理tab页
     */
    public static final String kSettingTabsProxyExtensionId = "extension:proxy.setting_tabs_proxy";

    /**
     * 设置页-网络检测tab页
     */
    public static final String kSettingTabsNetworkDetectExtensionId = "extension:settings.setting_tabs_network_detect";

    /**
     * 设置页-关于我们tab页
     */
    public static final String kSettingTabsAboutusExtensionId = "extension:misc.setting_tabs_aboutus";
}
