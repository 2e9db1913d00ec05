/*
 * Animator listener that, once an animation ends, posts a scroll to the bottom of the given bullet
 * list.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BulletRecyclerAnimationListener(private val recyclerView: BulletRecyclerView) :
    AnimatorListenerAdapter() {

    /**
     * 动画执行结束后滚动到底部
     */
    private fun runAfterAnimation(view: BulletRecyclerView) {
        view.scrollToBottom()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Posting runs the scroll on a later message-loop pass, after this end callback has
        // returned.
        recyclerView.post {
            runAfterAnimation(recyclerView)
        }
    }
}
