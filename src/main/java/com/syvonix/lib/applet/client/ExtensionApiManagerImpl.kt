package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.sdk.api.IExtensionApiManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The host app's API modules. A module's event names are read when an event is looked up, so
 * names it adds after registration are found too.
 */
internal class ExtensionApiManagerImpl : IExtensionApiManager {
    private val apis = CopyOnWriteArrayList<BaseApi>()

    override fun registerApi(api: BaseApi) {
        if (!apis.contains(api)) apis.add(api)
    }

    override fun unregisterApi(api: BaseApi) {
        apis.remove(api)
    }

    /** The module registered last wins when two answer the same event. */
    override fun getApi(event: String): BaseApi? = apis.lastOrNull { event in it.apis() }

    override fun getRegisteredApis(): Map<String, BaseApi> {
        val map = LinkedHashMap<String, BaseApi>()
        apis.forEach { api -> api.apis().forEach { map[it] = api } }
        return map
    }
}
