package com.tencent.wemeet.module.chat.view.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.PanelUnreadBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

import kotlin.math.max

@WemeetModule(name = "chat")
class ChatFullView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), MVVMViewGroup<ChatFullView> {

    private var rotateToastEntry: ChatPanelRootView.InputProvider.RotateListener? = null
    private var inputPanel: ChatPanelRootView.InputProvider? = null
    private var messageListPanel: ChatPanelRootView.MessageListHost? = null

    override val viewModelMetadata: ViewModelMetadata = ViewModelMetadata.ofApp(276)

    override val viewParams: Variant = Variant.ofMap(
        "message_conv_id" to "", "template_type" to 2
    ).variant

    /**
     * The separator is inflated and added at construction. It is always a child, so it is measured
     * and laid out even when neither panel is attached.
     */
    private val separatorLine = inflateChild(R.layout.wm_chat_main_panel_separator_line)
    /**
     * Its initializer inflates the unread layout into this view and keeps it gone until
     * setVisible(true).
     */
    private val newMessageHint = NewMessageHint()

    override fun shouldDelayChildPressedState(): Boolean = false

    private fun inflateChild(@LayoutRes layout: Int): View =
        LayoutInflater.from(context).inflate(layout, this, false).also(::addView)

    private fun View.getMarginParams() = layoutParams as MarginLayoutParams
    private fun View.filterVisible() = takeIf { visibility != GONE }
    private fun View.removeFromParent() = parent?.let { it as? ViewGroup }?.removeView(this)

    private fun attachInputPanel(view: View) {
        // Only views implementing InputProvider are added. Anything else is logged and leaves
        // inputPanel null.
        inputPanel = view.asInputProvider()?.also {
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // A rotate listener set before the panel arrived is registered now.
            // setRotateChangeToastEntry covers the opposite order.
            rotateToastEntry?.let(it::addListener)
        } ?: run {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            null
        }
    }

    private fun attachMessageListPanel(view: View) {
        messageListPanel = view.asMessageListHost()?.also {
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // The hint listens to the list so it can be shown and given unread text.
            it.getMessageListProvider()?.addListener(newMessageHint)
        } ?: run {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            null
        }
    }

    // Places the unread hint at the bottom end corner of the message list.
    @SuppressLint("RtlHardcoded")
    private fun layoutHint() {
        val hintView = newMessageHint.rootView ?: return
        val listView = messageListAsView()
        if (listView == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            hintView.layout(0, 0, 0, 0)
            return
        }
        val margins = hintView.getMarginParams()
        val bottom = listView.bottom - margins.bottomMargin
        // Resolves END against the layout direction. In right-to-left layouts the hint sits at the
        // list's left edge instead of its right.
        val left = if (Gravity.getAbsoluteGravity(Gravity.END, layoutDirection) == Gravity.LEFT) {
            listView.left + margins.marginEnd
        } else {
            listView.right - margins.marginEnd - hintView.measuredWidth
        }
        hintView.layout(left, bottom - hintView.measuredHeight, left + hintView.measuredWidth, bottom)
    }

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams

    override fun generateDefaultLayoutParams() = MarginLayoutParams(-2, -2)

