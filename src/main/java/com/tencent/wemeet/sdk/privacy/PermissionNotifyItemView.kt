/*
 * Shows one notification row that slides down into place and later slides back up and removes
 * itself. A single ValueAnimator drives both directions: show runs it forward, and hiding reverses
 * it. Each frame and each layout turns the animated value into an upward offset. The hiding flag
 * tells the end callback whether to detach the row.
 */
package com.tencent.wemeet.sdk.privacy

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wemeet.module.base.R

class PermissionNotifyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    Animator.AnimatorListener,
    ValueAnimator.AnimatorUpdateListener,
    View.OnClickListener {

    /**
     * Int.MIN_VALUE marks a row tied to no request; show sets the caller's token and removeSelf
     * restores the marker.
     */
    var token: Int = (Int.MIN_VALUE); private set
    /**
     * 1 means raised fully out of view and 0 means in place, so the forward run slides the row in
     * and reverse slides it out.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 500
        addListener(this@PermissionNotifyItemView)
        addUpdateListener(this@PermissionNotifyItemView)
    }
    /**
     * The end callback removes the row only while this is true, so the end of the slide-in leaves
     * it attached.
     */
    private var hiding = false
    private var showTimeMillis = 0L

    private var shown = false
    private var needsMeasureFix = false
    private var measuringZero = false

    /**
     * A row that is sliding out is flipped back to sliding in, and bindContent then clears hiding
     * so the row is not removed.
     */
    fun resetContent(content: Pair<String, String>) {
        if (hiding) {
            animator.reverse()
        }
        bindContent(content)
    }

    fun bindContent(content: Pair<String, String>) {
        hiding = false

        findViewById<TextView>(R.id.title)!!.text = content.first
        findViewById<TextView>(R.id.content)!!.text = content.second
    }

    fun show(token: Int) {
        this.token = token
        animator.start()

        showTimeMillis = SystemClock.elapsedRealtime()
    }

    // Keeps the item visible for DISPLAY_TIME after the show animation has finished.
    fun scheduleHide() {
        if (hiding) return
        val currentTimeMillis = SystemClock.elapsedRealtime()
        // At 2500 ms or more since show, the display time is used up; for example, 2600 ms hides
        // the row at once.
        if ((currentTimeMillis - showTimeMillis) - ANIMATION_DURATION >= DISPLAY_TIME) {
            hiding = true
            animator.reverse()
        } else {
            val nextDelay = DISPLAY_TIME + ANIMATION_DURATION - (currentTimeMillis - showTimeMillis)
            // Above DISPLAY_TIME only during the slide-in: 100 ms after show gives 2400 ms, capped
            // to 2000, while 1000 ms gives 1500 unchanged.
            val validNextDelay = if (nextDelay > DISPLAY_TIME || nextDelay < 0L) {
                DISPLAY_TIME
            } else {
                nextDelay
            }
            postDelayed({
                hideAnimated(this)
            }, validNextDelay)
        }
    }

    private fun updateTranslation() {
        val progress = animator.animatedValue as Float
        // bottom is 0 before the first layout, so onLayout recomputes this; at progress 1 with
        // bottom 120, the row sits 120 px up, its bottom edge at the parent's top.
        translationY = -bottom * progress
    }

    private fun removeSelf(item: PermissionNotifyItemView) {
        // The end of the slide-in also arrives here and is ignored.
        if (!item.hiding) return
        item.token = Int.MIN_VALUE
        item.shown = false

        (item.parent as? ViewGroup)?.removeView(item)
    }

    private fun hideAnimated(item: PermissionNotifyItemView) {
        if (item.hiding) return
        item.hiding = true
        item.animator.reverse()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(this)
    }

    override fun onAnimationEnd(animation: Animator) {
        post {
            removeSelf(this)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        updateTranslation()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        updateTranslation()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onClick(v: View) {
        if (v == this) {
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateTranslation()
    }

    override fun measureChildWithMargins(
        child: View?, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        // In the first pass of the fallback path, every child is measured at exactly 0 by 0,
        // ignoring margins and specs.
        if (measuringZero) {
            val measureSpec =
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            child?.measure(measureSpec, measureSpec)
        } else {
            super.measureChildWithMargins(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!needsMeasureFix) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // All children are first sized to zero; a normal second pass runs only if the content
            // text's last line is ellipsized.
            measuringZero = true
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            measuringZero = false

            val content = findViewById<TextView>(R.id.content)!!
            if (isEllipsized(content)) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    private fun isEllipsized(textView: TextView): Boolean {
        // Text with no layout yet counts as not ellipsized.
        val layout = textView.layout ?: kotlin.run {
            return false
        }
        val lines = layout.lineCount
        val lineEllipsisCount = layout.getEllipsisCount(lines - 1)
        return lineEllipsisCount > 0
    }

    companion object {
        private const val DISPLAY_TIME = 2_000L
        private const val ANIMATION_DURATION = 500L
    }
}
