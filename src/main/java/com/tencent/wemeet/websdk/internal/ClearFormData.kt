/*
 * Captured call that clears the saved form data of web view id.
 */
package com.tencent.wemeet.websdk.internal

internal class ClearFormData(private val id: Long) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.clearFormData(id)
    }
}