    override fun generateLayoutParams(attrs: AttributeSet?) = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams) = MarginLayoutParams(p)

    fun setRotateChangeToastEntry(toast: ChatPanelRootView.InputProvider.RotateListener) {
        rotateToastEntry = toast
        inputPanel?.addListener(toast)
    }

    fun getInputProvider(): ChatPanelRootView.InputProvider? = inputPanel?.takeIf { this.isViewModelAttached() }

    /**
     * Both panels are detached before the extension items are dispatched again, so each rebuild
     * starts with no panels.
     */
    override fun onChildViewsChangedStart() {
        inputPanelAsView()?.removeFromParent()
        inputPanel = null
        messageListAsView()?.removeFromParent()
        messageListPanel = null
    }

    override fun onChildViewsChangedIterate(item: ExtensionViewItem, owner: ChatFullView) =
        owner.dispatch(item)

    override fun onChildViewsChangedEnd() {
        super.onChildViewsChangedEnd()
        // Without a visible message list there is nothing to anchor the unread hint to, so it is
        // hidden.
        if (messageListAsView()?.visible != true) {
            newMessageHint.setVisible(false)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentTop = paddingTop
        // Children are stacked top to bottom: list, separator, input. Each child's top margin is
        // added to its bottom edge rather than shifting its top.
        messageListAsView()?.filterVisible()?.let { listView ->
            val margins = listView.getMarginParams()
            val left = paddingLeft + margins.marginStart
            val right = left + listView.measuredWidth
            val bottom = currentTop + listView.measuredHeight + margins.topMargin
            listView.layout(left, currentTop, right, bottom)
            currentTop = bottom + margins.bottomMargin
        }

        separatorLine.let { separator ->
            val margins = separator.getMarginParams()
            val left = paddingLeft + margins.marginStart
            val right = left + separator.measuredWidth
            val bottom = currentTop + separator.measuredHeight + margins.topMargin
            separator.layout(left, currentTop, right, bottom)
            currentTop = bottom + margins.bottomMargin
        }

        inputPanelAsView()?.filterVisible()?.let { inputView ->
            val margins = inputView.getMarginParams()
            val left = paddingLeft + margins.marginStart
            val right = left + inputView.measuredWidth
            val bottom = currentTop + inputView.measuredHeight + margins.topMargin
            inputView.layout(left, currentTop, right, bottom)
        }

        layoutHint()
    }

    // The input panel and the separator are measured first so the message list gets the remaining height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no children, the default ViewGroup measurement is used.
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var width = 0
        // This holds the horizontal padding. It is passed as widthUsed to every child and added to
        // the widest child at the end.
        var height = paddingLeft + paddingRight
        // This accumulates vertical space already taken and is passed as heightUsed. The list,
        // measured last, is limited to what the input panel and separator leave.
        var childHeight = paddingTop + paddingBottom
        var state = 0

        inputPanelAsView()?.filterVisible()?.let { inputView ->
            val margins = inputView.getMarginParams()
            measureChildWithMargins(inputView, widthMeasureSpec, height, heightMeasureSpec, childHeight)
            val childWidth = inputView.measuredWidth + margins.leftMargin + margins.rightMargin
            childHeight += inputView.measuredHeight + margins.topMargin + margins.bottomMargin
            width = max(width, childWidth)
            state = combineMeasuredStates(state, inputView.measuredState)
        }

        separatorLine.let { separator ->
            val margins = separator.getMarginParams()
            measureChildWithMargins(separator, widthMeasureSpec, height, heightMeasureSpec, childHeight)
            val childWidth = separator.measuredWidth + margins.leftMargin + margins.rightMargin
            childHeight += separator.measuredHeight + margins.topMargin + margins.bottomMargin
            width = max(width, childWidth)
            state = combineMeasuredStates(state, separator.measuredState)
        }

        messageListAsView()?.filterVisible()?.let { listView ->
            val margins = listView.getMarginParams()
            measureChildWithMargins(listView, widthMeasureSpec, height, heightMeasureSpec, childHeight)
            val childWidth = listView.measuredWidth + margins.leftMargin + margins.rightMargin
            childHeight += listView.measuredHeight + margins.topMargin + margins.bottomMargin
            width = max(width, childWidth)
            state = combineMeasuredStates(state, listView.measuredState)
        }

        // The hint is measured unconstrained so it wraps its content. It overlays the list and
        // does not add to this view's size.
        newMessageHint.rootView?.let { hintView ->
            val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            hintView.measure(spec, spec)
        }

        // Measured states from all children are merged, so a too-small flag from any of them is
        // reported upward.
        setMeasuredDimension(
            View.resolveSizeAndState(width + height, widthMeasureSpec, state),
            View.resolveSizeAndState(childHeight, heightMeasureSpec, state shl MEASURED_HEIGHT_STATE_SHIFT)
        )
    }

    private fun ViewGroup.messageListAsView(): View? = messageListPanel as? View

    private fun ViewGroup.inputPanelAsView(): View? = inputPanel as? View

    private fun ViewGroup.dispatch(item: ExtensionViewItem) {
        when (item.properties.extensionId()) {
            "extension:chat.pane_input" -> attachInputPanel(item.view)
            "extension:chat.panel_history_list" -> attachMessageListPanel(item.view)
            else -> LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
        }
    }

    private fun View.asInputProvider() = this as? ChatPanelRootView.InputProvider
    private fun View.asMessageListHost() = this as? ChatPanelRootView.MessageListHost

    inner class NewMessageHint : View.OnClickListener, ChatPanelRootView.MessageListProvider.MessageListView {
        /**
         * Inflating with attachToRoot true adds the hint layout as a direct child of this view.
         */
        private val unreadBinding = PanelUnreadBinding.inflate(LayoutInflater.from(context), this@ChatFullView, true).also {
            it.root.gone()
            it.root.setOnClickListener(this)
        }

        /**
         * This is null while the hint is gone, so layoutHint and onMeasure skip it.
         */
        val rootView: View? get() = unreadBinding.root.filterVisible()

        override fun onClick(v: View) {
            // Tapping the hint asks the list provider to refresh.
            messageListPanel?.getMessageListProvider()?.refreshList()
        }

        override fun setContent(content: String) {
            unreadBinding.chatUnreadText.text = content
        }

        override fun setVisible(visible: Boolean) {
            unreadBinding.root.visible = visible
            if (visible) {
                // The hint is moved to the end of the child order so it draws above the message
                // list.
                unreadBinding.root.bringToFront()
            }
        }
    }
}
