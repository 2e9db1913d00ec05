/*
 * Sends event 5, with no arguments, to the view model given at construction.
 */
package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

internal class ViewModelAttachedAction1(private val viewModel: StatefulViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handle(5)
    }
}
