package com.syvonix.lib.applet.client

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.IAppletApiManager
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.sdk.api.IExtensionApiManager

/** The runtime's entry: set up once by the host app, then asked to start applets. */
object FinAppClient {
    @JvmStatic
    lateinit var application: Application
        private set

    @JvmStatic
    lateinit var finAppConfig: FinAppConfig
        internal set

    /** The config, or null before the host app set the runtime up. */
    @JvmName("finAppConfigOrNull")
    fun getFinAppConfig(): FinAppConfig? = if (::finAppConfig.isInitialized) finAppConfig else null

    @Volatile
    @JvmStatic
    var initSuccess: Boolean = false
        private set

    @JvmStatic
    val extensionApiManager: IExtensionApiManager = ExtensionApiManagerImpl()

    @JvmStatic
    val appletApiManager: IAppletApiManager = AppletApiManagerImpl()

    /**
     * The classes the host app plugs in for native components, by component name ("live-player",
     * "live-pusher", "camera"); a page's native view of a component with no class shows blank.
     */
    @JvmStatic
    val nativeViewClassNames: MutableMap<String, String> = HashMap()

    /** The runtime runs in the host app's own process. */
    @JvmStatic
    fun isFinAppProcess(context: Context): Boolean = true

    @JvmStatic
    fun init(application: Application, config: FinAppConfig, callback: FinCallback<Any?>?) {
        this.application = application
        this.finAppConfig = config
        initSuccess = true
        FLog.d("FinAppClient", "init with ${config.finStoreConfigs.size} store(s)")
        callback?.onSuccess(null)
    }

    /** The host app's handler for applets; the runtime's own (answers nothing) until the host app sets one. */
    @JvmStatic
    var appletHandler: IAppletHandler = object : IAppletHandler {}

    /** A handler the host app may set just for gray-release conditions; it comes before appletHandler. */
    @JvmStatic
    var grayVersionHandler: IAppletHandler? = null

    /** Where applets' internal events go (ReportApi). */
    @JvmStatic
    val appletToolManager: AppletToolManager = AppletToolManager()
}
