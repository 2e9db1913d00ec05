/*
 * Keeps the process's proxy settings in step with a remote service and exposes whether a proxy is
 * enabled. Setup happens in two ways: loading the config once when the singleton is first touched
 * in the main app process, and fetching it again through `onProxyConfigUpdated`. That method also
 * subscribes once, so every later update event fetches the config again. Fetched values are
 * applied through `ProxyManager.setProxy`, and only when `enable` is true. `isProxyEnabled` reads
 * the config from `ProxyManager` on its first call only.
 */
package com.tencent.wemeet.websdk.wmwebview

import com.tencent.wemeet.ipc.RemoteProcessHelper
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.proxy.ProxyManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ProxyConfigManager {
    /**
     * Records whether the update subscription has been registered, so it happens only once per
     * process.
     */
    private var subscribed = false
    private var proxySettings : ProxyManager.ProxyInfo? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Runs once, on the first access to this object. Outside the main app process nothing is
     * loaded here.
     */
    init {
        if (ProcessUtil.isWemeetProcessAlias(AppContextHolder.getApplication())) {
            loadProxyConfig()
        }
    }

    private fun loadProxyConfig() {
        val ret = Variant.ofMap()
        // `ret` is filled in by the call. Its fields are read by key, and the log below runs
        // whether or not the proxy was applied.
        ModuleRuntime.app.getService(12).call(20, Variant.ofMap(), ret)
        if (ret["enable"].asBoolean()) {
            ProxyManager.setProxy(ret["type"].asInt(), ret["server"].asString(), ret["port"].asInt(), ret["username"].asString(), ret["password"].asString())
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "proxy enable? ${ret["enable"].asBoolean()}", null, "unknown_file", "unknown_method", 0)
    }

    @JvmStatic
    fun isSubscribed() = subscribed

    @JvmStatic
    fun setSubscribed(subscribed: Boolean) {
        ProxyConfigManager.subscribed = subscribed
    }

    /**
     * Makes sure the remote process is present, then does the fetch on an IO coroutine, so callers
     * return before the config is applied.
     */
    fun onProxyConfigUpdated() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        RemoteProcessHelper.requireRemoteProcess("GlobalWebViewConfig")

        scope.launch {
            val args = hashMapOf<String, Any?>()
            val httpClient = WebClient.getServiceClient(12)

            // The subscribed callback calls back into this method. This check keeps each event
            // from adding another subscription.
            if (!isSubscribed()) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "subscribe proxy config updated event", null, "unknown_file", "unknown_method", 0)
                httpClient?.subscribe(7) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "on proxy config updated", null, "unknown_file", "unknown_method", 0)
                    onProxyConfigUpdated()
                }
                setSubscribed(true)
            }

            // `result` is null when there is no client or the reply is not a map. In that case
            // nothing is applied, but the log still runs.
            val result = httpClient?.callSync(20, args) as? Map<String, Any?>
            // 设置代理配置, Android 主线程执行
            withContext(Dispatchers.Main) {
                if (result != null) {
                    if (result["enable"] as Boolean) {
                        // Numbers arrive as `Long` and are narrowed to `Int`, so port 8080L
                        // becomes 8080.
                        ProxyManager.setProxy(
                            (result["type"] as Long).toInt(),
                            result["server"] as String,
                            (result["port"] as Long).toInt(),
                            result["username"] as String,
                            result["password"] as String)
                    }
                }
                LoggerHolder.log(6, LogTag.DEFAULT.name, "proxy enable? for web: ${result?.get("enable")}", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    /**
     * The config is fetched only on the first call and reused after that. Later calls never read
     * `ProxyManager` again.
     */
    fun isProxyEnabled() : Boolean {
        if (proxySettings == null) {
            proxySettings = ProxyManager.getConfig()
        }
        return proxySettings?.enabled!!
    }
}
