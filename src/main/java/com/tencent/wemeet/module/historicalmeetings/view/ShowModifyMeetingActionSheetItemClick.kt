/*
 * Action-sheet item callback that sends action 257407183 to the info view's view model, with an id
 * in the payload.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

private class ShowModifyMeetingActionSheetItemClick(
    private val infoView: HistoryMeetingInfoView,
    private val variantMap: Variant.Map
) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override operator fun invoke(
        view: View?,
        index: Int,
        item: IActionSheet.ActionSheetItem?
    ) {
        // The id comes from the map captured at construction, not from the clicked item or index.
        infoView.getViewModel()
            .handle(257407183, Variant.ofMap(
                "id" to variantMap.getInt("id")
            ))
    }
}
