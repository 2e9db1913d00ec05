package com.syvonix.lib.applet.sdk.location.model

/** One location fix, as sent to the applet in onLocationChange. */
class Location(
    val coordType: String,
    val latitude: Double,
    val longitude: Double,
    val speed: Float,
    val accuracy: Float,
    val altitude: Double,
    val verticalAccuracy: Float
)
