/*
 * Holds a model and toast id; invoking it shows that toast.
 */
package com.tencent.wemeet.sdk.appcommon

class RemoteStatefulViewModelShowToast(private val model: RemoteStatefulViewModel, private val id: Long) {
    operator fun invoke() {
        model.toasts.show(id)
    }
}
