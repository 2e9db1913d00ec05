/*
 * Holds three pay webview property ids, 10100 to 10102, under one source-only annotation type,
 * well apart from the small pay action ids.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {

    public static final int PayWebviewVm_kJumpWechatAuth = 10100;
    public static final int PayWebviewVm_kLaunchPay = 10101;
    public static final int PayWebviewVm_kIOSJumpAutoMonthService = 10102;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropPayWebviewVmPayWebviewVm {}
}
