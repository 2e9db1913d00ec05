/*
 * Builds a holder for each inflated row view through the owning AllSettingRecyclerView, since
 * SettingViewHolder is an inner class.
 */
package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

private class AllSettingViewHolderFactory(
        private val view: AllSettingRecyclerView
    ) : (View) -> BaseViewHolder<AllSettingRecyclerView.SettingItem> {
    override fun invoke(itemView: View): BaseViewHolder<AllSettingRecyclerView.SettingItem> = view.SettingViewHolder(itemView)
}
