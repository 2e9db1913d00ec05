/*
 * Exposes one "request" call that passes network requests to a RequestModuleHandler built for the
 * host, with an option to force the request over cellular data. If forceCellularNetwork is set and
 * no delegated handler is configured, PageCountCollector decides what happens: send directly,
 * fail, or first get a mobile network and send through its socket factory. cancelRequest aborts
 * one task by id, and onDestroy aborts all of them.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.forceCellularNetworkError
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.utils.PageCountCollector

import org.json.JSONObject

class RequestApi constructor(private val host: Host) : BaseApi(host.activity) {

    companion object

    /**
     * Lazy, so the handler is built on the first request, cancel or destroy.
     */
    private val handlerLazy =
        lazy { RequestModuleHandler(host) }

    private fun getRequestModuleHandler() = handlerLazy.value

    override fun apis(): Array<String> {
        return arrayOf(
            "request"
        )
    }

    fun cancelRequest(requestTaskId: String) {
        getRequestModuleHandler().abort(requestTaskId)
    }

    override fun invoke(api: String, param: JSONObject, callback: ICallback) {
        when (api) {
            "request" -> {
                val forceCellularNetwork: Boolean = param.optBoolean("forceCellularNetwork", false)
                val delegatedHandler: IAppletNetWorkRequestHandler? =
                    getRequestModuleHandler().findDelegatedHandler(api, host.finAppConfig)
                // A delegated handler takes precedence, so the cellular flag is ignored whenever
                // one exists.
                if (forceCellularNetwork && delegatedHandler == null) {
                    val collector: PageCountCollector = PageCountCollector
                    // Mobile data is already active, so the request is sent with a null socket
                    // factory, as in the normal path.
                    if (collector.isMobileNetworkActive(getContext())) {
                        getRequestModuleHandler().request(api, param, callback, null)
                    } else if (!collector.hasMobileNetwork(getContext())) {
                        // No mobile network is available at all, so the forced request fails at
                        // once.
                        forceCellularNetworkError(callback)
                    } else {
                        // Otherwise a mobile network is requested. A null result fails the
                        // request; a network's socketFactory sends the request through that
                        // network.
                        collector.requestMobileNetwork(
                            getContext(),
                            { network ->
                                if (network == null) {
                                    forceCellularNetworkError(callback)
                                } else {
                                    getRequestModuleHandler().request(
                                        api,
                                        param,
                                        callback,
                                        network.socketFactory)
                                }
                            }
                        )
                    }
                } else {
                    getRequestModuleHandler().request(api, param, callback, null)
                }
            } else -> {
                // Any other API name reports failure.
                callback.onFail()
            }
        }
    }

    override fun onDestroy() {
        // Aborts every outstanding request when this API is torn down.
        getRequestModuleHandler().abortAll()
    }

}
