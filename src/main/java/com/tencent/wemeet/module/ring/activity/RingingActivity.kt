package com.tencent.wemeet.module.ring.activity

import android.os.Bundle
import android.view.ViewGroup
import com.tencent.wemeet.module.ring.R
import com.tencent.wemeet.module.ring.binding.RingActivityBinding
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * The ringing page that "wemeet://page/ring/ringing" opens: its layout root is the RingingView.
 */
class RingingActivity @JvmOverloads constructor(private val layoutId: Int = R.layout.wm_ring_activity_ringing) :
    BaseActivity() {

    private var binding: RingActivityBinding? = null

    override val layoutResId: Int
        get() = this.layoutId

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        binding = RingActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * super is not called: back declines the invite through the view, whose view model closes the page.
     */
    override fun onBackPressed() {
        binding?.ringingView?.onBackPressed() ?: super.onBackPressed()
    }
}
