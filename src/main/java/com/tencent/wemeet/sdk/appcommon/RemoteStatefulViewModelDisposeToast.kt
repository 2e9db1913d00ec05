/*
 * Holds a model and toast id; invoking it disposes that toast.
 */
package com.tencent.wemeet.sdk.appcommon

class RemoteStatefulViewModelDisposeToast(private val model: RemoteStatefulViewModel, private val id: Long) {
    operator fun invoke() {
        model.toasts.dispose(id)
    }
}
