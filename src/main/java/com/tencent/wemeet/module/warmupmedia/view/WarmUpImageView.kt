/*
 * Shows a warm-up picture loaded by Glide and drives an in-view full-screen toggle. The
 * full-screen button starts hidden. A click enters full screen, hiding the button, or leaves it.
 * Back presses leave full screen before passing on to the listener. Leaving full screen shows the
 * button again only when orientationLocked is set.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.tencent.wemeet.module.warmupmedia.binding.WarmUpImageViewBinding
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

/**
 * Warm-up picture: loads the image by url; a landscape image offers a full-screen button, and back
 * leaves full screen before it leaves the page.
 */
class WarmUpImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface FullScreenListener {
        fun onFullScreenClick()
        fun onWithdrawFullScreen()
        fun onBackPressed()
    }

    interface OnDataReportingListener {
        fun onSwipePictureInteractive(value: Boolean)
        fun onLoadStateChanged(success: Boolean) {}
    }

    val binding = WarmUpImageViewBinding.inflate(LayoutInflater.from(context), this)

    var dataReportingListener: OnDataReportingListener? = null

    private var fullScreenListener: FullScreenListener? = null

    /** Set by the image target: true for a landscape image. */
    var orientationLocked = false

    var mFullScreen = false
        private set

    /**
     * True for a landscape image that is not yet in full screen.
     */
    val isInlineFullScreen: Boolean get() = orientationLocked && !mFullScreen

    init {
        binding.fullScreen.gone()
        binding.fullScreen.setOnClickListener {
            if (mFullScreen) {
                withdrawFullScreen()
            } else {
                mFullScreen = true
                binding.fullScreen.gone()
                fullScreenListener?.onFullScreenClick()
            }
        }
    }

    fun setFullScreenListener(listener: FullScreenListener) {
        fullScreenListener = listener
    }

    fun setOnDataReportingListener(listener: OnDataReportingListener) {
        dataReportingListener = listener
    }

    fun setUrl(url: String) {
        // Each call starts a new Glide load into a new WarmUpImageTarget, and the load is tied to
        // this view's lifecycle.
        Glide.with(this).asBitmap().load(url).into(WarmUpImageTarget(this, binding.warmUpImage))
    }

    fun onBackPressed() {
        // Back is consumed here while in full screen; only outside it does the listener's
        // onBackPressed run.
        if (mFullScreen) withdrawFullScreen() else fullScreenListener?.onBackPressed()
    }

    private fun withdrawFullScreen() {
        mFullScreen = false
        if (orientationLocked) binding.fullScreen.visible()
        fullScreenListener?.onWithdrawFullScreen()
    }
}
