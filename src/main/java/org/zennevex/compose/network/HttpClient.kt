/*
 * Builds Ktor clients that share one setup: logging, charsets, JSON content negotiation, response
 * validation, 25-second timeouts, no retries and a set of default identification headers.
 * createHttpClient and createSpecialHttpClient both start from createPlatformHttpClient with the
 * box's proxies. Each adds a user agent on top of configCommon, then two pipeline interceptors.
 * One rebuilds every response's headers through fixCorruptedString. The other attaches the stored
 * token to requests aimed at the current environment and marks them as JSON. The two clients
 * differ only in user-agent text and in whether the token goes out as a bearer Authorization
 * header or a raw "token" header.
 */
package org.zennevex.compose.network

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Charsets
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpPlainTextConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.accept
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.StringValues
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlin.text.Regex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import org.zennevex.compose.base.BuildConfigImpl
import org.zennevex.compose.base.encodeUrl
import org.zennevex.compose.base.getAppVersionName
import org.zennevex.compose.base.getMacAddress
import org.zennevex.compose.base.getManufacturer
import org.zennevex.compose.base.platform
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.network.client.UniversalFloatSerializer
import org.zennevex.compose.network.client.UniversalStringSerializer
import org.zennevex.compose.utils.NetworkUtils
import org.zennevex.compose.utils.Pref
import org.zennevex.compose.utils.fixCorruptedString
import org.zennevex.compose.utils.pref

/**
 * Fills the builder with identification headers. The privacy pref is read through pref.get() on
 * each call and passed to getMacAddress and getManufacturer, so a change to the grant shows up the
 * next time this runs.
 */
fun addCommonHeaders(
    context: Context,
    pref: Pref<Boolean>,
    builder: HeadersBuilder
) {
    builder.appendAll(StringValues.build {
        append("platform", platform.osUserAgent)
        append("platformFlag", platform.osUserAgent)
        append("sourceFlag", platform.osUserAgent)
        append("versionFlag", platform.version)
        append("appVersion", context.getAppVersionName())
        append("machineFlag", context.getMacAddress(pref.get()))
        append("productFlag", context.getManufacturer(pref.get()))
        // Packs four build fields into one header as key=value pairs joined by "$", with only the
        // values passed through encodeUrl. buildMap keeps insertion order, so the string always
        // runs generateTime, gitCommitHash, channel, isDebug, ending in, for example,
        // "isDebug=false".
        append("appInfo", buildMap {
            this["generateTime"] = BuildConfigImpl.generateTime
            this["gitCommitHash"] = BuildConfigImpl.gitCommitHash
            this["channel"] = BuildConfigImpl.channel
            this["isDebug"] = "${BuildConfigImpl.isDebug}"
        }.entries.joinToString("$") {
            "${it.key}=${encodeUrl(it.value)}"
        })
        append("Content-Type", "application/json")
    })
}

fun HttpClientConfig<*>.configCommon(
    enableLogging: Boolean,
    environment: NetworkContainer.Box,
    platformContext: Context
) {
    // Privacy-grant pref, false by default, handed to the default-request headers so device fields
    // depend on it.
    val pref = pref(false, "isPrivacyGrantedPref")
    install(Logging) {
        configLogging(environment, enableLogging)
    }
    Charsets {
        configPlainText()
    }
    install(ContentNegotiation) {
        configContentNegotiation()
    }
    // Every response goes through checkResponse; whatever that throws for a response is what
    // callers receive.
    HttpResponseValidator {
        configResponseValidator()
    }
    install(HttpTimeout) {
        configTimeouts()
    }
    install(HttpRequestRetry) {
        configRetry()
    }
    // The default-request block builds the common headers.
    defaultRequest {
        configDefaultRequest(platformContext, pref)
    }
}

/**
 * Installs the default user agent, then the shared configuration; it accepts only a UoocBox, while
 * the special variant takes any Box.
 */
fun HttpClientConfig<*>.configDefaultClient(enableLogging: Boolean, box: NetworkContainer.Box.UoocBox, platformContext: Context) {
    install(UserAgent) {
        setDefaultUserAgent()
    }
    this.configCommon(enableLogging, box, platformContext)
}

fun UserAgentConfig.setDefaultUserAgent() {
    agent = "compose ktor ${platform.osUserAgent}"
}

fun HttpClientConfig<*>.configSpecialClient(enableLogging: Boolean, box: NetworkContainer.Box, platformContext: Context) {
    install(UserAgent) {
        setSpecialUserAgent()
    }
    this.configCommon(enableLogging, box, platformContext)
}

