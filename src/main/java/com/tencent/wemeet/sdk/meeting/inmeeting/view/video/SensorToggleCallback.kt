/*
 * Turns the service's enable events into sensor registration for the controller. True registers it
 * for the magnetometer and accelerometer at normal delay, and false unregisters it from all
 * sensors.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.video

import android.hardware.SensorManager
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant

class SensorToggleCallback(private val controller: SensorOrientationController): Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        val state = params["enable"].asBoolean()
        // A repeated value is ignored, so a second enable does not register the listener again.
        if (controller.enabled == state) {
            return;
        }
        if (state) {
            controller.sensorManager?.registerListener(controller, controller.magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
            controller.sensorManager?.registerListener(controller, controller.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            controller.sensorManager?.unregisterListener(controller);
        }
        controller.enabled = state;
    }
}
