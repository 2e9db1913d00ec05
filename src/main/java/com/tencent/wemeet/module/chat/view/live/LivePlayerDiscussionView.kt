/*
 * Lays out the live chat panel: a message list drawn from ChatManager.messages, an input field
 * with a send button, a read-only hint text and an empty-state layout. It registers with
 * ChatManager as a communicate helper when inflated and as a bundle callback when its view model
 * attaches, and removes both when the view model detaches. ChatManager then calls back to refresh
 * the list and to switch the input state. Sending, orientation and chat enablement are forwarded
 * to the child liveChatView, which talks to the view model.
 */
package com.tencent.wemeet.module.chat.view.live

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.LivePlayerDiscussionBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.livechat.ChatManager
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.view.InputLengthLimiter
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "chat")
class LivePlayerDiscussionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), MVVMView<StatefulViewModel>, ChatManager.BundleCallback,
    ChatManager.CommunicateCtrlHelper {

    /**
     * Text shown in noChatTxt while there are no messages; it stays empty until setEmptyDiscussion
     * is called.
     */
    private var emptyDiscussion: String = ""

    private var adapter: LiveChatAdapter? = null

    /**
     * Created in onFinishInflate, so reading it before inflation finishes throws.
     */
    lateinit var binding: LivePlayerDiscussionBinding
        private set

    override val viewModelType: Int
        get() = 848424553

    @VMProperty(name = 505554)
    fun willLeaveLive() {
        binding.liveChatView.willLeaveLive()
    }

    fun setEmptyDiscussion(emptyDiscussion: String) {
        this.emptyDiscussion = emptyDiscussion
        updateEmptyState()
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LivePlayerDiscussionBinding.bind(this)
        initViews()
    }

    private fun initViews() {
        ChatManager.addCommunicateCtrlHelper(this)

        // The adapter receives the shared ChatManager.messages list.
        adapter = LiveChatAdapter(ChatManager.messages, binding.chatList.context)
        val layoutManager = LinearLayoutManager(binding.chatList.context).apply {
            // Reverse layout places position 0 at the bottom, and that is the position refreshList
            // scrolls to.
            reverseLayout = true
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.chatList.layoutManager = layoutManager
        binding.chatList.adapter = adapter

        InputLengthLimiter.apply(binding.chatEdt, resources.getInteger(R.integer.wm_live_player_max_length))
        binding.sendBtn.setOnClickListener {
            // The text is trimmed before sending, so input made only of whitespace goes out as an
            // empty string.
            binding.liveChatView.sendMessage(binding.chatEdt.text.toString().trim())
            binding.chatEdt.setText("")
            KeyboardHelper.hideKeyboardFromView(this)
            updateEmptyState()
        }
        // Needed so that the ClickableSpan in the read-only hint text responds to taps.
        binding.chatTxt.movementMethod = LinkMovementMethod.getInstance()
        updateEmptyState()
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        // The bundle callback follows the view model's lifetime, while the communicate helper is
        // added in initViews during inflation.
        ChatManager.addBundleCallback(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        ChatManager.removeBundleCallback(this)
        ChatManager.removeCommunicateCtrlHelper(this)
    }

    override fun notifyOrientationChanged(isVertical: Int) {
        binding.liveChatView.notifyOrientationChanged(isVertical)
    }


    override fun setChatEnabled(enable: Boolean) {
        binding.liveChatView.setChatEnabled(enable)
    }


    override fun sendMessage(content: String) {
        binding.liveChatView.sendMessage(content)
    }

    override fun setEditInputText(content: String) {
        findViewById<EditText>(R.id.chatEdt)?.setText(content)
    }

    override fun setInputText(content: String) {
        findViewById<EditText>(R.id.chatEdt)?.setText(content)
    }

    /**
     * Returns an empty string when the input field is not found.
     */
    override fun getEditInputText() = findViewById<EditText>(R.id.chatEdt)?.text?.toString() ?: ""
    override val editLayout: View? get() {
        return binding.editLayout
    }

    override fun applyBottomPadding(isLandScape: Boolean, padding: Int) {
        // isLandScape is not used. The left, top and right padding are reset to 0, and only the
        // bottom padding changes.
        findViewById<RelativeLayout>(R.id.editLayout)?.setPadding(0, 0, 0, padding)
    }

    fun updateEmptyState() {
        // Exactly one of the empty-state layout and the chat logo is visible, depending on whether
        // the shared list has messages.
        findViewById<LinearLayout>(R.id.noChatLayout)?.setVisible(ChatManager.messages.isEmpty())
        findViewById<ImageView>(R.id.chatLogo)?.setVisible(ChatManager.messages.isNotEmpty())
        findViewById<TextView>(R.id.noChatTxt)?.text = emptyDiscussion
    }

    override fun refreshList() {
        adapter?.refreshItems()
        findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(0)
        updateEmptyState()
    }

    /**
     * When enabled, the styled text becomes the input field's hint. When disabled, the input field
     * is hidden and the same text appears in chatTxt, where its clickable range works. The send
     * button follows the same enabled flag.
     */
    override fun updateInputState(enableEditText: Boolean, stringBuilder: SpannableStringBuilder) {
        findViewById<EditText>(R.id.chatEdt)?.isEnabled = enableEditText
        findViewById<Button>(R.id.sendBtn)?.isEnabled = enableEditText
        if (enableEditText) {
            findViewById<EditText>(R.id.chatEdt)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.chatTxt)?.visibility = View.GONE
            findViewById<EditText>(R.id.chatEdt)?.hint = stringBuilder
        } else {
            findViewById<TextView>(R.id.chatTxt)?.visibility = View.VISIBLE
            findViewById<EditText>(R.id.chatEdt)?.visibility = View.GONE
            findViewById<TextView>(R.id.chatTxt)?.text = stringBuilder
        }
    }
}
