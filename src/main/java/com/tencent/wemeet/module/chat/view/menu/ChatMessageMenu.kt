/*
 * Wraps a popup around the menu list layout: the constructor inflates it, passes the source type
 * to the list and routes popup dismissal to the listeners. bindMenu is what puts the popup on
 * screen at an anchor with the given items. Message ids and actions are forwarded to the list,
 * which sends them to its view model.
 */
package com.tencent.wemeet.module.chat.view.menu

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.ChatMenuListBinding
import com.tencent.wemeet.module.chat.view.ChatMessageOptions
import com.tencent.wemeet.sdk.appcommon.Variant

class ChatMessageMenu(context: Context, sourceType: Int) {

    interface DismissListener {
        fun onDismiss()
    }

    private var dismissListener: DismissListener? = null

    /**
     * Told true when the menu is shown and false when it is dismissed, so a row can mark itself
     * selected while its menu is up.
     */
    var selectionChangeListener: ((Boolean) -> Unit)? = null
    /**
     * Created before init runs because the inflation uses the popup's context.
     */
    private val popup: MessageMenuPopup = MessageMenuPopup(context)
    private val contentView: LinearLayout
    private val binding: ChatMenuListBinding
    private var menuList: ChatMessageMenuListView? = null

    /**
     * The selection is cleared before the dismiss listener runs, so a row is unmarked before any
     * reset the listener triggers.
     */
    private fun notifyDismiss(menu: ChatMessageMenu) {
        menu.selectionChangeListener?.invoke(false)
        menu.dismissListener?.onDismiss()
    }

    init {
        contentView = View.inflate(popup.context, R.layout.wm_chat_msg_menu, null) as LinearLayout
        binding = ChatMenuListBinding.bind(contentView)
        binding.chatMenuList.setSourceType(sourceType)
        // The arrow view id lets the popup place its arrow within the content.
        popup.bindContentView(contentView, R.id.chatMsgMenuArrow)
        popup.setOnDismissListener { notifyDismiss(this) }
        menuList = contentView.findViewById(R.id.chatMenuList)
    }

    fun setMessageId(messageId: String) {
        binding.chatMenuList.sendMessageId(messageId)
    }

    fun dismiss() {
        popup.dismiss()
    }

    val isShowing: Boolean
        get() = popup.isShowing

    fun dispatchAction(action: ChatMessageOptions.MessageInfo) {
        binding.chatMenuList.dispatchAction(action)
    }

    /**
     * Each call shows the popup for the anchor with these items and reports the selection. apply
     * returns this menu.
     */
    fun bindMenu(anchor: View, list: Variant.List) = apply {
        popup.show(anchor, list)
        selectionChangeListener?.invoke(true)
    }

    fun setMenuListener(cb: ChatMessageMenuListView.MenuListener) {
        binding.chatMenuList.setCallback(cb)
    }

    fun setDismissListener(cb: DismissListener) {
        dismissListener = cb
    }
}
