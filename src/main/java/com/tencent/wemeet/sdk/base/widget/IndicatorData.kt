/*
 * This is the mutable page count and current page handed to PageChangeListener.onPageChanged.
 */
package com.tencent.wemeet.sdk.base.widget

data class PageIndicatorData(var totalPages: Int, var currentPage: Int)
