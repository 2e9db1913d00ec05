/*
 * Signals a view without a view model; the message names the view's class.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

class NoViewModelAttachedException(val view: MVVMView<*>) : IllegalStateException(
    "no view model attached: ${view.javaClass}"
)
