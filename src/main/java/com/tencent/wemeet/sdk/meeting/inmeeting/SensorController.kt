/*
 * Turns a SensorHelper's listening on or off. setSensorEnabled stores the wanted state and applies
 * it. onPause and onDestroy stop listening without changing that state, and onResume reapplies it.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context

/**
 * 传感器控制
 *
 */
class SensorController(context: Context) {

    private val sensorHelper = SensorHelper(context)
    private var enable = false

    private fun updateSensorState() {
        if (enable) {
            enableSensor()
        } else {
            release()
        }
    }

    /**
     * 启用传感器
     */
    private fun enableSensor() {
        sensorHelper.setListening(true)
    }

    /**
     * 释放传感器
     */
    private fun release() {
        sensorHelper.setListening(false)
    }

    fun setSensorEnabled(enable: Boolean) {
        this.enable = enable
        updateSensorState()
    }


    fun onDestroy() {
        release()
    }

    fun onPause() {
        release()
    }

    /**
     * Listening restarts only if the last setSensorEnabled call passed true.
     */
    fun onResume() {
        updateSensorState()
    }

}
