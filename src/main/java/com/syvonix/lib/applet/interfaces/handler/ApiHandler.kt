package com.syvonix.lib.applet.interfaces.handler

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.common.gSon
import org.json.JSONObject

/** One API of a module: [invoke] takes a call with its params as the caller sent them (JSON text). */
abstract class ApiHandler {
    abstract fun invoke(service: String, params: String, callback: ICallback)
}

/** An API that takes its params as text. */
abstract class StringApiHandler : ApiHandler() {
    abstract fun handle(service: String, params: String, callback: ICallback)

    override fun invoke(service: String, params: String, callback: ICallback) = handle(service, params, callback)
}

/** An API that takes its params as a JSON object ({} when none came). */
abstract class JsonApiHandler : ApiHandler() {
    abstract fun handle(service: String, params: JSONObject, callback: ICallback)

    override fun invoke(service: String, params: String, callback: ICallback) =
        handle(service, JSONObject(params.ifBlank { "{}" }), callback)
}

/** An API that takes its params as a [type] object, read from the JSON. */
abstract class TypedApiHandler<T>(private val type: Class<T>) : ApiHandler() {
    abstract fun handle(service: String, params: T, callback: ICallback)

    override fun invoke(service: String, params: String, callback: ICallback) =
        handle(service, gSon.fromJson(params.ifBlank { "{}" }, type), callback)
}
