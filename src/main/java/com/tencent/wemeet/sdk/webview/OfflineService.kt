/*
 * Holds a flag, asked once in the background from a remote service client, that says whether the
 * offline service is enabled. The object can only be used in the web process, because its
 * initializer throws anywhere else. init launches a coroutine on the default dispatcher that
 * stores the reply. isOfflineServiceEnabled returns that stored value, so it reads false until the
 * query completes.
 */
package com.tencent.wemeet.sdk.webview

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object OfflineService {
    /**
     * Volatile because the coroutine writes the flag on a background thread while callers may read
     * it from any thread.
     */
    @Volatile
    private var offlineServiceEnabled: Boolean = false
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    var isInitialized = false

    init {
        if (ProcessUtil.isWebProcess(AppContextHolder.app).not()) {
            throw IllegalStateException("OfflineService must running on web process!")
        }
    }

    private fun initOfflineService() {
        scope.launch {
            // ask the remote service whether the offline service is enabled
            val offlineService = WebClient.getServiceClient(16) ?: return@launch
            // A missing client ends the coroutine early, and a null or non-Boolean reply yields
            // false, so the flag stays false in both cases.
            offlineServiceEnabled = (offlineService.callSync(5, null) as? Boolean) ?: false
            LoggerHolder.log(6, LogTag.DEFAULT.name, "offLineServiceEnabled = $offlineServiceEnabled", null, "unknown_file", "unknown_method", 0)
        }
    }

    fun isOfflineServiceEnabled(): Boolean = offlineServiceEnabled

    fun init() {
        initOfflineService()
    }
}
