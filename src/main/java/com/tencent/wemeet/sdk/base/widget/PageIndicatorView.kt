/*
 * Shows paging state as either a row of dots or a text pill, both from one inflated binding. Every
 * setter ends in the data setter, which picks the mode and pushes the page data to the child that
 * is shown.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.base.binding.PageIndicatorBinding
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Page indicator of the paged lists: dots while the page count fits maxPagePointCount, otherwise a
 * "current/total" pill.
 */
open class PageIndicatorView(ctx: Context, attr: AttributeSet?) : LinearLayout(ctx, attr) {

    private val binding = PageIndicatorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Int.MAX_VALUE keeps the dots in use for any page count until setIndicatorInfo supplies a
     * limit.
     */
    private var maxPagePointCount = Int.MAX_VALUE

    var data: PageIndicatorData = PageIndicatorData(0, 0)
        set(value) {
            field = value
            // More pages than dots fit show the text pill instead.
            val useText = value.totalPages > maxPagePointCount
            binding.pageDotView.visibility = if (useText) View.GONE else View.VISIBLE
            binding.pageTextView.visibility = if (useText) View.VISIBLE else View.GONE
            // Only the visible child gets the new data; the hidden one keeps what it last showed.
            if (useText) {
                binding.pageTextView.onPageChanged(value)
            } else {
                binding.pageDotView.onPageChanged(value)
            }
        }

    fun setCurrentPageDrawable(drawableId: Int) {
        binding.pageDotView.setCurrentPageDrawable(drawableId)
    }

    fun setOtherPageDrawable(drawableId: Int) {
        binding.pageDotView.setOtherPageDrawable(drawableId)
    }

    /**
     * A total of 0 clears the indicator.
     */
    fun setPages(total: Int, current: Int) {
        data = PageIndicatorData(total, current)
    }

    fun setIndicatorInfo(info: Variant.Map) {
        if (info.has("maxPagePointCount")) {
            maxPagePointCount = info.getInt("maxPagePointCount")
        }
        // Colors are applied only when all three keys are present; a partial map leaves the pill's
        // colors as they were.
        if (info.has("textColor") && info.has("dotColor") && info.has("backgroundColor")) {
            binding.pageTextView.applyColors(info)
        }
        // Assigning data to itself runs the setter again, so a new limit takes effect at once. For
        // example, 8 pages with a new limit of 5 switch from dots to the pill.
        data = data
    }
}
