/*
 * Reports display rotation changes of a game applet to the game runtime as
 * onDeviceOrientationChange events, and exposes setDeviceOrientation so the game can request an
 * orientation. Two sources detect changes. One is a configuration-change listener, registered on a
 * hook fragment from onCreate to onDestroy. The other is a sensor-driven OrientationEventListener,
 * enabled only from onResume to onPause. Both compare the current display rotation with the shared
 * rotation field and update it after notifying, so a change seen by one source is not sent again
 * by the other. All listener work is skipped unless the applet is a game.
 */
package com.syvonix.lib.applet.api.game

import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.Surface
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.hook.ConfigChangeHookFragment
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.inner.ApiHandler
import com.syvonix.lib.applet.interfaces.inner.SyncApi2
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class GameConfigModule(activity: FinAppHomeActivity) : ModuleBase(activity) {

    private val hooker by lazy {
        ConfigChangeHookFragment.getOrCreate(activity)
    }
    /**
     * Last rotation handled, starting from the display rotation at construction; both listeners
     * read and write it.
     */
    private var rotation: Int = activity.windowManager.defaultDisplay.rotation

    private val hookerCallback by lazy {
        object : ConfigChangeHookFragment.ConfigChangeListener {
            /**
             * Baseline taken when this callback is first created, which is in onCreate; the
             * display rotation is checked only when the configuration orientation differs from it.
             */
            var orientation = activity.resources.configuration.orientation
            override fun onConfigurationChanged(newConfig: Configuration) {
                if (newConfig.orientation != orientation) {
                    val newRotation = activity.windowManager.defaultDisplay.rotation
                    // The rotation may already match if the sensor listener handled it first; then
                    // only the orientation baseline is updated.
                    if (newRotation != rotation) {
                        notifyOrientationChange(newRotation)
                        rotation = newRotation
                    }
                    orientation = newConfig.orientation
                }
            }
        }
    }

    private val orientationEventListener by lazy {
        object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                // Readings without a usable orientation are ignored.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return
                }
                // The sensor angle itself is not used; only the display rotation decides whether
                // an event is sent. For example, a tilt that leaves the display at ROTATION_0
                // sends nothing.
                val rotation = activity.windowManager.defaultDisplay.rotation
                if (rotation != this@GameConfigModule.rotation) {
                    notifyOrientationChange(rotation)
                    this@GameConfigModule.rotation = rotation
                }
            }
        }
    }

    // Reports the display rotation to the game; ROTATION_180 is not reported.
    private fun notifyOrientationChange(rotation: Int) {
        val value = when (rotation) {
            Surface.ROTATION_0 -> {
                "portrait"
            }
            Surface.ROTATION_90 -> {
                "landscape"
            }
            Surface.ROTATION_270 -> {
                "landscapeReverse"
            }
            else -> {
                return
            }
        }
        gameManager.sendEvent("onDeviceOrientationChange", JSONObject().put("value", value).toString())
    }

    override fun onCreate() {
        super.onCreate()
        if (isGameApp()) {
            // Stays registered until onDestroy removes it.
            hooker.addListener(hookerCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isGameApp()) {
            // Sensor updates are taken only while the activity is resumed.
            orientationEventListener.enable()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isGameApp()) {
            orientationEventListener.disable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isGameApp()) {
            hooker.removeListener(hookerCallback)
        }
    }

    companion object {
        private const val setDeviceOrientationName = "setDeviceOrientation"
    }

    override val supportedActions: Map<String, ApiHandler> by lazy {
        mapOf(
                setDeviceOrientationName to object : SyncApi2() {
                    override fun invoke(name: String, param: JSONObject, callback: ICallback) {
                        try {
                            // The success callback runs when gameManager invokes this lambda; only
                            // exceptions thrown during this call reach the catch block and become
                            // onFail.
                            gameManager.setDeviceOrientation(param.optString("value")) {
                                callback.onSuccess(apiOk(name))
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            callback.onFail(apiFail(name, e))
                        }
                    }
                }
        )
    }
}
