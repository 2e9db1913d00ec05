package com.tencent.wemeet.sdk.base.widget

/**
 * Receives the page state as IndicatorData.
 */
interface PageChangeListener {
    fun onPageChanged(indicatorData: IndicatorData)
}
