// Stand-in for the meeting engine's native services behind Service (libwemeet_app_common): on the
// JVM its `external` methods are answered by MeetingEngine, through Robolectric. Registered with
// the rest of the engine (MeetingEngine.SHADOWS).
package com.tencent.wemeet.sdk.appcommon

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = Service::class, isInAndroidSdk = false)
class ShadowService {
    @Implementation
    fun nativeCall(ptr: Long, func: Int, params: Long, outParams: Long) {
        val service = MeetingEngine.service(ptr) ?: return
        service.call(
            func,
            if (params != 0L) Variant(params, false) else null,
            if (outParams != 0L) Variant(outParams, false) else null,
        )
    }

    @Implementation
    fun nativeSubscribe(ptr: Long, eventId: Int, subscribeToken: Long, callback: Service.OnEventCallback) {
        MeetingEngine.service(ptr)?.subscribe(eventId, subscribeToken, callback)
    }

    @Implementation
    fun nativeUnsubscribe(ptr: Long, eventId: Int, subscribeToken: Long) {
        MeetingEngine.service(ptr)?.unsubscribe(eventId, subscribeToken)
    }

    @Implementation
    fun nativeUnsubscribeEx(ptr: Long, subscribeToken: Long) {
        MeetingEngine.service(ptr)?.unsubscribeAll(subscribeToken)
    }
}
