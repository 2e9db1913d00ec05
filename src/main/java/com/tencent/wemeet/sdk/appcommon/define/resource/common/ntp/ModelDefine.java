/*
 * Holds the single call-function id 0 for fetching NTP time, plus one source-only annotation type.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.ntp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {

    public static final int NTP_kCallFuncGetNtpTime = 0;                              // long/NTP/getNtpTime
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNTPNTPCallFunc {}
}
