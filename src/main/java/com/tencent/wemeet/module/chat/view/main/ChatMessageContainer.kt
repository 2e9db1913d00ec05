package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ImMessageItem

/**
 * One row of the chat message list: holds the message view of one message id, opens the shared
 * long-click menu for it and keeps a new message highlighted until its delay has passed.
 */
@WemeetModule(name = "chat")
class ChatMessageContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), View.OnLongClickListener,
    MessageListAdapter.DelayLoadingResolver.DelayLoadListener,
    MessageListAdapter.LongClickMenu.MenuStateListener {

    var messageId: String? = null
        private set
    private var messageList: ChatMessageListView? = null
    private var longClickMenu: MessageListAdapter.LongClickMenu? = null
    private var delayLoadingResolver: MessageListAdapter.DelayLoadingResolver? = null

    private val item: ImMessageItem? get() = getChildAt(0) as? ImMessageItem

    init {
        setOnLongClickListener(this)
    }

    fun setMessageList(list: ChatMessageListView) {
        messageList = list
    }

    fun setLongClickMenu(menu: MessageListAdapter.LongClickMenu) {
        longClickMenu = menu
    }

    fun setDelayLoadingResolver(resolver: MessageListAdapter.DelayLoadingResolver) {
        delayLoadingResolver = resolver
    }

    /** Binds the row to a message; a row reused for another message closes the old one's menu. */
    fun init(id: String) {
        messageId?.takeIf { it != id }?.let { longClickMenu?.hide(it) }
        messageId = id
        val delay = item?.delayMillis ?: 0L
        item?.setHighlighted(delay > 0 && delayLoadingResolver?.request(id, delay) == false)
    }

    override fun onDelayLoaded() {
        item?.setHighlighted(false)
    }

    override fun onLongClick(v: View): Boolean {
        val id = messageId ?: return false
        if (item?.isLongPressEnabled == false) return false
        longClickMenu?.show(id, this, this) ?: return false
        return true
    }

    override fun onMenuShown() {
        item?.onSelectStateChanged(true)
    }

    override fun onMenuHidden() {
        item?.onSelectStateChanged(false)
    }
}
