/*
 * Limits an edit field to max characters and shows a toast when input is rejected or cut. It keeps
 * surrogate pairs whole when cutting.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.uikit.widget.toast.WMToast

class MaxLengthInputFilter(private val max: Int, private val context: Context) :
    InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Space left after removing the replaced range; for example, max 10, dest length 8 and 2
        // characters replaced give 10 - 6 = 4.
        val remain = max - (dest.length - (dend - dstart))
        if (remain <= 0) {
            WMToast.Factory.createToast(context, context.getString(R.string.wm_chat_notice_over_tip)).show()
            return ""
        }

        // Returning null accepts the input unchanged when it fits.
        if (remain >= end - start) {
            return null
        }

        if (source.length > remain) {
            WMToast.Factory.createToast(context, context.getString(R.string.wm_chat_notice_over_tip)).show()
        }

        // 检查是否会截断高代理字符
        var adjustedRemain = remain + start
        // If the last kept char is a high surrogate, it is dropped so a pair is not split. For
        // example, with remain 4 and start 0, a high surrogate at index 3 cuts the input to 3
        // chars, and a cut down to start rejects the input entirely.
        if (Character.isHighSurrogate(source[adjustedRemain - 1])) {
            --adjustedRemain
            if (adjustedRemain == start) {
                return ""
            }
        }

        // 返回截取后的字符序列
        return source.subSequence(start, adjustedRemain)
    }
}
