/*
 * Runs the AR avatar settings screen full screen and hosts the bottom sheet that guides the user
 * to pay. Router calls for the guide-pay scheme arrive in two ways: navigateFragment shows the
 * sheet with the route's arguments, and showFragment dismisses it. Back presses never reach the
 * base class and only run the callback set through setBackPressCallback.
 */
package com.tencent.wemeet.module.aravatar.activity

import android.os.Bundle
import android.os.PersistableBundle
import com.tencent.wemeet.ktextensions.setStatusBarColor
import com.tencent.wemeet.module.aravatar.R
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentParams
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.ActivityCallbackRegistry
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.xcast.GLSingleVideoView
import com.tencent.xcast.XCRootView

class ArAvatarActivity : BaseActivity(), BaseBottomSheetFragment.BottomSheetHost {

    override val baseActivity: BaseActivity get() = this

    /**
     * Runs in place of the default back handling; while it is null, back does nothing.
     */
    internal var backPressCallback: (() -> Unit)? = null

    override val layoutResId: Int
        get() = R.layout.wm_activity_ar_avatar

    override fun onPreCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // Runs before the base pre-create step.
        ActivityCallbackRegistry.fitSmallScreen(this)
        super.onPreCreate(savedInstanceState, persistentState)
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        setStatusBarColor(R.color.wm_bg_header_view)
        SystemBarHelper.setFullscreenMode(this, true)
    }

    fun setBackPressCallback(callback: (() -> Unit)?) {
        backPressCallback = callback
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        backPressCallback?.invoke()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Throws if the layout has no view with this id. The center-crop scale is set again on
        // every focus change, whether focus is gained or lost.
        findViewById<GLSingleVideoView>(R.id.glUserBeautyVideoView)!!
            .setVideoViewScale(XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP)
    }

    override fun navigateFragment(params: RouterFragmentParams) {
        super.navigateFragment(params)
        // The base class handles every scheme first; only the guide-pay scheme gets extra handling
        // here.
        when (params.scheme) {
            "wemeet://page/ar_avatar_guide_pay" -> {
                openGuidePayWithArgs(params.params)
            }
        }
    }

    override fun showFragment(params: RouterFragmentParams) {
        super.showFragment(params)
        when (params.scheme) {
            "wemeet://page/ar_avatar_guide_pay" -> {
                openGuidePay()
            }
        }
    }

    private fun openGuidePayWithArgs(args: Bundle?) {
        ArAvatarGuideToPayFragment.show(this, args)
    }

    private fun openGuidePay() {
        ArAvatarGuideToPayFragment.dismissFrom(this)
    }
}
