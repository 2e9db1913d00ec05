/*
 * Reports the owner's cached type to its listener, if set, through onNetworkTypeChanged.
 */
package com.tencent.wemeet.sdk.wmp.net

internal class OnAvailableAction(private val owner: NetWorkCallbackImpl): () -> Unit {
    override fun invoke() {
        owner.listener?.onNetworkTypeChanged(owner.getNetworkType())
    }
}
