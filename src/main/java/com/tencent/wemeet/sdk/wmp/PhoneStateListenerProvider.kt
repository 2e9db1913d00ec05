/*
 * Function object that creates a new PhoneSignalListener on every invocation.
 */
package com.tencent.wemeet.sdk.wmp

@Suppress("deprecation")
internal object PhoneStateListenerProvider : () -> PhoneSignalListener {
    override fun invoke(): PhoneSignalListener {
        return PhoneSignalListener()
    }
}
