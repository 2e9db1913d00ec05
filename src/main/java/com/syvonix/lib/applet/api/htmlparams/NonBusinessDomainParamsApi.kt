/*
 * Answers the applet's getNonBusinessDomainHtmlParams call with the applet's display name, avatar
 * and a fixed URL for a non-business domain page. Any other event name is ignored without a reply.
 */
package com.syvonix.lib.applet.api.htmlparams

import com.syvonix.lib.applet.main.host.getRuntime
import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取非业务域名跳转的HTML参数
 */
class NonBusinessDomainParamsApi(context: Context, private val host: Host): BaseApi(context) {

    override fun apis(): Array<String> {
        return arrayOf(
            "getNonBusinessDomainHtmlParams"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getNonBusinessDomainHtmlParams" -> buildDomainParams(callback)
        }
    }

    private fun buildDomainParams(callback: ICallback) {
        val params = JSONObject()
        try {
            with(host.finAppInfo) {
                // A null or blank title falls back to appId, so a title of "  " yields the appId.
                val appName = if (appTitle.isNullOrBlank()) appId else appTitle!!
                params.put("appName", appName)
                params.put("appAvatar", appAvatar)
            }
            // If domainChecker is null, url is null, and JSONObject.put with a null value removes
            // the key, so the reply then has no "url" entry.
            val url = host.getRuntime().domainChecker?.getFixedUrl("business")
            params.put("url", url)
            callback.onSuccess(params)
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onFail()
        }
    }
}
