/*
 * Abstract emoji list driven by a view model. On each attach it asks the view model for the emoji
 * list and its state, and the list comes back through onEmojiList. A non-empty list is copied item
 * by item into a fresh ListAdapter, whose holders load each emoji image with Glide. Subclasses
 * choose the item layout, the layout manager, what to do with the item count, how to size each
 * image and how a tap is handled, and EmojiViewHolder routes taps back to onEmojiClick.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager

@WemeetModule(name = "chat")
abstract class EmojiListView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs), MVVMView<StatefulViewModel> {
    companion object {}

    abstract val itemLayout: Int
    abstract val recyclerViewLayoutManager: LinearLayoutManager
    abstract val recyclerPageViewLayoutManager: PageLayoutManager
    abstract fun setItemCount(count: Int)
    var mOnItemClickListener: OnItemClickListener? = null
    abstract fun onEmojiClick(emoji: Variant.Map)

    init {
        // Calls the subclass override during base construction, so overrides must not rely on
        // subclass fields.
        layoutManager = recyclerViewLayoutManager
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Both requests run on every attach, so a view that is detached and reattached fetches the
     * list and state again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestEmojiList()
        requestState()
    }

    private fun requestState() {
        getViewModel().handle(2)
    }

    private fun requestEmojiList() {
        getViewModel().handle(3, Variant.ofInt(4))
    }

    @VMProperty(name = 92525114)
    fun onEmojiList(data: Variant.List) {
        initData(data)
    }

    /**
     * An empty list returns early, leaving any earlier adapter and count in place. Each item map
     * is copied so the adapter holds its own snapshot. The count is reported before the adapter is
     * replaced: for 24 items, setItemCount(24) runs, then a new 24-row adapter is set.
     */
    private fun initData(data: Variant.List) {
        if (data.sizeDeprecated() == 0) return
        val itemList: MutableList<Variant.Map> = mutableListOf()
        for (item in data) {
            itemList.add(item.asMap().copy())
        }
        setItemCount(itemList.size)
        adapter = ListAdapter(
            { itemView: View -> EmojiViewHolder(itemView) },
            itemLayout,
            itemList
        )
    }

    override val viewModelType: Int get() {
        return 310504564
    }

    inner class EmojiViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        private val emojiImage: ImageView = itemView.findViewById(R.id.ivBubbleEmoji)

        override fun onBind(position: Int, data: Variant.Map) {
            bindEmoji(position, data)
        }

        override fun onClick2(position: Int, data: Variant.Map) {
            onItemClick(position, data)
        }

        /**
         * The face type string becomes the image's content description, and the subclass may
         * adjust the image's layout. The path is loaded with Glide only when the context resolves
         * to an activity that is not destroyed; otherwise the image is left as it was.
         */
        fun bindEmoji(position: Int, data: Variant.Map) {
            val imagePath: String = data["EmojiListEmojiItemFields_kStringPath"].asString()
            val index: Int = data["EmojiListEmojiItemFields_kIntegerIndex"].asInt()
            val emojiLocalKey: String = data["EmojiListEmojiItemFields_kStringFacetype"].asString()
            emojiImage.contentDescription = emojiLocalKey
            setItemLayoutLayoutParams(emojiImage)
            var context = (this@EmojiListView.context)
            val activity = context.asActivity()
            if (activity?.isDestroyed != null && !activity.isDestroyed) {
                Glide.with(this@EmojiListView.context)
                    .load(imagePath)
                    .into(emojiImage)
            }
        }

        fun onItemClick(position: Int, data: Variant.Map) {
            this@EmojiListView.onEmojiClick(data)
        }
    }

    abstract fun setItemLayoutLayoutParams(ivBubbleEmoji: ImageView)

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
