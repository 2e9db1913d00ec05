/*
 * Wraps a shared Ktor HttpClient with helpers that request code builds on: common request headers,
 * a HEAD request with fixed timeouts, scoped response handling, a connectivity check and a
 * kick-off hook. The base URL, environment and proxies are read from the NetworkContainer.Box on
 * every access, so a change to the box's current environment shows up on the next read. Header
 * building reads the privacy preference and, when user info is present, blocks to fetch the
 * session token from the repository.
 */
package org.zennevex.compose.network.client

import android.content.Context

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.timeout
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.zennevex.compose.base.BuildConfigImpl
import org.zennevex.compose.base.getAppVersionName
import org.zennevex.compose.base.getMacAddress
import org.zennevex.compose.base.getManufacturer
import org.zennevex.compose.base.platform
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.network.NetworkContainer
import org.zennevex.compose.network.NetworkEnvironmental
import org.zennevex.compose.network.ProxyImpl
import org.zennevex.compose.utils.NetworkUtils
import org.zennevex.compose.utils.Pref
import org.zennevex.compose.utils.pref

open class BaseClient(
    private val httpClient: HttpClient,
    private val environmentInternal: NetworkContainer.Box,
    private val networkUtils: NetworkUtils,
    internal val platformContext: Context
) : KoinComponent {

    /**
     * Both are resolved through Koin when the instance is constructed, so their definitions must
     * already be registered by then.
     */
    private val repository: UoocRepository = get()
    private val scope: CoroutineScope = get()

    /**
     * Stored preference that defaults to false; its current value is read on every header build
     * and passed to the device-info helpers.
     */
    private val privacyGrantedPref: Pref<Boolean> = pref(false, "isPrivacyGrantedPref")

    /**
     * Recomputed on each access from the box's current environment, never cached.
     */
    val baseUrl: String
        get() = environment.baseUrl


    open val environment: NetworkEnvironmental
        get() = environmentInternal.currentEnvironment

    internal val proxies: ProxyImpl
        get() = environmentInternal.proxies

    /**
     * Builds a fresh map on each call. Authorization is added only when shouldAuthorization is
     * true, the repository's user info is non-null and the session yields a non-null token.
     */
    fun getCommonHeader(context: Context, shouldAuthorization: Boolean = true): Map<String, String> {
        val headerMap = mutableMapOf<String, String>()
        // Replaces every space and colon with an underscore, e.g. "a b:c" becomes "a_b_c".
        fun String.whiteSpaceToUnderLine() = replace(" ", "_").replace(":", "_")
        headerMap["Content-Type"] = "application/json"
        headerMap["platform"] = platform.osUserAgent
        headerMap["platformFlag"] = platform.osUserAgent
        headerMap["sourceFlag"] = platform.osUserAgent
        headerMap["versionFlag"] = platform.version
        headerMap["appVersion"] = context.getAppVersionName()
        headerMap["machineFlag"] = context.getMacAddress(privacyGrantedPref.get())
        headerMap["productFlag"] = context.getManufacturer(privacyGrantedPref.get())
        val map = mutableMapOf<String, String>()
        map["generateTime"] = BuildConfigImpl.generateTime
        map["gitCommitHash"] = BuildConfigImpl.gitCommitHash
        map["channel"] = BuildConfigImpl.channel
        map["isDebug"] = BuildConfigImpl.isDebug().toString()
        // Entries keep insertion order and are joined with "$", e.g.
        // "generateTime=...$gitCommitHash=...$channel=play_store$isDebug=false" when the channel
        // is "play store". Only values are sanitised, not keys.
        headerMap["appInfo"] = map.entries.joinToString("$") { "${it.key}=${it.value.whiteSpaceToUnderLine()}" }
        // Checking the user info first avoids the blocking session read when no user is present.
        if(shouldAuthorization && repository.info().value != null) {
            // Blocks the calling thread until the session is read. If the session or its token is
            // null, the header is left out.
            val token = runBlocking { repository.getSession()?.token }
            if (token != null) headerMap["Authorization"] = "Bearer $token"
        }
        return headerMap
    }

    /**
     * Sets the request, connect and socket timeouts each to 25 seconds for the single request
     * being configured.
     */
    private fun setTimeouts(config: HttpTimeoutConfig) {
        with(config) {
            requestTimeoutMillis = 25000L
            connectTimeoutMillis = 25000L
            socketTimeoutMillis = 25000L
        }
    }

    // Runs the block on the response, then releases the response
    internal suspend fun HttpResponse.use(block: suspend (HttpResponse) -> Unit) {
        block(this)
        // Releases only this response; the HttpClient behind the call stays open for further
        // requests.
        cancel()
    }

    /**
     * The response is valid only inside block; execute releases it once the block returns.
     */
    internal suspend fun HttpStatement.use(block: suspend (HttpResponse) -> Unit) {
        execute { response ->
            block(response)
        }
    }

    /**
     * The member and the HttpStatement extension would otherwise share the same JVM signature, so
     * this one gets a distinct JVM name.
     */
    @JvmName("useStatement")
    internal suspend fun use(statement: HttpStatement, block: suspend (HttpResponse) -> Unit) =
        statement.use(block)

    /**
     * Any exception is printed and turned into null, so callers must treat null as a failed
     * request.
     */
    suspend fun head(url: String): HttpResponse? {
        return try {
            httpClient.request {
                method = HttpMethod.Head
                url(url)
                timeout { setTimeouts(this) }
                method = HttpMethod.Head
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses the context given at construction, not one supplied by the caller.
     */
    fun isNetworkConnected(): Boolean {
        return networkUtils.isNetworkConnected(platformContext)
    }

    /**
     * Both branches call repository.kickOff(), so every path ends in the same call whatever the
     * trimmed path is.
     */
    fun kickOff(fullPath: String) {
        when(fullPath.replaceBefore(baseUrl, "")) {
            "home/member/user" -> {
                repository.kickOff()
            }
            else -> {
                repository.kickOff()
            }
        }
    }
}
