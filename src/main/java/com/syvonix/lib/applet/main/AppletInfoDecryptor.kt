package com.syvonix.lib.applet.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.model.StartAppletDecryptInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import java.io.IOException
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
                StartAppletDecryptInfo(FinAppHomeActivity.resolveLink(store ?: throw IOException("no store config"), contents))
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
