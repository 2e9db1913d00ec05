/*
 * Click listener for one setting row that forwards the row's data as a Variant map to the view
 * model under a single fixed action ID.
 */
package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

private class AllSettingItemClickHandler(
        private val view: AllSettingRecyclerView,
        private val item: AllSettingRecyclerView.SettingViewHolder
    ) : (View) -> Unit {
    override fun invoke(clicked: View) {
        // Data is read at click time, so a recycled holder sends the row it currently shows.
        val data = item.data.toVariantMap()
        view.getViewModel().handle(181223446, data)
    }
}
