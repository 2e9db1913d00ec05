/*
 * Action-sheet item callback that sends its fixed clear type to the whiteboard view's view model
 * under "clear_type". Each instance holds one clear type, so each clear option in a sheet needs
 * its own listener.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class ClearTypeClickListener(
    private val view: InMeetingWhiteBoardView,
    private val clearType: Int
) : Function3<View?, Int, IActionSheet.ActionSheetItem?, Unit> {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        view.getViewModel().handle(554350290, Variant.ofMap("clear_type" to clearType))
    }
}