fun UserAgentConfig.setSpecialUserAgent() {
    agent = "compose ktor special ${platform.osUserAgent}"
}


fun createHttpClient(
    enableLogging: Boolean, box: NetworkContainer.Box.UoocBox, repository: UoocRepository, networkUtils: NetworkUtils, platformContext: Context
): HttpClient {
    // Proxies come from the box when the platform client is created; config then returns a client
    // carrying the combined settings, and the interceptors are attached to that client.
    return createPlatformHttpClient(box.proxies)
        .config {
            configDefaultClient(enableLogging, box, platformContext)
        }.apply {
            // Rebuild the response headers with repaired names and values
            receivePipeline.intercept(HttpReceivePipeline.After) {
                val h = this.subject
                // Copies each header with its name and every value repaired, keeping multi-valued
                // headers intact, then appends one extra marker header holding the OS user agent.
                val headers = h.headers.let { oldHeaders ->
                    HeadersBuilder().apply {
                        oldHeaders.forEach { name, values ->
                            appendAll(name.fixCorruptedString(), values.map { it.fixCorruptedString() })
                        }
                        append("ktor修改的头", "${platform.osUserAgent}")
                    }.build()
                }
                // Only the headers are swapped; status, call, timing and body channel still come
                // from the original response, and proceedWith hands the wrapper to later receive
                // stages.
                val new = h.newResponse(headers)
                proceedWith(new)
            }
            requestPipeline.intercept(HttpRequestPipeline.Before) {
                // Read on every request, so changing the box's current environment affects later
                // requests without rebuilding the client.
                val environment = box.currentEnvironment
                val presetUrl =
                    this.context.url.buildString()

                // The interceptor suspends until the token is loaded, so every request on this
                // client waits on the repository read before it is sent.
                val token = loadToken(repository)
                if (
                    token != null && (
                            presetUrl.startsWith(environment.baseUrl) ||
                                    presetUrl.startsWith(environment.docPath) ||
                                    presetUrl.startsWith(environment.sharePath)
                            ) && this.context.headers[HttpHeaders.Authorization] == null
                ) {
                    this.context.bearerAuth(token)
                }
                // Accept is always JSON; Content-Type becomes JSON only when the request has none,
                // so a caller-set type is kept.
                this.context.accept(ContentType.Application.Json)
                if (this.context.contentType() == null)
                    this.context.contentType(ContentType.Application.Json)
            }
        }
}

fun createSpecialHttpClient(
    enableLogging: Boolean, box: NetworkContainer.Box, repository: UoocRepository, networkUtils: NetworkUtils, platformContext: Context
): HttpClient {
    return createPlatformHttpClient(box.proxies)
        .config {
            configSpecialClient(enableLogging, box, platformContext)
        }.apply {
            // Rebuild the response headers with repaired names and values
            receivePipeline.intercept(HttpReceivePipeline.After) {
                val h = this.subject
                val headers = h.headers.let { oldHeaders ->
                    HeadersBuilder().apply {
                        oldHeaders.forEach { name, values ->
                            appendAll(name.fixCorruptedString(), values.map { it.fixCorruptedString() })
                        }
                        append("ktor修改的头", "${platform.osUserAgent}")
                    }.build()
                }
                val new = h.newResponse(headers)
                proceedWith(new)
            }
            requestPipeline.intercept(HttpRequestPipeline.Before) {
                // Same environment lookup as the default client, done per request.
                val environment = box.currentEnvironment
                val presetUrl =
                    this.context.url.buildString()
                val token = loadToken(repository)
                // Same prefix and token checks as the default client, but the check and the write
                // use the raw "token" header instead of Authorization.
                if (
                    token != null && (
                            presetUrl.startsWith(environment.baseUrl) ||
                                    presetUrl.startsWith(environment.docPath) ||
                                    presetUrl.startsWith(environment.sharePath)
                            ) && this.context.headers["token"] == null
                ) {
                    this.context.header("token", token)
                }
                this.context.accept(ContentType.Application.Json)
                if (this.context.contentType() == null)
                    this.context.contentType(ContentType.Application.Json)
            }
        }
}

/**
 * Wraps the receiver, forwarding each property to it. A null headers argument keeps the original
 * headers.
 */
