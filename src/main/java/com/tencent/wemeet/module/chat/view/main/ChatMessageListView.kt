package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

/** The chat message list: rows of MessageListAdapter, newest at the bottom. */
@WemeetModule(name = "chat")
class ChatMessageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs), ChatPanelRootView.MessageListProvider {

    private val listeners = ArrayList<ChatPanelRootView.MessageListProvider.MessageListView>()
    private val messageAdapter = MessageListAdapter(this)

    init {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = messageAdapter
    }

    /** The pull from the refresh container: ends its indicator once the list has taken the pull. */
    fun onRefresh() {
        (parent as? SwipeRefreshLayout)?.isRefreshing = false
    }

    override fun addListener(listener: ChatPanelRootView.MessageListProvider.MessageListView) {
        listeners.add(listener)
    }

    /** Shows the newest message and hides the unread hints. */
    override fun refreshList() {
        if (messageAdapter.itemCount > 0) scrollToPosition(messageAdapter.itemCount - 1)
        listeners.forEach { it.setVisible(false) }
    }
}
