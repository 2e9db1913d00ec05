/*
 * Supplies fixed text reporting that startup is needed because initialization is missing.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderStart3 : () -> String {
    override fun invoke(): String {
        return "not initialized should startup"
    }
}
