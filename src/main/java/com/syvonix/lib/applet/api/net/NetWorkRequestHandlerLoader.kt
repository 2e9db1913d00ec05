/*
 * Keeps one process-wide IAppletNetWorkRequestHandler, built by reflection through the named
 * class's no-argument constructor.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler

object NetWorkRequestHandlerLoader {
    private var networkRequestHandler: IAppletNetWorkRequestHandler? = null
    fun loadHandler(classLoad: String?): IAppletNetWorkRequestHandler? {
        val handler = networkRequestHandler
        if (handler != null) {
            return handler
        }
        // Once a handler is stored, later calls return it whatever name they pass. An empty name,
        // or any load, construction or cast error, leaves the field null, so the next call tries
        // again.
        networkRequestHandler = try {
            if (classLoad.isNullOrEmpty()) null
            else Class.forName(classLoad).newInstance() as IAppletNetWorkRequestHandler
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return networkRequestHandler
    }
}
