/*
 * Builds a VariantItemViewHolder for each item view, giving every holder the same selection
 * listener captured at construction.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

internal class HistoricalMeetingsListMoreActionDialogItemHolder(private val itemSelectListener: VariantItemViewHolder.ItemListener)
    : Function1<View, BaseViewHolder<Variant>> {

      override fun invoke(view: View): BaseViewHolder<Variant> {
        return VariantItemViewHolder(view, itemSelectListener)
      }
    }
