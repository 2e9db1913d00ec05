/*
 * Supplies fixed text announcing binder initialization whenever it is invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderInit1 : () -> String {
    override fun invoke(): String {
        return "WeMeetBinder init"
    }
}
