package com.syvonix.lib.applet.sdk.location

import com.syvonix.lib.applet.sdk.location.model.Location

/** What a location client reports: started, each fix, or a failure. */
interface LocationCallback {
    fun onStartLocation()

    fun onFailure(errorMsg: String?)

    fun onLocationResult(location: Location)
}
