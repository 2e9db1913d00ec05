package com.syvonix.lib.applet.net

import java.io.IOException

/** What FinHttpManager.request reports: a failed call, or the response. */
fun interface FinHttpFailureCallback {
    fun onFailure(e: IOException)
}

fun interface FinHttpResponseCallback {
    fun onResponse(response: FinHttpResponse)
}

/** A request made through [manager] (FinHttpManager.createRequest). */
class FinHttpRequest(val manager: FinHttpManager)
