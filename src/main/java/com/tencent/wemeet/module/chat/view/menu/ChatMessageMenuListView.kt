/*
 * Shows menu items in a horizontal RecyclerView backed by a view model of a fixed type, which
 * receives the source type as its params. The view model pushes the item list and copy content
 * through VMProperty methods, and message ids, actions and tapped item types go back through
 * handle. Each list push is reported to the callback before the adapter shows it, and each tap is
 * reported after the view model hears of it.
 */
package com.tencent.wemeet.module.chat.view.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.ChatMessageOptions
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.pooling.SubVariantPool
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

@WemeetModule(name = "chat")
class ChatMessageMenuListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    /**
     * Reads sourceType each time it is queried. Before setSourceType runs it is -1.
     */
    override val viewParams: Variant get() {
        return Variant.CREATOR.ofInt(sourceType).variant
    }

    override val viewModelType: Int get() {
        return 1045160691
    }

    private val mAdapter: ListAdapter<Variant>

    inner class MenuItemHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        override fun onBind(pos: Int, item: Variant) {
            // The map goes back to the pool once the title is set, so it must not be used after
            // this block.
            item.asMap().run {
                itemView.findViewById<TextView>(R.id.tvMenuItem)!!.text = getString("title")
                SubVariantPool.recycleMap(this)
            }
        }

        override fun onClick2(pos: Int, item: Variant) {
            item.asMap().run {
                // The view model gets the item type before the callback. The callback's map is
                // then recycled, so a listener must not keep it.
                getViewModel().handle(276857, get("type"))
                callback?.onItemClicked(this)
                SubVariantPool.recycleMap(this)
            }
        }
    }

    fun sendMessageId(messageId: String) {
        // Uses the same handle id as dispatchAction, but with the message id as payload.
        getViewModel().handle(455619, Variant.CREATOR.ofString(messageId))
    }

    private var sourceType: Int = -1

     @VMProperty(name = 835026)
     fun onUpdateCopyContent(content: String) {
         // Only source type 1 copies. Any other source type ignores the content.
         if (sourceType == 1) {
             ClipboardHelper.copyToClipboard(context, content)
         }
     }

    @VMProperty(name = 365187)
    @SuppressLint("NotifyDataSetChanged")
    fun onUpdateList(newValue: Variant.List) {
        val list = newValue.copy()
        // An empty list returns before the callback, so no popup is shown and the old items stay.
        if (list.isEmpty()) return
        // The callback runs before the adapter is refilled. In the adapter's handler this shows
        // the popup at the stored anchor.
        callback?.onListUpdated(list)
        mAdapter.replaceAll(
            list
        )
    }

    fun setCallback(cb: MenuListener) {
        callback = cb
    }

    interface MenuListener {
        fun onListUpdated(list: Variant.List)
        fun onItemClicked(items: Variant.Map)
    }

    /**
     * Null until setCallback. Every use goes through ?., so item taps and list updates are not
     * reported until then.
     */
    private var callback: MenuListener? = null

    init {
        setLayoutManager(
            LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
        )
        mAdapter = ListAdapter(
            { MenuItemHolder(it) }, R.layout.wm_item_message_menu,
            Variant.CREATOR.newList()
        )
        adapter = mAdapter
        // Separates the horizontal items with white dividers of the dimension resource's size.
        addItemDecoration(
            VerticalDividerItemDecoration.Builder(context).sizeResId(
                R.dimen.wm_member_menu_view_item_divider_height
            ).color(Color.WHITE).build()
        )
    }

    fun setSourceType(type: Int) {
        sourceType = type
    }

    fun dispatchAction(action: ChatMessageOptions.MessageInfo) {
        getViewModel().handle(455619, action.toVariant())
    }
}
