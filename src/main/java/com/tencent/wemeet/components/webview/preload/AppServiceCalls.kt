package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's auth service as the preloaded pages use it. */
internal object AuthService {
    /** The ticket of the reused web view's page from the cookie service (10, call 3); empty without a page or service. */
    fun getCurrentPageTicket(): String {
        val url = ServiceWorkerPrecacheManager.reuseWebView?.url
        if (url.isNullOrEmpty()) return ""
        return WebClient.getServiceClient(10)?.callSync(3, url) as? String ?: ""
    }
}

internal val authService: AuthService
    get() = AuthService

/** Runs an app service call off the main thread; when it fails, fallback is returned (none: the failure is thrown). */
internal suspend fun <T : Any> callAppServiceCompletion(fallback: T?, call: () -> T): T = withContext(Dispatchers.IO) {
    val result = runCatching(call)
    result.getOrNull() ?: fallback ?: throw result.exceptionOrNull() ?: IllegalStateException("no result")
}
