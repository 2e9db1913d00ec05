/*
 * Declares one device-sensor action code, 0 for setting orientation, plus its source-only marker
 * annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDeviceSensorAction {
    }
    public static final int DeviceSensor_kActionSetOrientation = 0;

}
