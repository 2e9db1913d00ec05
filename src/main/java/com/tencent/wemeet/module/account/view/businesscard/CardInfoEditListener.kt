/*
 * Stores each field's latest text in the edit view's commitCardInfo, keyed by view id, so a later
 * edit overwrites the earlier one.
 */
package com.tencent.wemeet.module.account.view.businesscard

internal class CardInfoEditListener(private val view: BusinessCardEditView) :
    BusinessCardEditView.ContentChangeListener {
    override fun onContentChanged(viewId: Int, content: String) {
        view.commitCardInfo[viewId] = content
    }
}
