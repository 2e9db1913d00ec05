/*
 * Exposes favorite-applet listing and deletion to the applet bridge. invoke routes each event name
 * from apis() to a private handler, which calls the shared AppletFavoriteManager with the host and
 * turns its asynchronous outcome into an apiOk or apiFail reply on the given ICallback. No state
 * is kept between calls.
 */
package com.syvonix.lib.applet.api.applet

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.favorite.AppletFavoriteManager
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.getGSon
import org.json.JSONObject

class FavoriteAppletApi(
    private val host: Host
) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            API_FAVORITE_GET_LIST,
            API_FAVORITE_DELETE
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_FAVORITE_GET_LIST -> getFavoriteList(event, param, callback)
            API_FAVORITE_DELETE -> deleteFavorite(event, param, callback)
        }
    }

    private fun getFavoriteList(event: String, param: JSONObject, callback: ICallback) {
        // pageNo and pageSize stay null when the key is absent, so the manager can tell "not
        // given" from a value; a present but non-numeric value becomes 0 through optInt.
        val pageNo = if (param.has("pageNo")) param.optInt("pageNo") else null
        val pageSize = if (param.has("pageSize")) param.optInt("pageSize") else null
        AppletFavoriteManager.instance.getFavoriteList(host, pageNo, pageSize, { resp ->
            if (resp != null) {
                // The response is serialized with Gson and re-parsed as a JSONObject to nest under
                // "data", which needs resp to serialize as a JSON object, not an array.
                callback.onSuccess(
                    apiOk(event).put(
                        "data",
                        JSONObject(getGSon().toJson(resp))
                    )
                )
            } else {
                // A null response is treated the same as the error lambda.
                callback.onFail(apiFail(event))
            }
        }, {
            callback.onFail(apiFail(event))
        })
    }

    private fun deleteFavorite(event: String, param: JSONObject, callback: ICallback) {
        val appId = param.optString("appId")
        AppletFavoriteManager.instance.removeFavorite(appId, host, object : FinSimpleCallback<Any>() {
            override fun onSuccess(data: Any?) {
                callback.onSuccess(apiOk(event))
            }

            override fun onError(code: Int, message: String?) {
                // The manager's code and message are dropped; the caller only sees the generic
                // failure for this event.
                callback.onFail(apiFail(event))
            }
        })
    }

    companion object {

        private const val API_FAVORITE_GET_LIST = "favoriteAppletGetList"
        private const val API_FAVORITE_DELETE = "favoriteAppletDelete"

    }

}
