/*
 * A clickable text span that draws its text in a fixed color with no underline and throttles
 * clicks, running the action only after the interval has passed.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.content.Context
import android.os.SystemClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.tencent.wemeet.sdk.util.R

class LinkSpan constructor(
    context: Context,
    @ColorInt private val textColor: Int = ContextCompat.getColor(
        context,
        R.color.wm_b3
    ),
    private val clickInterval: Int = 100,
    private val clickAction: ((view: View) -> Unit)? = null
) : ClickableSpan() {

    /**
     * 最后一次触发点击事件的时间
     */
    private var lastClickTime: Long = 0

    /**
     * 上次点击尝试的时间
     */
    private var lastClickAttempt: Long = 0

    override fun onClick(widget: View) {
        val currentTime = SystemClock.elapsedRealtime()
        lastClickAttempt = currentTime
        // The time is recorded only when the action runs. For example, with an interval of 100, a
        // click at 5000 runs, one at 5080 is ignored (80 is not more than 100), and one at 5101
        // runs.
        if (currentTime - lastClickTime > clickInterval) {  // 超过点击间隔才响应
            lastClickTime = currentTime
            clickAction?.invoke(widget)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = textColor
        ds.isUnderlineText = false
    }
}
