/*
 * Supplies fixed text announcing that startup is now being performed.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderStart4 : () -> String {
    override fun invoke(): String {
        return "do startup"
    }
}
