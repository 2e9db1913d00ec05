/*
 * Holds a model; invoking it asks its loading handler to hide loading.
 */
package com.tencent.wemeet.sdk.appcommon

class RemoteStatefulViewModelHideLoading(private val model: RemoteStatefulViewModel) {
    operator fun invoke() {
        // Nothing happens when no loading handler is set.
        model.uiLoadingHandler?.onHideLoading()
    }
}
