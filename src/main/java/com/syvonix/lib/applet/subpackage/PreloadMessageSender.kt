/*
 * Sends msg to the service JS bridge as the onPreloadSubpackages event, with payload {"msg": msg}
 * and the arguments 0 and null.
 */
package com.syvonix.lib.applet.subpackage

import org.json.JSONObject

internal class PreloadMessageSender(private val packageManager: PackageManager2) : (String) -> Unit {

    override fun invoke(msg: String) {
        packageManager.host.sendToServiceJSBridge(
            "onPreloadSubpackages",
            JSONObject().put("msg", msg).toString(),
            0,
            null
        )
    }
}
