/*
 * Click handler for a single app list entry; each tap sends a fixed action code plus this entry's
 * index to the view model.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class AppListItemClick(
    private val infoView: HistoryMeetingInfoView,
    private val index: Int,
) : (View) -> Unit {
    fun onClick(view: View) {
        // The index is fixed when the handler is built, so each entry needs its own instance.
        infoView.getViewModel().handle(893467, Variant.ofInt(index))
    }

    override fun invoke(view: View) {
        onClick(view)
    }
}
