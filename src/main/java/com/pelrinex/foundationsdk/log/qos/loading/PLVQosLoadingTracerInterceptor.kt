/*
 * Times Retrofit calls whose method carries QosLoadingTrace, using a tracer passed as a request
 * tag; requests lacking either pass through untimed. The event ends when proceed returns, before
 * the body is read, and a throwing proceed records nothing.
 */
package com.pelrinex.foundationsdk.log.qos.loading

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * 加载QoS追踪的OkHttp Interceptor
 */
object PLVQosLoadingTracerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.tag(Invocation::class.java)?.method()
        val traceEventAnnotation = method?.getAnnotation(QosLoadingTrace::class.java)
            ?: return chain.proceed(request)
        val tracer = request.tag(PLVQosLoadingTracer::class.java) ?: return chain.proceed(request)
        tracer.apply {
            val startEvent = startEvent(traceEventAnnotation.value)
            return chain.proceed(request).also { endEvent(startEvent) }
        }
    }

}
