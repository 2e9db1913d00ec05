package com.syvonix.lib.applet.utils

import android.webkit.MimeTypeMap
import com.syvonix.lib.applet.api.net.NetWorkConfigHandlerLoader
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import okhttp3.OkHttpClient
import okhttp3.Response

object HttpRequestUtil {

    /** The client for the applet's [api] calls, as the host app's network config handler sets it up. */
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder, config: FinAppConfig, api: NetWorkAPI): OkHttpClient.Builder =
        NetWorkConfigHandlerLoader.loadHandler(config.netWorkConfigHandlerClass)
            ?.configureOkHttpClient(api, builder) ?: builder

    /** The file suffix (".png") the response's content type names, else the URL's; "" when neither does. */
    @JvmStatic
    fun getFileSuffix(response: Response): String {
        val mime = response.body?.contentType()?.let { "${it.type}/${it.subtype}" }
        val extension = mime?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: MimeTypeMap.getFileExtensionFromUrl(response.request.url.toString())
        return if (extension.isNullOrEmpty()) "" else ".$extension"
    }
}
