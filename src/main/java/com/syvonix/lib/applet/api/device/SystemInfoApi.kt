/*
 * Answers applet queries for system, device, app, window, setting and authorization details, and
 * opens two system settings screens. Every query goes through the lazily built SystemInfo helper,
 * which returns a JSONObject or null. The synchronous invoke adds an "errMsg" of "<event>:ok" and
 * returns the JSON text, or null on failure. The callback invoke reports through ICallback
 * instead.
 */
package com.syvonix.lib.applet.api.device

import android.content.Intent
import android.net.Uri
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class SystemInfoApi(host: Host) : SyncApi(host.activity) {

   /**
    * Created on first use and shared by both invoke overloads, so SystemInfo(host) is built at
    * most once per instance.
    */
   val systemInfoHandler: SystemInfo by lazy { SystemInfo(host) }

   /**
    * Each name here is routed by exactly one of the two invoke overloads: the callback one or the
    * string-returning one.
    */
   override fun apis(): Array<String> {
      return arrayOf(
          "getSystemInfo",
          "getSystemInfoSync",
          "getSystemSetting",
          "getDeviceInfo",
          "getAppBaseInfo",
          "getRendererUserAgent",
          "getWindowInfo",
          "openAppAuthorizeSetting",
          "openSystemBluetoothSetting",
          "getAppAuthorizeSetting"
      )
   }

   /**
    * Callback path; an event not matched here gets no callback at all.
    */
   override fun invoke(event: String, param: JSONObject, callback: ICallback) {
      when (event) {
         "getRendererUserAgent" -> handleRendererUserAgent(callback)
         "getSystemInfo" -> handleSystemInfo(callback)
         "openAppAuthorizeSetting" -> openAppSettings(callback)
         "openSystemBluetoothSetting" -> openBluetoothSettings(callback)
      }
   }


   /**
    * The host info object is passed straight through as the success payload, with no "errMsg"
    * added; null maps to a plain onFail.
    */
   private fun handleRendererUserAgent(callback: ICallback) {
      val hostInfo = systemInfoHandler.getHostInfo()
      if (hostInfo == null) {
         callback.onFail()
      } else {
         callback.onSuccess(hostInfo)
      }
   }

   /**
    * A null result ends in cancelAsFail rather than onFail, and unlike getSystemInfoSyncResult no
    * "errMsg" is added.
    */
   private fun handleSystemInfo(callback: ICallback) {
      systemInfoHandler.getSystemInfo()?.let {
         callback.onSuccess(it)
      } ?: callback.cancelAsFail()
   }

   /**
    * onSuccess runs only when startActivity returns normally; the early return keeps a failed
    * launch from reporting both fail and success.
    */
   private fun openAppSettings(callback: ICallback) {
      try {
         val intent = Intent()
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
         intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
         // The "package" scheme with this context's package name points the details screen at the
         // running app itself.
         intent.data = Uri.fromParts("package", context.packageName, null)
         callback.startActivity(intent)
      } catch (exception: Exception) {
         callback.onFail()
         return
      }
      callback.onSuccess(null)
   }

   private fun openBluetoothSettings(callback: ICallback) {
      // Exceptions from startActivity are not caught here, so onSuccess is reached only if the
      // launch returns.
      val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
      callback.startActivity(intent)
      callback.onSuccess(null)
   }

   /**
    * Unknown events return null, the same value a failed or null query gives.
    */
   override fun invoke(event: String, param: JSONObject): String? {
      return when (event) {
         "getSystemInfoSync" -> getSystemInfoSyncResult()
         "getAppBaseInfo" -> getAppBaseInfoResult()
         "getSystemSetting" -> getSystemSettingResult()
         "getDeviceInfo" -> getDeviceInfoResult()
         "getWindowInfo" -> getWindowInfoResult()
         "getAppAuthorizeSetting" -> getAppAuthorizeSettingResult()
         else -> null
      }
   }

   fun getSystemInfoSyncResult(): String? {
      return try {
         // put returns the same object, so the chain serializes the helper's data plus "errMsg",
         // e.g. {..., "errMsg":"getSystemInfoSync:ok"}; a null result short-circuits to null.
         systemInfoHandler.getSystemInfo()?.put("errMsg", "getSystemInfoSync:ok")?.toString()
      } catch (e: Exception) {
         e.printStackTrace()
         null
      }
   }

   fun getAppBaseInfoResult(): String? {
      return try {
         systemInfoHandler.getAppBaseInfo()?.put("errMsg", "getAppBaseInfo:ok")?.toString()
      } catch (e: Throwable) {
         e.printStackTrace()
         null
      }
   }

   fun getSystemSettingResult(): String? {
      return try {
         systemInfoHandler.getSystemSetting()?.put("errMsg", "getSystemSetting:ok")?.toString()
      } catch (e: Throwable) {
         e.printStackTrace()
         null
      }
   }

   fun getDeviceInfoResult(): String? {
      return try {
         systemInfoHandler.getDeviceInfo()?.put("errMsg", "getDeviceInfo:ok")?.toString()
      } catch (e: Throwable) {
         e.printStackTrace()
         null
      }
   }

   fun getWindowInfoResult(): String? {
      return try {
         systemInfoHandler.getWindowInfo()?.put("errMsg", "getWindowInfo:ok")?.toString()
      } catch (e: Throwable) {
         e.printStackTrace()
         null
      }
   }

   private fun getAppAuthorizeSettingResult(): String? {
      return try {
         systemInfoHandler.getAuthorizationInfo()?.put("errMsg", "getAppAuthorizeSetting:ok")?.toString()
      } catch (e: Throwable) {
         e.printStackTrace()
         null
      }
   }

}
