/*
 * Shows live chat messages in a RecyclerView, each row a single TextView holding the sender name,
 * two spaces and the message parts joined together. Rows are bound in reverse list order, so the
 * last message lands at position 0. Messages of type NORMAL get a background and a coloured name,
 * and any other type is drawn faded. refreshItems rebinds every row from ChatManager.messages.
 */
package com.tencent.wemeet.module.chat.view.live

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.livechat.ChatManager
import com.tencent.wemeet.sdk.livechat.ChatMessage

class LiveChatAdapter(list: ArrayList<ChatMessage>, private var context: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: ArrayList<ChatMessage> = list


    companion object {
        private const val NORMAL = 0
        private const val OTHER_TYPE = 1
    }

    /**
     * Points the adapter at the list from ChatManager and redraws all rows, since no finer change
     * events are sent.
     */
    fun refreshItems() {
        items = ChatManager.messages
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Reverses the order: with 5 items, position 0 binds items[4] and position 4 binds items[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //显示逻辑是从下往上
        val itemPosition = itemCount - position - 1
        if(itemPosition < 0) return
        val item = items[itemPosition]
        val spanText = SpannableStringBuilder(item.name)
        spanText.append("  ")
        item.messageItems.forEach {
            spanText.append(it.content)
        }
        // The inflated layout must contain chatContent, or the !! throws.
        val chatContentView = holder.itemView.findViewById<TextView>(R.id.chatContent)!!

        if(item.type == NORMAL) {
            chatContentView.setTextColor(context.resources.getColor(R.color.wm_white))
            chatContentView.background = context.resources.getDrawable(R.drawable.wm_bg_live_playing_icon)

            val nameSpanForegroundColor = if (item.isOwnMessage) {
                ForegroundColorSpan(context.resources.getColor(R.color.wm_live_chat_item_name))
            } else {
                ForegroundColorSpan(context.resources.getColor(R.color.wm_live_chat_item_other_name))
            }

            if(item.name.isNotEmpty()) {
                val nameLength = items[itemPosition].name.length
                // Colours the name only when text follows it: name "Ann" plus "  hi" gives length
                // 7 > 3, so characters 0 to 3 get the span.
                if(nameLength > 0 && spanText.length > nameLength ) {
                    spanText.setSpan(nameSpanForegroundColor, 0, nameLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        } else {
            // Any type other than NORMAL lands here, with no name span.
            chatContentView.setBackgroundColor(holder.itemView.getColor(R.color.wm_white_trans0))
            chatContentView.setTextColor(context.resources.getColor(R.color.wm_white_trans40))
        }

        chatContentView.text = spanText
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater =  LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.wm_item_live_player_chat, parent, false)
        return ChatItemViewHolder(view)
    }

    class ChatItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
