/*
 * Reports a dismissed date picker by sending a showDatePickerView cancel result to the page under
 * the stored callback id.
 */
package com.syvonix.lib.applet.picker.bridge

import com.syvonix.lib.applet.api.apiCancelString
import com.syvonix.lib.applet.page.PageCore

internal class ShowDatePickerCancelCallback(private val pageCore: PageCore, private val callbackId: String?) :
    () -> Unit {

    override fun invoke() {
        pageCore.invokeCallback(callbackId, apiCancelString("showDatePickerView"))
    }
}
