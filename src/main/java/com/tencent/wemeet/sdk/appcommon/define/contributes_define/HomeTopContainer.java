/*
 * Holds the contributes id of the home top tab container and the scan QR code icon extension id.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class HomeTopContainer {
    // 云会议首页顶部tab的扩展挂载容器
    public static final String kHomeTopContainerContributesId = "contributes:home.top_container";
    // 云会议首页顶部tab-扫码入会
    public static final String kScanQrcodeIconExtensionId = "extension:scan_qrcode.icon";
}
