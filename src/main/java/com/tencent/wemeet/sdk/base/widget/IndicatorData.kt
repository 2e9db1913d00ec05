package com.tencent.wemeet.sdk.base.widget

/**
 * Mutable page state handed to PageChangeListener.onPageChanged.
 */
data class IndicatorData(var totalPages: Int, var currentPage: Int)
