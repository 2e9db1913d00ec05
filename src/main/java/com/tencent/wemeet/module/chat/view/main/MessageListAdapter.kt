/*
 * Turns lists of variant maps (a type id and a message id each) into MessageItem rows and applies
 * them to the base list: append, insert with the animated flag, full replace, in-place update or
 * removal, chosen by update type. Every row view is a ChatMessageContainer wired to the message
 * list, one shared long-click menu handler and one shared delay loader. The menu handler keeps at
 * most one popup, tied to one message id and anchor. Showing it for another message tears down the
 * current one first. The delay loader moves ids from pending to loaded on a main-looper handler
 * and tells the row's view when the delay elapses; a full reload clears it.
 */
package com.tencent.wemeet.module.chat.view.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.menu.ChatMessageMenu
import com.tencent.wemeet.module.chat.view.menu.ChatMessageMenuListView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class MessageListAdapter(
    private val messageList: ChatMessageListView,
) : ItemListAdapter<MessageListAdapter.MessageItem>() {

    /**
     * Equality covers both fields. The type becomes the view type through getItemViewType, while
     * the id is the key that indexOfMessage, updateItems and removeItems match on.
     */
    data class MessageItem(
        val type: Int,
        val id: String,
    ) {
        override fun toString(): String = "MessageItem(type=$type, id=$id)"
    }

    class MessageViewHolder(itemView: View) :
        BaseViewHolder<MessageItem>(itemView) {
        /**
         * The cast holds because createViewHolder inflates the same container layout for every
         * view type.
         */
        override fun onBind(position: Int, item: MessageItem) {
            (itemView as ChatMessageContainer).init(item.id)
        }
    }

    /**
     * A row calls show with its own listener, which gets onMenuShown right away and onMenuHidden
     * when the handler moves to another message or resets.
     */
    interface LongClickMenu {
        interface MenuStateListener {
            fun onMenuShown()
            fun onMenuHidden()
        }

        fun show(messageId: String, anchor: View, listener: MenuStateListener)
        fun hide(messageId: String)
    }

    /**
     * Holds the state of the single current menu. currentId, anchorView and menuCallback always
     * describe the same message, because showFor writes them together.
     */
    inner class LongClickMenuHandler : LongClickMenu, ChatMessageMenuListView.MenuListener, ChatMessageMenu.DismissListener {

        /**
         * Nulled by every showFor, so each show builds a fresh ChatMessageMenu and never reuses
         * the one just dismissed.
         */
        private var menu: ChatMessageMenu? = null
        private var currentId: String? = null
        private var anchorView: View? = null
        private var menuCallback: LongClickMenu.MenuStateListener? = null

        private fun getOrCreateMenu(context: Context): ChatMessageMenu {
            return menu ?: createMenu(context).also { menu = it }
        }

        private fun createMenu(context: Context): ChatMessageMenu {
            // Source type 1 reaches ChatMessageMenuListView.setSourceType, and that view copies
            // content to the clipboard only when its source type is 1.
            return ChatMessageMenu(context, 1).also {
                it.setMenuListener(this)
                it.setDismissListener(this)
            }
        }

        /**
         * Nulls all state through showFor, which also dismisses the open popup and tells the
         * previous listener it is hidden.
         */
        private fun reset() {
            showFor(null, null, null)
        }

        /**
         * The order matters: the old popup is dismissed and the old listener told it is hidden
         * before the fields are overwritten. Assigning first would send onMenuHidden to the new
         * listener instead.
         */
        private fun showFor(messageId: String?, anchor: View?, listener: LongClickMenu.MenuStateListener?) {
            menu?.dismiss()
            menuCallback?.onMenuHidden()
            this.currentId = messageId
            this.anchorView = anchor
            this.menuCallback = listener
            this.menu = null
        }

        // ====== LongClickMenu
        override fun show(messageId: String, anchor: View, listener: LongClickMenu.MenuStateListener) {
            // Example: a long click on message B while A's menu is up dismisses A's popup and
            // calls A's onMenuHidden, then B's onMenuShown.
            showFor(messageId, anchor, listener)
            listener.onMenuShown()
            // The new menu is not on screen yet. The id goes to the view model, and the popup only
            // appears in onListUpdated once a non-empty item list comes back.
            getOrCreateMenu(anchor.context).setMessageId(messageId)
            messageList.findTouchListener(anchor)?.consume()
        }

        override fun hide(messageId: String) {
            // A row whose id no longer matches cannot close another message's menu.
            if (messageId == currentId) {
                reset()
            }
        }

        // ====== MenuListener
        override fun onListUpdated(list: Variant.List) {
            // After a reset there is no anchor, so a list update that arrives late shows nothing.
            val anchor = anchorView ?: return
            menu?.bindMenu(anchor, list)
        }

        override fun onItemClicked(items: Variant.Map) {
            // The item's action was already sent to the view model by the list view. This only
            // closes the menu if its popup is up.
            if (menu?.isShowing == true) {
                reset()
            }
        }

        // ====== DismissListener
        override fun onDismiss() {
            // Runs whenever the popup is dismissed, so state is cleared even when the dismissal
            // did not come through hide.
            reset()
        }
    }

    /**
     * Scratch buffer shared by the load methods. Each clears it before filling and after handing
     * it to the base adapter, so it is empty between calls.
     */
    private val entries = ArrayList<MessageItem>()
    /**
     * One instance for all rows, so only one message menu can be open in the list at a time.
     */
    private val longClickMenu = LongClickMenuHandler()
    private val delayLoader = DelayLoader()

    override fun createViewHolder(factory: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<MessageItem> {
        return MessageViewHolder(
            factory.inflate(
                R.layout.wm_chat_main_extension_layout_message_container
            )
        ).also {
            (it.itemView as ChatMessageContainer).run {
                setMessageList(messageList)
                setLongClickMenu(longClickMenu)
                setDelayLoadingResolver(delayLoader)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    private fun loadList(list: Variant.List) {
        entries.clear()
        list.forEach {
            it.asMap().run {
                val type: Int = getInt("ChatHistoryListMsgItemFields_kIntegerMsgItemTypeId")
                val msgId: String = getString("ChatHistoryListMsgItemFields_kStringMsgItemMsgId")
                val msg = MessageItem(type, msgId)
                entries.add(msg)
            }
        }
        // Added messages go to the tail; loadListAnimated puts older ones at the head.
        addItems(entries, false)
        entries.clear()
    }

    private fun loadListAnimated(list: Variant.List) {
        entries.clear()
        list.forEach {
            it.asMap().run {
                val type: Int = getInt("ChatHistoryListMsgItemFields_kIntegerMsgItemTypeId")
                val msgId: String = getString("ChatHistoryListMsgItemFields_kStringMsgItemMsgId")
                val msg = MessageItem(type, msgId)
                entries.add(msg)
            }
        }
        addItems(entries, true)
        entries.clear()
    }

    /**
     * Replaces matching rows in place and refreshes just those positions. Ids not in the list are
     * skipped; each entry needs a linear search.
     */
    private fun updateItems(list: Variant.List) {
        list.forEach {
            it.asMap().run {
                val type: Int = getInt("ChatHistoryListMsgItemFields_kIntegerMsgItemTypeId")
                val msgId: String = getString("ChatHistoryListMsgItemFields_kStringMsgItemMsgId")
                val msg = MessageItem(type, msgId)
                val index = indexOfMessage(msg.id)
                if (index >= 0) {
                    items[index] = msg
                    notifyItemChanged(index)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetAndLoad(list: Variant.List) {
        // The loader is cleared first so timers queued for the old list cannot notify rows of the
        // new one.
        delayLoader.reset()
        entries.clear()
        list.forEach {
            it.asMap().run {
                val type: Int = getInt("ChatHistoryListMsgItemFields_kIntegerMsgItemTypeId")
                val msgId: String = getString("ChatHistoryListMsgItemFields_kStringMsgItemMsgId")
                val msg = MessageItem(type, msgId)
                entries.add(msg)
            }
        }
        replaceAll(entries)
        entries.clear()
    }

    private fun removeItems(list: Variant.List) {
        list.forEach { variant ->
            val msgId: String = variant.asMap().getString("ChatHistoryListMsgItemFields_kStringMsgItemMsgId")
            // Walks backwards so removeAt does not shift rows not yet checked, and every row with
            // the id goes. The cancel means a re-added message has to wait its delay again.
            for (i in items.lastIndex downTo 0) {
                delayLoader.cancel(msgId)
                if (items[i].id == msgId) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                }
            }
        }
    }

    /**
     * Update type 1 and any unlisted value leave the list unchanged.
     */
    fun applyUpdate(updateType: Int, list: Variant.List) {
        when (updateType) {
            0 -> loadList(list)
            2 -> loadListAnimated(list)
            3 -> resetAndLoad(list)
            4 -> updateItems(list)
            5 -> removeItems(list)
        }
    }

    /**
     * Returns the first position with the id, or -1 when none matches.
     */
    fun indexOfMessage(messageId: String): Int {
        items.forEachIndexed { index, item ->
            if (item.id == messageId) return index
        }
        return -1
    }

    interface DelayLoadingResolver {
        interface DelayLoadListener {
            fun onDelayLoaded()
        }

        /**
         * Returns true only once the id is loaded. Before that the caller gets false and later a
         * DelayLoadListener callback.
         */
        fun request(id: String, timeout: Long): Boolean
        fun cancel(id: String)
    }

    // Ids wait in pendingIds until their delay elapses, then move to loadedIds and the bound view is notified.
    inner class DelayLoader : Handler.Callback, DelayLoadingResolver {

        /**
         * Callbacks run on the main thread, where handleMessage reads and changes both sets.
         */
        private val handler = Handler(Looper.getMainLooper(), this)
        private val loadedIds = HashSet<String>()
        private val pendingIds = HashSet<String>()

        private fun markLoaded(id: String) {
            pendingIds.remove(id)
            loadedIds.add(id)
        }

        /**
         * Goes from id to current position to bound view holder. The result is null if the message
         * is gone or its row is not laid out, so the callback is then dropped.
         */
        private fun findListener(id: String): DelayLoadingResolver.DelayLoadListener? {
            return indexOfMessage(id)
                .takeIf { it >= 0 }
                ?.let { messageList.findViewHolderForAdapterPosition(it) }
                ?.itemView as DelayLoadingResolver.DelayLoadListener?
        }

        // ====== DelayLoadingResolver
        override fun request(id: String, delay: Long): Boolean {
            // Trace: request("a", 300) posts one message and returns false. Calling it again
            // before 300 ms returns false without posting again. Once the message is handled,
            // request returns true.
            if (loadedIds.contains(id)) return true
            if (pendingIds.contains(id)) return false
            handler.sendMessageDelayed(handler.obtainMessage().apply { obj = id }, delay)
            pendingIds.add(id)
            return false
        }

        /**
         * The queued message is not removed. handleMessage ignores it because the id is no longer
         * pending.
         */
        override fun cancel(id: String) {
            pendingIds.remove(id)
            loadedIds.remove(id)
        }

        // ====== Handler.Callback
        override fun handleMessage(msg: Message): Boolean {
            val id = msg.obj as String
            // Drops messages for ids that were cancelled or cleared by reset in the meantime.
            if (pendingIds.contains(id)) {
                markLoaded(id)
                findListener(id)?.onDelayLoaded()
            }
            return true
        }

        // ====== Self
        fun reset() {
            pendingIds.clear()
            loadedIds.clear()
            // A null token removes every queued callback and message of this handler.
            handler.removeCallbacksAndMessages(null)
        }
    }
}
