/*
 * Holds at most one location client per instance and ties its lifecycle to the activity's app host
 * and, optionally, a foreground service. Both start methods first stop any existing client, then
 * wrap the caller's callback so that the host is told on the first start, and then create a client
 * through one of two factory methods. Pause, resume and stop act on the stored client and register
 * or cancel the same per-instance identity with the host. The usingLocation flag is only set by
 * the foreground variant.
 */
package com.syvonix.lib.applet.api.location

import android.app.Activity
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.FinAppLocationForegroundService
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location

class LocationManager2 {

    companion object {
        private val FinAppHomeActivity.host get() = getAppHost()
}
    /**
     * Per-instance key passed to notifyUsingLocation and cancelUsing, so the host can track this
     * manager separately from others.
     */
    private val identity: Int = hashCode()
    /**
     * True only between startLocationWithForeground and the next stopLocation; a plain
     * startLocation leaves it false because its own stopLocation call clears it.
     */
    private var usingLocation: Boolean = false
    private var client: ILocationClient? = null

    fun startLocation(
        sdkType: String,
        activity: Activity,
        coordType: CoordType,
        callback: LocationCallback
    ) {
        stopLocation(activity) // 先将已存在的client终止

        // Forwards every event unchanged, adding the host notification before the caller hears
        // onStartLocation.
        val newCallback = object : LocationCallback {
            override fun onStartLocation() {
                (activity as? FinAppHomeActivity)?.host?.notifyUsingLocation(identity)
                callback.onStartLocation()
            }

            override fun onFailure(desc: String?) {
                callback.onFailure(desc)
            }

            override fun onLocationResult(location: Location) {
                callback.onLocationResult(location)
            }
        }
        // Only the exact string "mapSdk" selects createLocationClient; any other value, including
        // an empty one, falls back to newLocationClient.
        val client = if (sdkType == "mapSdk") {
            LocationClientFactory.createLocationClient(
                activity,
                false,
                false,
                true,
                coordType,
                newCallback
            )
        } else {
            LocationClientFactory.newLocationClient(
                activity,
                false,
                false,
                true,
                coordType,
                newCallback
            )
        }
        this.client = client
        client.startLocation()
    }

    fun startLocationWithForeground(
        sdkType: String,
        activity: Activity,
        coordType: CoordType,
        callback: LocationCallback
    ) {
        stopLocation(activity) // 先将已存在的client终止

        // Set after stopLocation, which would otherwise reset it to false.
        usingLocation = true

        val newCallback = object : LocationCallback {
            override fun onStartLocation() {
                (activity as? FinAppHomeActivity)?.host?.notifyUsingLocation(identity)
                callback.onStartLocation()

                // The service starts only once the client reports that it has started, so a failed
                // start never launches it.
                FinAppLocationForegroundService.start(activity = activity)
            }

            override fun onFailure(desc: String?) {
                callback.onFailure(desc)
            }

            override fun onLocationResult(location: Location) {
                callback.onLocationResult(location)
            }
        }
        val client = if (sdkType == "mapSdk") {
            LocationClientFactory.createLocationClient(
                activity,
                false,
                true,
                true,
                coordType,
                newCallback
            )
        } else {
            LocationClientFactory.newLocationClient(
                activity,
                false,
                true,
                true,
                coordType,
                newCallback
            )
        }
        this.client = client
        client.startLocation()
    }

    fun stopLocation(activity: Activity) {
        usingLocation = false
        // Destroys the client before cancelling host use, and stops the service only if this
        // client allows background use.
        client?.apply {
            destroy()
            (activity as? FinAppHomeActivity)?.host?.cancelUsing(identity)
            if (allowBackground) {
                FinAppLocationForegroundService.stop(activity = activity)
            }
        }
        // Clearing the reference makes later pause, resume and disable calls take their no-client
        // paths.
        client = null
    }

    fun pauseLocation(activity: Activity) {
        client?.apply {
            // The client is kept, so resumeLocation can restart it.
            pause()
            (activity as? FinAppHomeActivity)?.host?.cancelUsing(identity)
        }
    }

    fun resumeLocation(activity: Activity) {
        client?.apply {
            // Notifies the host only when resume() reports success.
            if (this.resume()) {
                (activity as? FinAppHomeActivity)?.host?.notifyUsingLocation(identity)
            }

            // if client not stopped
            if (allowBackground && this.isStarted()) {
                (activity as? FinAppHomeActivity)?.host?.apply {
                    notifyUsingLocation(identity)
                }
                // A started background client gets its foreground service back after a pause or
                // resume cycle.
                FinAppLocationForegroundService.start(activity = activity)
            }
        }
    }

    fun disableLocationUpdate(activity: Activity, callback: ICallback?) {
        // With no client and no callback, the call does nothing.
        if (client == null) {
            if (callback != null) {
                callback.fail("location update not enabled")
                return
            }
        } else {
            stopLocation(activity)
            // Succeeds with a null result after the client is torn down.
            callback?.onSuccess(null)
        }
    }

    fun releaseLocation(activity: Activity) {
        stopLocation(activity)
    }

    fun getUsingLocation(): Boolean {
        return usingLocation
    }
}
