/*
 * Declares a single callback that receives a checked URL with its DomainResult.
 */
package com.syvonix.lib.applet.domain.check

interface DomainCheckCallback {

    fun onResult(url: String, result: DomainResult)
}
