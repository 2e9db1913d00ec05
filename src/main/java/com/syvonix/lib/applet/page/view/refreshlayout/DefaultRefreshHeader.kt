/*
 * Supplies a white pull-to-refresh header for FinRefreshLayout: a centered row holding a spinner
 * view with a tip text to its right. The layout drives it through onPrepare, onScroll, onRefresh,
 * onComplete and onReset, and each one swaps the tip string or starts or stops the spinner.
 * onScroll keeps a willRefresh flag so the text changes only when the drag ratio crosses 1. The
 * reported heights come from the view's laid-out height, so they are zero until layout has run.
 */
package com.syvonix.lib.applet.page.view.refreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.log.FLog

class DefaultRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    val chrysanthemumView: ChrysanthemumView
    val textView: TextView

    init {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))

        // A wrap-content group centered by gravity keeps the spinner and text row in the middle of
        // the header, whatever size the layout gives it.
        val group = FrameLayout(context)
        addView(group, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val layParams = group.layoutParams as LayoutParams
        layParams.gravity = Gravity.CENTER

        val container = RelativeLayout(context)
        val containerLayParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // These margins give the row 32dp of space above and 40dp below inside the group.
        containerLayParams.topMargin = DimensionUtils.dpToPx(this, 32)
        containerLayParams.bottomMargin = DimensionUtils.dpToPx(this, 40)
        group.addView(container, containerLayParams)

        chrysanthemumView = ChrysanthemumView(context)
        // The id must be set before the text's END_OF rule is built, because that rule refers to
        // the spinner by this id.
        chrysanthemumView.id = R.id.refresh_header_chrysanthemum_view
        val cvLayParams = RelativeLayout.LayoutParams(
            DimensionUtils.dpToPx(this, 20),
            DimensionUtils.dpToPx(this, 20)
        )
        cvLayParams.addRule(RelativeLayout.CENTER_VERTICAL)
        container.addView(chrysanthemumView, cvLayParams)

        textView = TextView(context)
        textView.textSize = DimensionUtils.toTextSize(this, 36).toFloat()
        textView.setText(R.string.fin_applet_pull_down_pulling_tip)
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_888888))
        val tvLayParams = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        tvLayParams.addRule(RelativeLayout.CENTER_VERTICAL)
        tvLayParams.addRule(RelativeLayout.END_OF, chrysanthemumView.id)
        // This 7dp gap separates the text from the spinner it follows.
        tvLayParams.leftMargin = DimensionUtils.dpToPx(this, 7)
        container.addView(textView, tvLayParams)
    }

    /**
     * Set to true once the current drag has reached the refresh threshold. This lets onScroll
     * change the text only on a crossing, not on every scroll event.
     */
    private var willRefresh: Boolean = false

    /**
     * Returns zero for both durations, so the header asks the layout for no extra time.
     */
    override fun getRefreshDuration(): Long {
        return 0
    }

    override fun getCompleteDuration(): Long {
        return 0
    }

    override fun getHeaderHeight(): Int {
        return height
    }

    override fun getMaxDragHeight(): Int {
        // The drag limit is four times the laid-out height; for example, an 80px header allows
        // 320px of drag.
        return height * 4
    }

    /**
     * Starts the spinner and switches the text to the loading message. onComplete later stops the
     * spinner.
     */
    override fun onRefresh(layout: FinRefreshLayout) {
        FLog.d(TAG, "onRefresh")
        chrysanthemumView.start()
        textView.setText(R.string.fin_applet_loading)
    }

    override fun onReset(layout: FinRefreshLayout) {
        FLog.d(TAG, "onReset")
        textView.setText(R.string.fin_applet_pull_down_pulling_tip)
    }

    override fun onPrepare(layout: FinRefreshLayout) {
        FLog.d(TAG, "onPrepare")
        textView.setText(R.string.fin_applet_pull_down_pulling_tip)
    }

    /**
     * Only the spinner is stopped here, so the loading text stays until onReset or onPrepare
     * restores the pulling tip.
     */
    override fun onComplete(layout: FinRefreshLayout, finish: Boolean) {
        FLog.d(TAG, "onComplete")
        chrysanthemumView.stopAnimation()
    }

    /**
     * While the user drags, a ratio going from 0.8 to 1.05 shows the will-refresh tip once.
     * Falling back to 0.9 restores the pulling tip.
     */
    override fun onScroll(layout: FinRefreshLayout, offset: Int, ratio: Float, isDragging: Boolean) {
        FLog.d(TAG, "onScroll $offset $ratio $isDragging $willRefresh")
        // Offsets reported while not dragging are ignored, so the tip only switches while the
        // user is dragging.
        if (!isDragging) return
        // Switch the tip text when the pull crosses the refresh threshold
        if (ratio >= 1f && !willRefresh) {
            willRefresh = true
            textView.setText(R.string.fin_applet_pull_down_will_refresh_tip)
        } else if (ratio < 1f && willRefresh) {
            willRefresh = false
            textView.setText(R.string.fin_applet_pull_down_pulling_tip)
        }
    }

    companion object {
        private const val TAG = "DefaultHeader"
    }
}
