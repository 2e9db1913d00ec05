/*
 * Runs an in-meeting overlay made of a bullet message list, a quick-reply bar with chat and emoji
 * entry buttons, a collapsed show button, an unread-message banner, a sliding tip strip and a
 * multi-line message input. View model values arrive through the @VMProperty methods and set
 * shared flags: panel shown, immersive, which items show, chat restriction and emoji reply state.
 * updateItemVisibility and setMaskShow turn those flags into view visibility, and taps go back to
 * the view model as handle or dispatchViewModelEvent calls. The host drives the input through the
 * BulletController overrides, where isKeyboardShown, isInputActive and isInputFocusPending decide
 * when the input is shown, focused or cleared. onFinishInflate must run before anything else,
 * because it creates the binding and clones the constraint set that the fold animation edits.
 */
package com.tencent.wemeet.module.chat.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.wemeet.ktextensions.OnSoftInputChangedListener
import com.tencent.wemeet.ktextensions.addSoftInputKeyboardListener
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.ktextensions.getMarginParams
import com.tencent.wemeet.ktextensions.offsetToAbove
import com.tencent.wemeet.ktextensions.removeSoftInputKeyboardListener
import com.tencent.wemeet.module.api.BulletController
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.InMeetingBulletControlBinding
import com.tencent.wemeet.module.chat.view.bullet.BulletListInterface
import com.tencent.wemeet.module.chat.view.bullet.BulletRecyclerView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingController
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setMarginBottom
import com.tencent.wemeet.sdk.view.setMarginLeft
import com.tencent.wemeet.sdk.view.visible
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 会中弹幕控制View
 */
