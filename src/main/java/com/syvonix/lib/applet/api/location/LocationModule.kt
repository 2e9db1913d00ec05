/*
 * Exposes location updates to applets and sends each fix or error to the service JS bridge as
 * onLocationChange or onLocationChangeError. A start request first asks the applet scope manager,
 * then Android fine and coarse location permissions, and only then starts the shared
 * LocationManager2. Host start and stop events resume and pause that manager, and onDestroy
 * releases it. A background start first broadcasts a check to other instances and waits 200 ms for
 * a reply. A running background session in another instance causes the request to be refused.
 */
package com.syvonix.lib.applet.api.location

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location
import com.syvonix.lib.applet.utils.MainThreadHandler

import java.util.Locale

import org.json.JSONObject

/**
 * One instance per host; broadcasts are the only link between instances, so one instance can learn
 * that another already runs location updates.
 */
class LocationModule(
    private val host: Host
) : AppletApi(host.activity) {

    companion object {
        private const val TAG = "LocationModule"
        const val CHECK_LOCATION_BACKGROUND = "LocationModule.CHECK_LOCATION_BACKGROUND"
        const val IS_LOCATION_BACKGROUND = "LocationModule.IS_LOCATION_BACKGROUND"
    }

    private val activity: FragmentActivity = host.activity
    /**
     * Holds the times values that another instance answered during a pending 200 ms check; each
     * value is removed when its check closes.
     */
    private val isLocationBackgroundTimesList by lazy { ArrayList<Int>() }
    /**
     * Identifies this instance in broadcasts, so its own check request and replies meant for other
     * instances can be told apart.
     */
    private val sender by lazy { hashCode().toString() }
    /**
     * Raised once per background check, so a reply can be matched to the check it answers.
     */
    private var requestCounter = 0
    private var scopeManager: AppletScopeManager? = null
    private var locationManager: LocationManager2? = null
    private var sdkType: String? = null

    init {
        // Before the first invoke, locationManager is null, so these start and stop events do
        // nothing.
        host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onStart() {
                locationManager?.resumeLocation(activity)
            }

            override fun onStop() {
                locationManager?.pauseLocation(activity)
            }
        })
    }

    override fun apis(): Array<String> {
        // mapSdk is preferred over extSdk. If neither client fits, sdkType stays null and no APIs
        // are advertised; this method never clears a value it set earlier.
        if (LocationClientFactory.isLocationClientUsable(activity)) {
            sdkType = "mapSdk"
        } else if (LocationClientFactory.isLocationClientAvailable()) {
            sdkType = "extSdk"
        }
        return if (sdkType != null) {
            arrayOf("startLocationUpdate", "startLocationUpdateBackground", "stopLocationUpdate")
        } else {
            emptyArray()
        }
    }

    override fun invoke(
        appId: String,
        event: String,
        params: JSONObject,
        callback: ICallback
    ) {
        FLog.d(TAG, "invoke(event=$event, params=$params)")

        // Created once, on the first call, and kept until onDestroy releases it.
        if (locationManager == null) {
            locationManager = LocationManager2()
        }

        when (event) {
            "stopLocationUpdate" -> stopLocation(callback)

            "startLocationUpdate" -> {
                // Success is reported before updates start, so later location failures reach the
                // applet only through onLocationChangeError.
                requestLocationScope(event, appId, false, callback) {
                    callback.onSuccess(null)
                    startLocation(parseCoordType(params))
                    // If the user later withdraws scope.userLocation, updates stop without any
                    // callback to report it.
                    scopeManager?.registerScopeChange(object : AppletScopeManager.AppletScopeListener {
                        override fun onScopeChanged(bean: AppletScopeBean) {
                            if (bean.scope == "scope.userLocation" && bean.status != AppletScopeBean.Status.ALLOW) {
                                stopLocation(null)
                            }
                        }
                    })
                }
            }

            "startLocationUpdateBackground" -> {
                requestLocationScope(event, appId, true, callback) {
                    // allowed is false when another instance answered the check within 200 ms.
                    checkLocationBackground { allowed ->
                        if (allowed) {
                            callback.onSuccess(null)
                            startBackgroundLocation(parseCoordType(params))
                            scopeManager?.registerScopeChange(object : AppletScopeManager.AppletScopeListener {
                                override fun onScopeChanged(bean: AppletScopeBean) {
                                    if (bean.scope == "scope.userLocationBackground" && bean.status != AppletScopeBean.Status.ALLOW) {
                                        stopLocation(null)
                                    }
                                }
                            })
                        } else {
                            callback.fail("reach max concurrent background count")
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        val filter = IntentFilter()
        filter.addAction(CHECK_LOCATION_BACKGROUND)
        filter.addAction(IS_LOCATION_BACKGROUND)
        // Both actions are limited by broadcastPermission, so sending or receiving them needs that
        // permission.
        activity.registerReceiverCompat(backgroundReceiver, filter, activity.broadcastPermission(), null)
    }

    override fun onDestroy() {
        // Relies on onCreate having run, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        activity.unregisterReceiver(backgroundReceiver)
        scopeManager?.unregisterScopeChange()
        locationManager?.releaseLocation(activity)
    }

    private fun parseCoordType(params: JSONObject): CoordType {
        // For example, "wgs84" becomes "WGS84". A missing type, "gcj02" or any other string such
        // as "bd09" becomes "GCJ02".
        val locationType = params.optString("type", "gcj02")
        val type = when (locationType) {
            "wgs84" -> locationType
            else -> "gcj02"
        }.uppercase(Locale.getDefault())
        // valueOf throws IllegalArgumentException if CoordType has no constant with exactly this
        // name.
        return CoordType.valueOf(type)
    }

    private fun stopLocation(callback: ICallback?) {
        // The scope listener is removed first, so a later scope change cannot call stopLocation
        // again.
        scopeManager?.unregisterScopeChange()
        locationManager?.disableLocationUpdate(activity, callback)
    }

    private fun startLocation(coordType: CoordType) {
        // Needs invoke to have created locationManager and apis() to have set sdkType; otherwise
        // the !! operators throw.
        locationManager!!.startLocation(sdkType!!, activity, coordType, object : LocationCallback {
            override fun onStartLocation() {
            }

            override fun onLocationResult(location: Location) {
                sendLocationChange(location)
            }

            override fun onFailure(errorMsg: String?) {
                FLog.d(TAG, "startLocationUpdate failure: $errorMsg")
                sendLocationError(errorMsg)
            }
        })
    }

    private fun startBackgroundLocation(coordType: CoordType) {
        // Uses the same callbacks as startLocation; only the manager call and the log text differ.
        locationManager!!.startLocationWithForeground(sdkType!!, activity, coordType, object : LocationCallback {
            override fun onStartLocation() {
            }

            override fun onLocationResult(location: Location) {
                sendLocationChange(location)
            }

            override fun onFailure(errorMsg: String?) {
                FLog.d(TAG, "startLocationUpdateBackground failure: $errorMsg")
                sendLocationError(errorMsg)
            }
        })
    }

    private fun sendLocationChange(info: Location) {
        val obj = JSONObject()
        obj.put("type", info.coordType)
        obj.put("latitude", info.latitude)
        obj.put("longitude", info.longitude)
        obj.put("speed", info.speed)
        obj.put("accuracy", info.accuracy)
        obj.put("altitude", info.altitude)
        obj.put("verticalAccuracy", info.verticalAccuracy)
        // horizontalAccuracy repeats the accuracy value, since Location supplies no separate
        // horizontal figure here.
        obj.put("horizontalAccuracy", info.accuracy)
        host.sendToServiceJSBridge("onLocationChange", obj.toString(), 0)
    }

    private fun sendLocationError(errorMsg: String?) {
        val obj = JSONObject()
        obj.put("errMsg", errorMsg)
        host.sendToServiceJSBridge("onLocationChangeError", obj.toString(), 0)
    }

    /**
     * Asks the other instances whether one of them already runs location updates;
     * if none answers within 200 ms, background location is allowed here.
     */
    private fun checkLocationBackground(onResult: (allowed: Boolean) -> Unit) {
        // Example: the first check sends times=1. If another instance replies with times=1 before
        // the 200 ms run, the list holds 1, so onResult(false) is called.
        val times = ++requestCounter
        val intent = Intent(CHECK_LOCATION_BACKGROUND)
        intent.putExtra("sender", sender)
        intent.putExtra("times", times)
        activity.sendBroadcast(intent, activity.broadcastPermission())
        MainThreadHandler.getHandler().postDelayed({
            // The entry for this check is read and then removed, so a times value cannot affect a
            // later check.
            val result = times in isLocationBackgroundTimesList
            isLocationBackgroundTimesList.remove(times)
            onResult(!result)
        }, 200)
    }

    private val backgroundReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // On a check this is the requester's id; on a reply it is the id of the instance the
            // reply is meant for.
            val s = intent.getStringExtra("sender")
            when (intent.action) {
                CHECK_LOCATION_BACKGROUND -> {
                    // An instance ignores its own check and replies only while its manager reports
                    // location in use. It echoes the requester's id and times.
                    if (s != sender && locationManager?.getUsingLocation() == true) {
                        val times = intent.getIntExtra("times", 0)
                        val outIntent = Intent(IS_LOCATION_BACKGROUND)
                        outIntent.putExtra("sender", s)
                        outIntent.putExtra("times", times)
                        context.sendBroadcast(outIntent, activity.broadcastPermission())
                    }
                }
                IS_LOCATION_BACKGROUND -> {
                    // Only replies addressed to this instance are recorded; replies to other
                    // instances are dropped.
                    if (s == sender) {
                        val times = intent.getIntExtra("times", 0)
                        isLocationBackgroundTimesList.add(times)
                    }
                }
            }
        }
    }

    private fun requestLocationScope(event: String, appId: String, background: Boolean, callback: ICallback, onAllow: () -> Unit) {
        if (scopeManager == null) {
            // Created once and keyed by host.appId, not by the appId argument passed in.
            scopeManager = AppletScopeManager(context, host.appId)
        }
        val scopeRequest = ScopeRequest()
        if (background) {
            scopeRequest.addScope("scope.userLocationBackground")
        } else {
            scopeRequest.addScope("scope.userLocation")
        }
        // A granted scope then leads to the runtime permission request. Each outcome reports its
        // result to the scope manager through authResultCallback before it calls onAllow or sends
        // an error to the callback.
        scopeManager?.requestScope(host, scopeRequest) { isAllow ->
            if (isAllow) {
                activity.askForPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .onGranted {
                            // first() is the single scope added above, user location or background
                            // location.
                            scopeManager?.authResultCallback(scopeRequest.requestScopeList.first().scope, true)
                            onAllow()
                        }
                        .onDenied { list ->
                            FLog.d(TAG, "定位失败，未授予定位权限!")
                            scopeManager?.authResultCallback(scopeRequest.requestScopeList.first().scope, false)
                            callback.unauthorized(event, list)
                        }
                        .onDisallowByApplet {
                            FLog.d(TAG, "定位失败，SDK设置了禁止主动发起运行时权限申请!")
                            scopeManager?.authResultCallback(scopeRequest.requestScopeList.first().scope, false)
                            callback.disableAuthorized(event)
                        }
                        .go()
            } else {
                // A refused scope never reaches the runtime permission request; the callback gets
                // a plain failure message instead.
                scopeManager?.authResultCallback(scopeRequest.requestScopeList.first().scope, false)
                callback.fail("unauthorized, The user has not granted ${if (background) "background " else ""}location permissions")
            }
        }
    }
}