fun HttpResponse.newResponse(
    headers: Headers? = null
) = object : HttpResponse() {
    override val call: HttpClientCall = this@newResponse.call
    override val status: HttpStatusCode = this@newResponse.status
    override val version: HttpProtocolVersion = this@newResponse.version
    override val requestTime: GMTDate = this@newResponse.requestTime
    override val responseTime: GMTDate = this@newResponse.responseTime
    override val headers: Headers = headers ?: this@newResponse.headers
    override val coroutineContext: CoroutineContext = this@newResponse.coroutineContext

    // The getter reads the original channel on each access rather than copying it, so wrapper and
    // original share one body stream.
    @InternalAPI
    override val rawContent: ByteReadChannel
        get() = this@newResponse.rawContent
}

fun LoggingConfig.configLogging(box: NetworkContainer.Box, enableLogging: Boolean) {
    // Logs go through HttpLogger built from the box; the level is ALL when enabled, otherwise
    // NONE.
    this.logger = HttpLogger(
        box
    )
    this.level = if (enableLogging) {
        LogLevel.ALL
    } else LogLevel.NONE
    // Skip logging of GET requests for media and binary files
    filter {
        Regex(
            ".*\\.(srt|zip|apk|app|hap|pdf|jpg|png|mp4|mp3|avi)$"
        ).matches(it.url.buildString()).not() || it.method.value != "GET"
    }
    // Both header names that can carry the token are masked in logs.
    sanitizeHeader { header -> header == HttpHeaders.Authorization || header == "token" }
}

/**
 * UTF-8 is registered at default quality and ISO-8859-1 at 0.1, so Accept-Charset prefers UTF-8.
 * UTF-8 is also used for sending and when a response names no charset.
 */
fun HttpPlainTextConfig.configPlainText() {
    val defaultCharset = Charsets.UTF_8
    this.register(defaultCharset)
    this.register(Charsets.ISO_8859_1, 0.1F)
    this.sendCharset = defaultCharset
    this.responseCharsetFallback = defaultCharset
}

fun ContentNegotiationConfig.configContentNegotiation() {
    // Contextual serializers for Float, String and Any apply wherever those types are marked
    // contextual. The casts are unchecked, so each serializer must really handle the cast type.
    val module = SerializersModule {
        @Suppress("UNCHECKED_CAST")
        this.contextual(Float::class, UniversalFloatSerializer as kotlinx.serialization.KSerializer<Float>)
        @Suppress("UNCHECKED_CAST")
        this.contextual(String::class, UniversalStringSerializer as kotlinx.serialization.KSerializer<String>)
        // Responses typed with Any (Map<String, Any>) are read as plain values.
        this.contextual(Any::class, org.zennevex.compose.network.helper.AnyJsonSerializer)
    }
    this.register(
        ContentType.Text.Any,
        KotlinxSerializationConverter(
            Json {
                configJsonForConverter(module)
            }
        )
    )
    this.json(
        Json {
            this.configJsonForSupport(module)
        }
    )
}

fun JsonBuilder.configJsonForConverter(module: SerializersModule) {
    this.useArrayPolymorphism = true
    this.explicitNulls = false
    this.encodeDefaults = true
    this.isLenient = true
    this.coerceInputValues = true
    this.ignoreUnknownKeys = true
    this.prettyPrint = true
    this.allowStructuredMapKeys = true
    this.serializersModule = module
}

fun JsonBuilder.configJsonForSupport(module: SerializersModule) {
    this.useArrayPolymorphism = true
    this.explicitNulls = false
    this.encodeDefaults = true
    this.isLenient = true
    this.coerceInputValues = true
    this.ignoreUnknownKeys = true
    this.prettyPrint = true
    this.allowStructuredMapKeys = true
    this.serializersModule = module
}

fun HttpCallValidatorConfig.configResponseValidator() {
    validateResponse {
        it.checkResponse()
    }
}

fun HttpTimeoutConfig.configTimeouts() {
    // 25,000 ms applies separately to the whole request, to connecting and to socket inactivity.
    val defaultMillis = 25_000L
    this.requestTimeoutMillis = defaultMillis
    this.connectTimeoutMillis = defaultMillis
    this.socketTimeoutMillis = defaultMillis
}

/**
 * Retries are disabled, so a failed request surfaces to the caller on the first attempt.
 */
fun HttpRequestRetryConfig.configRetry() {
    noRetry()
}

/**
 * Writes the common headers into the default request's header builder.
 */
fun DefaultRequest.DefaultRequestBuilder.configDefaultRequest(context: Context, pref: Pref<Boolean>) {
    this.headers {
        addCommonHeaders(context, pref, this)
    }
}
