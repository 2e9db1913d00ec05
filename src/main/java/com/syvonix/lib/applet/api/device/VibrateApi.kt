/*
 * Runs the two vibration events, each gated on a runtime check of the VIBRATE permission. A short
 * vibration lasts 150 ms with a strength picked from the "type" parameter. A long one lasts 400 ms
 * at the default amplitude. Without permission, unauthorized reports the event name and the
 * permission. With permission, success is reported even when no Vibrator could be obtained.
 */
package com.syvonix.lib.applet.api.device

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import org.json.JSONObject

class VibrateApi(val activity: Activity) : BaseApi(activity) {

   companion object {
      private const val TAG = "InnerApi"
   }

   /**
    * Looked up once; a thrown error or a service that is not a Vibrator leaves this null, and the
    * vibrate calls below then do nothing through the safe call.
    */
   val vibrator: Vibrator? by lazy {
      try {
         activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
      } catch (exception: Throwable) {
         exception.printStackTrace()
         null
      }
   }

   override fun apis(): Array<String> {
      return arrayOf(
          "vibrateShort",
          "vibrateLong"
      )
   }

   override fun invoke(event: String, param: JSONObject, callback: ICallback) {
      when (event) {
         "vibrateShort" -> vibrateShortWithPermission(param, callback)
         "vibrateLong" -> vibrateLongWithPermission(param, callback)
      }
   }

   /**
    * The lint warning is suppressed because isPermissionGranted is checked before any vibrate
    * call.
    */
   @SuppressLint("MissingPermission")
   private fun vibrateShortWithPermission(param: JSONObject, callback: ICallback) {
      val permission = Manifest.permission.VIBRATE
      val granted = isPermissionGranted(context, permission)
      if (granted) {
         // optString gives "" for a missing type, which falls to the else branch and the default
         // amplitude.
         val type = param.optString("type")
         FLog.d(TAG, "vibrateShort $type")
         // Amplitude steps of a third of the 255 maximum per strength
         val amplitude = when (type) {
            "light" -> 85
            "medium" -> 170
            "heavy" -> 255
            else -> VibrationEffect.DEFAULT_AMPLITUDE
         }
         // One 150 ms pulse, e.g. type "medium" → amplitude 170 of 255.
         vibrator?.vibrate(VibrationEffect.createOneShot(150, amplitude))
         callback.onSuccess(null)
      } else {
         unauthorized(callback, "vibrateShort", arrayOf(permission))
      }
   }

   @SuppressLint("MissingPermission")
   private fun vibrateLongWithPermission(param: JSONObject, callback: ICallback) {
      val permission = Manifest.permission.VIBRATE
      val granted = isPermissionGranted(context, permission)
      if (granted) {
         // The param is ignored here; the length is fixed at 400 ms and strength at the default.
         vibrator?.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE))
         callback.onSuccess(null)
      } else {
         unauthorized(callback, "vibrateLong", arrayOf(permission))
      }
   }
}
