/*
 * Holds a single property ID, 50000, for the device-sensor view model, with a source-only marker
 * annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropDeviceSensorVmDeviceSensorVm {
    }

    public static final int DeviceSensorVm_kEnableOrientationSensor = 50000;
}
