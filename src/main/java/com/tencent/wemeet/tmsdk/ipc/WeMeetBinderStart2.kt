/*
 * Supplies fixed text reporting that initialization has already happened.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderStart2 : () -> String {
    override fun invoke(): String {
        return "already initialized"
    }
}
