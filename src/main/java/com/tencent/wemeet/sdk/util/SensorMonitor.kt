/*
 * Detects shaking from accelerometer readings and calls ShakeListener.onShake. start registers for
 * updates at UI rate. onSensorChanged drops events under 20 ms apart and counts a shake when an
 * axis passes the threshold with a sign opposite to that axis's last counted value. checkShake
 * fires once the count reaches 8 × sensitivity, or resets after 3 s without a shake. A second
 * start is ignored until stop unregisters.
 */
package com.tencent.wemeet.sdk.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.tencent.wemeet.sdk.util.log.LogTag

import java.util.concurrent.TimeUnit

import kotlin.math.abs

internal class SensorMonitor(private val listener: ShakeListener, private val sensitivity:Int = 1) : SensorEventListener{
     private var sensorManager: SensorManager? = null
     private var lastX = 0f
     private var lastY = 0f
     private var lastZ = 0f
     private var lastEventTime = 0L
     private var shakeCount = 0
     private var lastShakeTime = 0L

     private fun isAccelerationExceedsThreshold (acceleration: Float): Boolean {
          // 判断加速度是否超过预设的阈值
          val minAcceleration = 13.042845f
          return abs(acceleration) > minAcceleration
     }

     // 当检测到晃动动作时调用
     private fun recordShake(eventTime: Long) {
          lastShakeTime = eventTime
          shakeCount++
     }

     // 检查是否达到晃动阈值
     private fun checkShake(eventTime: Long) {
          // With sensitivity 1, eight reversals trigger; the reset happens before the callback, so
          // counting restarts from zero.
          if (shakeCount >= sensitivity * 8) {
               reset()
               listener.onShake()
          }

          //重置晃动
          if (eventTime - lastShakeTime > listenTimeout) {
               reset()
          }
     }

     /**
      * lastShakeTime is not cleared here, only by start.
      */
     private fun reset() {
          shakeCount = 0
          lastX = 0f
          lastY = 0f
          lastZ = 0f
     }

     fun start(sm: SensorManager) {
          LogTag.DEFAULT.v { "" }
          if (sensorManager != null) {
               LogTag.DEFAULT.v {
                    "already started"
               }
               return
          }

          val accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
          if (accelerometer != null) {
               sensorManager = sm
               // -1 lets the first event pass the 20 ms interval check.
               lastEventTime = -1
               sm.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
               lastShakeTime = 0
               reset()
               LogTag.DEFAULT.d { "start sucess." }
          } else {
               LogTag.DEFAULT.e { "start fail." }
          }
     }

     fun stop() {
          LogTag.DEFAULT.v { "" }
          sensorManager?.let {
               it.unregisterListener(this)
               sensorManager = null
          }
     }

     override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
     }

     override fun onSensorChanged(event: SensorEvent) {
          if (event.timestamp - lastEventTime < minSenorInterval) {
               return
          }

          val x = event.values[0]
          val y = event.values[1]
          // Removing gravity makes a device lying flat read near zero on z rather than about 9.8.
          val z = event.values[2] - SensorManager.GRAVITY_EARTH
          lastEventTime = event.timestamp
          // A product of 0 or less means a sign reversal, or no value counted yet: lastX 14 then x
          // -15 counts. Only the first qualifying axis, in x, y, z order, counts per event.
          if (isAccelerationExceedsThreshold(x) && lastX * x <= 0) {
               recordShake(event.timestamp)
               lastX = x
          } else if (isAccelerationExceedsThreshold(y) && lastY * y <= 0) {
               recordShake(event.timestamp)
               lastY = y
          } else if (isAccelerationExceedsThreshold(z) && lastZ * z <= 0) {
               recordShake(event.timestamp)
               lastZ = z
          }
          checkShake(event.timestamp)
     }

     interface ShakeListener {
          /**
           * The default only logs, so implementers override it to react.
           */
          fun onShake() {
               LogTag.DEFAULT.v { "" }
          }
     }

     companion object {
          private val minSenorInterval = TimeUnit.NANOSECONDS.convert(20, TimeUnit.MILLISECONDS) //纳秒
          private val listenTimeout = TimeUnit.NANOSECONDS.convert(3, TimeUnit.SECONDS) ////纳秒
     }
}
