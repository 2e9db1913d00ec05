/*
 * Action-sheet item callback that reports a tapped "more" menu entry to the whiteboard view's view
 * model, keyed by the "id" stored in the map captured at construction.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet

internal class MoreItemClickListener(private val map: Variant.Map, private val view: InMeetingWhiteBoardView) :
    Function3<View?, Int, IActionSheet.ActionSheetItem?, Unit> {
    override fun invoke(itemView: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        // Id 14 is the only case that also sends a "file_name" key, set to an empty string. Every
        // other id sends only its id.
        if (map.getInt("id") == 14) {
            view.getViewModel().handle(
                608033136, Variant.ofMap(
                    "id" to 14,
                    "file_name" to ""
                )
            )
        } else {
            view.getViewModel().handle(
                608033136,
                Variant.ofMap("id" to map.getInt("id"))
            )
        }
    }
}
