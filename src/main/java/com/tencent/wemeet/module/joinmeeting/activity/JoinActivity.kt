/*
 * Hosts the join-meeting screen and keeps the JoinView footer padding in step with the soft
 * keyboard. After inflating its layout it finds the JoinView and starts keyboard height tracking.
 * Height reports are registered in onResume and unregistered in onPause and in
 * onNavigatedToMeeting; each report pads the footer for a keyboard that is up or down. As a
 * bottom-sheet host, it also opens the business card chooser when routed to that scheme.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentParams
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.KeyboardHeightHelper
import com.tencent.wemeet.sdk.util.KeyboardHeightListener
import com.tencent.wemeet.sdk.util.KeyboardHelper

class JoinActivity @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int = R.layout.wm_activity_join,
) : BaseActivity(), BaseBottomSheetFragment.BottomSheetHost, KeyboardHeightListener {
    lateinit var joinView: JoinView

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        joinView = findViewById(R.id.clJoinLayoutContainer)
        // Posted so that KeyboardHeightHelper is initialised after the current pass on the view,
        // not inside onLayoutCreated itself.
        joinView.post { initKeyboardHelper(this) }
    }

    /**
     * Set in onPause so that onResume can tell a return to the screen apart from the first start.
     */
    private var wasPaused: Boolean = false

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        if (height > 0) {
            joinView.setFooterPadding(bKeyboardUp = true)
        } else {
            joinView.setFooterPadding(bKeyboardUp = false)
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardHeightHelper.unregister(this)
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        KeyboardHeightHelper.register(this, this)
        // No heights are reported while paused, so a keyboard that is still up on return would
        // leave the footer unpadded; padding is set directly here instead.
        if (wasPaused && KeyboardHelper.isKeyboardShown(this)) {
            joinView.setFooterPadding(true)
        }
        wasPaused = false
    }

    override fun navigateFragment(params: RouterFragmentParams) {
        super.navigateFragment(params)
        // Only the business card scheme gets extra handling; every other scheme gets only the base
        // class behaviour.
        when (params.scheme) {
            "wemeet://page/premeeting/join/business_card_choose" -> {
                showBusinessCardDialog(params.target)
            }
        }
    }

    private fun showBusinessCardDialog(target: RouterFragmentTarget) {
        // The routed class is created by reflection and must be a BaseBottomSheetFragment, or the
        // cast below throws. The sheet is given a fixed 400 dp height.
        val fragment = (target.fragment
            .newInstance() as Fragment).apply {
                arguments = bundleOf(
                    "window_dark" to true,
                    "custom_height" to DisplayUtil.dpToPx(400f),
                    "show_back_icon" to false,
                    "show_close_icon" to true,
                )
            }
        (fragment as BaseBottomSheetFragment).show(supportFragmentManager, "dialog_business_card_list")
    }

    /**
     * Called by the join view once it has opened the meeting or waiting room; this screen is
     * finishing, so keyboard height reports stop here.
     */
    fun onNavigatedToMeeting() {
        KeyboardHeightHelper.unregister(this)
    }

    override fun dismissOnDetach() {}

    override val baseActivity: BaseActivity get() {
        return this
    }

    companion object {
        private fun initKeyboardHelper(activity: JoinActivity) {
            KeyboardHeightHelper.init(activity)
        }
    }
}
