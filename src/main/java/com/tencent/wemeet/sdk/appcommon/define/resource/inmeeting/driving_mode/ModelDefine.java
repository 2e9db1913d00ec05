/*
 * Codes for the driving-mode setting switch: set is 0, get is 1, and the single change event is 0
 * in its own numbering.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.driving_mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public static final int DrivingMode_kSetSettingSwitchState = 0;
    public static final int DrivingMode_kGetSettingSwitchState = 1;
    public static final int DrivingMode_kEventSettingSwitchChanged = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDrivingModeDrivingModeCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDrivingModeDrivingModeEvent {}
}
