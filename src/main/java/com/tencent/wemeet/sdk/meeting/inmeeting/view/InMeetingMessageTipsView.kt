/*
 * Shows or hides one in-meeting message banner from view-model property updates and sends the
 * user's link and close taps back to the view model. Both handlers copy the content, close-icon
 * flag, info-icon flag and link text from the incoming map into the inflated WMMessage. They then
 * replace both click listeners with new ones built around a fresh map that holds the message's
 * token, so each tap refers to the message now shown. Only the show handler can hide the view.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.uikit.widget.message.WMMessage
import kotlin.jvm.JvmOverloads

@WemeetModule(name = "app")
class InMeetingMessageTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata = ViewModelMetadata.ofApp(275)

    init {
        inflate(context, R.layout.wm_view_in_meeting_transcription_tips, this)
    }

    /**
     * Property initializers and init blocks run in the order they are written, so this lookup runs
     * after the layout above is inflated; placing it before that block would make findViewById
     * search an empty view.
     */
    private val messageView: WMMessage = findViewById(R.id.tipsTranscription)

    @VMProperty(name = 830011)
    fun onMessageShow(fields: Variant.Map) {
        if (!fields.getBoolean("InmeetingMessageShowMessageFields_kBooleanIsShow")) {
            isVisible = false
            return
        }
        isVisible = true
        messageView.messageText = fields.getString("InmeetingMessageShowMessageFields_kStringContent")
        messageView.showCloseIcon = fields.getBoolean("InmeetingMessageShowMessageFields_kBooleanHasClose")
        messageView.showInfoIcon = fields.getBoolean("InmeetingMessageShowMessageFields_kBooleanHasIcon")
        messageView.actionText =
            fields.getString("InmeetingMessageShowMessageFields_kStringLinkContent")
        // A non-empty link text switches the action text on; an empty one switches it off.
        messageView.showActionText = messageView.actionText.isNotEmpty()
        // A new map is built on each call, and the listeners below capture it, so a tap sends the
        // token of the latest message rather than an earlier one.
        val token = Variant.CREATOR.newMap()
        token.set(
            "token",
            fields.getInteger("InmeetingMessageShowMessageFields_kIntegerToken")
        )

        messageView.actionTextClickListener = {
            getViewModel().handle(737205, token)
        }

        // Close taps go through OnThrottleClickListener with an interval of 300, while link taps
        // reach the view model directly.
        messageView.closeBtnClickListener = OnThrottleClickListener({
            getViewModel().handle(763819, token)
        }, 300)
    }

    @VMProperty(name = 397720)
    fun onMessageUpdate(fields: Variant.Map) {
        // There is no visibility flag here, so any update makes the banner visible again, even one
        // that arrives after onMessageShow has hidden it.
        isVisible = true
        messageView.messageText = fields.getString("InmeetingMessageUpdateMessageFields_kStringContent")
        messageView.showCloseIcon = fields.getBoolean("InmeetingMessageUpdateMessageFields_kBooleanHasClose")
        messageView.showInfoIcon = fields.getBoolean("InmeetingMessageUpdateMessageFields_kBooleanHasIcon")
        messageView.actionText =
            fields.getString("InmeetingMessageUpdateMessageFields_kStringLinkContent")
        messageView.showActionText = messageView.actionText.isNotEmpty()
        val token = Variant.CREATOR.newMap()
        token.set(
            "token",
            fields.getInteger("InmeetingMessageUpdateMessageFields_kIntegerToken")
        )
        messageView.actionTextClickListener = {
            getViewModel().handle(737205, token)
        }

        messageView.closeBtnClickListener = OnThrottleClickListener({
            getViewModel().handle(763819, token)
        }, 300)
    }
}
