/*
 * Makes Retrofit interfaces that read and write bodies with Gson and return Rx types, over one
 * shared OkHttp client built on first use. Each request on that client passes, in order, through
 * the user-agent step, the security step and the loading tracer. The security step reads the
 * invoked api method from the request's Invocation tag and gathers its annotations and excluded
 * parameter names into a PLVSecurityRequestContext. It then lets the handler parse the parameters,
 * adds the anti-repeat and signature values, and rebuilds the request with them and any extra
 * headers.
 */
package com.pelrinex.foundationsdk.net

import com.pelrinex.foundationsdk.log.qos.loading.PLVQosLoadingTracerInterceptor
import com.pelrinex.foundationsdk.net.security.AntiRepeatRequest
import com.pelrinex.foundationsdk.net.security.PLVSecurityRequestContext
import com.pelrinex.foundationsdk.net.security.RequestMethodHandler
import com.pelrinex.foundationsdk.net.security.RequestSignature
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler
import com.pelrinex.foundationsdk.net.security.SignExclude
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the SDK's Retrofit apis: gson bodies, Rx and suspend calls, over a client that sends the
 * SDK's User-Agent and applies the security annotations of each api method (@AntiRepeatRequest,
 * @RequestSignature with its @Tag RequestSignatureHandler).
 */
object PLVRetrofitHelper {

    private const val USER_AGENT = "torlevo-android-sdk"

    /**
     * Twenty-second connect, read and write timeouts; the interceptors run in the order they are
     * added.
     */
    private val userAgentClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor)
            .addInterceptor(SecurityInterceptor)
            .addInterceptor(PLVQosLoadingTracerInterceptor)
            .build()
    }

    @JvmStatic
    fun userAgentOkHttpClient(): OkHttpClient = userAgentClient

    @JvmStatic
    @JvmOverloads
    fun <T> createApi(clazz: Class<T>, baseUrl: String, client: OkHttpClient = userAgentClient): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
    }

    private object UserAgentInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // A User-Agent set by the caller is kept as it is.
            if (request.header("User-Agent") != null) return chain.proceed(request)
            // The SDK name, then a space and the system http.agent property when that is set;
            // without it, the name alone.
            val agent = System.getProperty("http.agent")?.let { "$USER_AGENT $it" } ?: USER_AGENT
            return chain.proceed(request.newBuilder().header("User-Agent", agent).build())
        }
    }

    /**
     * Reads the api method's annotations from Retrofit's Invocation tag; a method without any
     * passes through unchanged.
     */
    private object SecurityInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Only requests that Retrofit built from an api method carry this tag; others go out
            // unchanged.
            val invocation = request.tag(Invocation::class.java) ?: return chain.proceed(request)
            val method = invocation.method()
            val context = PLVSecurityRequestContext(
                requestMethodHandler = RequestMethodHandler.parseMethod(method),
                antiRepeatRequest = method.getAnnotation(AntiRepeatRequest::class.java),
                requestSignature = method.getAnnotation(RequestSignature::class.java),
                requestSignatureHandler = invocation.arguments().filterIsInstance<RequestSignatureHandler>().firstOrNull(),
            )
            if (!context.shouldIntercept()) return chain.proceed(request)
            // For each parameter marked @SignExclude, its @Field or @Query name joins the excluded
            // keys; for example, @SignExclude @Query("sign") adds "sign".
            method.parameterAnnotations.forEachIndexed { index, annotations ->
                if (annotations.any { it is SignExclude }) {
                    annotations.forEach { annotation ->
                        when (annotation) {
                            is retrofit2.http.Field -> context.signExcludeParamKeySet.add(annotation.value)
                            is retrofit2.http.Query -> context.signExcludeParamKeySet.add(annotation.value)
                        }
                    }
                }
            }
            val handler = context.requestMethodHandler!!
            // Parameters are parsed before the anti-repeat and signature steps, so the timestamp
            // and nonce added next are in place when the signature is made.
            handler.parseRequestParam(context, request)
            AntiRepeatRequest.handleRequest(context)
            RequestSignature.handleRequest(context)
            var signed = handler.newRequest(context, request)
            // Extra headers replace any header of the same name on the rebuilt request.
            if (context.securityExtraHeaderMap.isNotEmpty()) {
                signed = signed.newBuilder().apply {
                    context.securityExtraHeaderMap.forEach { (key, value) -> header(key, value) }
                }.build()
            }
            return chain.proceed(signed)
        }
    }
}
