/*
 * A card row click handler. It forwards the row's stored data map to the holder listener's
 * onDeleteRequested.
 */
package com.tencent.wemeet.module.account.view.businesscard

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant

internal class DeleteItemClick1(private val holder: BusinessCardListViewHolder, private val data: Variant.Map) : Function1<View, Unit> {
    override fun invoke(v: View) {
        holder.listener.onDeleteRequested(data)
    }
}
