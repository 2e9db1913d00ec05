/*
 * Clickable text span that hands its url to the callback on click and draws the text in a fixed
 * colour without underline.
 */
package com.tencent.wemeet.module.chat.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoticeLinkSpan(private val url: String, private val callBack: (url: String) -> Unit) :
    ClickableSpan() {
    /**
     * Colour applied to the link text in updateDrawState.
     */
    private val linkColor = 0xFF3940EE.toInt()

    override fun onClick(widget: View) {
        callBack(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
        ds.isUnderlineText = false
    }
}
