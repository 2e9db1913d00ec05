/*
 * Wraps a Call and forwards cancel and the two state queries to it.
 */
package com.syvonix.lib.applet.net

import com.syvonix.lib.applet.externallib.okhttp3.Call

class FinHttpCall(private val call: Call) {

    fun cancel() {
        call.cancel()
    }

    fun isCanceled(): Boolean {
        return call.b()
    }

    fun isExecuted(): Boolean {
        return call.d()
    }
}
