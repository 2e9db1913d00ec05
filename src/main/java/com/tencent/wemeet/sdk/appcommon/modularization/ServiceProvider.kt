/*
 * Asks native code for services through nativeRef. Each read of routerService and each getService
 * call wraps a newly returned handle in a new Service, and getService also passes the requested
 * type on.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import com.tencent.wemeet.sdk.appcommon.Service

class ServiceProvider(private val nativeRef: Long) {
    val routerService: Service
        get() {
            return Service(nativeGetRouterService(nativeRef))
        }

    fun getService(type: Int): Service {
        return Service(nativeGetService(nativeRef, type), type)
    }

    companion object {
        @JvmStatic
        private external fun nativeGetRouterService(thiz: Long): Long
        @JvmStatic
        private external fun nativeGetService(thiz: Long, type: Int): Long
    }
}
