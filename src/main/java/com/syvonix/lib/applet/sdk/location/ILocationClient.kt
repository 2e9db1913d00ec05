package com.syvonix.lib.applet.sdk.location

/** A location client a location plugin makes (found by reflection in LocationClientFactory). */
interface ILocationClient {
    /** True when the client keeps updating in the background (a foreground service runs). */
    val allowBackground: Boolean

    fun startLocation()

    fun pause()

    /** True when updates started again. */
    fun resume(): Boolean

    fun isStarted(): Boolean

    fun destroy()
}
