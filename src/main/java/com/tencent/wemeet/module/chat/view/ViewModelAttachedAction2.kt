/*
 * Clears the view's searching flag, then sends event 6 to the view model, so the flag is already
 * false when that event is handled.
 */
package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

internal class ViewModelAttachedAction2(
    private val view: PrivateChatSelectMemberView,
    private val viewModel: StatefulViewModel
) : () -> Unit {
    override fun invoke() {
        view.searching = false
        viewModel.handle(6)
    }
}
