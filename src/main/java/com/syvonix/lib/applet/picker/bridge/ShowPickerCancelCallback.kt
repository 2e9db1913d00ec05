/*
 * Called when a single-column picker is dismissed, it sends the showPickerView cancel result to
 * the page for the stored callback id.
 */
package com.syvonix.lib.applet.picker.bridge

import com.syvonix.lib.applet.api.apiCancelString
import com.syvonix.lib.applet.page.PageCore

internal class ShowPickerCancelCallback(private val pageCore: PageCore, private val callbackId: String?) :
    () -> Unit {

    override fun invoke() {
        pageCore.invokeCallback(callbackId, apiCancelString("showPickerView"))
    }
}
