/*
 * Contract with afterCheck, which takes a no-argument callback and returns a Boolean, and with
 * reset.
 */
package com.tencent.wemeet.tmsdk.ipc

interface InitCallbackHolder {

    fun afterCheck(function0: () -> Unit): Boolean

    fun reset()
}
