/*
 * Base for a chat send button that inflates its icon, title and red dot into itself and is driven
 * by MVVM view-model data. Clicks on the icon go to the subclass's onSendClick. Stateless init
 * sets the title text, and each state change picks the icon through getIconResource and updates
 * the red dot and title styling.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.im

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.CoreChatSendButtonBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.view.setVisible

abstract class ChatSendButtonBase @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(
        context,
        attrs,
        defStyleAttr
),
        View.OnClickListener,
        MVVMStatefulView {

    /**
     * Inflated with this view as the parent, so the layout's views become children of this
     * RelativeLayout as soon as it is constructed.
     */
    private val binding: CoreChatSendButtonBinding =
            CoreChatSendButtonBinding.inflate(LayoutInflater.from(context), this)

    private fun resolveTitleColor(enabled: Boolean) : Int {
        val resId = if (enabled)
            R.color.wm_core_chat_send_button_title_color_enable
        else
            R.color.wm_core_chat_send_button_title_color_disable
        return ResourcesCompat.getColor(resources, resId, null)
    }

    abstract fun onSendClick()

    @DrawableRes
    abstract fun getIconResource(enabled: Boolean): Int

    override fun onClick(v: View?) {
        // The id check ignores clicks from any view other than the icon, which registers this
        // listener in onFinishInflate.
        if (v?.id == R.id.chatSendIcon) {
            onSendClick()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.chatSendIcon.setOnClickListener(this)
    }

    override fun onStatelessInit(value: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
        super.onStatelessInit(value)
        val title = value.getString("title")
        binding.chatSendTitle.text = title
        // The title doubles as the icon's accessibility description.
        binding.chatSendIcon.contentDescription = title
    }

    override fun onStateChange(value: StatefulData) {
        super.onStateChange(value)
        val map = value.data.asMap()
        // The same "enable" flag drives the subclass's icon choice, the title's enabled state and
        // the title colour from resolveTitleColor.
        val enable = map.getBoolean("enable")
        binding.chatSendIcon.setImageResource(getIconResource(enable))
        binding.chatSendTitleRedDot.setVisible(map.getBoolean("red_dot"))
        binding.chatSendTitle.run {
            isEnabled = enable
            setTextColor(resolveTitleColor(enable))
        }
    }

}
