package com.tencent.wemeet.sdk.base.widget

/**
 * Receives the page state as PageIndicatorData.
 */
interface PageChangeListener {
    fun onPageChanged(indicatorData: PageIndicatorData)
}
