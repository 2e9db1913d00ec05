package org.zennevex.compose.base

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.sdk.api.request.QrCodeFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.models.Info
import org.zennevex.compose.network.NetworkConstants
import org.zennevex.compose.network.NetworkContainer

/**
 * The app's side of the applet runtime: set up once, told who is logged in, asked to open applets
 * and to close them all. The app's own applet handlers are one API module ([CustomApi]) registered
 * with the runtime.
 */
class FinoAppDelegate {
    @Volatile
    var initialized = false
        private set

    @Volatile
    var loggedUser: Info? = null
        private set

    private var customApi: CustomApi? = null

    /** The applet store: the degree side's server (its address is read like the others'). */
    private fun storeConfig() = FinStoreConfig(
        sdkKey = "",
        sdkSecret = "",
        apiServer = NetworkConstants.serverUrl(NetworkConstants.SDYK_SERVER, NetworkContainer.Environment.Formal),
    )

    @Synchronized
    fun init(context: Context) {
        if (initialized) return
        val config = FinAppConfig.Builder()
            .setFinStoreConfigs(listOf(storeConfig()))
            .setUserId(loggedUser?.id?.toString())
            .build()
        FinAppClient.init(context.applicationContext as Application, config, object : FinCallback<Any?> {
            override fun onSuccess(result: Any?) {
                initialized = true
            }

            override fun onError(code: Int, error: String?) {
                println("小程序SDK初始化失败: $code $error")
            }

            override fun onProgress(status: Int, info: String?) {}
        })
    }

    /**
     * Registers the app's API module with the runtime, once; false when the runtime could not be
     * set up, in which case no handler is registered.
     */
    @Synchronized
    fun initEngine(context: Context, scope: CoroutineScope): Boolean {
        init(context)
        if (!initialized) return false
        if (customApi == null) {
            customApi = CustomApi(context.applicationContext, scope).also {
                FinAppClient.extensionApiManager.registerApi(it)
            }
        }
        return true
    }

    fun registerAppletHandler(
        method: String,
        handler: suspend (Map<String, Any?>?) -> Pair<Boolean, Map<String, Any?>>
    ) {
        customApi?.registerAppletHandler(method, handler)
    }

    fun initLoggedState(context: Context, info: Info) {
        loggedUser = info
        if (!initialized) init(context)
    }

    fun openApplet(context: Context, appletId: String, appletParams: Map<String, String>? = null) {
        if (!initialized) init(context)
        FinAppClient.appletApiManager.startApplet(context, RemoteFinAppletRequest(appletId, appletParams))
    }

    fun openLinkApplet(context: Context, appletLink: String) {
        if (!initialized) init(context)
        FinAppClient.appletApiManager.startApplet(context, QrCodeFinAppletRequest(appletLink))
    }

    fun destroyAllApplet() {
        if (initialized) FinAppClient.appletApiManager.finishAllRunningApplets()
    }
}
