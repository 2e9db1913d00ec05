/*
 * Three property ids, 0 to 2, for the pro-feature trial view model, grouped under one source-only
 * marker annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.profeature;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {
    public static final int kTrialUiData = 0;
    public static final int kTrialViewShouldShow = 1;
    public static final int kTrialViewUpdateCountDownInfo = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropProFeatureTrialVm {}

}
