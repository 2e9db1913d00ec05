/*
 * Sends the page the chosen row of a single-column picker as "index" in a showPickerView ok
 * result, keyed by the stored callback id.
 */
package com.syvonix.lib.applet.picker.bridge

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.page.PageCore

internal class ShowPickerResultCallback(private val pageCore: PageCore, private val callbackId: String?) :
    (Int) -> Unit {

    override fun invoke(index: Int) {
        val result = apiOk("showPickerView")
        result.put("index", index)
        pageCore.invokeCallback(callbackId, result.toString())
    }
}
