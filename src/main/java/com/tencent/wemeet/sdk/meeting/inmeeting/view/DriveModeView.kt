package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.sdk.databinding.DriveModeBinding

/**
 * 驾驶模式页：在会主界面右侧的一页，左右滑动进入或离开。
 */
class DriveModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface BundleCallback {
        fun onDriveModeRequested()
    }

    private var binding: DriveModeBinding? = null

    private var callback: BundleCallback? = null

    fun setCallback(callback: BundleCallback) {
        this.callback = callback
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DriveModeBinding.bind(this).also {
            // Tapping the page dots asks the host to scroll over to this page.
            it.dotLayout.setOnClickListener { callback?.onDriveModeRequested() }
        }
    }

    /**
     * The page became the one shown: the dots mark it as current.
     */
    fun onPageEntered() {
        binding?.let {
            it.selectDot.visibility = View.VISIBLE
            it.normalDot.visibility = View.GONE
        }
    }

    /**
     * The page was scrolled away: the dots go back to the main page's state.
     */
    fun onPageLeft() {
        binding?.let {
            it.selectDot.visibility = View.GONE
            it.normalDot.visibility = View.VISIBLE
        }
    }
}
