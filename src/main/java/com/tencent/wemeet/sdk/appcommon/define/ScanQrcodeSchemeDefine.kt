package com.tencent.wemeet.sdk.appcommon.define

/**
 * Route string for the QR-code scanning page.
 */
object ScanQrcodeSchemeDefine {
    /*
    扫码界面
 */
    const val SCHEME_SCAN_QRCODE = "wemeet://page/scan_qrcode"
}
