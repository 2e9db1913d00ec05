/*
 * Hosts the chat input row, the receiver row, the send-button list and the disable tip, and links
 * them to a view model. User actions (send, more button, focus, touch release, keyboard shown) go
 * out as viewModel.handle calls with numeric ids. The @VMProperty methods take state back in and
 * use it to set visibility, enablement, tip text and the private-chat bubble. Bottom padding
 * depends on orientation and on the keyboard height stored by setInputMode, and keyboard space
 * counts only while the text field is focused. onFinishInflate applies padding and wires
 * listeners, and onConfigurationChanged applies padding again.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.DimenRes

import com.tencent.wemeet.ktextensions.setLeftCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.MainInputContainerBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.ArrowTipsBubbleToolbar
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "chat")
class ChatInputContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnFocusChangeListener, ChatPanelRootView.InputProvider, MVVMStatefulView {
    /**
     * Inflated at construction, so every binding reference below is available before
     * onFinishInflate or any VMProperty callback touches it.
     */
    private val binding: MainInputContainerBinding = MainInputContainerBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelMetadata: ViewModelMetadata = ViewModelMetadata(975414047)

    /**
     * Only one listener is kept, so a later addListener call replaces the earlier one.
     */
    private var panelListener: ChatPanelRootView.InputProvider.RotateListener? = null
    /**
     * Keyboard height as passed to setInputMode; it is added directly to pixel paddings, and 0
     * means no keyboard space.
     */
    private var keyboardHeight = 0
    fun setFocusState(hasFocus: Boolean) {
        sendFocusState(hasFocus)
    }

    private fun sendFocusState(hasFocus: Boolean) {
        // Focus changes reported before a view model is attached are dropped instead of reaching
        // viewModel.
        if (isViewModelAttached()) {
            viewModel.handle(115386, Variant.ofBoolean(hasFocus))
        }
    }

    /**
     * Both conditions are required: a focused field with keyboard height 0 gets no keyboard
     * padding, and a keyboard height with the field unfocused gets none either.
     */
    private fun hasFocusedInput(): Boolean = binding.chatInput.binding.inputText.isFocused && keyboardHeight > 0

    /**
     * Example in portrait: focused field, keyboardHeight 600, keyboard dimen 20px and base dimen
     * 12px give (600 + 20) + 12 = 632. With the field unfocused the result is just 12.
     */
    private fun computeBottomPadding(): Int {
        val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val keyboardPadding = if (hasFocusedInput()) {
            resolveKeyboardPadding(resources, portrait, keyboardHeight)
        } else {
            0
        }
        val basePadding = resolvePadding(
            resources,
            portrait,
            R.dimen.wm_chat_input_frame_padding_bottom_portrait,
            R.dimen.wm_chat_input_frame_padding_bottom_landscape
        )
        return keyboardPadding + basePadding
    }

    private fun applyBottomPadding() {
        // Only the bottom padding changes; the current left, top and right values are kept.
        setPadding(paddingLeft, paddingTop, paddingRight, computeBottomPadding())
    }

    override fun onClick(v: View) {
        // Clicks from any other view id are ignored.
        when (v.id) {
            R.id.inputSend -> sendMessage()
            R.id.inputMoreButton -> viewModel.handle(619183)
        }
    }

    private fun bindReceiverNameClick() {
        binding.chatReceiver.receiverNameView.setOnClickListener {
            // Rotate-finished is signalled before the handler lookup, so it fires even when
            // findCallback returns null and the click goes no further.
            panelListener?.onRotateFinished()
            val inputHandler = findCallback(this@ChatInputContainer)
            if (inputHandler == null) {
                return@setOnClickListener
            }
            inputHandler.onNoticeClick()
        }
    }

    /**
     * Bottom padding is set first, and the horizontal paddings of the receiver row and input row
     * are then chosen by orientation.
     */
    private fun applyResponsivePadding() {
        applyBottomPadding()
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyHorizontalPadding(
                binding.chatReceiver,
                R.dimen.wm_chat_receiver_panel_padding_left_portrait,
                R.dimen.wm_chat_receiver_panel_padding_right
            )
            applyHorizontalPadding(
                binding.chatInput,
                R.dimen.wm_chat_input_frame_padding_left_portrait,
                R.dimen.wm_chat_input_frame_padding_right
            )
            applyPaddingRelative(
                binding.sendButtonList,
                R.dimen.wm_chat_send_button_list_padding_horizontal_portrait,
                R.dimen.wm_chat_send_button_list_padding_top,
                R.dimen.wm_chat_send_button_list_padding_horizontal_portrait,
                R.dimen.wm_chat_send_button_list_padding_bottom
            )
        } else {
            applyHorizontalPadding(
                binding.chatReceiver,
                R.dimen.wm_chat_receiver_panel_padding_left_landscape,
                R.dimen.wm_chat_receiver_panel_padding_right
            )
            applyHorizontalPadding(
                binding.chatInput,
                R.dimen.wm_chat_input_frame_padding_left_landscape,
                R.dimen.wm_chat_input_frame_padding_right
            )
            applyPaddingRelative(
                binding.sendButtonList,
                R.dimen.wm_chat_send_button_list_padding_horizontal_portrait,
                R.dimen.wm_chat_send_button_list_padding_top,
                R.dimen.wm_chat_send_button_list_padding_horizontal_portrait,
                R.dimen.wm_chat_send_button_list_padding_bottom
            )
        }
    }

    private fun sendMessage() {
        // The text is sent as it stands, with no empty check and no clearing here; the field is
        // cleared only when onClearInputText is invoked.
        val text = binding.chatInput.binding.inputText.text.toString()
        val list = Variant.newList()
        list.add(
            Variant.ofMap(
                "ChatInputSendMessageFields_kIntegerMsgItemItemType" to 0,
                "ChatInputSendMessageFields_kStringMsgItemMsgText" to text
            )
        )
        // The payload is a one-element list holding a map with item type 0 and the message text.
        viewModel.handle(268935, list)
    }

    @VMProperty(name = 614683)
    fun onClearInputText() {
        binding.chatInput.binding.inputText.setText(null)
    }

    private fun bindInputListeners() {
        // The container itself handles the send and more clicks and the text-field focus, while a
        // separate ContainerInputListener watches text edits.
        binding.chatInput.binding.inputSend.setOnClickListener(this)
        binding.chatInput.binding.inputText.addTextChangedListener(ContainerInputListener(this))
        binding.chatInput.binding.inputText.onFocusChangeListener = this
        binding.chatInput.binding.inputMoreButton.setOnClickListener(this)
    }

    private fun bindPanelCallback() {
        val listener = SendButtonListener(this)
        binding.sendButtonList.setCallback(listener)
    }

    @VMProperty(name = 579026)
    fun onUpdateMoreButtonRedDotVisible(visible: Boolean) {
        binding.chatInput.binding.inputMoreRedDot.visible = visible
    }

    @VMProperty(name = 237420)
    fun onUpdateMoreButtonVisible(visible: Boolean) {
        binding.chatInput.binding.inputMoreButton.visible = visible
    }

    @VMProperty(name = 519681)
    fun onUpdateSendButtonEnable(enable: Boolean) {
        binding.chatInput.binding.inputSend.setEnabled(enable)
    }

    @VMProperty(name = 286089)
    fun onUpdateSendButtonVisible(enable: Boolean) {
        binding.chatInput.binding.inputSend.visible = enable
    }

    @VMProperty(name = 736143)
    fun onUpdateChatFrameEnable(enable: Boolean) {
        // INVISIBLE rather than GONE keeps both rows holding their space while the disable tip is
        // shown in their place.
        val status = if (enable) VISIBLE else INVISIBLE
        binding.chatInput.visibility = status
        binding.chatReceiver.visibility = status
        binding.disableTip.visible = !enable
    }

    @VMProperty(name = 355505)
    fun onExpandSendButtonList(expand: Boolean) {
	binding.sendButtonList.visible = expand
    }

    @VMProperty(name = 247135)
    fun onUpdateChatDisableTipText(text: String) {
        binding.disableTip.setText(text)
    }

    @VMProperty(name = 337213)
    fun onUpdateChatDisableTipIconVisible(visible: Boolean) {
        binding.disableTip.setLeftCompoundDrawablesWithIntrinsicBounds(
            if (visible) R.drawable.wm_ic_waiting_no_host else 0
        )
    }

    // 更新 padding
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Padding is applied again because the orientation may have changed, and every padding
        // value here depends on it.
        applyResponsivePadding()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Padding is applied before the listeners are bound; the listener bindings are made only
        // here.
        applyResponsivePadding()
        bindInputListeners()
        bindReceiverNameClick()
        bindPanelCallback()
    }

    // 设置软键盘高度
    override fun setInputMode(height: Int) {
        // Stored before applyBottomPadding, because computeBottomPadding reads it through
        // hasFocusedInput.
        keyboardHeight = height
        applyBottomPadding()
        // Sent only when the keyboard height is positive and the text field is focused, so hiding
        // the keyboard (height 0) sends nothing.
        if (hasFocusedInput()) {
            viewModel.handle(902410)
        }
    }

    override fun addListener(listener: ChatPanelRootView.InputProvider.RotateListener) {
        panelListener = listener
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Only a gain of focus on the text field triggers onRotate; losing focus does nothing.
        if (hasFocus && view == binding.chatInput.binding.inputText) {
            panelListener?.onRotate()
        }
    }

    override fun onTouchReleased() {
        viewModel.handle(832133)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The touch listener is notified on every dispatched event, and the event still goes
        // through normal dispatch with the result unchanged.
        findTouchListener(this)?.consume()
        return super.dispatchTouchEvent(event)
    }

    @VMProperty(name = 285880)//隐藏软键盘
    fun onHideKeyboard() {
        KeyboardHelper.hideKeyboardFromView(this)
    }

    @VMProperty(name = 589785)//显示输入框上方提示
    fun onShowPrivateChatSendTips(variant: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onShowPrivateChatSendTips", null, "unknown_file", "unknown_method", 0)
        // The later getString calls read from a copy of the incoming map.
        val data = variant.copy()
        val toolbar =
            ArrowTipsBubbleToolbar(context, 48, R.layout.wm_layout_shadow_arrow_tips_bubble_toolbar)
        // The bubble dismisses itself after 3000 ms, that is 3 seconds.
        toolbar.autoDismissMillis = PRIVATE_MSG_TIP_BUBBLE_AUTO_DISMISS_MILLS
        toolbar.setMemberInfo(
            "",
            data.getString("sender_label"),
            data.getString("tips_content")
        )
        // showAt is deferred to a later pass of the UI thread's message queue instead of running
        // inside the property callback.
        this@ChatInputContainer.post {
            toolbar.showAt(binding.chatReceiver.receiverNameView)
        }
    }

    companion object {
        private const val PRIVATE_MSG_TIP_BUBBLE_AUTO_DISMISS_MILLS: Long = 3000

        private fun applyHorizontalPadding(view: View, startPaddingRes: Int, endPaddingRes: Int) {
            applyPaddingRelative(view, startPaddingRes, 0, endPaddingRes, 0)
        }

        /**
         * A resource id of 0 means keep the view's current padding on that side. For example,
         * applyHorizontalPadding passes 0 for top and bottom, so only start and end change.
         */
        private fun applyPaddingRelative(
            view: View,
            startPaddingRes: Int,
            topPaddingRes: Int,
            endPaddingRes: Int,
            bottomPaddingRes: Int
        ) {
            view.setPaddingRelative(
                if (startPaddingRes == 0) {
                    view.paddingStart
                } else {
                    view.resources.getDimensionPixelOffset(startPaddingRes)
                },
                if (topPaddingRes == 0) {
                    view.paddingTop
                } else {
                    view.resources.getDimensionPixelOffset(topPaddingRes)
                },
                if (endPaddingRes == 0) {
                    view.paddingEnd
                } else {
                    view.resources.getDimensionPixelOffset(endPaddingRes)
                },
                if (bottomPaddingRes == 0) {
                    view.paddingBottom
                } else {
                    view.resources.getDimensionPixelOffset(bottomPaddingRes)
                }
            )
        }

        private fun resolvePadding(
            resources: Resources,
            portrait: Boolean,
            @DimenRes portraitRes: Int,
            @DimenRes landscapeRes: Int
        ): Int {
            val resId = if (portrait) portraitRes else landscapeRes
            // An id of 0 yields 0 padding without a resource lookup.
            return if (resId == 0) 0 else resources.getDimensionPixelOffset(resId)
        }

        private fun resolveKeyboardPadding(resources: Resources, portrait: Boolean, keyboardHeight: Int): Int {
            // The sum is clamped so it never goes negative; for example, a height of 10 plus a
            // keyboard dimen of -16 gives -6, which becomes 0.
            return (keyboardHeight + resolvePadding(
                resources,
                portrait,
                R.dimen.wm_chat_input_frame_padding_keyboard_portrait,
                R.dimen.wm_chat_input_frame_padding_keyboard_landscape
            )).coerceAtLeast(0)
        }
    }
}
