/*
 * No-argument callback that reports action 0 with an empty Variant to the listener.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

class ActionSheetDialogAction0(private val listener: StatefulViewModel.UIActionListener): () -> Unit {
    override fun invoke() {
        listener.onAction(0, Variant.EMPTY)
    }
}
