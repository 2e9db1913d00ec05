package oblavio.com.education.ui.adapter

import android.animation.Animator

/**
 * An animator listener built from the callbacks a caller needs (each does nothing by default).
 */
class AnimatorListenerAdapter(
    private val onStart: (Animator) -> Unit = {},
    private val onEnd: (Animator) -> Unit = {},
    private val onCancel: (Animator) -> Unit = {},
    private val onRepeat: (Animator) -> Unit = {}
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = onStart(animation)

    override fun onAnimationEnd(animation: Animator) = onEnd(animation)

    override fun onAnimationCancel(animation: Animator) = onCancel(animation)

    override fun onAnimationRepeat(animation: Animator) = onRepeat(animation)
}
