/*
 * Maps each message map in the bullet list to a view holder of the owning BulletRecyclerView,
 * choosing the layout from the message's layout_type value.
 */
package com.tencent.wemeet.module.chat.view.bullet

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class BulletAdapter(private val recyclerView: BulletRecyclerView, list: BulletRecyclerView.BulletList) :
    ItemListAdapter<Variant>(list) {

    init {
        // The adapter works on the view's own message list, not a copy of it.
        items = list
    }

    /**
     * The holders are inner classes of the recycler view, so each is built through that instance.
     * Any unlisted type, such as 4 or 5, falls back to the plain text holder and layout.
     */
    override fun createViewHolder(factory: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<Variant> {
        return when (viewType) {
            0 -> recyclerView.ItemHolder(factory.inflate(R.layout.wm_item_text_bullet_screen))
            1 -> recyclerView.EmojiHolder(factory.inflate(R.layout.wm_item_emoji_danmu_comment))
            2 -> recyclerView.RedPacketHolder(factory.inflate(R.layout.wm_item_redpacket_bullet_screen))
            3 -> recyclerView.RedPacketHintHolder(factory.inflate(R.layout.wm_item_redpacket_recipient_bullet_screen))
            6 -> recyclerView.NoticeHolder(factory.inflate(R.layout.wm_item_notice_bullet_screen))
            10001 ->
                recyclerView.ShowAllHolder(factory.inflate(R.layout.wm_item_all_message_layout))
            10002 ->
                recyclerView.WelcomeHolder(factory.inflate(R.layout.wm_item_webinar_welcome_tips))
            else -> recyclerView.ItemHolder(factory.inflate(R.layout.wm_item_text_bullet_screen))
        }
    }

    /**
     * Reads layout_type from the map at this position; createViewHolder turns that number into a
     * holder, e.g. 10002 gives a WelcomeHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].asMap().getInt("layout_type")
}
