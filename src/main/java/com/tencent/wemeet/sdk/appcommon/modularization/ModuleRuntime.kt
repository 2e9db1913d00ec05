/*
 * Connects a module object to its native runtime. Native code calls initFromNative, which builds
 * the router, navigator and extension-view services from the module's mappings and wraps the
 * native service-provider and view-model-provider handles. It then registers the runtime by name
 * and wires each Kotlin service to its native counterpart. The getters return these objects, or
 * throw ModuleNotInitException while they are unset. unInitFromNative tears the services down and
 * unregisters the runtime, and the first runtime to be initialized becomes the shared app runtime.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import androidx.annotation.Keep
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.modularization.internal.ModuleRuntimeRegistry
import com.tencent.wemeet.sdk.module.LocaleQueryHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.json.JSONException
import org.json.JSONObject

abstract class ModuleRuntime(
    private val moduleConfig: ModuleConfig
) {

    /**
     * Its moduleName must equal the name native code passes on init and uninit, and its mappings
     * seed the router, navigator and extension-view services and the scheme list.
     */
    interface ModuleConfig {
        val moduleName: String
        val routerMapping: RouterMapping
        val viewMapping: ViewMapping
    }

    companion object {
        const val MODULE_NAME_APP = "app"

        /**
         * Each native getter takes the runtime handle given to initFromNative and returns a handle
         * that is then wrapped in a Service or a provider.
         */
        @JvmStatic
        external fun nativeGetRouterService(nativeRuntime: Long): Long

        @JvmStatic
        external fun nativeGetNavigatorService(nativeRuntime: Long): Long

        @JvmStatic
        external fun nativeGetServiceProvider(nativeRuntime: Long): Long

        @JvmStatic
        external fun nativeGetExtensionViewService(nativeRuntime: Long): Long

        @JvmStatic
        external fun nativeGetViewModelProvider(nativeRuntime: Long): Long

        /**
         * Root folder for getModuleAssetDir, which gives "modules/app" for the module named "app".
         */
        const val MODULE_ASSETS_DIR = "modules"

        /**
         * Set only in initFromNative, to the first runtime initialized; reading it earlier throws
         * UninitializedPropertyAccessException, which isAppModuleRuntimeSet lets callers avoid.
         */
        lateinit var app: ModuleRuntime
            private set

        internal fun isAppModuleRuntimeSet() = ::app.isInitialized
    }

    private var mRouterService: RouterService? = null
    private var mNavigatorService: NavigatorService? = null
    private var mServiceProvider: ServiceProvider? = null
    private var mExtensionViewService: ExtensionViewService? = null
    private var mViewModelProvider: ViewModelProvider? = null

    /**
     * Blocks a second init without an uninit in between, and makes uninit return early when init
     * never ran.
     */
    private var initialized = false

    internal val moduleName
        get() = moduleConfig.moduleName

    private fun getModuleAssetDir(moduleName: String): String {
        return "$MODULE_ASSETS_DIR/$moduleName"
    }

    private fun <T : Any> getOrThrow(instance: T?): T {
        return instance ?: throw ModuleRuntimeRegistry.ModuleNotInitException(moduleConfig.moduleName)
    }

    @Keep
    private fun initFromNative(name: String, nativeRuntime: Long) {
        check(!initialized) {
            "module $name already initialized"
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "module $name init, ${this}, nativeRuntime: $nativeRuntime",
            null, "unknown_file", "unknown_method", 0
        )

        // These fields must be filled before the getters used below run, because each getter
        // throws while its field is still null.
        mRouterService = RouterService(moduleConfig.routerMapping, name)
        mNavigatorService = NavigatorService(moduleConfig.routerMapping, name)
        mExtensionViewService = ExtensionViewService(moduleConfig.viewMapping, name)
        mServiceProvider = ServiceProvider(nativeGetServiceProvider(nativeRuntime))
        mViewModelProvider = ViewModelProvider(nativeGetViewModelProvider(nativeRuntime))

        // The name from native code must match the configured name before the runtime is
        // registered under it.
        check(moduleConfig.moduleName == name)

        ModuleRuntimeRegistry.register(name, this)

        getRouterService().initNativeRouter(Service(nativeGetRouterService(nativeRuntime)))

        getNavigatorService().initNativeNavigator(Service(nativeGetNavigatorService(nativeRuntime)))
        getExtensionViewService().initNativeExtensionView(Service(nativeGetExtensionViewService(nativeRuntime)))

        // 路由scheme注册
        SchemeManager.addAll(moduleConfig.routerMapping.SCHEME_MAP)

        // Only the first runtime to be initialized becomes app, and that runtime must be the
        // module named "app".
        if (!isAppModuleRuntimeSet()) {
            app = this
            check(name == MODULE_NAME_APP)
        }

        // The flag is set and onInitialized is called last, so an override can use every getter.
        initialized = true
        onInitialized()
    }

    open fun onInitialized() {

    }

    @Keep
    private fun unInitFromNative(name: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "module $name uninit, $this", null, "unknown_file", "unknown_method", 0)

        // An uninit without a matching init only logs and leaves the registry untouched.
        if (!initialized) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "module $name has not init",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        mRouterService?.unInitRouterService()
        mNavigatorService?.unInitNavigatorService()
        mExtensionViewService?.unInitNativeExtensionView()
        mRouterService = null
        mNavigatorService = null
        mExtensionViewService = null
        // mServiceProvider is cleared with the others, so every getter throws after uninit.
        mServiceProvider = null
        mViewModelProvider = null

        check(moduleConfig.moduleName == name)

        ModuleRuntimeRegistry.unregister(name, this)

        initialized = false
    }

    @Keep
    @Throws(JSONException::class)
    fun getModuleConfig(): String {
        var currentLocale = LocaleQueryHolder.queryCurrentLocale()
        val language = when (currentLocale) {
            "en-us" -> "en"
            "zh-cn" -> ""
            "zh-tc" -> "tc"
            else -> currentLocale
        }
        val ret = JSONObject()
        ret.put("name", moduleName)
        ret.put("version", "1.0")
        ret.put("language", language)
        ret.put("asset_dir", getModuleAssetDir(moduleName))
        return ret.toString()
    }

    internal fun getRouterService(): RouterService {
        return getOrThrow(mRouterService)
    }

    fun getService(type: Int): com.tencent.wemeet.sdk.appcommon.Service {
        // A type of -1 selects the provider's router service instead of a service looked up by
        // type.
        return if (type == -1) {
            getRouterServiceFromProvider()
        } else {
            getServiceProvider().getService(type)
        }
    }

    internal fun getServiceProvider(): ServiceProvider {
        return getOrThrow(mServiceProvider)
    }

    fun getRouterServiceFromProvider(): com.tencent.wemeet.sdk.appcommon.Service {
        return getServiceProvider().routerService
    }

    internal fun getViewModelProvider(): ViewModelProvider {
        return getOrThrow(mViewModelProvider)
    }

    fun getNavigatorService(): NavigatorService {
        return getOrThrow(mNavigatorService)
    }

    internal fun getExtensionViewService(): ExtensionViewService {
        return getOrThrow(mExtensionViewService)
    }
}
