/*
 * Adapts the shared floating chat adapter for a student-only floating message list by overriding
 * its hooks. Incoming messages are kept only when the sender is a student, and the hooks return a
 * count of 4 and the largest Int as the display time. Both holder types bind their views from the
 * floating item layouts. Text is colored by whether the message came from the current user, and
 * every item tap goes to one optional callback.
 */
package com.baijiayun.liveuibase.chat.floating

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter

/**
 * clickCallback may be null, in which case item taps do nothing.
 */
class FloatingStudentMessageAdapter(context: Context, liveRoom: LiveRoom, val clickCallback: (() -> Unit)? = null) :
    FloatChatMessageCommonAdapter(context, liveRoom) {

    override fun setItemViewClickListener(itemView: View) {
        itemView.setOnClickListener {
            // The callback takes no arguments, so the receiver cannot tell which message was
            // tapped.
            clickCallback?.invoke()
        }
    }

    /**
     * Returning false keeps the sender name out of the text content.
     */
    override fun shouldNameAppendToTextContent(): Boolean {
        return false
    }

    override fun setItemBackground(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.base_bg_item_floating_message)
    }

    override fun createTextViewHolder(parent: ViewGroup): TextViewHolder {
        return TextViewHolder(LayoutInflater.from(context).inflate(R.layout.bjy_base_item_floating_tv_message, parent, false))
    }

    override fun doOnBind(holder: BaseViewHolder, messageModel: IMessageModel) {
        // Only text messages are recolored; image holders keep their layout's default styling.
        if (holder is TextViewHolder) {
            // Compares user ids: a message from the current user uses the "mine" color, and any
            // other sender uses the "other" color.
            holder.contentTv.setTextColor(ContextCompat.getColor(context,
                if (messageModel.from.userId == liveRoom.currentUser.userId)
                    R.color.bjy_base_floating_message_tv_color_mine
                else
                    R.color.bjy_base_floating_message_tv_color_other))
        }
    }

    override fun createImageViewHolder(parent: ViewGroup): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.bjy_base_item_floating_iv_message, parent, false))
    }

    override fun maxChatCount(): Int {
        return 4
    }

    override fun setDisplayTime(): Int {
        // Returns the largest Int, the highest value this hook can give.
        return Integer.MAX_VALUE
    }

    override fun filterWhenMsgAdd(message: IMessageModel): Boolean {
        // Only messages whose sender type is Student pass, and any other user type returns false.
        return message.from.type == LPConstants.LPUserType.Student
    }

    /**
     * The ids below must exist in the inflated floating layouts, or findViewById gives null to the
     * base setters.
     */
    class TextViewHolder(itemView: View) : FloatChatMessageCommonAdapter.TextViewHolder(itemView) {
        init {
            realItemView = itemView.findViewById(R.id.floating_real_item)
            setAvatarImageView(itemView.findViewById<ImageView>(R.id.floating_avatar_iv))
            setContentTextView(itemView.findViewById<TextView>(R.id.floating_content_tv))
        }
    }

    class ImageViewHolder(itemView: View) : FloatChatMessageCommonAdapter.ImageViewHolder(itemView) {
        init {
            realItemView = itemView.findViewById(R.id.floating_real_item)
            setAvatarImageView(itemView.findViewById<ImageView>(R.id.floating_avatar_iv))
            setContentImageView(itemView.findViewById<ImageView>(R.id.floating_content_iv))
        }
    }
}
