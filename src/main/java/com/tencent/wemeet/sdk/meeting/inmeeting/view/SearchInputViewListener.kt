package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Routes index selection to the state helper and variants to the view itself.
 */
class SearchInputViewListener(private val searchInputView: BaseSearchInputView) :
    BaseSearchInputView.SearchInputCallback {
    override fun onIndexSelected(index: Int) {
        searchInputView.mSearchStateHelper.selectIndex(index)
    }

    override fun onVariantReceived(variant: Variant) {
        searchInputView.applyVariant(variant)
    }
}
