/*
 * Supplies fixed text reporting that the binder is not initialized.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderInvoke2 : () -> String {
    override fun invoke(): String {
        return "not init!!"
    }
}
