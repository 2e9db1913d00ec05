/*
 * Chat input that records @-mentions as invisible MyTextSpan markers. addAtSpan inserts the
 * mention text at the cursor and marks it. getAtUserList returns the users whose marked text is
 * still unchanged. onTextChanged deletes a whole mention once a single-character delete breaks it.
 */
package com.baijiayun.liveuibase.widgets.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.baijiayun.livecore.models.LPMessageAtUserModel

class MsgEditText : AppCompatEditText {

    private var atTextBuilder: StringBuilder? = null

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    /**
     * 设置editView样式
     */
    fun applyAtSpan(sps: Spannable, str: UnSpanText, atUser: LPMessageAtUserModel) {
        sps.setSpan(MyTextSpan(str.returnText, atUser), str.start, str.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 在光标处插入@文本并附加MyTextSpan
     *
     * @param maskText 非空时拼接在showText之前
     * @param showText 拼接展示的文本
     * @param atUser   被@的用户
     */
    fun addAtSpan(maskText: String?, showText: String?, atUser: LPMessageAtUserModel) {
        atTextBuilder = StringBuilder()
        if (!TextUtils.isEmpty(maskText)) {
            atTextBuilder!!.append(maskText).append(showText)
        } else {
            atTextBuilder!!.append(showText)
        }
        text!!.insert(selectionStart, atTextBuilder.toString())
        val spannableString = SpannableString(text)
        // The span ends at the new cursor. When maskText is empty, it starts one character before
        // the inserted text, so the character just before the insertion is included.
        val start = selectionEnd - atTextBuilder.toString().length - if (TextUtils.isEmpty(maskText)) 1 else 0
        val end = selectionEnd
        applyAtSpan(spannableString, UnSpanText(start, end, atTextBuilder.toString()), atUser)
        setText(spannableString)
        setSelection(end)
    }

    /**
     * A span counts only if the text it covers still equals the text stored when it was created,
     * so mentions edited by hand are dropped. The result is a set, so a user mentioned twice
     * appears once.
     */
    fun getAtUserList(): Set<LPMessageAtUserModel> {
        val textAtUserDist = HashSet<LPMessageAtUserModel>()
        val atSpanText = text as Spanned
        for (span in atSpanText.getSpans(0, atSpanText.length, MyTextSpan::class.java)) {
            val spanText = text.toString().substring(atSpanText.getSpanStart(span), atSpanText.getSpanEnd(span))
            if (spanText == span.spanText) {
                textAtUserDist.add(span.atUser)
            }
        }
        return textAtUserDist
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Only single-character deletions are handled. After deleting at start, an affected span
        // ends at start. If span "Tom " covered 3..7 and the space at 6 is deleted, the span
        // covers "Tom", no longer matches, and 3..6 is removed.
        if (lengthBefore == 1 && lengthAfter == 0) {
            val atSpanText = this.text as Spanned
            for (span in atSpanText.getSpans(0, atSpanText.length, MyTextSpan::class.java)) {
                if (atSpanText.getSpanEnd(span) != start) continue
                if (atSpanText.subSequence(atSpanText.getSpanStart(span), start).toString() != span.spanText) {
                    this.text!!.delete(this.text!!.getSpanStart(span), this.text!!.getSpanEnd(span))
                    break
                }
            }
        }
    }

    /**
     * Draw and measure updates are left empty, so the span changes nothing visible and only
     * carries the mention text and user.
     */
    inner class MyTextSpan(spanText: String, atUser: LPMessageAtUserModel) : MetricAffectingSpan() {

        val spanText: String
        val atUser: LPMessageAtUserModel

        init {
            this.spanText = spanText
            this.atUser = atUser
        }

        override fun updateMeasureState(p: TextPaint) {

        }

        override fun updateDrawState(tp: TextPaint) {

        }

    }

    inner class UnSpanText(var start: Int, var end: Int, var returnText: String)
}
