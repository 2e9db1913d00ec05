/*
 * Locates an optional location plugin at runtime through reflection, so this module needs no
 * compile-time dependency on it. Two check methods report whether the plugin class exists or
 * whether the plugin's own usability check passes. Two create methods build an ILocationClient,
 * one through a static factory method and one through a constructor. The create methods catch
 * nothing, so callers should run a check first.
 */
package com.syvonix.lib.applet.api.location

import android.content.Context
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback

internal object LocationClientFactory {

    /**
     * Returns true as soon as the class loads; it only tests that the class is present, not that
     * it can be constructed.
     */
    fun isLocationClientAvailable(): Boolean {
        return try {
            Class.forName("com.syvonix.mop.plugins.modules.location.LocationClient")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    /**
     * Calls the plugin's static hasLocationClientCanUse(Context) with a null receiver and returns
     * its result; a missing class or method gives false.
     */
    fun isLocationClientUsable(context: Context): Boolean {
        return try {
            val clazz = Class.forName("com.syvonix.mop.plugins.maps.location.LocationUtils")
            val method = clazz.getDeclaredMethod("hasLocationClientCanUse", Context::class.java)
            method.invoke(null, context) as Boolean
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoSuchMethodException) {
            //LocationUtils中的方法不存在
            false
        }
    }

    fun createLocationClient(
        context: Context,
        isGcj02: Boolean,
        checkAuth: Boolean,
        requestAuth: Boolean,
        type: CoordType?,
        callback: LocationCallback
    ): ILocationClient {
        val clazz = Class.forName("com.syvonix.mop.plugins.maps.location.LocationUtils")
        // A missing class or method throws to the caller here. javaPrimitiveType makes the lookup
        // match primitive boolean parameters, and reflection unboxes the Kotlin Boolean arguments
        // to fit them.
        return clazz.getDeclaredMethod(
            "createLocationClient",
            Context::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            CoordType::class.java,
            LocationCallback::class.java
        ).invoke(
            null,
            context,
            isGcj02,
            checkAuth,
            requestAuth,
            type,
            callback
        ) as ILocationClient
    }

    fun newLocationClient(
        context: Context,
        isGcj02: Boolean,
        checkAuth: Boolean,
        requestAuth: Boolean,
        type: CoordType?,
        callback: LocationCallback
    ): ILocationClient {
        // Takes the same arguments as createLocationClient but calls the class's constructor
        // instead of a static method; the cast throws ClassCastException if the instance is not an
        // ILocationClient.
        val clazz = Class.forName("com.syvonix.mop.plugins.modules.location.LocationClient")
        return clazz.getDeclaredConstructor(
            Context::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            CoordType::class.java,
            LocationCallback::class.java
        ).newInstance(
            context,
            isGcj02,
            checkAuth,
            requestAuth,
            type,
            callback
        ) as ILocationClient
    }
}
