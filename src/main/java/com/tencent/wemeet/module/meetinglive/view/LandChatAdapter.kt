/*
 * RecyclerView adapter that lists ChatMessage items newest-first in a landscape chat. Each row is
 * one TextView holding the sender name, two spaces and the joined content of the message's items.
 * Normal messages get a row background and a colored name span; any other type gets a transparent
 * background, dimmer text and no name color. reloadItems swaps in ChatManager.items and redraws
 * every row.
 */
package com.tencent.wemeet.module.meetinglive.view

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
import com.tencent.wemeet.module.meetinglive.R
import com.tencent.wemeet.sdk.intro.ChatManager
import com.tencent.wemeet.sdk.intro.ChatMessage

class LandChatAdapter(private var arr: ArrayList<ChatMessage>, private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are type codes compared with ChatMessage.type. Only NORMAL is tested, so every other
     * value is styled the same way as SYSTEM.
     */
    companion object {
        private const val NORMAL = 0
        private const val SYSTEM = 1
    }

    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return arr.size
    }
    fun reloadItems(){
        arr = ChatManager.items
        notifyDataSetChanged()
    }
    /**
     * The list is read in reverse: with 5 messages, position 0 binds arr[4] and position 4 binds
     * arr[0]. The index < 0 guard returns without touching the row, so the row keeps its old text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = itemCount - position - 1
        if (index < 0) {
            return
        }

        val chatMessage: ChatMessage = arr[index]

        val spansb: SpannableStringBuilder = SpannableStringBuilder(chatMessage.name)
        spansb.append("  ")
        for (item in chatMessage.items) {
            spansb.append(item.content)
        }

        val content: TextView = holder.itemView.findViewById(R.id.landChatContent)
        if (chatMessage.type == NORMAL) {
            content.setTextColor(context.resources.getColor(R.color.wm_white_trans60))
            content.background = context.resources.getDrawable(R.drawable.wm_bg_land_chat_item)
            val color: ForegroundColorSpan
            // The expanded flag picks which of the two name colors is used.
            if (chatMessage.expanded) {
                color = ForegroundColorSpan(context.resources.getColor(R.color.wm_live_chat_item_name))
            } else {
                color = ForegroundColorSpan(context.resources.getColor(R.color.wm_live_chat_item_other_name))
            }
            if (chatMessage.name.isNotEmpty()) {
                val len = arr[index].name.length

                if (len > 0) {
                    // This is always true, because the two spaces follow the name. The span
                    // therefore covers exactly characters 0 until len, which is the name only.
                    if (spansb.length > len) {
                        spansb.setSpan(color, 0, len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            }
        } else {
            content.setBackgroundColor(holder.itemView.getColor(R.color.wm_white_trans0))
            content.setTextColor(context.resources.getColor(R.color.wm_white_trans40))
        }

        content.setText(spansb)
    }

    /**
     * viewType is ignored because getItemViewType is not overridden, so every row uses the same
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.wm_item_live_player_land_chat, parent, false)
        return ChatViewHolder(root)
    }
}
