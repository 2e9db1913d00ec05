/*
 * Supplies fixed text announcing that the binder is stopping.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderStop1 : () -> String {
    override fun invoke(): String {
        return "WeMeetBinder stop"
    }
}
