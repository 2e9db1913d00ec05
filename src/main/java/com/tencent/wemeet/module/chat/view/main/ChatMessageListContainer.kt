/*
 * Swipe-to-refresh wrapper that passes each pull to its first ChatMessageListView child and
 * reports that same child as the message list provider.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "chat")
class ChatMessageListContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs), SwipeRefreshLayout.OnRefreshListener,
    ChatPanelRootView.MessageListHost {

    /**
     * The children are scanned in order on every access, so this returns the first list child
     * found, or null if there is none.
     */
    private val messageListView: ChatMessageListView?
        get() {
            var i = 0
            while (i < childCount) {
                val child = getChildAt(i)
                if (child is ChatMessageListView) {
                    return child
                }
                i++
            }
            return null
        }

    init {
        isNestedScrollingEnabled = false
        setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // With no list child, the pull is ignored.
        messageListView?.onRefresh()
    }

    override fun getMessageListProvider(): ChatMessageListView? =
        messageListView
}
