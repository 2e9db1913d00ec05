/*
 * Supplies fixed text saying the real invoke runs after initialization.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderInvoke4 : () -> String {
    override fun invoke(): String {
        return "after init do real invoke"
    }
}
