/*
 * Holds the ScanQrcodeMsg codes: call functions 0 to 2 and events 0 to 2. The annotations mark
 * groups only in source, so the same number recurs across groups.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.scan_qrcode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// Enums for works and their channels
///
/// ScanQrcodeMsg
public class ModelDefine {

    /// Enums for ScanQrcodeMsg
    ///
    /// @brief 扫码
    public static final int ScanQrcodeMsg_kCallFuncVerifyQrcode = 0;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScanQrcodeMsgScanQrcodeCallFunc {}
    public static final int ScanQrcodeMsg_kEventCallVerifyQrcode = 0;
    public static final int ScanQrcodeMsg_kEventVerifyQrcodeSuccess = 1;
    public static final int ScanQrcodeMsg_kEventVerifyQrcodeFailed = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScanQrcodeMsgScanQrcodeCallEvent {}
    /**
     * These two call functions sit after the event annotation, yet they continue the call-function
     * numbering after VerifyQrcode. They reuse 1 and 2 to line up with the success and failed
     * events.
     */
    public static final int ScanQrcodeMsg_kCallFuncNotifyVerifyQrcodeSuccess = 1;
    public static final int ScanQrcodeMsg_kCallFuncNotifyVerifyQrcodeFailed = 2;
}
