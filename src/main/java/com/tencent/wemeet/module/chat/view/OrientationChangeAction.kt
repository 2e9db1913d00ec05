/*
 * Reports the screen orientation to the view model as event 9, using the configuration captured
 * when the action was created.
 */
package com.tencent.wemeet.module.chat.view

import android.content.res.Configuration
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class OrientationChangeAction(
    private val view: PrivateChatSelectMemberView,
    private val newConfig: Configuration?
) : () -> Unit {
    override fun invoke() {
        // portrait maps to 1, anything else (or no configuration) to 2
        val orientation = if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) 1 else 2
        view.viewModel.handle(9, Variant.CREATOR.ofMap("orientation" to orientation))
    }
}
