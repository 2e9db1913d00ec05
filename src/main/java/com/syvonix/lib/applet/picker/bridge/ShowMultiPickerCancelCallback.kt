/*
 * Invoked when the multi picker is dismissed, it passes a showMultiPickerView cancel result to the
 * page under the stored callback id.
 */
package com.syvonix.lib.applet.picker.bridge

import com.syvonix.lib.applet.api.apiCancelString
import com.syvonix.lib.applet.page.PageCore

internal class ShowMultiPickerCancelCallback(private val pageCore: PageCore, private val callbackId: String?) :
    () -> Unit {

    override fun invoke() {
        val errResult = apiCancelString("showMultiPickerView")
        pageCore.invokeCallback(callbackId, errResult)
    }
}
