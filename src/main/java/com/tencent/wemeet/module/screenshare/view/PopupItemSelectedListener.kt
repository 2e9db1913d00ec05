/*
 * Acts as an action-sheet item callback that sends one fixed action code to the icon view's view
 * model, with a map setting "enable" and "whiteboard" to true.
 */
package com.tencent.wemeet.module.screenshare.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import kotlin.jvm.functions.Function3

/**
 * Listener invoked when a popup item is selected.
 *
 * @param iconView the parent [ScreenShareIconView] view
 * @see [Function3]
 */
internal class PopupItemSelectedListener(private val iconView: ScreenShareIconView) :
    ((View?, Int, IActionSheet.ActionSheetItem?) -> Unit) {
    /**
     * All three arguments are ignored, so every item in the sheet triggers the same request.
     */
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        iconView
            .viewModel
            .handle(
                1048888149,
                Variant.ofMap("enable" to true, "whiteboard" to true)
            )
    }
}
