/*
 * Variant of the message banner that inflates its own MessageExBinding layout instead of the
 * default one and, after the base styling, overrides colours, text size and backgrounds for INFO
 * and WARNING.
 */
package com.tencent.wemeet.uikit.widget.message

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.ktextensions.getDrawable
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding2.MessageExBinding
import com.tencent.wemeet.uikit.loader.message.MessageUiLoader

class WMMessageEx @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    inflaterSuper: Boolean = false
) : WMMessage(context, attrs, defStyleAttr, inflaterSuper) {

    /**
     * Assigned in initViews, which the superclass init block calls; having no initializer, it is
     * not reset when this class's own initialization runs afterwards.
     */
    private lateinit var bindingEx: MessageExBinding

    override fun initViews() {
        super.initViews()
        bindingEx = MessageExBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onInit() {
        super.onInit()
        // ERROR and SUCCESS keep the styling the base onInit applied.
        when (type) {
            MessageType.INFO -> {
                setBackgroundColor(getColor(R.color.wm_white))
                bindingEx.messageText.setTextColor(getColor(R.color.wm_ex_message_color))
                // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to
                // avoid scaling it twice.
                bindingEx.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.wm_ex_tv_text_size))
                bindingEx.messageLayout.background = getDrawable(R.drawable.wm_bg_shape_rectangle)
            }

            MessageType.WARNING -> {
                bindingEx.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.wm_ex_tv_text_size))
                setBackgroundColor(getColor(R.color.wm_white))
                bindingEx.messageLayout.background = MessageUiLoader.getBgDrawable(type)
            }

            else -> {
            }
        }
    }
}
