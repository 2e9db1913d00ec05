package com.pelrinex.foundationsdk.log.qos.loading

/**
 * 标记需要进行加载QoS追踪的网络请求方法
 * 追踪器 [PLVQosLoadingTracer] 通过请求的 tag 传入
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class QosLoadingTrace(val value: PLVQosLoadingTraceEventType)
