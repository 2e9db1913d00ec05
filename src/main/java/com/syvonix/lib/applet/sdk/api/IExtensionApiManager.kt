package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.api.BaseApi

/** The API modules the host app adds to every applet, by event name. */
interface IExtensionApiManager {
    fun registerApi(api: BaseApi)
    fun unregisterApi(api: BaseApi)

    /** The module answering the event, or null when the host app added none. */
    fun getApi(event: String): BaseApi?
    fun getRegisteredApis(): Map<String, BaseApi>
}