@WemeetModule(name = "chat")
class InMeetingBulletControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    OnSoftInputChangedListener,
    BulletController,
    SelectMemberFragmentView.Callback,
    BulletActionCallback,
    MVVMView<StatefulViewModel> {

    /** 键盘类型 */
    private var keyboardType = Configuration.KEYBOARD_NOKEYS

    // 绑定ViewBinding
    private lateinit var binding: InMeetingBulletControlBinding


    /**
     * Binds the views and clones layoutQuickReply's inflated constraints into constraintSet, so
     * later fold edits start from the XML layout. It then wires every click listener; no listener
     * works until this has run.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = InMeetingBulletControlBinding.bind(this)
        constraintLayout = findViewById(R.id.layoutQuickReply)
        constraintSet.clone(constraintLayout)
        // Undoes the close path: it restores each view that close hides and brings back the banner
        // visibility saved at close time. It then reports true under event 5. The collapse button
        // stays hidden while emoji reply is enabled.
        binding.ivBulletShow.setOnClickListener {
            binding.inMeetingBulletView.visibility = View.VISIBLE
            binding.ivQuickChatMsgUnfold.visibility = View.VISIBLE
            binding.ivQuickChatEmojiUnfold.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
            binding.layoutQuickChatMsg.visibility = View.VISIBLE
            binding.ivQuickReplyCollapse.visibility = if (emojiReplyEnabled) View.GONE else View.VISIBLE
            binding.ivBulletShow.visibility = View.GONE
            // 恢复新消息提示的显示状态
            binding.llNewMessageLayout.visibility = savedBulletVisibility
            // The strip is set INVISIBLE, not GONE, because onBindWebinarUserTipsChange only
            // slides it in from INVISIBLE; after close it stays GONE and ignores tips until this
            // button runs.
            binding.webinarUserTipsLL.visibility = View.INVISIBLE
            binding.webinarUserTipsLL.animation?.cancel()
            dispatchViewModelEvent(5, Variant.ofBoolean(true))
        }
        // Same as hideBulletPanel, except that ivBulletShow is left as it is.
        binding.ivBulletClose.setOnClickListener {
            binding.inMeetingBulletView.visibility = View.GONE
            setMaskShow(false)
            binding.viewLine.visibility = View.GONE
            binding.ivQuickChatMsgUnfold.visibility = View.GONE
            binding.ivQuickChatEmojiUnfold.visibility = View.GONE
            binding.layoutQuickChatMsg.visibility = View.GONE
            binding.webinarUserTipsLL.visibility = View.GONE
            binding.ivQuickReplyCollapse.visibility = View.GONE
            // Saved before hiding so the show button can restore it. A second hide before any show
            // saves GONE, and the banner then stays hidden on show until onUpdateUnreadMsg sets it
            // again.
            savedBulletVisibility = binding.llNewMessageLayout.visibility
            binding.llNewMessageLayout.visibility = View.GONE
            binding.webinarUserTipsLL.animation?.cancel()
            dispatchViewModelEvent(5, Variant.ofBoolean(false))
        }
        bindSelectUserName()
        // The editor opens only without a chat restriction, but handle(8) is sent in both cases.
        binding.ivQuickChatMsgUnfold.setOnClickListener {
            // 弹出输入框
            if (!hasChatRestriction) {
                setupInputEditor()
            }
            viewModel.handle(8)
        }
        // Created once; onUpdateEmojiReplyAllowFlag shows it anchored on the emoji button and
        // hideBullets dismisses it.
        emojiPopup = EmojiBubblePopup(context, this).apply {
            setOnItemClickListener(EmojiListListener(this@InMeetingBulletControlView))
        }
        binding.ivQuickChatEmojiUnfold.setOnClickListener {
            viewModel.handle(10)
        }
        binding.ivQuickReplyCollapse.setOnClickListener {
            hideBulletPanel()
        }
        // Long press is turned off; a tap opens the editor like the message button does, but sends
        // no view model event.
        binding.etBulletMsg.isLongClickable = false
        binding.etBulletMsg.setOnClickListener {
            if (!hasChatRestriction) {
                setupInputEditor()
            }
        }
        binding.inMeetingBulletView.setListener(bulletListener)
        // Entry views start unclickable until showBullets or the companion's
        // setKeyboardInputEnabled enables them.
        setBulletClickable(false)     //不可点击
        binding.llNewMessageLayout.setOnClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "click newMessage", null, "unknown_file", "unknown_method", 0)
            viewModel.handle(422119)
        }
    }

    /**
     * 快捷回复uI是否折叠状态
     */
    private var isQuickReplyFolded = true

    /**
     * 方向
     */
    private var mOrientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * Pixel sizes are computed once at construction; quickChatWidth is the folded width of
     * layoutQuickChatMsg and quickChatMargin the gap used in the fold constraints.
     */
    private val quickChatWidth = DensityUtil.dpToPx(30f)
    private val quickChatMaxWidth = DensityUtil.dpToPx(172f)
    private val quickChatMargin = DensityUtil.dpToPx(5f)
    /**
     * Holds the cloned quick-reply constraints; animateQuickReplyFold edits it and applies it back
     * to constraintLayout.
     */
    private var constraintSet = ConstraintSet()
    private lateinit var constraintLayout: ConstraintLayout
    private var canShowOpenChat = false
    /**
     * Set by onUpdatePrivateChatAuthority when only the host may chat or chat is forbidden; while
     * true, taps on the entry views do not open the editor.
     */
    private var hasChatRestriction = false // 是否限制聊天
    /**
     * Set from onUpdateEmojiReplyIconAndText; false shows the collapse button and dims the message
     * button to half alpha.
     */
    private var emojiReplyEnabled = true
    private var showEmojiItem = true
    private var showChatItem = true
    /**
     * Read and written only through the companion's getBulletStyle and setBulletStyle.
     */
    private var recordedLineCount = 1
    private var isTextChanged = false
    /**
     * While true, requestLayout calls on this view are dropped; the companion's setLayoutPending
     * toggles it.
     */
    private var suppressRequestLayout = false
    private var emojiPopup: EmojiBubblePopup? = null

    /**
     * Stores both item flags and refreshes visibility at once, so the entry buttons, divider and
     * show button follow the new values.
     */
    private fun setBulletPanelItemVisible(newValue: Variant.Map) {
        showEmojiItem = newValue.getBoolean("is_show_emoji")
        showChatItem = newValue.getBoolean("is_show_chat")
        updateItemVisibility()
    }


    /**
     * Fed by onFoldStateChanged. True stops the fade and restores full opacity on the show button.
     * False stops any breathing colour and fades the button to half opacity.
     */
    private fun setBulletShow(isShow: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "setBulletShow isShow $isShow ", null, "unknown_file", "unknown_method", 0)
        if (isShow) {
            alphaAnimator?.cancel()
            binding.ivBulletShow.alpha = 1f
        } else {
            if (colorAnimator?.isRunning == true) {
                colorAnimator?.cancel()
            }
            startAlphaAnimation(binding.ivBulletShow)

        }
    }

    /**
     * Toggles clickability of the three entry views together; visibility is not touched.
     */
    private fun setBulletClickable(clickable: Boolean) {
        binding.etBulletMsg.isClickable = clickable
        binding.ivQuickChatEmojiUnfold.isClickable = clickable
        binding.ivQuickChatMsgUnfold.isClickable = clickable
    }

    private var isImmersive = false
    /**
     * The enable flag is stored as the immersive state. Entering it removes the mask, and
     * refreshVisibility then hides the entry items and dismisses the emoji popup.
     */
    override fun setSendEnabled(enable: Boolean) {
        isImmersive = enable
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onImmersiveModeChanged $isImmersive", null, "unknown_file", "unknown_method", 0)
        if (isImmersive) {
            setMaskShow(false)
        }
        refreshVisibility()
    }


    private var isBulletPanelShown = true // 弹幕面板是否展示


    /**
     * 软键盘高度
     */
    private var softKeyboardHeight: Int = 0

    /**
     * 是否打开键盘 主要用于键盘关闭时控制输入框的显示隐藏
     */
    private var isKeyboardShown = false

    /**
     * The argument becomes isKeyboardShown at the end, so each branch reacts to a change from the
     * previous call. Going from shown to not paused clears and hides the input and drops the
     * active state, but a pending focus from onCancel reopens and focuses it. Example: shown true,
     * pending true, then setBulletPaused(false) leaves the input visible and focused with pending
     * false. A paused call re-shows an active input that had been hidden.
     */
    override fun setBulletPaused(paused: Boolean) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "$paused ${binding.layoutInput.visible} $isInputFocusPending $isInputActive",
            null, "unknown_file", "unknown_method", 0
        )
        if (isKeyboardShown && !paused) {
            binding.layoutMsgInput.etMeetingMessage.setText("")
            binding.layoutMsgInput.etMeetingMessage.clearFocus()
            binding.layoutInput.visible = false
            if (isInputActive) {
                isInputActive = false
            }
            if (isInputFocusPending) {
                isInputFocusPending = false
                binding.layoutInput.visible = true
                binding.layoutMsgInput.etMeetingMessage.requestFocus()
            }
        } else if (paused) {
            if (!binding.layoutInput.visible && isInputActive) {
                binding.layoutInput.visible = true
                binding.layoutMsgInput.etMeetingMessage.requestFocus()
            }
        }
        isKeyboardShown = paused
    }

    /**
     * Clears, hides and removes the keyboard from the input but leaves isInputActive unchanged.
     */
    override fun startSendBullet() {
        binding.layoutMsgInput.etMeetingMessage.setText("")
        binding.layoutMsgInput.etMeetingMessage.clearFocus()
        binding.layoutInput.visible = false
        KeyboardHelper.hideKeyboardFromView(binding.layoutMsgInput.etMeetingMessage)
    }

    override fun pauseBullets() {
        binding.layoutInput.visibility = GONE
    }

    /**
     * Only a visible input with withAnimation false returns early and keeps every flag. Any other
     * call clears the pending focus. If the input was active, it refreshes the host layout, hides
     * the keyboard, drops focus and removes the input.
     */
    override fun endSendBullet(withAnimation: Boolean) {
        if (binding.layoutInput.visibility == VISIBLE && !withAnimation) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "should keep state", null, "unknown_file", "unknown_method", 0)
            return
        }
        isInputFocusPending = false
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "$isInputActive $withAnimation $isInputFocusPending",
            null, "unknown_file", "unknown_method", 0
        )
        val view = binding.layoutMsgInput.etMeetingMessage
        if (isInputActive) {
            (context as InMeetingController).refreshLayout()
            KeyboardHelper.hideKeyboardFromView(view)
            view.clearFocus()
            binding.layoutInput.visibility = GONE
        }
        isInputActive = false
    }

    /**
     * 显示输入框并弹出软键盘
     */
    private fun setInputFocus(withDelay: Boolean = false) {
        // Set before posting so isSending reports true during the delay. It is set again inside
        // the runnable, so a focus that runs after endSendBullet makes the input active again.
        isInputActive = true
        // onCancel passes true for a 400 ms wait; other callers pass 0, which still runs the focus
        // on a later loop turn rather than inline.
        val delay = if (withDelay) 400L else 0L
        val edit = binding.layoutMsgInput.etMeetingMessage
        edit.postDelayed({
            isInputActive = true
            edit.requestFocus()
            KeyboardHelper.showKeyboard(edit)
            binding.layoutInput.visibility = VISIBLE
        }, delay)
        (context as InMeetingController).onInputShown()
    }


    /**
     * 监听输入内容的变化
     *
     * @param attached
     */
    fun setTextWatcherAttached(attached: Boolean) {
        // onConfigurationChanged always removes the watcher first and then attaches it only in
        // landscape, so it is never added twice.
        if (attached) {
            binding.layoutMsgInput.etMeetingMessage.addTextChangedListener(textWatcher)
        } else {
            binding.layoutMsgInput.etMeetingMessage.removeTextChangedListener(textWatcher)
        }
    }

    /**
     * Applies the given value as bulletController's bottom margin.
     */
    override fun setBulletSpeed(margin: Int) {
        binding.bulletController.setMarginBottom(margin)
    }

    /**
     * Once bulletController has been measured, the offset comes from offsetToAbove. Before that
     * (zero width or height), it falls back to bottom minus the bottom margin, with 0 when there
     * are no margin params. Example: bottom 800 and margin 40 give 760.
     */
    private fun computeBottomOffset(bottom: Int): Int {
        val view = binding.bulletController
        if (view.width != 0 && view.height != 0) {
            return view.offsetToAbove(bottom)
        }
        return bottom - (view.getMarginParams()?.bottomMargin ?: 0)
    }

    /**
     * Takes the smaller of the requested top and a limit above the visible input (or this view's
     * bottom when the input is hidden), so the list never sits lower than that limit. Example:
     * ideal 600 and limit 500 place it at 500.
     */
    override fun setBulletTop(top: Int) {
        val ideaTop = computeBottomOffset(top)
        val inputView = binding.layoutInput.takeIf { it.visible }
        val topLimitFallback = inputView?.offsetToAbove(bottom - softKeyboardHeight) ?: bottom
        val topLimit = min(ideaTop, topLimitFallback)
        binding.bulletRootLayout.offsetToAbove(topLimit)
    }

    /**
     * Zero lanes removes the controller; any other count shows it.
     */
    override fun setBulletLane(laneNum: Int) {
        binding.bulletController.visibility = if (laneNum == 0) GONE else VISIBLE
    }

    override fun setBulletOffset(x: Float, y: Float) {
    }

    /**
     * 是否显示“打开会议聊天”按钮
     */
    @VMProperty(name = 543538)
    fun canShowOpenChatBtn(canOpenChat: Boolean) {
        // Also passed to the recycler list inside the bullet view, which looks it up by id on
        // every call.
        canShowOpenChat = canOpenChat
        val cvs = this.binding.inMeetingBulletView.findViewById<BulletRecyclerView>(R.id.webinarBulletView)
        cvs.canShowAllMessage = canOpenChat
    }

    /**
     * Starts the posted focus first, then configures multi-line input with at most 3 lines in
     * landscape or 5 in portrait and puts the cursor at the end. In landscape it also resizes the
     * box. Each call replaces the editor-action and click listeners set by the previous call.
     */
    fun setupInputEditor() {
        val isLandscape = Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation
        setInputFocus()
        val edit = binding.layoutMsgInput.etMeetingMessage

        edit.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        edit.setSingleLine(false)
        edit.maxLines = if (isLandscape) 3 else 5
        edit.setHorizontallyScrolling(false)
        edit.setSelection(edit.text.toString().length)

        // 横屏时滚动到底部
        if (isLandscape) {
            scrollEditToBottom()
        }
        // 光标设置到末尾
        edit.setSelection(edit.text.toString().length)

        // On IME send, it resets the recipient row to its default height, sends the text, clears
        // the field and ends input. It returns false, so the editor's default handling still runs.
        edit.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                binding.layoutMsgInput.layoutMsgTo.layoutParams.height =
                    resources.getDimensionPixelOffset(R.dimen.wm_inmeeting_quick_reply_input_height)
                val map = Variant.newMap()
                map.set("msg_text", edit.text.toString())
                msgSenderClickListener(textView, map)
                edit.setText("")
                endSendBullet()
            }
            false
        }
        // Ends input and calls openEmojiSheet, which shows SelectMemberDialogFragment with this
        // view as its callback.
        binding.layoutMsgInput.privateUserName.setOnClickListener {
            endSendBullet(true)
            openEmojiSheet()
        }
        binding.layoutMsgInput.btnSend.setOnClickListener { sendQuickReply() }
    }

    /**
     * Same steps as the IME send path, plus an explicit focus clear and keyboard hide after
     * endSendBullet(true).
     */
    private fun sendQuickReply() {
        binding.layoutMsgInput.layoutMsgTo.layoutParams.height =
            resources.getDimensionPixelOffset(R.dimen.wm_inmeeting_quick_reply_input_height)
        val map = Variant.newMap()
        val edit = binding.layoutMsgInput.etMeetingMessage
        map.set("msg_text", edit.text.toString())
        msgSenderClickListener(edit, map)
        edit.setText("")
        edit.clearFocus()
        endSendBullet(true)
        KeyboardHelper.hideKeyboardFromView(edit)
    }

    /**
     * Posted, so lineCount reflects the laid-out text. One line keeps the default height.
     * Otherwise the line count is capped at 3, each gap counts twice, and one more is added when
     * text overflows the cap. Example: 5 lines, multiplier 1.2 and 14 dp = 42 px give 3*42 +
     * round(0.2*42*5) = 168, kept only if above the default.
     */
    fun scrollEditToBottom() {
        binding.layoutMsgInput.etMeetingMessage.post {
            val lineCount = binding.layoutMsgInput.etMeetingMessage.lineCount
            val scale = binding.layoutMsgInput.etMeetingMessage.lineSpacingMultiplier
            val params = binding.layoutMsgInput.layoutMsgTo.layoutParams

            // 取默认高度
            var height = activity.resources.getDimensionPixelOffset(R.dimen.wm_inmeeting_quick_reply_input_height)
            if (1 != lineCount) {
                val actualLines = min(lineCount, 3)
                val spacingCount = (actualLines - 1) * 2
                val spacing = if (lineCount > actualLines) spacingCount + 1 else spacingCount
                height = max(
                    actualLines * DisplayUtil.dpToPx(14f) +
                        ((scale - 1) * DisplayUtil.dpToPx(14f) * spacing).roundToInt(),
                    height
                )
            }

            params.height = height
            binding.layoutMsgInput.layoutMsgTo.layoutParams = params
        }

    }

    /**
     * The context must be a BaseBottomSheetFragment.BottomSheetHost, or the cast throws.
     */
    fun openEmojiSheet() {
        SelectMemberDialogFragment.show(context as BaseBottomSheetFragment.BottomSheetHost, this)
    }

    fun openChatSheet() {
        SelectMemberDialogFragment.dismiss(context as BaseBottomSheetFragment.BottomSheetHost)
    }

    /** 输入框输入状态 */
    var isInputActive: Boolean = false
        get() = field
        private set

    override fun isSending(): Boolean = isInputActive


    /** 延迟显示输入框 */
    private var isInputFocusPending = false


    override fun onConfirm() {
        openChatSheet()
        endSendBullet(true)
    }

    /**
     * Marks focus as pending, dismisses the member sheet through openBottomSheet, and refocuses
     * the input after 400 ms.
     */
    override fun onCancel() {
        isInputFocusPending = true
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$isInputFocusPending", null, "unknown_file", "unknown_method", 0)
        openBottomSheet()
        setInputFocus(true)
    }

    /**
     * Builds fresh params for the message box on each call, so rules from the other orientation do
     * not build up. In portrait the box sits below the recipient row; in landscape it sits to its
     * right; in both it stays left of the send button. The send button's existing params are
     * changed in place and laid out with the later assignments.
     */
    fun updateLayoutForOrientation() {
        fun Resources.getDimensionOffset(id: Int) = getDimensionPixelOffset(id)

        val res = resources
        val configuration = res.configuration
        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        val lp = binding.layoutMsgInput.llBtnSend.layoutParams as RelativeLayout.LayoutParams

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        val lpInput = RelativeLayout.LayoutParams(-1, -2).also {
            it.topMargin = res.getDimensionOffset(R.dimen.wm_inmeeting_quick_reply_input_margin_top)
            it.bottomMargin = res.getDimensionOffset(R.dimen.wm_inmeeting_quick_reply_input_margin_bottom)
            if (isPortrait) {
                it.leftMargin = res.getDimensionOffset(R.dimen.wm_inmeeting_quick_reply_input_margin_left)
                it.rightMargin = res.getDimensionOffset(R.dimen.wm_inmeeting_chat_input_margin_right_portrait)
                it.addRule(RelativeLayout.BELOW, R.id.layoutMsgTo)
                it.addRule(RelativeLayout.START_OF, R.id.llBtnSend)
            } else {
                it.leftMargin = 0
                it.rightMargin = res.getDimensionOffset(R.dimen.wm_inmeeting_chat_input_margin_right_landscape)
                it.addRule(RelativeLayout.END_OF, R.id.layoutMsgTo)
                it.addRule(RelativeLayout.START_OF, R.id.llBtnSend)
            }
        }

        // The recipient row gets a wrap-content width and the default input height, with margins
        // only in landscape.
        val lpInputSend = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, res.getDimensionOffset(R.dimen.wm_inmeeting_quick_reply_input_height)
        ).also {
            if (!isPortrait) {
                it.leftMargin = res.getDimensionOffset(R.dimen.wm_inmeeting_quick_reply_input_margin_left)
                it.topMargin = res.getDimensionOffset(R.dimen.wm_inmeeting_quick_reply_input_margin_top)
                it.bottomMargin = res.getDimensionOffset(R.dimen.wm_inmeeting_quick_reply_input_margin_bottom)
            }
        }

        lp.rightMargin = if (isPortrait) 0 else res.getDimensionOffset(R.dimen.wm_inmeeting_chat_send_right_landscape)

        binding.layoutMsgInput.layoutMsgTo.layoutParams = lpInputSend
        binding.layoutMsgInput.etMeetingMessage.layoutParams = lpInput

        if (!isPortrait) {
            scrollEditToBottom()
        }
        with(binding.layoutMsgInput.etMeetingMessage) { setSelection(text.toString().length) }
    }

    /**
     * Shows the whole control and makes the entry views clickable.
     */
    override fun showBullets() {
        visibility = View.VISIBLE
        setBulletClickable(true)
    }

    /** 弹幕按钮呼吸灯效果 */
    private fun updateBreathing() {
        // 只有'弹幕'按钮展示的时候才做呼吸灯动画
        if (alphaAnimator?.isRunning == true) {
            alphaAnimator?.cancel()
        }
        if (binding.ivBulletShow.visibility == View.VISIBLE) {
            if (colorAnimator?.isRunning == true) {
                colorAnimator?.cancel()
            }
            startColorAnimation(binding.ivBulletShow)
        }
    }

    /**
     * 呼吸灯动画
     */
    private fun startColorAnimation(view: View?) {
        // ofInt gives the keyframes, and ArgbEvaluator then blends each colour channel rather than
        // the raw integers. It runs black, blue, black, blue, black over 1250 ms. The view's
        // background must be a GradientDrawable, or the cast in the listener throws.
        view?.let {
            if (colorAnimator?.isRunning == true) {
                colorAnimator?.cancel()
            }
            colorAnimator = ValueAnimator.ofInt(
                getColor(R.color.wm_iv_bullet_show_color_black),
                getColor(R.color.wm_iv_bullet_show_color_blue),
                getColor(R.color.wm_iv_bullet_show_color_black),
                getColor(R.color.wm_iv_bullet_show_color_blue),
                getColor(R.color.wm_iv_bullet_show_color_black)

            )
            colorAnimator?.run {
                addUpdateListener {
                    val gd = view.background as GradientDrawable
                    gd.setColor(it.animatedValue as Int)
                }
                setEvaluator(ArgbEvaluator())
                duration = 1250
                start()
            }
        }
    }

    /** 渐变动画 */
    private var colorAnimator: ValueAnimator? = null

    /**
     * 半透明渐变动画
     */
    private fun startAlphaAnimation(view: View?) {
        // Fades from 1 to 0.5 over 3 s, and the view keeps 0.5 until setBulletShow(true) resets
        // it.
        view?.let {
            if (alphaAnimator?.isRunning == true) {
                alphaAnimator?.cancel()
            }
            alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.5f).setDuration(3000L)
            alphaAnimator?.start()
        }
    }

    /** 透明动画 */
    private var alphaAnimator: ObjectAnimator? = null

    /**
     * Each helper is built once with this view; textWatcher is public so setTextWatcherAttached
     * can add and remove the same instance.
     */
    val textWatcher: TextWatcher = BulletTextWatcher(this)
    private val msgSenderClickListener: (View, Variant.Map) -> Unit = MsgSenderClickListener(this)
    private val bulletListener: BulletListInterface.BulletActionListener = BulletControlListener(this)


    /**
     * Only ACTION_DOWN gets extra handling. The bullet list is hit-tested before dispatch, and a
     * touch outside a visible input ends it. When no child consumes the touch and it is not near
     * the list, onTouchOutside runs. All other actions pass straight through.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val bulletViewState = if (binding.inMeetingBulletView.visible) {
                isTouchInside(binding.inMeetingBulletView, ev.rawX, ev.rawY)
            } else {
                false
            }
            if (binding.layoutInput.visible) {
                if (ViewTouchHelper.isTouchOutside(binding.layoutInput, ev)) {
                    endSendBullet(true)
                }
            }
            val consumed = super.dispatchTouchEvent(ev)
            if (!consumed && !bulletViewState) {
                onTouchOutside()
            }
            return consumed
        }
        return super.dispatchTouchEvent(ev)
    }

    /** 判断触摸点是否落在 view 外扩 5dp 的范围内 */
    private fun isTouchInside(view: View, x: Float, y: Float): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0] - DisplayUtil.dpToPx(5f)
        val top = location[1].toFloat() - DisplayUtil.dpToPx(5f)
        val right = view.measuredWidth + left + DisplayUtil.dpToPx(10f)
        val bottomEdge = view.measuredHeight + top + DisplayUtil.dpToPx(10f)
        return top <= y && y <= bottomEdge && x >= left && x <= right
    }

    /**
     * Dismisses the emoji popup, removes the mask, and folds the quick reply when the panel is
     * shown and unfolded.
     */
    private fun onTouchOutside() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onTouchOutside", null, "unknown_file", "unknown_method", 0)
        hideBullets()
        setMaskShow(false)
        if (isBulletPanelShown && !isQuickReplyFolded) {
            animateQuickReplyFold()
        }
    }

    /**
     * Subtracts from the root's top the gap between the bullet height dimension and the list's
     * real height. Example: top 1000, dimension 300 and height 200 give 900.
     */
    override fun getBulletMaxTop(): Int {
        return binding.bulletRootLayout.top -
            (resources.getDimensionPixelSize(R.dimen.wm_inmeeting_bullet_height) - binding.inMeetingBulletView.height)
    }

    /**
     * The popup is always dismissed; handle(11) is sent only while a view model is attached.
     */
    override fun hideBullets() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "dismissEmojiBubble $showEmoji", null, "unknown_file", "unknown_method", 0)
        emojiPopup?.dismiss()
        if (isViewModelAttached()) {
            viewModel.handle(11)
        }
    }

    override fun isBulletVisible(): Boolean {
        return binding.inMeetingBulletView.visible
    }

    override fun onBulletHidden() {
    }

    /**
     * The mask is removed when the panel is hidden or immersive. The list's visibility, however,
     * follows only show_bulletmsg_panel, while the immersive flag goes to the list separately.
     */
    @VMProperty(name = 180506)
    fun onPanelStateChanged(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onPanelStateChanged $newValue", null, "unknown_file", "unknown_method", 0)
        val showPanel = newValue.getBoolean("show_bulletmsg_panel") &&
            !newValue.getBoolean("is_immersive")
        binding.inMeetingBulletView.onImmersiveModeChanged(newValue.getBoolean("is_immersive"))
        if (!showPanel) {
            setMaskShow(false)
        }
        isBulletPanelShown = newValue.getBoolean("show_bulletmsg_panel")
        setBulletPanelItemVisible(newValue)
        if (isBulletPanelShown) {
            binding.inMeetingBulletView.visibility = VISIBLE
        } else {
            binding.inMeetingBulletView.visibility = GONE
        }
        updateItemVisibility()
    }

    @VMProperty(name = 405179)
    fun onFilterMsgList() {
        val msgList = binding.inMeetingBulletView.getMsgList()
        viewModel.handle(19, msgList)
    }


    @VMProperty(name = 1059238)
    fun onFoldStateChanged(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onFoldStateChanged $newValue", null, "unknown_file", "unknown_method", 0)
        setBulletShow(newValue.getBoolean("show_unfold_btn"))
    }

    @VMProperty(name = 815108)
    fun onMsgItemChanged(newValue: Variant.Map) {
        binding.inMeetingBulletView.onMsgItemChanged(newValue)

    }

    @VMProperty(name = 607252)
    fun onPaneItemUIChanged(newValue: Variant.Map) {
        setBulletPanelItemVisible(newValue)

    }

    @VMProperty(name = 798178)
    fun onBindWebinarWelcomeWording(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$data", null, "unknown_file", "unknown_method", 0)
        binding.inMeetingBulletView.setMsgList(data)
    }

    /**
     * The time arrives in seconds and is turned into milliseconds; 0 keeps the animation
     * resource's own duration. Text is always updated, but the slide-in runs only from INVISIBLE,
     * and fillAfter keeps the end position.
     */
    @VMProperty(name = 502618)
    fun onBindWebinarUserTipsChange(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$data", null, "unknown_file", "unknown_method", 0)
        val time = data.getInt("InMeetingBulletAnimatableTextItemFields_kIntegerAnimatableTime") * 1000
        bindTipsData(data)
        if (binding.webinarUserTipsLL.visibility == INVISIBLE) {
            binding.webinarUserTipsLL.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R.anim.wm_user_tips_bullet_slide_in_from_left)
            if (time != 0) {
                animation.duration = time.toLong()
            }
            animation.fillAfter = true
            animation.setAnimationListener(EmptyAnimationListener())
            binding.webinarUserTipsLL.startAnimation(animation)
        }
    }

    /**
     * A GONE strip stays GONE, so only the show button's INVISIBLE state lets tips appear again.
     */
    @VMProperty(name = 711056)
    fun onBindWebinarUserTipsHidden() {
        if (binding.webinarUserTipsLL.visibility == GONE) {
            return
        }
        binding.webinarUserTipsLL.visibility = View.INVISIBLE
        binding.webinarUserTipsLL.animation?.cancel()
    }

    /**
     * tip绑定
     * @param map
     */
    private fun bindTipsData(map: Variant.Map) {
        binding.tvSender.text = map.getString("InMeetingBulletAnimatableTextItemFields_kStringNickname")
        // An empty nickname hides the sender label, and a later non-empty nickname shows it again.
        if (binding.tvSender.text.isEmpty()) {
            binding.tvSender.visibility = View.GONE
        } else {
            binding.tvSender.visibility = View.VISIBLE
        }
        binding.tvAllContent.text = map.getString("InMeetingBulletAnimatableTextItemFields_kStringTip")
    }

    override val viewModelType: Int get() = 791421733

    /**
     * Orientation and keyboard type update only when newConfig is non-null. The list is visible
     * exactly when the show button is not. The input layout, watcher and line limits are then
     * rebuilt for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.also {
            mOrientation = it.orientation
            keyboardType = it.keyboard
        }
        binding.viewBulletMask.layoutParams.width = resources.getDimensionPixelOffset(R.dimen.wm_inmeeting_bullet_mask_width)
        updateMarginLeft()
        with(binding.inMeetingBulletView) {
            visibility = if (binding.ivBulletShow.visibility == VISIBLE) GONE else VISIBLE
        }
        updateLayoutForOrientation()
        setTextWatcherAttached(false)
        setTextWatcherAttached(mOrientation == Configuration.ORIENTATION_LANDSCAPE)
        updateInputConfig()
        if (Configuration.ORIENTATION_LANDSCAPE == mOrientation) {
            scrollEditToBottom()
        }
    }

    /**
     * Stores the height that setBulletTop subtracts from the bottom, then requests layout unless
     * suppressRequestLayout is set.
     */
    override fun onSoftKeyboardHeightChanged(height: Int) {
        softKeyboardHeight = height
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "bulletInvisibleHeightChanged ${resources.configuration.orientation} $softKeyboardHeight",
            null, "unknown_file", "unknown_method", 0
        )
        requestLayout()
    }

    /**
     * The context must be a BaseActivity; the keyboard listener lives only while a view model is
     * attached.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super<MVVMView>.onViewModelAttached(vm)
        (context as BaseActivity).addSoftInputKeyboardListener(this)
    }

    /**
     * Removed before the super call, which mirrors the order of attach.
     */
    override fun onViewModelDetached() {
        (context as BaseActivity).removeSoftInputKeyboardListener(this)
        super<MVVMView>.onViewModelDetached()
    }

    override fun requestLayout() {
        // 布局更新时, 禁止自己重新请求发起更新
        if (!suppressRequestLayout) {
            super.requestLayout()
        }
    }

    /**
     * Applies the same line limits as setupInputEditor without moving focus.
     */
    fun updateInputConfig() {
        val landscape = Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation

        binding.layoutMsgInput.etMeetingMessage.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.layoutMsgInput.etMeetingMessage.setSingleLine(false)
        binding.layoutMsgInput.etMeetingMessage.maxLines = if (landscape) 3 else 5
    }

    /**
     * Internal accessors give code in the same module access to this view's private state and
     * helpers.
     */
    companion object {
        internal fun getBinding(view: InMeetingBulletControlView) = view.binding

        internal fun setLayoutPending(view: InMeetingBulletControlView, pending: Boolean) {
            view.suppressRequestLayout = pending
        }

        internal fun refreshBulletContainer(view: InMeetingBulletControlView) = view.updateContainerVisibility()

        internal fun dispatchEventFor(view: InMeetingBulletControlView, action: Int, value: Variant.Primitive) =
            view.dispatchViewModelEvent(action, value)

        internal fun canShowOpenChatOf(view: InMeetingBulletControlView) = view.canShowOpenChat

        internal fun setKeyboardInputEnabled(view: InMeetingBulletControlView, enabled: Boolean) =
            view.setBulletClickable(enabled)

        internal fun getBulletStyle(view: InMeetingBulletControlView) = view.recordedLineCount

        internal fun setBulletStyle(view: InMeetingBulletControlView, lineCount: Int) {
            view.recordedLineCount = lineCount
        }
    }


    /**
     * The callback gets the name view, the detail view and this control.
     */
    private fun bindSelectUserName() {
        binding.layoutMsgInput.privateUserName.run {
            setCallback(SelectUserNameListener(this, binding.layoutMsgInput.privateUserDetail, this@InMeetingBulletControlView))
        }
    }


    /**
     * Recomputes item visibility and, when immersive, dismisses the popup through hideBullets.
     */
    private fun refreshVisibility() {
        updateItemVisibility()
        if (isImmersive) {
            hideBullets()
        }
    }

    /**
     * Last value from onUpdateEmojiReplyAllowFlag; it decides whether the popup is shown or
     * hidden.
     */
    private var showEmoji = false

    /**
     * Uses mOrientation, which stays portrait until the first configuration change, and applies
     * one left margin to three views.
     */
    private fun updateMarginLeft() {
        val marginLeft = if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            resources.getDimensionPixelOffset(R.dimen.wm_in_meeting_floating_red_packet_frame_margin_left)
        } else {
            resources.getDimensionPixelOffset(R.dimen.wm_in_meeting_floating_red_packet_frame_margin_left_landscape)
        }
        binding.layoutQuickReply.setMarginLeft(marginLeft)
        binding.webinarUserTipsLL.setMarginLeft(marginLeft)
        binding.llNewMessageLayout.setMarginLeft(marginLeft)
    }

    /**
     * Does nothing when already folded. A 50 ms AutoTransition must begin before applyTo so the
     * change animates. The message area shrinks to 30 dp and goes transparent, the divider drops
     * to 0.16 alpha, and the message button is centred between the divider and the parent's right
     * edge.
     */
    fun animateQuickReplyFold() {
        if (isQuickReplyFolded) return
        isQuickReplyFolded = true
        val transParams = AutoTransition()
        transParams.duration = 50
        TransitionManager.beginDelayedTransition(constraintLayout, transParams)
        constraintSet.constrainWidth(R.id.layoutQuickChatMsg, quickChatWidth)
        constraintSet.setAlpha(R.id.layoutQuickChatMsg, 0f)
        constraintSet.setAlpha(R.id.viewLine, 0.16f)
        constraintSet.setAlpha(R.id.ivQuickChatMsgUnfold, 1f)
        constraintSet.setAlpha(R.id.ivQuickChatEmojiUnfold, 1f)
        constraintSet.centerVertically(R.id.ivQuickChatMsgUnfold, R.id.layoutQuickReply)
        constraintSet.connect(R.id.ivQuickChatMsgUnfold, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, quickChatMargin)
        constraintSet.connect(R.id.ivQuickChatMsgUnfold, ConstraintSet.LEFT, R.id.viewLine, ConstraintSet.RIGHT, quickChatMargin)
        constraintSet.constrainWidth(R.id.ivQuickChatMsgUnfold, ViewGroup.LayoutParams.WRAP_CONTENT)
        constraintSet.applyTo(constraintLayout)

        viewModel.handle(9)
        updateItemVisibility()
    }

    /**
     * Same as the close button, plus it shows ivBulletShow.
     */
    fun hideBulletPanel() {
        binding.inMeetingBulletView.visibility = View.GONE
        setMaskShow(false)
        binding.viewLine.visibility = View.GONE
        binding.ivQuickChatMsgUnfold.visibility = View.GONE
        binding.ivQuickChatEmojiUnfold.visibility = View.GONE
        binding.layoutQuickChatMsg.visibility = View.GONE
        binding.webinarUserTipsLL.visibility = View.GONE
        binding.ivQuickReplyCollapse.visibility = View.GONE
        savedBulletVisibility = binding.llNewMessageLayout.visibility
        binding.llNewMessageLayout.visibility = View.GONE
        binding.webinarUserTipsLL.animation?.cancel()
        dispatchViewModelEvent(5, Variant.ofBoolean(false))
        binding.ivBulletShow.visibility = View.VISIBLE
    }


    /**
     * Example: panel shown, chat on, emoji off, not immersive shows the message button and area
     * but hides the emoji button and divider. The collapse button shows only when emoji reply is
     * disabled. When the panel is hidden, the show button needs both items on.
     */
    private fun updateItemVisibility() {
        val immersive = isImmersive
        binding.ivQuickChatEmojiUnfold.visible = isBulletPanelShown && showEmojiItem && !immersive
        val enableChatReply = isBulletPanelShown && showChatItem && !immersive
        binding.ivQuickChatMsgUnfold.visible = enableChatReply
        binding.ivQuickReplyCollapse.visible = enableChatReply && !emojiReplyEnabled
        binding.layoutQuickChatMsg.visible = enableChatReply
        binding.viewLine.visible = isBulletPanelShown && showChatItem && showEmojiItem && !immersive
        if (isBulletPanelShown) {
            binding.ivBulletShow.visible = false
        } else {
            binding.ivBulletShow.visible = showChatItem && showEmojiItem
        }
    }

    /**
     * 显示/隐藏遮罩和关闭按钮
     */
    fun setMaskShow(show: Boolean) {
        // Immersive mode always forces the mask off. The close button becomes GONE but the mask
        // only INVISIBLE, and the list's expanded state follows the mask.
        val isShowMask = if (isImmersive) {
            false
        } else {
            show
        }
        binding.ivBulletClose.visibility = if (isShowMask) View.VISIBLE else View.GONE
        binding.viewBulletMask.visibility = if (isShowMask) View.VISIBLE else View.INVISIBLE
        updateContainerVisibility()
    }

    private fun updateContainerVisibility() {
        binding.inMeetingBulletView.setExpanded(binding.viewBulletMask.visible)
    }

    /**
     * Starts GONE, so a show before any hide leaves the banner hidden.
     */
    private var savedBulletVisibility = View.GONE

    private fun openBottomSheet() {
        openChatSheet()
    }

    /**
     * Forwards only while a view model is attached.
     */
    private fun dispatchViewModelEvent(action: Int, value: Variant.Primitive) {
        if (isViewModelAttached()) {
            viewModel.handle(action, value)
        }
    }

    @VMProperty(name = 590483)
    fun onUpdatePrivateChatAuthority(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$newValue", null, "unknown_file", "unknown_method", 0)

        // Either flag counts as a restriction.
        hasChatRestriction = (newValue.getBoolean("allow_chat_only_host") ||
            newValue.getBoolean("is_forbid_chat"))

        // Only lifting a restriction clears and enables etBulletMsg and folds the quick reply;
        // setting one changes nothing here.
        if (!hasChatRestriction) {
            binding.etBulletMsg.setText("")
            binding.etBulletMsg.isEnabled = true
            animateQuickReplyFold()
        }
    }

    @VMProperty(name = 164667)
    fun onUpdateEmojiReplyAllowFlag(emojiReplyShouldShow: Boolean) {
        showEmoji = emojiReplyShouldShow
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$showEmoji", null, "unknown_file", "unknown_method", 0)
        // When folded, resets both alphas; the message button stays half transparent while emoji
        // reply is disabled.
        if (isQuickReplyFolded) {
            binding.ivQuickChatEmojiUnfold.alpha = 1f
            binding.ivQuickChatMsgUnfold.alpha = if (!emojiReplyEnabled) {
                0.5f // 禁用emoji, 显示半透
            } else {
                1.0f
            }
        }
        // True shows the popup on the emoji button; false calls hideBullets, which also sends
        // handle(11).
        if (showEmoji) {
            emojiPopup?.show(binding.ivQuickChatEmojiUnfold)
        } else {
            hideBullets()
        }
    }

    @VMProperty(name = 597017)
    fun onUpdateEmojiReplyIconAndText(newValue: Variant.Map) {
        val emojiReplyDisabled = newValue.getBoolean("disable")

        emojiReplyEnabled = !emojiReplyDisabled

        binding.ivQuickChatEmojiUnfold.setImageResource(if (emojiReplyDisabled) R.drawable.wm_selector_quick_bullet_disable_emoji_unfold_btn else R.drawable.wm_selector_quick_bullet_emoji_unfold_btn)

        binding.ivQuickChatMsgUnfold.text = newValue.getString("chat_placeholder_text")

        // 如果当前禁用emoji, 则消息调至半透
        binding.ivQuickChatMsgUnfold.alpha = if (emojiReplyDisabled) 0.5f else 1f

        // The collapse button shows only when emoji reply is disabled and the emoji button is
        // visible at the time of the call.
        binding.ivQuickReplyCollapse.visibility = if (emojiReplyDisabled) {
            if (binding.ivQuickChatEmojiUnfold.visible) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
    }

    @VMProperty(name = 451877)
    fun onUpdateTips(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onUpdateTips $newValue", null, "unknown_file", "unknown_method", 0)
        val isWebinar = newValue.getBoolean("is_meeting_webinar")

        // 更新输入框hint
        binding.etBulletMsg.hint =
            newValue.getString("bullet_quick_reply_text_default_edit_text")

        binding.inMeetingBulletView.setIsWebinar(isWebinar)
        // When emoji reply is disabled, the placeholder set by onUpdateEmojiReplyIconAndText is
        // kept.
        if (emojiReplyEnabled) {
            binding.ivQuickChatMsgUnfold.text = newValue.getString("chat_placeholder_text")
        }
    }

    @VMProperty(name = 1095526)
    fun onUpdateUnreadMsg(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onUpdateUnreadMsg : $data", null, "unknown_file", "unknown_method", 0)
        // A positive count shows the banner with its tip; zero or less hides it.
        // savedBulletVisibility is not updated, so a count that arrives while the panel is hidden
        // still shows the banner.
        if (data.get("InMeetingBulletBulletUnreadMsgShowFields_kIntegerUnreadMsgCount").asInt() > 0) {
            binding.llNewMessageLayout.visibility = View.VISIBLE
            binding.txNewMessage.text = data.get("InMeetingBulletBulletUnreadMsgShowFields_kStringUnreadMsgTips").asString()
        } else {
            binding.llNewMessageLayout.visibility = View.GONE
        }
    }

    @VMProperty(name = 167149)
    fun onBreathe(newValue: Variant) {
        // 控制呼吸灯
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$newValue", null, "unknown_file", "unknown_method", 0)
        // The value is only logged; every call restarts the breathing check.
        updateBreathing()
    }

    @VMProperty(name = 547576)
    fun onDocEditStateChanged(state: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "state = $state", null, "unknown_file", "unknown_method", 0)
        // Hidden while a document is being edited.
        binding.bulletController.visible = !state
    }

    @VMProperty(name = 849663)
    fun onScrollToEnd() {
        // Scrolls the list to its end, then reports true to the view model.
        binding.inMeetingBulletView.findViewById<BulletRecyclerView>(R.id.webinarBulletView).scrollToBottom()
        viewModel.handle(362725, Variant.ofBoolean(true))
    }

    @VMProperty(name = 223157)
    fun onUpdateBulletRedDot(isShow: Boolean) {
        // Checked only when the call arrives; showing or hiding ivBulletShow later does not update
        // the dot.
        binding.ivBulletShowRedDot.visibility =
            if (isShow && binding.ivBulletShow.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }


}
