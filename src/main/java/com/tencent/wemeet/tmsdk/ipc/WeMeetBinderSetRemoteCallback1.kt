/*
 * Builds text naming the given remote callback, where a null callback appears as null.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderSetRemoteCallback1(private val callback: IRemoteCallback?) : () -> String? {
    override fun invoke(): String {
        return "WeMeetBinder setRemoteCallback: $callback"
    }
}
