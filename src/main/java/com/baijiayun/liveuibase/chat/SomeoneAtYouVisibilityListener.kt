/*
 * Shows the someone-at-you container when given a message and hides it when given null.
 */
package com.baijiayun.liveuibase.chat

import android.view.View
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding

class SomeoneAtYouVisibilityListener(private val binding: FragmentPadChatListBinding) :
    (IMessageModel?) -> Unit {
    override fun invoke(
        model: IMessageModel?
    ) {
        updateSomeoneAtYouVisibility(model)
    }

    fun updateSomeoneAtYouVisibility(model: IMessageModel?) {
        // GONE rather than INVISIBLE, so the hidden container takes up no layout space.
        binding.bjyBaseSomeoneAtYouContainer.visibility =
            if (model == null) View.GONE else View.VISIBLE
    }
}
