/*
 * Holds a model and loading parameters; invoking it passes them, as a map, to the loading handler.
 */
package com.tencent.wemeet.sdk.appcommon

class RemoteStatefulViewModelShowLoading(private val model: RemoteStatefulViewModel, private val params: Variant) {
    operator fun invoke() {
        model.uiLoadingHandler?.onShowLoading(params.asMap())
    }
}
