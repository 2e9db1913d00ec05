/*
 * Wraps a native service handle so Kotlin code can invoke numbered functions and subscribe to
 * numbered events through JNI. Each call passes the handle plus raw pointers taken from Variant
 * arguments, with 0 sent for a missing argument. Subscriptions use the handle itself as the
 * subscribe token, so unsubscribeAll targets every subscription made through this handle.
 */
package com.tencent.wemeet.sdk.appcommon

import android.content.pm.PackageManager
import com.tencent.wemeet.sdk.BuildVariant
import org.json.JSONException

class Service(private val nativeRef: Long, private val type: Int = 0) {
    fun call(func: Int, params: Variant?, outParams: Variant? = null) {
        // A null params or outParams is sent as pointer 0.
        val paramsPtr = params?.nativePtr() ?: 0L
        val outParamsPtr = outParams?.nativePtr() ?: 0L
        // 发布渠道不做空指针检查
        require(BuildVariant.isPublishChannel() || nativeRef != 0L) { "Service[$type] nativeRef is null" }
        nativeCall(
            nativeRef,
            func,
            paramsPtr,
            outParamsPtr
        )
    }

    /**
     * Unlike the Variant overload, this one checks nativeRef in no build and requires non-null
     * params.
     */
    fun call(func: Int, params: Variant.Map, outParams: Variant.Map? = null) =
        nativeCall(
            nativeRef,
            func,
            params.variant.nativePtr(),
            outParams?.nativePtr() ?: 0L
        )

    fun subscribe(eventId: Int, callback: OnEventCallback) {
        check(nativeRef != 0L) { "null pointer ref for service $type" }
        // The handle is passed again as subscribeToken, matching the token that unsubscribe and
        // unsubscribeAll pass.
        nativeSubscribe(nativeRef, eventId, nativeRef, callback)
    }

    fun unsubscribe(eventId: Int) {
        check(nativeRef != 0L) { "null pointer ref for service $type" }
        nativeUnsubscribe(nativeRef, eventId, nativeRef)
    }

    fun unsubscribeAll() {
        nativeUnsubscribeEx(nativeRef, nativeRef)
    }

    private external fun nativeCall(
        ptr: Long,
        func: Int,
        params: Long,
        out_params: Long
    )

    private external fun nativeSubscribe(
        ptr: Long,
        eventId: Int,
        subscribeToken: Long,
        callback: OnEventCallback
    )

    private external fun nativeUnsubscribe(
        ptr: Long,
        eventId: Int,
        subscribeToken: Long
    )

    private external fun nativeUnsubscribeEx(
        ptr: Long,
        subscribeToken: Long
    )

    fun interface OnEventCallback {
        @Throws(
            PackageManager.NameNotFoundException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            JSONException::class
        )
        fun onEvent(params: Variant.Map)
    }
}
