/*
 * Action-sheet item callback that sends action 9 to the view's view model with the map given at
 * construction. The tapped view, position and item are ignored, so every tap sends that same map
 * instance.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class MeetingInfoRefactorViewModifyMeetingActionClick(
    private val view: MeetingInfoRefactorView,
    private val map: Variant.Map
) : (View, Int, IActionSheet.ActionSheetItem) -> Unit {
    override fun invoke(itemView: View, position: Int, item: IActionSheet.ActionSheetItem) {
        view.viewModel.handle(
            9,
            map
        )
    }
}
