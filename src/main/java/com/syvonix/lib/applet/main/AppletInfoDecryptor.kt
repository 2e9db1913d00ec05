package com.syvonix.lib.applet.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.model.StartAppletDecryptInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * Turns a scanned applet link into the applet it names, as the applet store resolves it (its
 * qrcode-info route). The answer comes on the main thread; after [destroy] none comes.
 */
class AppletInfoDecryptor(private val finAppConfig: FinAppConfig) {

    @Volatile
    private var destroyed = false

    fun decrypt(context: Context, config: FinAppConfig?, contents: String, callback: FinSimpleCallback<StartAppletDecryptInfo>) {
        val store = (config ?: finAppConfig).defaultStoreConfig
        thread {
            val result = runCatching {
                store ?: throw IOException("no store config")
                val connection = URL(store.apiServer + "api/v1/mop/runtime/qrcode-info?qrcode=" + URLEncoder.encode(contents, "UTF-8"))
                    .openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 10_000
                    connection.readTimeout = 30_000
                    val ok = connection.responseCode == HttpURLConnection.HTTP_OK
                    val json = JSONObject((if (ok) connection.inputStream else connection.errorStream).bufferedReader().readText())
                    if (!ok || json.optString("errcode") != "OK") throw IOException(json.optString("error"))
                    StartAppletDecryptInfo(json.getJSONObject("data").getString("appId"))
                } finally {
                    connection.disconnect()
                }
            }
            Handler(Looper.getMainLooper()).post {
                if (!destroyed) result.fold({ callback.onSuccess(it) }, { callback.onError(-1, it.message) })
            }
        }
    }

    fun destroy() {
        destroyed = true
    }
}
