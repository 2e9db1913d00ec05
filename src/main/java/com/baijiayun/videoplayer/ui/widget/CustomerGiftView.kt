/*
 * Shows a gift popup that scales in while a light image spins behind it, then shrinks away by
 * itself. startAnim first stops anything still running, makes the view visible, starts an
 * endlessly repeating rotation of ivLight and a 300 ms scale-in of the whole view, and posts
 * hideRunnable for 2000 ms later. hideRunnable plays a 300 ms scale-out whose end listener cancels
 * and drops the rotation and entry animators. release also strips listeners, nulls the animators
 * and hides the view, and it runs when the view is detached from its window.
 */
package com.baijiayun.videoplayer.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.baijiayun.glide.Glide
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutAwardBinding

class CustomerGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: BjyPbLayoutAwardBinding

    private var exitAnim: AnimatorSet? = null
    private var entryAnim: AnimatorSet? = null
    private var rotateAnim: ObjectAnimator? = null
    private var userName: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.bjy_pb_layout_award, this)
        binding = BjyPbLayoutAwardBinding.bind(this)
        // A FrameLayout skips its own onDraw by default; this makes the invalidate() in
        // setUserName lead to a draw pass.
        setWillNotDraw(false)
    }

    /**
     * The exit set stays in exitAnim so cancelAnims and release can stop it. Its end listener ends
     * the infinite rotation, which would otherwise keep spinning on the shrunken view.
     */
    private fun playExitAnim(view: CustomerGiftView) {
        exitAnim = AnimatorSet()
        val xAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f)
        val yAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f)
        exitAnim?.apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            play(xAnim).with(yAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    rotateAnim?.cancel()
                    rotateAnim = null
                    entryAnim?.cancel()
                    entryAnim?.removeAllListeners()
                    entryAnim = null
                }
            })
        }
        exitAnim?.start()
    }

    /**
     * References and listeners are kept. Cancelling a running exit set still fires its end
     * listener, which clears rotateAnim and entryAnim. Removing hideRunnable stops an earlier
     * startAnim's timer from shrinking a freshly restarted popup.
     */
    fun cancelAnims() {
        exitAnim?.cancel()
        entryAnim?.cancel()
        rotateAnim?.cancel()
        removeCallbacks(hideRunnable)
    }

    /**
     * Each animator is cancelled before its listeners are removed. A running exit set therefore
     * still runs its end listener once. GONE also frees the view's layout space.
     */
    fun release() {
        exitAnim?.apply {
            cancel()
            removeAllListeners()
        }
        exitAnim = null
        entryAnim?.apply {
            cancel()
            removeAllListeners()
        }
        entryAnim = null
        rotateAnim?.apply {
            cancel()
            removeAllListeners()
        }
        rotateAnim = null
        removeCallbacks(hideRunnable)
        visibility = View.GONE
    }

    fun loadImage(url: String) {
        Glide.with(context).load(url).into(binding.ivGift)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    fun setImageResource(resId: Int) {
        binding.ivGift.setImageResource(resId)
    }

    fun setUserName(userName: String) {
        this.userName = userName
        invalidate()
    }

    /**
     * A single instance is kept so the postDelayed and removeCallbacks calls refer to the same
     * Runnable.
     */
    private val hideRunnable = Runnable {
        playExitAnim(this)
    }

    fun startAnim() {
        cancelAnims()
        visibility = View.VISIBLE
        //start light anim
        rotateAnim = ObjectAnimator.ofFloat(binding.ivLight, "rotation", 0f, 360f).apply {
            duration = 2600L
            // With REVERSE, the light turns 0→360 over 2.6 s, then 360→0, and repeats until
            // cancelled.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        entryAnim = AnimatorSet()
        // The three keyframes split the 300 ms evenly, so the scale reaches 0.8 at the midpoint
        // and 1 at the end, shaped by the set's decelerate interpolator.
        val xAnim = ObjectAnimator.ofFloat(this, "scaleX", 0f, 0.8f, 1f)
        val yAnim = ObjectAnimator.ofFloat(this, "scaleY", 0f, 0.8f, 1f)
        entryAnim?.apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            playTogether(xAnim, yAnim)
            start()
        }
        // The entry animation ends at 300 ms, so the gift stays at full size for about 1.7 s
        // before the 300 ms exit.
        postDelayed(hideRunnable, 2000L)
    }
}
