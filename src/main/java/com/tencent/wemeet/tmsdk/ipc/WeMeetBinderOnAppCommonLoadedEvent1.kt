/*
 * Builds text naming the loaded app-common event through its own toString, only when invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

import com.tencent.wemeet.sdk.appcommon.event.AppCommonLoadedEvent

private class WeMeetBinderOnAppCommonLoadedEvent1(
    private val event: AppCommonLoadedEvent
) : () -> String {
    override fun invoke(): String {
        return "WeMeetBinder onAppCommonLoadedEvent: $event"
    }
}
