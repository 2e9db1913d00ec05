/*
 * Hosts a chat bottom-sheet panel as a RelativeLayout that passes view-model properties on to a
 * top bar, a chat content area, an error overlay and tip bubbles. View-model updates arrive
 * through the annotated onUpdate methods. Clicks and rotation events go back out through
 * viewModel.handle or through the Callback given to setCallback. The notice and settings tips
 * share one BubbleQueue, so only the head entry is visible and removing it shows the next one.
 * Descendant views find this panel by walking up their parent chain, which lets them reach its
 * callback and the touch state checked when the finger is released.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.PanelRootViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetPanel
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.ArrowTipsBubbleToolbar
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.view.visible

import kotlin.collections.ArrayDeque

@WemeetModule(name = "chat")
class ChatPanelRootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : RelativeLayout(context, attrs, style), MVVMStatefulView, BottomSheetPanel {

    override fun getPanelBackButton(): View? = binding.chatTopBar.backButton

    override fun getPanelCloseButton(): View? = binding.chatTopBar.closeButton

    /**
     * Default methods let any implementer reach the enclosing panel's callback or touch state from
     * one of its descendant views. Both return null when the view is not inside a panel.
     */
    interface CallbackResolver {
        fun findCallback(view: View): Callback? = findPanel(view)?.callback

        fun findTouchListener(view: View): TouchConsumer? = findPanel(view)?.touchState
    }

    /**
     * Calling consume during an ACTION_UP dispatch tells the panel that a child handled the
     * release, so the input provider is not told about it.
     */
    interface TouchConsumer {
        fun consume()
    }

    interface MessageListHost {
        fun getMessageListProvider(): MessageListProvider?
    }

    interface MessageListProvider : CallbackResolver {
        interface MessageListView {
            fun setVisible(visible: Boolean)
            fun setContent(content: String)
        }

        fun addListener(listener: MessageListView)
        fun refreshList()
    }

    interface InputProvider : CallbackResolver {
        interface RotateListener {
            fun onRotate()
            fun onRotateFinished()
        }

        fun addListener(listener: RotateListener)
        fun setInputMode(mode: Int)

        fun onTouchReleased()
    }

    /**
     * Inflated into this view during construction, before the init block, so every later member
     * and getter can use it.
     */
    private val binding = PanelRootViewBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelMetadata: ViewModelMetadata = ViewModelMetadata.of(1047555906)

    /**
     * Internal so that CallbackResolver can read it through findPanel. It stays null until
     * setCallback is called.
     */
    internal var callback: Callback? = null

    @Suppress("JoinDeclarationAndAssignment")
    private val bubbleQueue: BubbleQueue
    private val noticeTip: NoticeTipBubble
    private val settingTip: SettingsTipBubble
    private val chatKeyErrorPanel = ChatKeyErrorPanel()
    private val rotateToast = RotateToast()
    private val touchState = TouchState()

    /**
     * Recomputed on each access from the content view, so it may be null and callers use safe
     * calls.
     */
    val inputProvider get() = binding.chatContent.getInputProvider()

    /**
     * The bubble queue must exist before the two tip entries, which keep it for their whole life.
     */
    init {
        bubbleQueue = BubbleQueue(context)
        noticeTip = NoticeTipBubble(bubbleQueue)
        settingTip = SettingsTipBubble(bubbleQueue)
    }

    /**
     * A null callback counts as disabled, so the top bar buttons are updated as if input were off.
     */
    private fun syncInputEnabled() {
        val enabled = callback?.isInputEnabled() == true
        binding.chatTopBar.updateButtonVisibility(enabled)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
        syncInputEnabled()
    }

    /**
     * Only the finger-up event gets special handling. Every other action goes straight to the
     * normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked != MotionEvent.ACTION_UP) {
            return super.dispatchTouchEvent(ev)
        }
        // The flag is set to pending before children see the event, so any child that calls
        // consume during super.dispatchTouchEvent clears it. If none does, the input provider is
        // told the touch was released. The dispatch result is returned unchanged.
        touchState.reset()
        val result = super.dispatchTouchEvent(ev)
        if (touchState.isPending()) {
            inputProvider?.onTouchReleased()
        }
        return result
    }

    /**
     * Stopping the panel hides and drops every queued bubble, including those waiting behind the
     * visible one.
     */
    override fun onPanelStop() {
        super.onPanelStop()
        bubbleQueue.clear()
    }

    /**
     * Always claims the back press, after re-syncing the top bar buttons with the callback's input
     * state.
     */
    override fun consumeBackPress(): Boolean {
        syncInputEnabled()
        return true
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // RotateToast only reacts while its stored orientation is landscape, so it must track
        // every change.
        rotateToast.setOrientation(newConfig.orientation)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Seeds the orientation before any rotate event arrives, since the stored value starts at
        // 0, which is not landscape.
        rotateToast.setOrientation(resources.configuration.orientation)
        // Notice clicks go to the view model, while settings clicks go to the callback.
        binding.chatTopBar.noticeButton.setOnClickListener {
            viewModel.handle(861167)
        }
        binding.chatTopBar.settingButton.setOnClickListener {
            callback?.onSettingsClick()
        }
        binding.chatContent.setRotateChangeToastEntry(rotateToast)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Each layout pass lets the visible bubble follow its anchor. The bubble is only re-shown
        // when the anchor's on-screen rect has changed.
        bubbleQueue.refreshCurrent()
    }

    override fun onStatelessInit(inits: Variant.Map) {
        super.onStatelessInit(inits)
        binding.chatTopBar.noticeButton.contentDescription =
            inits.getString("abt_notice_btn")
    }

    @VMProperty(name = 858501)
    fun onUpdateUiData(data: Variant.Map) {
        chatKeyErrorPanel.updateTexts(data)
    }

    @VMProperty(name = 799514)
    fun onUpdateTitle(title: String) {
        binding.chatTopBar.setTitleText(title)
    }

    /**
     * false shows the error overlay and true removes it. Both calls do nothing if the overlay is
     * already in that state.
     */
    @VMProperty(name = 258748)
    fun onUpdateChatKeyState(ready: Boolean) {
        if (!ready) {
            chatKeyErrorPanel.show()
        } else {
            chatKeyErrorPanel.dismiss()
        }
    }

    @VMProperty(name = 924397)
    fun onUpdateNoticeButton(data: Variant.Map) {
        // show controls the notice button's visibility and highlight controls its red dot. The dot
        // is set separately, so a hidden button still carries the latest dot state.
        val show = data.getBoolean("ChattingPanelShowTopNoticeBtnFields_kBooleanShowTopNoticeBtnEnable")
        val highlight = data.getBoolean("ChattingPanelShowTopNoticeBtnFields_kBooleanShowTopNoticeBtnShowRedDot")
        binding.chatTopBar.setNoticeRedDot(highlight)
        binding.chatTopBar.noticeButton.visible = show
    }

    @VMProperty(name = 133928)
    fun onUpdateNoticeTip(data: Variant.Map) {
        noticeTip.bindData(data)
    }

    @VMProperty(name = 116346)
    fun onUpdateSettingEnable(enable: Boolean) {
        binding.chatTopBar.settingButton.visible = enable
    }

    @VMProperty(name = 128097)
    fun onUpdateSettingTip(data: Variant.Map) {
        settingTip.bindData(data)
    }

    override val viewModelType: Int get() {
        return super.viewModelType
    }

    // Stays pending until a child consumes the touch gesture.
    class TouchState : TouchConsumer {

        /**
         * Starts true, so a release seen before any reset still counts as unhandled.
         */
        private var pending: Boolean = true

        override fun consume() {
            pending = false
        }

        fun isPending(): Boolean {
            return pending
        }

        fun reset() {
            pending = true
        }
    }

    /**
     * Rotation listener handed to the chat content. It asks the view model to act only while the
     * panel is in landscape.
     */
    inner class RotateToast : InputProvider.RotateListener {

        private var orientation = 0

        private var lastRotateTime = 0L

        private fun notifyLandscape() {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewModel.handle(740151)
            }
        }

        fun setOrientation(orientation: Int) {
            this.orientation = orientation
        }

        /**
         * Debounces rapid rotate callbacks: a notification goes out only if more than 200 ms
         * passed since the previous call. The timestamp advances on every call, so a stream of
         * calls spaced under 200 ms apart notifies only once. Example: calls at 1000, 1100 and
         * 1350 ms notify at 1000 and at 1350 (gap 250), but not at 1100 (gap 100).
         */
        override fun onRotate() {
            val now = System.currentTimeMillis()
            if (now - lastRotateTime > 200) {
                notifyLandscape()
            }
            lastRotateTime = now
        }

        /**
         * The final rotate event is never debounced.
         */
        override fun onRotateFinished() {
            notifyLandscape()
        }
    }

    // Shows one tip bubble at a time; the head of the queue is the visible one.
    class BubbleQueue(val context: Context) {

        // Scratch rect reused when measuring anchor positions.
        val tempRect = Rect()

        /**
         * Queue order is display order. add rejects an entry that is already present, judged by
         * equality.
         */
        private val entries = ArrayDeque<BubbleEntry>()

        private fun current(): BubbleEntry? = entries.firstOrNull()

        /**
         * The entry is appended and shown right away only when it became the head, which means the
         * queue was empty. Re-adding an entry that is already queued does nothing.
         */
        fun add(entry: BubbleEntry) {
            if (!entries.contains(entry)) {
                entries.addLast(entry)
                if (entry == current()) {
                    entry.show()
                }
            }
        }

        /**
         * The head is read before removal. Removing the visible entry then promotes the next one,
         * while removing a waiting entry only hides it. Removing an entry that is not queued still
         * hides its bubble.
         */
        fun remove(entry: BubbleEntry) {
            val previous = current()
            entries.remove(entry)
            entry.hide()
            if (entry == previous) {
                current()?.show()
            }
        }

        /**
         * Pops from the front until the queue is empty, hiding each entry. Unlike remove, it shows
         * no successor.
         */
        fun clear() {
            while (!entries.isEmpty()) {
                entries.removeFirst().hide()
            }
        }

        fun refreshCurrent() {
            current()?.refreshPosition()
        }
    }

    /**
     * Base class for a tip bound to an anchor view. Subclasses decide from view-model data whether
     * to show it and how to fill the bubble. This class handles the bubble's lifetime and its
     * place in the queue.
     */
    abstract class BubbleEntry(private val queue: BubbleQueue) {

        /**
         * Non-null only between bindData and hide. hide drops it, so the next bindData builds a
         * new bubble.
         */
        private var bubble: ArrowTipsBubbleToolbar? = null

        /**
         * The anchor's rect at the last showAt. Each refresh compares against it to skip
         * repositioning when nothing moved.
         */
        private val lastRect = Rect()

        val context: Context
            get() = queue.context

        abstract val anchorView: View

        abstract fun shouldShow(uiData: Variant.Map): Boolean

        abstract fun bindBubble(uiData: Variant.Map, bubble: ArrowTipsBubbleToolbar)

        /**
         * Does nothing when there is no bubble. A hidden anchor removes this entry from the queue,
         * which hides the bubble and lets the next entry show.
         */
        private fun updatePosition(force: Boolean) {
            val bubble = bubble ?: return
            val view = anchorView
            if (!view.visible) {
                dequeue()
                return
            }
            // The shared scratch rect is overwritten here and copied into lastRect before any
            // other entry measures.
            val rect = queue.tempRect
            view.getGlobalVisibleRect(rect)
            // show passes force, so a bubble is placed even when its anchor has not moved since
            // the last placement.
            if (force || lastRect != rect) {
                lastRect.set(rect)
                bubble.showAt(view)
            }
        }

        private fun createBubble(): ArrowTipsBubbleToolbar {
            val bubble = ArrowTipsBubbleToolbar(
                context,
                80,
                R.layout.wm_layout_shadow_arrow_tips_bubble_toolbar,
                true
            )
            // Margins are given in dp and converted to pixels, one of them negative.
            bubble.setPopupMargins(
                DisplayUtil.dpToPx(16.0f),
                DisplayUtil.dpToPx(0.0f),
                DisplayUtil.dpToPx(-3.0f),
                DisplayUtil.dpToPx(0.0f)
            )
            return bubble
        }

        /**
         * Does not store the new bubble. bindData assigns it after binding.
         */
        private fun getOrCreateBubble(): ArrowTipsBubbleToolbar {
            return bubble ?: createBubble()
        }

        private fun enqueue() {
            queue.add(this)
        }

        private fun dequeue() {
            queue.remove(this)
        }

        /**
         * When shouldShow is false, the entry is dequeued and any bubble it has is hidden.
         * Otherwise the bubble is bound again, and either its dismissal or a click on it dequeues
         * the entry so the next tip can appear. If the entry is already queued, enqueue does
         * nothing and it keeps its place with the new content.
         */
        fun bindData(uiData: Variant.Map) {
            if (!shouldShow(uiData)) {
                dequeue()
                return
            }
            val bubble = getOrCreateBubble()
            bindBubble(uiData, bubble)
            bubble.onDismissListener = PopupWindow.OnDismissListener { dequeue() }
            bubble.onClickListener = View.OnClickListener { dequeue() }
            this.bubble = bubble
            enqueue()
        }

        fun show() {
            updatePosition(true)
        }

        fun hide() {
            bubble?.dismiss()
            bubble = null
        }

        fun refreshPosition() {
            updatePosition(false)
        }
    }

    /**
     * Tip anchored to the settings button. Its text and auto-dismiss time come from the same map
     * that decides whether it shows.
     */
    inner class SettingsTipBubble(queue: BubbleQueue) : BubbleEntry(queue) {

        override val anchorView: View
            get() = settingButton

        override fun shouldShow(uiData: Variant.Map): Boolean {
            return uiData.getBoolean("ChattingPanelShowSettingsIconTipsFields_kBooleanShowSettingsIconTipsTipsShow")
        }

        override fun bindBubble(uiData: Variant.Map, bubble: ArrowTipsBubbleToolbar) {
            uiData.run {
                bubble.text = (getString("ChattingPanelShowSettingsIconTipsFields_kStringShowSettingsIconTipsTipsContent"))
                bubble.autoDismissMillis = (
                    getInteger("ChattingPanelShowSettingsIconTipsFields_kIntegerShowSettingsIconTipsTipsDismissTimeout")
                )
            }
        }

        val settingButton: ImageView
            get() = binding.chatTopBar.settingButton
    }

    /**
     * Works like the settings tip, but is anchored to the notice button and sets its text color
     * from a resource on every bind.
     */
    inner class NoticeTipBubble(queue: BubbleQueue) : BubbleEntry(queue) {

        override val anchorView get() = noticeButton

        override fun shouldShow(uiData: Variant.Map): Boolean {
            return uiData.getBoolean("ChattingPanelShowNoticeIconTipsFields_kBooleanShowNoticeIconTipsTipsShow")
        }

        override fun bindBubble(uiData: Variant.Map, bubble: ArrowTipsBubbleToolbar) {
            bubble.setTextColor(ResourcesCompat.getColor(context.resources, R.color.wm_b3, null))
            uiData.run {
                bubble.text = (getString("ChattingPanelShowNoticeIconTipsFields_kStringShowNoticeIconTipsTipsContent"))
                bubble.autoDismissMillis = (
                    getInteger("ChattingPanelShowNoticeIconTipsFields_kIntegerShowNoticeIconTipsTipsDismissTimeout")
                )
            }
        }

        val noticeButton: FrameLayout
            get() = binding.chatTopBar.noticeButton
    }

    /**
     * Overlay placed over the chat content while the chat key is not ready. Each of its two
     * buttons notifies the view model and then removes the overlay.
     */
    inner class ChatKeyErrorPanel : OnClickListener {

        private var view: View? = null

        /**
         * Set by updateTexts and only read when the overlay is built, so an update made while the
         * overlay is visible appears the next time it is shown.
         */
        private var retryTitle: String? = null

        private var messageText: String? = null

        override fun onClick(v: View) {
            when (v.id) {
                R.id.chatKeyErrorRetry -> {
                    viewModel.handle(635143)
                    dismiss()
                }

                R.id.chatKeyErrorClose -> {
                    viewModel.handle(869049)
                    dismiss()
                }
            }
        }

        fun updateTexts(uiData: Variant.Map) {
            uiData.run {
                retryTitle = getString("ChattingPanelChatNotReadyTipFields_kStringChatNotReadyTipRetryGetKeyTitle")
                messageText = getString("ChattingPanelChatNotReadyTipFields_kStringChatNotReadyTipMessageSaveFail")
            }
        }

        /**
         * At most one overlay exists, so a second call while it is shown returns early.
         */
        fun show() {
            if (view != null) {
                return
            }
            // Inflated with this panel as parent but not attached, so it gets RelativeLayout
            // params that can take the alignment rule before addView.
            val message = LayoutInflater.from(context).inflate(
                R.layout.wm_chat_main_panel_part_chat_key_error,
                this@ChatPanelRootView,
                false
            )
            val title = message.findViewById<TextView>(R.id.chatKeyErrorTitle)
            title!!.text = messageText
            message.findViewById<View>(R.id.chatKeyErrorClose)!!.setOnClickListener(this)
            val retry = message.findViewById<TextView>(R.id.chatKeyErrorRetry)
            retry!!.text = retryTitle
            retry!!.setOnClickListener(this)
            val params = message.layoutParams as LayoutParams
            // Aligns the overlay's top with the top of the chat content area.
            params.addRule(ALIGN_TOP, binding.chatContent.id)
            this@ChatPanelRootView.addView(message)
            this.view = message
        }

        /**
         * When nothing is shown, only the null assignment runs.
         */
        fun dismiss() {
            if (view != null) {
                this@ChatPanelRootView.removeView(view)
            }
            this.view = null
        }
    }

    /**
     * Host hooks used by the panel and, through CallbackResolver.findCallback, by its descendant
     * views.
     */
    interface Callback {
        fun updateState(uiData: Variant.Map)
        fun isInputEnabled(): Boolean
        fun onSettingsClick()
        fun onClose()
        fun onNoticeClick()
    }

    companion object {
        /**
         * Walks from the given view up through its ancestors and returns the first
         * ChatPanelRootView, including the view itself. The loop ends when a parent is not a View,
         * such as the window root. In that case a log line is written and null is returned.
         */
        private fun findPanel(view: View): ChatPanelRootView? {
            var v: View? = view
            while (v != null) {
                if (v is ChatPanelRootView) {
                    return v
                }
                v = v.parent as? View
            }
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            return null
        }
    }
}
