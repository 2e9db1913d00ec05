/*
 * Keeps one process-wide IAppletNetWorkConfigHandler, built by reflection through the named
 * class's no-argument constructor.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.sdk.api.IAppletNetWorkConfigHandler

object NetWorkConfigHandlerLoader {
    private var networkConfigHandler: IAppletNetWorkConfigHandler? = null
    fun loadHandler(classLoad: String?): IAppletNetWorkConfigHandler? {
        val handler = networkConfigHandler
        if (handler != null) {
            return handler
        }
        // Once a handler is stored, later calls return it whatever name they pass. An empty name,
        // or any load, construction or cast error, leaves the field null, so the next call tries
        // again.
        networkConfigHandler = try {
            if (classLoad.isNullOrEmpty()) null
            else Class.forName(classLoad).newInstance() as IAppletNetWorkConfigHandler
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return networkConfigHandler
    }
}
