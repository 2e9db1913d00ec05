/*
 * Four-column grid of bubble-style emoji items, with loading and binding done in the base
 * EmojiListView. The base class reports each non-empty list's size to setItemCount. A tap sends
 * the emoji's index with a toolbar flag to the view model, then passes that index to the click
 * listener if one is set.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "chat")
class EmojiBubbleListView(context: Context, attrs: AttributeSet) : EmojiListView(context, attrs) {
    companion object {}

    /**
     * Zero until a non-empty emoji list arrives; an empty list leaves it unchanged.
     */
    var mEmojiCount = 0

    override val itemLayout: Int
        get() {
            return R.layout.wm_item_emoji_bubble
        }
    override val recyclerPageViewLayoutManager: PageLayoutManager
        get() {
            return PageLayoutManager(3, 6)
        }
    /**
     * Read in the base class's init, before this subclass's properties are initialized, so it must
     * not depend on them.
     */
    override val recyclerViewLayoutManager: LinearLayoutManager
        get() {
            return GridLayoutManager(context, 4)
        }
    val itemCount: Int
        get() {
            return mEmojiCount
        }

    override fun setItemCount(count: Int) {
        mEmojiCount = count
        LoggerHolder.log(6, LogTag.DEFAULT.name, "get emoji count = $mEmojiCount", null, "unknown_file", "unknown_method", 0)
    }

    override fun onEmojiClick(emoji: Variant.Map) {
        val index = emoji["EmojiListEmojiItemFields_kIntegerIndex"].asInt()
        val params = Variant.newMap()
        params.set("EmojiListEmojiItemFields_kIntegerIndex", index)
        params.set("EmojiListEmojiItemFields_kBooleanFromToolBar", true)
        getViewModel().handle(1, params)
        val listener = mOnItemClickListener ?: return
        listener.onItemClicked(index)
    }

    override fun setItemLayoutLayoutParams(ivBubbleEmoji: ImageView) {

    }

    /**
     * Reports true for both directions whatever the content, so parents that ask before
     * intercepting leave horizontal drags to this view.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return true
    }
}
