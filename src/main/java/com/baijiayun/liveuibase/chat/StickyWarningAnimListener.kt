/*
 * Hides the fragmentChatStickyOutOf3 view when the animation this listener is attached to ends.
 */
package com.baijiayun.liveuibase.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding

class StickyWarningAnimListener(private val binding: FragmentPadChatListBinding) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Hiding happens only at the end, so the view stays visible for the whole animation.
        binding.fragmentChatStickyOutOf3.visibility = View.GONE
    }
}
