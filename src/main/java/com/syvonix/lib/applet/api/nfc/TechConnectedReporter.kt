/*
 * Reports whether a tag tech is connected as an isNFCTechConnected success result with a
 * "connected" field; nothing is sent if callback is null.
 */
package com.syvonix.lib.applet.api.nfc

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.nfc.tech.TagTechApi
import com.syvonix.lib.applet.interfaces.ICallback

internal class TechConnectedReporter(private val callback: ICallback?) : (TagTechApi<*>) -> Unit {

    fun report(usecase: TagTechApi<*>) {
        callback?.onSuccess(apiOk("isNFCTechConnected").put("connected", usecase.isConnected))
    }

    override fun invoke(usecase: TagTechApi<*>) = report(usecase)

}
