/*
 * Shows a bottom sheet for picking a specified host, with its height kept within screen limits.
 * `showSpecifiedHostDialog` refuses to open while a sheet with the same tag is showing. Otherwise
 * it hides the topmost other bottom sheet's dialog and then adds a fresh instance synchronously.
 * The height starts as 314 dp, clamped in `onCreate`. The embedded list view later reports new
 * heights through `onIndexChanged`, which clamps them again and applies them only in portrait.
 * Configuration changes are passed on to the list view's `notifyHeightChanged`.
 */
package com.tencent.wemeet.module.member.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.SystemBarHelper
import kotlin.math.max
import kotlin.math.min

class SpecifiedHostFragment : BottomSheetFragment2(), TabIndexListener {

    companion object {
        const val TAG = "dialog_specified_host"

        /**
         * Dismisses whatever sheet is registered under this tag on the given host.
         */
        fun register(host: BottomSheetHost) {
            BaseBottomSheetFragment.dismissBottomSheet(TAG, host)
        }

        fun showSpecifiedHostDialog(host: BottomSheetHost, args: Bundle?): Boolean {
            // 已有同名弹框：正在显示则不再弹出，否则先关闭
            (host.baseActivity.supportFragmentManager.findFragmentByTag(SpecifiedHostFragment.TAG) as? BaseBottomSheetFragment)?.dialog?.let {
                if (it.isShowing) {
                    return false
                }
                it.dismiss()
            }

            // 隐藏弹出的底部弹框
            host.baseActivity.supportFragmentManager.fragments.run {
                // This lookup runs before the new fragment is added, so it finds the previously
                // topmost `BaseBottomSheetFragment`. Its dialog is hidden, not dismissed, and only
                // when it is also a `BottomSheetFragment`.
                this.lastOrNull { fragment ->
                    fragment is BaseBottomSheetFragment
                }
            }?.run {
                (this as? BottomSheetFragment)?.dialog?.hide()
            }

            host.baseActivity.supportFragmentManager.beginTransaction().apply {
                add(SpecifiedHostFragment().also {
                    it.arguments = args  // pass args
                }, SpecifiedHostFragment.TAG)
                // Commits immediately, even after state is saved, so a true return means the
                // fragment is already added.
                this.commitNowAllowingStateLoss()
            }
            return true
        }
    }

    /**
     * A value of -1 means unset; `clampHeight` returns negative values untouched.
     */
    private var sheetHeight = -1 // 弹框高度

    private val layoutId = R.layout.wm_fragment_specified_host

    override fun getLayoutRes(): Int {
        return layoutId
    }

    private lateinit var specifiedHostView: SpecifiedHostListFragmentView

    /**
     * 弹框高度，已按屏幕尺寸与顶部安全区限制
     */
    override val fixedHeight: Int get() = sheetHeight

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        specifiedHostView.notifyHeightChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Computed before the view exists, so `fixedHeight` has a value from the start.
        sheetHeight = clampHeight(DensityUtil2.dpToPxByDensity(314f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        specifiedHostView = view.findViewById(R.id.specifiedHostView)

        specifiedHostView.binding.backButton.setOnThrottleClickListener(func = SpecifiedHostDismissListener(this))
        // The fragment listens to the list view; the value it reports to `onIndexChanged` is used
        // as a pixel height.
        specifiedHostView.setChangeHeightListener(this)
    }

    override fun onIndexChanged(index: Int) {
        // The clamped value is stored even in landscape, so fixedHeight reports it later.
        sheetHeight = clampHeight(index)

        if (isLandscape()) {
            // no landscape changes
            return
        }

        // 竖屏时调整弹框高度，横屏时不可动态展开
        setSheetHeight(sheetHeight)

    }

    /**
     * The cap is the long screen side in portrait or the short side in landscape, minus
     * `topMargin` less the status bar height when that is positive. For example, portrait
     * 1080x2340 with a margin of 200 gives a cap of 2140, so 900 stays 900. Landscape 2340x1080
     * gives 880, so 900 becomes 880.
     */
    private fun clampHeight(height: Int): Int {
        if (height < 0) return height
        val maxHeight = topMargin - SystemBarHelper.getStatusBarHeight()
        return min(
            height, (if (isLandscape()) min(
                DeviceInfo2.getScreenWidth(),
                DeviceInfo2.getScreenHeight()
            ) else max(
                DeviceInfo2.getScreenWidth(), DeviceInfo2.getScreenHeight()
            )) - if (maxHeight > 0) maxHeight else 0
        )
    }

    private fun isLandscape(): Boolean {
        // Either test is enough: width greater than height, or, once attached to a context, a
        // landscape configuration.
        return DeviceInfo2.getScreenWidth() > DeviceInfo2.getScreenHeight() || (context != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
}
