/*
 * Shows page dots for a ViewPager. setViewPager checks that the pager has an adapter, registers
 * this view as its page-change listener, then styles the dots and draws the first page set. Each
 * page selection redraws from the adapter's current count and the pager's current item. The pager
 * must therefore be set before anything else runs.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.PageIndicatorView

/**
 * 页面指示器
 */
class IndicatorView(ctx: Context, attr: AttributeSet) :
    PageIndicatorView(ctx, attr), ViewPager.OnPageChangeListener {
    companion object

    /**
     * Set only by setViewPager; every other method dereferences it with !!, so it must be set
     * first.
     */
    private var mViewPager: ViewPager? = null

    private fun setupIndicator() {
        setCurrentPageDrawable(R.drawable.wm_indi_se)
        setOtherPageDrawable(R.drawable.wm_indi_unse)
        setIndicatorInfo(
            Variant.ofMap(
                "maxPagePointCount" to 6,
                "textColor" to "#FFF9F9F9".toColorOrDefault(),
                "backgroundColor" to "#00000000".toColorOrDefault(),
                "dotColor" to "#FFFFFFFF".toColorOrDefault()
            )
        )
        val adapter = mViewPager!!.adapter!!
        updatePages(adapter.count)
    }

    private fun updatePages(inCount: Int) {
        // Fewer than two pages shows no dots: 1 page gives 0, and 3 pages give 3 dots with the
        // current item marked.
        val pageCount = if (inCount < 2) {
            0
        } else {
            inCount
        }
        setPages(pageCount, mViewPager!!.currentItem)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        val adapter = mViewPager!!.adapter!!
        updatePages(adapter.count)
    }

    fun setViewPager(viewPager: ViewPager) {
        if (viewPager.adapter == null) {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }
        this.mViewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        setupIndicator()
    }
}
