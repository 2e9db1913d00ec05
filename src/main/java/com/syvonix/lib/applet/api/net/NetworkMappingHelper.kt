package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback

/** The URL mapping of an applet's requests; no mapping is set anywhere, so a URL maps to itself. */
internal val mappingUrlVisitor: ((String) -> String?)? = null

object NetworkMappingHelper {
    fun mapUrl(visitor: ((String) -> String?)?, url: String): String = visitor?.invoke(url) ?: url
}

/** A request URL mapped to a target that is not http(s). */
class NetWorkRequestMapping(val target: String) {
    companion object {
        fun parse(url: String) = NetWorkRequestMapping(url)
    }
}

internal fun mapUrlApiFail(event: String, callback: ICallback, mapping: NetWorkRequestMapping) =
    fail(callback, "$event: url mapped to ${mapping.target}, not http(s)")
