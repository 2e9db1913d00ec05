/*
 * Reports the owner's cached type to its listener, if set, through onNetworkLevelChanged.
 */
package com.tencent.wemeet.sdk.wmp.net

internal class OnLostAction(private val owner: NetWorkCallbackImpl): () -> Unit {
    override fun invoke() {
        owner.listener?.onNetworkLevelChanged(owner.type)
    }
}
