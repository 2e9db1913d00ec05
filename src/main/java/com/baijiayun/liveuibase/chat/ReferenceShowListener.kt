/*
 * Shows or hides the quoted-message bar from a (reference, text) pair and sets the private-chat
 * start button to match. While a reference is shown, private chat cannot be started. Once it is
 * cleared, the button is enabled only if the user is not individually forbidden and either the
 * room allows chat or whispering the teacher is allowed under a room-wide ban.
 */
package com.baijiayun.liveuibase.chat

import android.text.SpannableStringBuilder
import android.view.View
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutMessageReferenceBinding

class ReferenceShowListener(private val binding: BjyBaseLayoutMessageReferenceBinding, private val fragment: ChatPadFragment) :
    (Pair<LPMessageReferenceModel?, SpannableStringBuilder?>?) -> Unit {
    override fun invoke(
        pair: Pair<LPMessageReferenceModel?, SpannableStringBuilder?>?
    ) {
        showReference(pair)
    }

    fun showReference(pair: Pair<LPMessageReferenceModel?, SpannableStringBuilder?>?) {
        // A null pair and a pair holding a null reference are both treated as "no reference".
        if (pair?.first == null) {
            binding.root.visibility = View.GONE
            val privateChatSwitch = !fragment.chatViewModel.isSelfForbidden &&
                    (!fragment.routerViewModel.liveRoom.chatVM.isChatForbidden || fragment.chatViewModel.canWhisperTeacherInForbidAllMode())
            fragment.binding.chatPrivateStart.isEnabled = privateChatSwitch
        } else {
            binding.root.visibility = View.VISIBLE
            binding.nameTv.text = pair.first?.from?.name.orEmpty()
            // Null text is shown as empty so the previous quote's content does not linger.
            binding.contentTv.text = pair.second ?: ""
            fragment.binding.chatPrivateStart.isEnabled = false
        }
    }
}
