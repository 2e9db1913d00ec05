/*
 * Callback for one sticky chat item that forwards its events to the chat fragment. Cancelling asks
 * the chat view model to unstick this item's message. Mixed and reward text formatting is
 * delegated to the fragment's message adapter, so sticky items render text the same way as the
 * list.
 */
package com.baijiayun.liveuibase.chat

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.imodels.IMessageModel

class StickyItemCallback(
    private val index: Int,
    private val fragment: ChatPadFragment,
    private val model: LPMessageModel
) : StickyItemLinearLayout.StickyItemListener {
    override fun onCancelSticky() {
        fragment.chatViewModel.cancelSticky(model)
    }

    override fun onContentClick() {
        // Only the first item (index 0) opens detail mode, and only when detail mode is not
        // already on, so repeated clicks do nothing.
        if (index == 0 && !fragment.stickyDetailMode) {
            fragment.setStickyDetailMode(true)
        }
    }

    override fun onGetMixText(
        src: CharSequence,
        textView: TextView
    ): SpannableStringBuilder {
        // The source text is turned into a String before it is passed to the adapter.
        return fragment.messageAdapter.getMixText(src.toString(), textView)
    }

    override fun onGetRewardText(
        message: IMessageModel,
        textView: TextView
    ): SpannableStringBuilder {
        return fragment.messageAdapter.getRewardText(message, textView)
    }
}
