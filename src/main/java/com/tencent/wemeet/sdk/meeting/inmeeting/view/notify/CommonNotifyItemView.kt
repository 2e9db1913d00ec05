/*
 * Provides a sliding notification card whose bind fills the icon, title, content and positive text
 * from a Variant.Map. One ValueAnimator drives both slide-in and slide-out: showWithToken stores
 * the token, binds and starts the animation, moving the card down from above its slot, and hide
 * reverses it. The end listener posts recycle, which acts only while hiding: it reports a user
 * dismissal, clears the token, params and callback, and removes the card from its parent. Tapping
 * the card dismisses it, and tapping the positive text goes to the ItemCallback. When the overflow
 * flag is set, onMeasure measures in two passes around the positive text.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.notify

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "app")
open class CommonNotifyItemView @JvmOverloads constructor(
    ctx: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(ctx, attr, defStyle), Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener,
    View.OnClickListener {

    /**
     * Both methods receive the params saved by show: onPositiveClick on a positive-text tap, and
     * onItemDismissed from recycle after a user-made dismissal.
     */
    interface ItemCallback {
        fun onPositiveClick(params: Variant.Map)
        fun onItemDismissed(params: Variant.Map)
    }

    /**
     * The animated value runs from 1 to 0 on start and from 0 to 1 on reverse, and
     * updateTranslation turns it into a vertical offset.
     */
    private val animator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 500
        addListener(this@CommonNotifyItemView)
        addUpdateListener(this@CommonNotifyItemView)
    }

    open fun bind(params: Variant.Map) {
        val iv = findViewById<ImageView>(R.id.icon)!!
        // Icon code 0 hides the image, 1 uses a bundled drawable, and 2 loads icon_url, logging
        // instead when the URL is missing or empty.
        val icon = params.getInt("icon")
        iv.setVisible(icon != 0)
        when (icon) {
            1 -> {
                iv.setImageResource(R.drawable.wm_breakout_room_icon_notify_help_request)
            }
            2 -> {
                if (params.has("icon_url") && params.getString("icon_url").isNotEmpty()) {
                    ImageLoader2.with(iv).load(params.getString("icon_url")).into(iv)
                } else {
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "icon_url invalid", null, "unknown_file", "unknown_method", 0)
                }
            }
        }

        bindText(findViewById<TextView>(R.id.title)!!, params, "title_visible", "title")

        val contentTv = findViewById<TextView>(R.id.content)!!
        bindText(contentTv, params, "content_visible", "content")
        // A max-line value of 0 or less means no line limit.
        contentTv.maxLines = getMaxLines(params, "content_max_line")

        val positiveTv = findViewById<TextView>(R.id.positiveText)!!
        bindText(positiveTv, params, "positive_visible", "positive_text")
        // With this flag set, the positive text is made visible whatever positive_visible says,
        // and onMeasure switches to its two-pass measurement.
        positiveOnOverflow = params.getBoolean("positive_visible_if_content_over_flow")
        if (positiveOnOverflow) {
            positiveTv.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * This acts only after a hide; the end of the show animation also calls it, but hiding is
         * false then. Removing the card from its parent lets a hierarchy listener on that parent
         * react, as CommonNotifyView does to close its popup once the container is empty.
         */
        private fun recycle(self: CommonNotifyItemView) {
            if (self.hiding) {
                // Only user-made dismissals (a card tap or the close button) are reported; hides
                // requested through hide() alone are not.
                if (self.userDismissed) {
                    self.params?.let {
                        self.callback?.onItemDismissed(it)
                    }
                }
                self.token = Int.MIN_VALUE
                self.params = null
                self.callback = null
                self.userDismissed = false
                (self.parent as? ViewGroup)?.also {
                    it.removeView(self)
                }
            }
        }

        private fun hasEllipsis(view: TextView): Boolean {
            // Only the last line is checked, and a TextView not yet laid out has no layout and
            // counts as not ellipsized.
            val layout = view.layout ?: return false
            return layout.getEllipsisCount(layout.lineCount - 1) > 0
        }

        private fun getStringOrNull(params: Variant.Map, key: String): String? =
            if (params.has(key)) params.getString(key) else null

        private fun getMaxLines(params: Variant.Map, key: String): Int =
            params.getInt(key).takeIf { it > 0 } ?: Int.MAX_VALUE

        private fun bindText(view: TextView, params: Variant.Map, visibilityKey: String, textKey: String) {
            val text = getStringOrNull(params, textKey)
            // The view is visible only when its flag is true and the text is non-empty. The text
            // is assigned even when the view is hidden, and it is null when the key is absent.
            view.setVisible(params.getBoolean(visibilityKey) && !text.isNullOrEmpty())
            view.text = text
        }
    }

    /**
     * Int.MIN_VALUE is the value before showWithToken and after recycle.
     */
    internal var token: Int = Int.MIN_VALUE
    private var params: Variant.Map? = null
    private var callback: ItemCallback? = null
    private var hiding = false
    protected var userDismissed = false
    private var positiveOnOverflow = false
    /**
     * This is true only during the first pass of onMeasure, and it tells measureChildWithMargins
     * to collapse the positive text.
     */
    private var measuringPositive = false

    fun setCallback(callback: ItemCallback) {
        this.callback = callback
    }

    private fun updateTranslation() {
        val value = animator.animatedValue as Float
        // For example, with bottom at 200 and a value of 0.5 the card sits at -100, half hidden
        // above its place. A value of 1 puts it fully above, and 0 puts it at rest.
        translationY = -value * bottom
    }

    fun hide() {
        // Repeated calls while already hiding are ignored, so the slide-out is not reversed back
        // into view.
        if (hiding) return
        hiding = true
        animator.reverse()
    }

    fun show(params: Variant.Map) {
        // Clearing hiding before bind means a recycle from an animation that ends later will not
        // remove this card.
        hiding = false
        this.params = params.copy()
        bind(params)
    }

    fun replace(params: Variant.Map) {
        if (hiding) {
            // If a hide is running, reversing again turns the slide-out back into a slide-in
            // before the new data is bound.
            animator.reverse()
        }
        show(params)
    }

    fun showWithToken(params: Variant.Map, token: Int) {
        this.token = token
        show(params)
        // Starting from value 1 places the card above its slot, so it slides down into view.
        animator.start()
    }

    fun getToken(): Int = token

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        if (measuringPositive && child == findViewById<TextView>(R.id.positiveText)) {
            // Measured as exactly 0x0, the positive text takes no room, so the content gets the
            // remaining width in this pass.
            val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            child?.measure(spec, spec)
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

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // recycle runs on a later pass of the message queue, not inside the animator callback.
        post {
            recycle(this)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        // The start value is applied at once, so the card's offset is set before the first update
        // arrives.
        updateTranslation()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        updateTranslation()
    }

    override fun onClick(v: View) {
        // Tapping the card body counts as a user dismissal.
        if (v == this) {
            userDismissed = true
            hide()
        } else if (v.id == R.id.positiveText) {
            params?.let {
                callback?.onPositiveClick(it)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are set here, after inflation, because findViewById needs the positive text to
        // exist.
        setOnClickListener(this)
        val positiveTv = findViewById<View>(R.id.positiveText)!!
        positiveTv.setOnClickListener(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // translationY depends on bottom, so it is recomputed after every layout.
        updateTranslation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!positiveOnOverflow) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Measure once with the positive button collapsed; measure again normally only if the content is ellipsized
        measuringPositive = true
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuringPositive = false

        val content = findViewById<TextView>(R.id.content)!!
        // If the content is still cut off with the positive text collapsed, a second pass gives
        // the positive text its normal size; otherwise the collapsed result stands.
        if (hasEllipsis(content)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
