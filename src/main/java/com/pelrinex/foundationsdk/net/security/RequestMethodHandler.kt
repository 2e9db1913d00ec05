/*
 * Turns a Retrofit method's annotations into a strategy for reading and rewriting an OkHttp
 * request's parameters. parseMethod picks GetHandler for @GET, PostFormHandler for @POST with
 * @FormUrlEncoded, and null for anything else. Callers must use the methods in order:
 * parseRequestParam copies the request's current parameters into maps on the
 * PLVSecurityRequestContext, then appendRequestParam adds or overwrites entries, then newRequest
 * rebuilds the request from those maps and adds the context's extra headers. Both handlers are
 * stateless objects, so all per-request state lives in the context.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import java.lang.reflect.Method

@RestrictTo(RestrictTo.Scope.LIBRARY)
sealed class RequestMethodHandler {
    internal companion object {
        internal fun parseMethod(method: Method) : RequestMethodHandler? {
             return if (method.isAnnotationPresent(GET::class.java)) {
                 GetHandler
             } else if (method.isAnnotationPresent(POST::class.java)) {
                 if (method.isAnnotationPresent(FormUrlEncoded::class.java)) {
                     PostFormHandler
                 } else {
                     null
                 }
             } else {
                 null
             }
        }
    }

    /**
     * Must run before newRequest, because newRequest rebuilds the query only from the context
     * maps, so parameters not read here are dropped.
     */
    abstract fun parseRequestParam(context: PLVSecurityRequestContext, request: Request)

    abstract fun appendRequestParam(context: PLVSecurityRequestContext, key: String, value: String)

    /**
     * Returns a new Request built from the context maps. The passed request is only used as a
     * template.
     */
    abstract fun newRequest(context: PLVSecurityRequestContext, request: Request): Request

    object GetHandler : RequestMethodHandler() {
        override fun parseRequestParam(context: PLVSecurityRequestContext, request: Request) {
            val urlRequestParamMap = context.urlRequestParamMap
            // Each name keeps only its first value, because queryParameter returns the first
            // match. A name written without "=" has a null value and is skipped, so it is not
            // rebuilt later.
            request.url.queryParameterNames.forEach { paramName ->
                request.url.queryParameter(paramName)?.let { paramValue ->
                    urlRequestParamMap[paramName] = paramValue
                }
            }
        }

        override fun appendRequestParam(
            context: PLVSecurityRequestContext,
            key: String,
            value: String,
        ) {
            // An existing key is overwritten, so an appended value replaces one already read from
            // the query.
            context.urlRequestParamMap[key] = value
        }

        override fun newRequest(context: PLVSecurityRequestContext, request: Request): Request {
            // Headers are added with addAll, so a name already present gains a second value rather
            // than being replaced.
            return request
                .newBuilder()
                .url(
                    request.url.newBuilder().apply {
                        // The old query is cleared first so the rebuilt URL holds exactly the map
                        // entries. Without this, every parameter would appear twice.
                        encodedQuery(null)
                        context.urlRequestParamMap.forEach { (key, value) ->
                            addQueryParameter(key, value)
                        }
                    }.build()
                )
                .headers(
                    request.headers.newBuilder().addAll(
                        context.securityExtraHeaderMap.toHeaders()
                    ).build()
                )
                .build()
        }
    }

    object PostFormHandler : RequestMethodHandler() {

        override fun parseRequestParam(context: PLVSecurityRequestContext, request: Request) {
            // Throws IllegalArgumentException when the body is not a FormBody, for example when it
            // is null or is a JSON body.
            val requestBody = (request.body as? FormBody) ?: kotlin.run {
                throw IllegalArgumentException("Request $request is not a POST request with form data.")
            }
            val urlRequestParamMap = context.urlRequestParamMap
            // URL parameters are collected for POST too, so a signature can cover both the query
            // and the form fields.
            request.url.queryParameterNames.forEach { paramName ->
                request.url.queryParameter(paramName)?.let { paramValue ->
                    urlRequestParamMap[paramName] = paramValue
                }
            }
            val formRequestParamMap = context.formRequestParamMap
            requestBody.let {
                // A form field name that repeats ends up with its last value, because each later
                // write overwrites the map entry.
                for (i in 0 until requestBody.size) {
                    formRequestParamMap[it.name(i)] = it.value(i)
                }
            }
        }

        override fun appendRequestParam(
            context: PLVSecurityRequestContext,
            key: String,
            value: String,
        ) {
            // For form POSTs, appended parameters go into the body, not the URL.
            context.formRequestParamMap[key] = value
        }

        override fun newRequest(context: PLVSecurityRequestContext, request: Request): Request {
            return request
                .newBuilder()
                .url(
                    request.url.newBuilder().apply {
                        // The URL is rebuilt exactly as in GetHandler, so query parameters survive
                        // unchanged alongside the new body.
                        encodedQuery(null)
                        context.urlRequestParamMap.forEach { (key, value) ->
                            addQueryParameter(key, value)
                        }
                    }.build()
                )
                .headers(
                    request.headers.newBuilder().addAll(
                        context.securityExtraHeaderMap.toHeaders()
                    ).build()
                )
                .method(
                    request.method,
                    FormBody.Builder().apply {
                        // The body is rebuilt entirely from formRequestParamMap and keeps
                        // request.method. The values read through value(i) are decoded, and add
                        // encodes them again.
                        context.formRequestParamMap.forEach { (key, value) ->
                            add(key, value)
                        }
                    }.build()
                )
                .build()
        }
    }
}
