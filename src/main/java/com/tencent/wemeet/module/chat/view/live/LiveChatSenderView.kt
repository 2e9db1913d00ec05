/*
 * Connects the chat input area to its view model. Bound properties deliver the hint text, the
 * input enablement and the input text, and these are pushed to ChatManager. Leaving the room,
 * orientation changes, chat enablement and sending go the other way, as handle calls to the view
 * model with request maps. State changes 2 and 3 carry a plain hint that enables or disables the
 * input. The hint can hold a clickable range, and tapping it sends an empty message.
 */
package com.tencent.wemeet.module.chat.view.live

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.livechat.ChatManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "chat")
class LiveChatSenderView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    private var attached = false

    override val viewModelType: Int
        get() = 1065309314

    @VMProperty(name = 356174)
    fun onBindUIData(data: Variant.Map) {
        val hintText = data["WatchLiveChatSenderUiDataFields_kStringHint"].asString()
        val rangeStart = data.getInteger("WatchLiveChatSenderUiDataFields_kIntegerDescClickRangeStart").toInt()
        val rangeEnd = data.getInteger("WatchLiveChatSenderUiDataFields_kIntegerDescClickRangeEnd").toInt()
        val msgSenderEnable = data.getBoolean("WatchLiveChatSenderUiDataFields_kBooleanMsgSenderEdittextEnable")

        val stringBuilder = SpannableStringBuilder(hintText)
        // The styled range runs from rangeStart up to but not including rangeEnd. For a
        // 10-character hint with start 4 and end 8, characters 4 to 7 become clickable and
        // colored. A rangeEnd of 0 or past the hint's length, or a start at or beyond the length,
        // leaves the hint plain.
        if (hintText.length > rangeStart && hintText.length >= rangeEnd && rangeEnd > 0) {
            stringBuilder.setSpan(ClickListenerSpan {
                sendMessage("")
            }, rangeStart, rangeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//添加超链接

            stringBuilder.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.wm_live_chat_item_name)),
                rangeStart,
                rangeEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        ChatManager.updateInputState(msgSenderEnable, stringBuilder)
    }

    @VMProperty(name = 462719)
    fun onInputEditText(data: String) {
        ChatManager.setInputText(data)
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        attached = true
    }

    fun willLeaveLive() {
        getViewModel().handle(429139)
    }

    fun notifyOrientationChanged(orientation: Int) {
        val req = Variant.CREATOR.ofMap()
        req["WatchLiveChatSenderWatchLiveRoomOrientationChangedFields_kIntegerOrientation"] = orientation

        getViewModel().handle(577202, req)
    }

    fun setChatEnabled(enable: Boolean) {
        val req = Variant.CREATOR.ofMap()
        req["WatchLiveChatSenderEnableWatchLiveChatFields_kBooleanEnableChat"] = enable

        getViewModel().handle(291216, req)
    }

    /**
     * 发送消息
     */
    fun sendMessage(content: String) {
        // The content goes to the view model in the request map, and it is empty when sent from
        // the hint's clickable span. This view does not add the message to ChatManager itself.
        val req = Variant.CREATOR.ofMap()
        req["WatchLiveChatSenderSendMessageWithLoginFields_kStringContent"] = content
        getViewModel().handle(
            1055878,
            req
        )
    }

    /**
     * Wraps an OnClickListener as a ClickableSpan. The span only receives taps inside a TextView
     * that uses a movement method such as LinkMovementMethod.
     */
    class ClickListenerSpan(private val callback: View.OnClickListener) : ClickableSpan(),
        View.OnClickListener {
        override fun onClick(widget: View) {
            callback.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor //设置链接颜色
            ds.isUnderlineText = false //去除下划线
        }
    }

    private fun showHint(data: Variant.Map, enable: Boolean) {
        // Returns without updating the input when the nested data map or its hint string is
        // absent.
        val hintText =
            data.getMap("data")?.getString("hint") ?: return

        ChatManager.updateInputState(
            enable,
            SpannableStringBuilder(
                hintText
            )
        )
    }

    override fun onStateChange(data: Variant.Map) {
        // Each incoming state map is logged at error level before the superclass handles it.
        LoggerHolder.e(LogTag.DEFAULT, data.toString())
        super.onStateChange(data)
        // Only states 2 and 3 update the input, with the same hint but enabled or disabled. Any
        // other state is ignored here.
        when (data.getInt("state")) {
            2 -> showHint(data, true)
            3 -> showHint(data, false)
        }
    }
}
