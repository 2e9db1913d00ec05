/*
 * Defines the start (1) and stop (2) call-function codes for codeless event tracking, with a
 * source-retained IntDef so lint accepts only these two values; 0 is not among them.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.data_report;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public final static int CodelessEventTracking_kCallFuncCodelessEventTrackingStart = 1;
    public final static int CodelessEventTracking_kCallFuncCodelessEventTrackingStop = 2;
    @IntDef({CodelessEventTracking_kCallFuncCodelessEventTrackingStart, CodelessEventTracking_kCallFuncCodelessEventTrackingStop})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCodelessEventTrackingCodelessEventTrackingCallFunc {}

}
