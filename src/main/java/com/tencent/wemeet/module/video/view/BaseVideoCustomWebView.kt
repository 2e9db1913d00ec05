/*
 * Web view container for the video module that opens a participant's info page. It reads the URL
 * and app details from router params, saves them on its view model, then loads the URL.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.components.webview.main.WebViewMainContainer
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

@WemeetModule(name = "video")
open class BaseVideoCustomWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : WebViewMainContainer(context, attrs) {

    @Suppress("RedundantVisibilityModifier")
    public fun loadUserInfoWebPage(routerParams: Variant.Map) {
        val urlKey = "GridVideoUserListFields_kStringUserInfoWebUrl"
        val openAppIdKey = "GridVideoUserListFields_kStringUserInfoOpenAppId"
        val extensionIdKey = "GridVideoUserListFields_kStringUserInfoExtensionId"
        val openAppTypeKey = "GridVideoUserListFields_kIntegerUserInfoOpenAppType"
        // The string values come from the three GridVideoUserListFields string keys, and the app
        // type comes from the integer key.
        val url = routerParams.getString(urlKey)
        val openAppId = routerParams.getString(openAppIdKey)
        val extensionId = routerParams.getString(extensionIdKey)
        val openAppType = routerParams.getInt(openAppTypeKey)
        val map = Variant.ofMap()


        val urlMap = Variant.ofMap()
        urlMap.set("url", url)
        urlMap.set("open_app_id", openAppId)
        urlMap.set("app_type", openAppType)
        urlMap.set("extension_id", extensionId)

        // The view model receives {router_params: {url, open_app_id, app_type, extension_id}}.
        map.set("router_params", urlMap)



        // Runs before loadUrl, so the view model already holds these params when the page begins
        // loading.
        getViewModel().setUpdateRouterParams(map.variant)

        loadUrl(url)

    }
}
