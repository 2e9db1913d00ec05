/*
 * Exposes four screen calls to the JS side: reading and setting the window brightness, keeping the
 * screen on, and toggling a screenshot listener that emits onUserCaptureScreen. Brightness and
 * keep-screen-on act only on this activity's window attributes, not on system settings, though
 * reading falls back to the system brightness setting when the window has no override. The
 * screenshot path first passes an applet scope check, then a runtime storage or media-image
 * permission request, and only on grant starts the lazily created ScreenShotListenManager;
 * onDestroy stops it.
 */
package com.syvonix.lib.applet.api.device

import android.Manifest
import android.content.res.Resources
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.common.ScreenShotListenManager
import com.syvonix.lib.applet.modules.ext.isEmptyJsonObject
import com.syvonix.lib.applet.modules.ext.requestStoragePermissionWithMedia
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class ScreenApi(private val host: Host) : BaseApi(host.activity) {

    private val activity: FragmentActivity = host.activity
    /**
     * Created on first access with the application context; onDestroy also touches it, so it is
     * built there even if screenshots were never enabled.
     */
    val screenShotListenManager by lazy {
        ScreenShotListenManager.newInstance(activity.applicationContext)
    }

    companion object {
        private const val SCREEN_TAG = "ScreenModule"

        private const val EVENT_SET_BRIGHTNESS = "setScreenBrightness"
        private const val EVENT_GET_BRIGHTNESS = "getScreenBrightness"
        private const val EVENT_SET_KEEP_SCREEN_ON = "setKeepScreenOn"
        private const val EVENT_USER_CAPTURE = "enableUserCaptureScreenListener"

        private const val ON_CAPTURE_SCREEN_SHOT = "onUserCaptureScreen"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            EVENT_SET_BRIGHTNESS,
            EVENT_GET_BRIGHTNESS,
            EVENT_SET_KEEP_SCREEN_ON,
            EVENT_USER_CAPTURE
        )
    }

    /**
     * Events not listed in apis() are ignored without a callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            EVENT_SET_BRIGHTNESS -> {
                handleSetBrightness(param, callback)
            }

            EVENT_GET_BRIGHTNESS -> {
                handleGetBrightness(callback)
            }

            EVENT_SET_KEEP_SCREEN_ON -> {
                handleKeepScreenOn(param, callback)
            }

            EVENT_USER_CAPTURE -> {
                handleScreenShotToggle(event, param, callback)
            }
        }
    }


    private fun handleScreenShotToggle(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        // A missing enable key counts as false and stops listening.
        val enable = param.optBoolean("enable")
        if (enable) {
            FLog.i(SCREEN_TAG, "start to listen screen shot")
            requestScreenShotPermission(event, callback)
        } else {
            FLog.i(SCREEN_TAG, "stop to listen screen shot")
            stopScreenShotListen(callback)
        }
    }

    private fun requestScreenShotPermission(event: String, callback: ICallback) {
        // API 33 and above use READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE; the same
        // permission is passed to every authResultCallback below so the scope manager records one
        // outcome per request.
        val storagePermission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // 33+
                Manifest.permission.READ_MEDIA_IMAGES;
            }
            else -> {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        }

        val scopeRequester = AppletScopeManager(activity, host.appId)
        // The applet-level check runs before the system permission request; if it does not pass,
        // the denial is recorded and unauthorized is reported without asking the system.
        scopeRequester.preRequestAuth(arrayOf(storagePermission)) { isPass ->
            if (!isPass) {
                scopeRequester.authResultCallback(storagePermission, false)
                callback.unauthorized(event, arrayOf(storagePermission))
                return@preRequestAuth
            }
            // Of the three callbacks, the first starts listening on grant, the second reports the
            // denied list, and the third reports disableAuthorized; every path records the result
            // with authResultCallback before answering.
            activity.requestStoragePermissionWithMedia(
                2,
                {
                    FLog.i(SCREEN_TAG, "listen screen shot, granted permission")
                    scopeRequester.authResultCallback(storagePermission, true)
                    startScreenShotListen()
                    callback.onSuccess(null)
                },
                { deniedPermissions ->
                    FLog.i(SCREEN_TAG, "listen screen shot, denied permission")
                    scopeRequester.authResultCallback(storagePermission, false)
                    callback.unauthorized(event, deniedPermissions)
                },
                {
                    FLog.i(SCREEN_TAG, "listen screen shot, disable request permission")
                    scopeRequester.authResultCallback(storagePermission, false)
                    callback.disableAuthorized(event)
                })
        }
    }

    private fun handleKeepScreenOn(
        param: JSONObject,
        callback: ICallback
    ) {
        // An empty parameter object fails; a non-empty one without keepScreenOn reads as false and
        // clears the flag.
        if (isEmptyJsonObject(param)) {
            callback.onFail()
            return
        }

        val window = activity.window
        if (window == null) {
            callback.onFail()
            return
        }

        val keepScreenOn = param.optBoolean("keepScreenOn")
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        callback.onSuccess(null)
    }

    fun startScreenShotListen() {
        // Stopping first means each enable starts from a stopped manager carrying only the new
        // listener.
        stopScreenShotListen()
        screenShotListenManager.setListener(object : ScreenShotListenManager.OnScreenShotListener {
            override fun onShot(imagePath: String?) {
                FLog.i(SCREEN_TAG, "onShot")
                // imagePath is not forwarded; every shot is reported as an empty JSON object.
                host.sendToServiceJSBridge(ON_CAPTURE_SCREEN_SHOT, "{}", 0)
            }
        })
        screenShotListenManager.startListen()
    }

    /**
     * With the default null callback, as used by startScreenShotListen and onDestroy, nothing is
     * reported; disabling reports success even if listening never started.
     */
    private fun stopScreenShotListen(callback: ICallback? = null) {
        screenShotListenManager.stopListen()
        callback?.onSuccess(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScreenShotListen()
    }

    private fun handleGetBrightness(callback: ICallback) {
        val window = activity.window
        val lp = window.attributes
        if (lp == null) {
            callback.onFail()
            return
        }
        var brightness = lp.screenBrightness
        // BRIGHTNESS_OVERRIDE_NONE means the window follows the system, so the system setting is
        // read and scaled to 0..1 instead.
        if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            try {
                val maxBrightness = getMaxBrightness()
                val currentBrightness = Settings.System.getFloat(
                    activity.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
                // The divisor is at least 255: a setting of 128 with a maximum of 255 gives about
                // 0.502, and with a maximum of 4095 about 0.031.
                brightness = currentBrightness / maxBrightness.coerceAtLeast(255)
            } catch (ex: Exception) {
                ex.printStackTrace()
                callback.onFail()
                return
            }
        }

        val result = JSONObject().put("value", brightness)
        callback.onSuccess(result)
    }

    private fun handleSetBrightness(param: JSONObject, callback: ICallback) {
        if (isEmptyJsonObject(param)) {
            callback.onFail()
            return
        }

        val window = activity.window
        if (window == null) {
            callback.onFail()
            return
        }

        // A missing value defaults to -1.0, which is kept as is because it equals
        // BRIGHTNESS_OVERRIDE_NONE and returns the window to system brightness; other negatives
        // clamp to 0 and values above 1 to 1, so -0.5 becomes 0 and 1.7 becomes 1.
        var value = param.optDouble("value", -1.0)
        if (value < 0 && value != -1.0) {
            value = 0.toDouble()
        } else if (value > 1) {
            value = 1.toDouble()
        }

        val lp = window.attributes
        lp?.screenBrightness = value.toFloat()
        // The new brightness takes effect only once the attributes are written back through
        // setAttributes.
        window.setAttributes(lp)
        callback.onSuccess(null)
    }

    /**
     * Tries three sources in order: the static PowerManager BRIGHTNESS_ON field read by
     * reflection, then the system integer resource config_screenBrightnessSettingMaximum, then
     * 255. Only IllegalAccessException and NoSuchFieldException are caught in the first step;
     * other exceptions, such as a failed cast to Int, reach the caller.
     */
    fun getMaxBrightness(): Int {
        try {
            val obj = PowerManager::class.java.getDeclaredField("BRIGHTNESS_ON")
            val value = obj.get(null)
            return value as Int
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        try {
            val resources = Resources.getSystem()
            val resId = resources.getIdentifier(
                "config_screenBrightnessSettingMaximum", "integer", "android"
            )
            // getIdentifier returns 0 when no such resource exists, which leads to the 255
            // default.
            if (resId != 0) {
                return resources.getInteger(resId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 255
    }

}
