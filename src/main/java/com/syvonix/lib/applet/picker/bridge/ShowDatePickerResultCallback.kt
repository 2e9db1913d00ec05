/*
 * Reports a chosen date-picker value: both parts are zero-padded and joined with a colon, so ("9",
 * "5") yields "09:05" as value in the ok result.
 */
package com.syvonix.lib.applet.picker.bridge

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.page.PageCore

internal class ShowDatePickerResultCallback(private val pageCore: PageCore, private val callbackId: String?) :
    (String, String) -> Unit {

    override fun invoke(value1: String, value2: String) {
        val result = apiOk("showDatePickerView")
        result.put("value", "${PickerTimeUtils.padTwoDigits(value1)}:${PickerTimeUtils.padTwoDigits(value2)}")
        pageCore.invokeCallback(callbackId, result.toString())
    }
}
