package com.tencent.wemeet.sdk.giftcard

import android.app.Activity
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager

/**
 * The gift-card sheet: lists the cards offered to a page and tells the page which one was picked.
 */
object GiftCardHelper {
    interface GiftCardHost {
        fun onListUpdate(variantList: Variant.List)
        fun onCancel()
        fun onShow()
        fun onSelect(module: String, action: Variant)
    }

    /** Each card is a map with its "title" and "module"; [action] goes back with the pick. */
    fun <T> handle(host: T, variantList: Variant.List, action: Variant) where T : Activity, T : GiftCardHost {
        host.onListUpdate(variantList)
        val sheet = ActionSheetManager.getForActivity(host) ?: return host.onCancel()
        for (card in variantList) {
            val map = card.asMap()
            val module = map.getString("module")
            sheet.addButton(map.getString("title"), 0, 0, 0) { _, _, _ -> host.onSelect(module, action) }
        }
        sheet.setOnButtonClickListener { _, _, _ -> sheet.dismissAnimated() }
        sheet.setOnCancelClickListener { host.onCancel() }
        sheet.addCancelButton(R.string.wm_cancel)
        sheet.showAnimated()
        host.onShow()
    }
}
