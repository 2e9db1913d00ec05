/*
 * Reflectively instantiates an ILocalInterfaceAppletHandler by class name and caches it; after one
 * success, later calls ignore className, while a failure returns null and is retried next call.
 */
package com.syvonix.lib.applet.convert

import com.syvonix.lib.applet.sdk.api.ILocalInterfaceAppletHandler

internal object LocalAppletHandlerLoader {

    private var handler: ILocalInterfaceAppletHandler? = null

    fun loadHandler(className: String?): ILocalInterfaceAppletHandler? {
        handler?.let {
            return it
        }

        return try {
            Class.forName(className).newInstance() as ILocalInterfaceAppletHandler
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }.apply {
            handler = this
        }
    }
}
