/*
 * Handles pageScrollTo by converting the requested scrollTop from dp to pixels and animating the
 * current page to it. It fails when the request is empty or the page core is not ready.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import org.json.JSONObject

internal class PageScrollApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
                "pageScrollTo"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "pageScrollTo" -> {
                scrollPage(param, callback)
            }
        }
    }

    private fun scrollPage(param: JSONObject, callback: ICallback) {
        // Only an empty object fails here. A single key, even one unused below, lets the request
        // through, and missing values then default to 0 or an empty string.
        if (param.length() < 1) {
            callback.onFail()
            return
        }
        val page = host.getCurrentPage()
        if (page?.isPageCoreReady() == true) {
            val scrollTop = DimensionUtils.dp2px(context, param.optInt("scrollTop").toFloat())
            val duration = param.optInt("duration")
            val scrollId = param.optString("scrollId")
            page?.animateScrollTo(scrollTop, duration, scrollId)

            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

}
