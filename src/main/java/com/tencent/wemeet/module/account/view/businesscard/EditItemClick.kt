/*
 * A row click handler that ignores the clicked View. It passes its stored row map to the holder
 * listener's onEditRequested.
 */
package com.tencent.wemeet.module.account.view.businesscard

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant

internal class EditItemClick(private val holder: BusinessCardListViewHolder, private val data: Variant.Map) : Function1<View, Unit> {
    override fun invoke(v: View) {
        holder.listener.onEditRequested(data)
    }
}
