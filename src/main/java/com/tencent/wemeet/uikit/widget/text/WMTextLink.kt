/*
 * A TextView that shows a TextLink as spans. Each range gets a color span that switches between
 * the normal and pressed colors, and a click span when an action is given. onInit loads the text
 * style and link colors from the shared text-link UI data. If the current text still matches
 * textLink, it rebuilds the spans with those colors. setTextAndLinkAction builds the
 * SpannableString and installs LinkMovement with a transparent highlight. LinkMovement sets the
 * pressed flag on color spans under the touch, and drawableStateChanged clears it once the view is
 * no longer pressed.
 */
package com.tencent.wemeet.uikit.widget.text

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.TextLinkDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.loader.text.TextLinkUiLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver

class WMTextLink @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    TextView(context, attrs, defStyleAttr, defStyleRes), ThemeObserver {

    override var currentTheme: Theme = ThemeManager.getCurrentTheme()

    /**
     * Stored through TextLinkDelegate, which is given this view.
     */
    var textLink: TextLink? by TextLinkDelegate { this }
    /**
     * These colors are copied into each new LinkColorSpan; onInit sets them before it rebuilds the
     * spans, so a rebuild picks up the new values.
     */
    private var linkTextNormalColor = 0
    private var linkTextPressedColor = 0
    /**
     * When true, onInit leaves the text size, color, style and spacing as the caller set them. The
     * value is read from text_link_custom_size before onInit runs.
     */
    var customTextStyle = false

    init {
        registerTheme()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMTextLink)
        customTextStyle = typedArray.getBoolean(R.styleable.WMTextLink_text_link_custom_size, false)
        typedArray.recycle()
        onInit()
    }

    private fun applySpans(spannableString: SpannableString, textLink: TextLink) {
        textLink.startAndEndIndexPair.forEachIndexed { index, pair ->
            if (pair.first < 0 || pair.second > textLink.text.length) {
                throw IllegalArgumentException("span index out of bounds: startIndex:${pair.first} endIndex:${pair.second} text:${textLink.text}")
            }
            spannableString.setSpan(
                LinkColorSpan(linkTextNormalColor, linkTextPressedColor),
                pair.first, pair.second,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The action list is read by the same index as the ranges. A null list or a null entry
            // leaves that range colored but not clickable.
            textLink.clickActionList?.get(index)?.let {
                spannableString.setSpan(ClickSpan(it), pair.first, pair.second, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    class ClickSpan(private val clickAction: View.() -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            clickAction(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // 去除下划线
            ds.isUnderlineText = false
        }
    }

    class LinkColorSpan(normalColor: Int, private val pressedColor: Int) : ForegroundColorSpan(normalColor) {

        /**
         * Set by LinkMovement on touch and cleared by drawableStateChanged; it is read on each
         * draw.
         */
        private var pressed = false

        fun setPressed(pressed: Boolean) {
            LinkMovementMethod.getInstance()
            this.pressed = pressed
        }

        /**
         * When pressed, pressedColor replaces the paint color; otherwise the normal color of the
         * ForegroundColorSpan applies.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            if (pressed) {
                textPaint.color = pressedColor
            } else {
                super.updateDrawState(textPaint)
            }
        }
    }

    class LinkMovement : LinkMovementMethod() {

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL -> {
                    // Turns the touch point into layout coordinates: subtract the padding, add the
                    // scroll, then find the line and the character offset.
                    var x = event.x
                    var y = event.y
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop

                    x += widget.scrollX
                    y += widget.scrollY
                    val layout = widget.layout
                    val line = layout.getLineForVertical(y.toInt())
                    val off = layout.getOffsetForHorizontal(line, x)
                    // Only LinkColorSpans are looked up here; the click itself is handled by the
                    // superclass call below.
                    val links = buffer.getSpans(off, off, LinkColorSpan::class.java)

                    if (links != null && links.isNotEmpty()) {
                        when (event.action) {
                            // UP or CANCEL releases the pressed color and DOWN sets it; other
                            // actions, such as MOVE, change nothing here.
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                for (span in links) {
                                    span.setPressed(false)
                                }
                                // refresh textview
                                widget.invalidate()
                            }

                            else -> {
                                for (span in links) {
                                    span.setPressed(true)
                                }
                                // refresh textview
                                widget.invalidate()
                            }
                        }
                    }
                }
            }
            // This always delegates, so LinkMovementMethod still runs ClickSpan clicks and its own
            // touch handling.
            return super.onTouchEvent(widget, buffer, event)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // 尝试让SpannableString的touchState的Pressed状态变为false
        if (!isPressed) {
            val text = text
            // Empty text has no spans to reset.
            if (TextUtils.isEmpty(text)) return
            val spanText: Spannable = Spannable.Factory.getInstance().newSpannable(text)

            // Clears every LinkColorSpan across the whole text, not only the one that was touched.
            val spans = spanText.getSpans(0, spanText.length, LinkColorSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    span.setPressed(false)
                }
            }
        }
    }

    override fun onInit() {
        super.onInit()
        val data = TextLinkUiLoader.getTextLinkUiData()
        // With customTextStyle set, the style values from the UI data are skipped, but the link
        // colors below are still reset.
        if (!customTextStyle) {
            TextViewUtils.applyTextStyle(
                this,
                data.textSizeSp,
                data.normalTextColor,
                null,
                data.textStyle,
                data.lineSpacingMulti
            )
        }
        // 重置两个属性
        linkTextNormalColor = data.linkTextNormalColor
        linkTextPressedColor = data.linkTextPressedColor
        // 重建文本链接数据
        if (!TextUtils.isEmpty(text)) {
            // Spans are rebuilt only while the shown text still equals the link text; otherwise
            // textLink is set to null.
            textLink?.let { link ->
                if (text.toString() == link.text) setTextAndLinkAction(link) else textLink = null
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
    }

    override fun registerTheme() {
        super.registerTheme()
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Null or empty link text clears the view and installs no spans or movement method.
     */
    internal fun setTextAndLinkAction(textLink: TextLink?) {
        if (textLink == null || TextUtils.isEmpty(textLink.text)) {
            text = ""
            return
        }
        val spannableString = SpannableString(textLink.text)
        //设置可以点击的文本
        applySpans(spannableString, textLink = textLink)
        // A transparent highlight hides the default tap highlight, so only the pressed color of
        // LinkColorSpan shows.
        highlightColor = Color.TRANSPARENT
        // A new LinkMovement is created on each call; it drives both the pressed colors and the
        // click dispatch.
        movementMethod = LinkMovement()
        // The text is assigned last, after the spans and the movement method are in place.
        text = spannableString
    }
}
