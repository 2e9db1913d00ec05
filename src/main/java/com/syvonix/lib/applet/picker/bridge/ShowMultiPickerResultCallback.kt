/*
 * Reports the selected positions of a three-column picker: p1, p2 and p3 go in that order into a
 * "current" JSON array inside the ok result sent to the page.
 */
package com.syvonix.lib.applet.picker.bridge

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONArray

internal class ShowMultiPickerResultCallback(private val pageCore: PageCore, private val callbackId: String?) :
    (Int, Int, Int) -> Unit {

    override fun invoke(p1: Int, p2: Int, p3: Int) {
        val result = apiOk("showMultiPickerView")
        val pIndex = JSONArray()
        pIndex.put(p1).put(p2).put(p3)
        result.put("current", pIndex)
        pageCore.invokeCallback(callbackId, result.toString())
    }
}
