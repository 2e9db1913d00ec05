/*
 * Plays a lottery animation inside a fragment: an egg drops into place, pulses while a
 * three-second countdown runs, then bursts and notifies the listener. startEggFall runs from
 * onViewCreated and chains each stage through animator end callbacks, with the countdown driven by
 * an Rx interval whose ticks reach onTick on the main thread. The animators and the timer
 * disposable are kept in fields so destroy, called from onDestroyView, can stop whichever stage is
 * running. A listener set before the burst ends receives onAnimDismiss.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class LotteryAnimFragment : BasePadFragment() {
    override fun getLayoutId(): Int = R.layout.bjy_layout_lottery_view

    override fun onDestroyView() {
        super.onDestroyView()
        destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startEggFall()
    }

    /**
     * Callback for the end of the whole sequence; onAnimDismiss fires at most once per burst,
     * after the burst image is hidden.
     */
    interface AnimListener {
        fun onAnimDismiss()
    }

    private var animListener: AnimListener? = null

    /**
     * Interval subscription for the countdown; disposed before a new countdown starts, at the last
     * tick and in destroy.
     */
    private var timerDisposable: Disposable? = null

    private var eggFallAnimator: ObjectAnimator? = null

    private var eggPulseSet: AnimatorSet? = null

    private var boomAnimSet: AnimatorSet? = null

    fun startEggFall() {
        requireView().findViewById<ImageView>(R.id.ivEgg).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivEgg)
            .setImageResource(R.drawable.bjy_ic_egg_fall)
        val layoutParams: ConstraintLayout.LayoutParams =
            requireView().findViewById<ImageView>(R.id.ivEgg).layoutParams as ConstraintLayout.LayoutParams
        val translationYFrom: Float
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE request counts as landscape. There the egg
        // sits 14dp from the bottom and falls a full screen height; otherwise it sits 160dp up and
        // falls half the height, e.g. a 1920 px tall screen starts it 960 px above its resting
        // spot. Without a context the distance is 0 and the egg appears already in place.
        if (activity != null && activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutParams.bottomMargin = 14.dp
            translationYFrom = if (context != null) DisplayUtils.getScreenHeightPixels(
                context!!
            ).toFloat() else 0f
        } else {
            layoutParams.bottomMargin = 160.dp
            translationYFrom =
                (if (context != null) DisplayUtils.getScreenHeightPixels(context!!) else 0) / 2f
        }

        eggFallAnimator =
            ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "translationY", -translationYFrom, 0F)
        eggFallAnimator?.interpolator =
            DecelerateInterpolator()
        eggFallAnimator?.duration = 400
        eggFallAnimator?.start()
        eggFallAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                //添加倒计时
                requireView().findViewById<ImageView>(R.id.ivEgg)
                    .setImageResource(R.drawable.bjy_ic_egg_countdown)
                requireView().findViewById<TextView>(R.id.tvCountDown).visibility = View.VISIBLE
                // The first interval tick comes one second after startTimer, so 3 stays on screen
                // for a second before onTick writes 2.
                requireView().findViewById<TextView>(R.id.tvCountDown).text = "3"
                //倒计时timer
                RxUtils.dispose(timerDisposable)
                //添加缩放动画
                val decelerationY = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "scaleX", 1f, 0.8f)
                val decelerationX = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEgg), "scaleY", 1f, 0.8f)
                eggPulseSet = AnimatorSet()
                eggPulseSet?.playTogether(decelerationY, decelerationX)
                eggPulseSet?.duration = 2000
                eggPulseSet?.interpolator = LinearInterpolator()
                eggPulseSet?.start()
                // 启动计时 Timer
                startTimer()
            }
        })
    }

    fun destroy() {
        RxUtils.dispose(timerDisposable)
        // Listeners are removed before cancelling, because cancel also delivers an end callback
        // that would otherwise start the countdown and timer during teardown.
        eggFallAnimator?.removeAllListeners()
        eggFallAnimator?.cancel()
        eggPulseSet?.cancel()
        // The burst set is cancelled while its listener is still attached, so a running burst
        // still hides its image and calls onAnimDismiss once.
        boomAnimSet?.cancel()
        boomAnimSet?.removeAllListeners()
    }

    /**
     * i counts interval emissions from 0: ticks 0, 1 and 2 show 2, 1 and 0, so the burst starts
     * three seconds after the countdown began.
     */
    private fun onTick(i :Long) {
        requireView().findViewById<TextView>(R.id.tvCountDown).text = (2 - i).toString()
        if (i == 2L) {
            // Disposed first so no later tick can start the burst a second time.
            RxUtils.dispose(timerDisposable)
            // The burst image grows from 90% to full size while fading to 30% opacity, all over
            // 300 ms.
            val boomScaleY = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "scaleX", 0.9f, 1f)
            val boomScaleX = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivEggBoom), "scaleY", 0.9f, 1f)
            val alpha = ObjectAnimator.ofFloat(
                requireView().findViewById<ImageView>(R.id.ivEggBoom), "alpha", 1f, 0.3f)
            boomAnimSet = AnimatorSet()
            boomAnimSet?.playTogether(boomScaleY, boomScaleX, alpha)
            boomAnimSet?.duration = 300
            boomAnimSet?.interpolator = LinearInterpolator()
            boomAnimSet?.start()
            requireView().findViewById<ImageView>(R.id.ivEggBoom).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvCountDown).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.ivEgg).visibility = View.INVISIBLE
            eggPulseSet?.cancel()

            boomAnimSet?.addListener(object : AnimatorListenerAdapter() {
                // Each burst gets a new listener object, so this flag starts false for every
                // burst.
                private var dismissed = false

                override fun onAnimationEnd(animation: Animator) {
                    if (dismissed) return
                    dismissed = true
                    requireView().findViewById<ImageView>(R.id.ivEggBoom).visibility = View.GONE
                    animListener?.onAnimDismiss()
                }

                // Cancel is routed to the end handler, which runs onAnimDismiss only once even
                // though an end follows the cancel.
                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }
            })
        }
    }

    private fun startTimer() {
        // interval emits on a background scheduler; observeOn moves onTick to the main thread,
        // where it updates views.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
            ::onTick
        )
    }

    fun setAnimListener(animListener: AnimListener) {
        this.animListener = animListener
    }
}
