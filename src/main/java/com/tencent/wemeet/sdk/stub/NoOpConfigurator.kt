/*
 * Accepts an enabled flag and ignores it, so a call has no effect whatever the value.
 */
package com.tencent.wemeet.sdk.stub

object NoOpConfigurator {
    @Suppress("UNUSED_PARAMETER")
    fun setEnabled(enabled: Boolean) {
        // do nothing
    }

}
