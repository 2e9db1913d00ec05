/*
 * Hosts a fragment's content in a BottomSheetDialog whose sheet is laid out per orientation.
 * onCreateFragmentDialog creates and keeps the dialog. onStart and onConfigurationChanged push the
 * current orientation into it, refresh it and then rerun updateSheetLayout. That method sets
 * window dimming, caches the sheet container, and picks background, margins, size, peek height and
 * indicator before expanding the sheet. Subclasses tune the result through the open properties and
 * the onSheetSlide hook.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMDialog
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.SystemBarHelper

abstract class BottomSheetFragment : BaseBottomSheetFragment(), BottomSheetDialog.OnSheetStateListener {
    /**
     * Stays null if the fragment had no context when the dialog was created. In that case the
     * touch-outside setter and the orientation refreshes do nothing.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Cached by updateSheetLayout; until then setSheetHeight does nothing.
     */
    private var mBottomSheet: FrameLayout? = null
    open val topMargin: Int
        get() = DensityUtil2.dpToPxByDensity(48f)
    /**
     * 0 keeps the layout's own height. In landscape any other value means MATCH_PARENT; in
     * portrait the value itself is used.
     */
    open val fixedHeight: Int
        get() = 0
    open val isIndicatorVisible: Boolean
        get() = true
    open val dimAmount: Float
        get() = 0.00f

    override val isSwipeable: Boolean get() {
        return false
    }

    fun setTouchOutsizeInterceptListener(b: BottomSheetDialog.TouchOutsideInterceptor?) {
        b?.let {
            dialog?.setTouchOutsizeInterceptListener(it)
        }
    }

    override fun onSheetStateChanged(value: Int) {
        onSheetSlide(value)
    }

    /**
     * The dialog learns the new orientation and refreshes before the sheet is laid out again for
     * it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dialog?.let {
            val config: Configuration = requireContext().getResources().getConfiguration()
            it.setCurrentOrientation(config.orientation)
            it.refreshDialog()
        }
        updateSheetLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setRetainInstance(false)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateFragmentDialog(savedInstanceState: Bundle?): MVVMDialog {
        val context = context ?: return super.onCreateFragmentDialog(savedInstanceState)
        val ar = (context.resources) ?: return super.onCreateFragmentDialog(savedInstanceState)

        val dialog = BottomSheetDialog(context, theme)
        dialog.setCurrentOrientation(ar.configuration.orientation)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setDialogParent(this)

        // A null brand is treated as no match for this case-insensitive check, which turns on a
        // light navigation bar.
        if ((Build.BRAND ?: "").equals("oppo", ignoreCase = true)) {
            val window = dialog.window!!
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        this.dialog = dialog
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            if (context != null && requireContext().resources != null) {
                it.setCurrentOrientation(requireContext().resources.configuration.orientation)
                it.refreshDialog()
            }
        }
        updateSheetLayout()
    }

    private fun updateSheetLayout() {
        // Returns quietly if the dialog, its window or the context is missing, for example when
        // the fragment is detached.
        val dialog = getDialog() as BottomSheetDialog? ?: return
        val window = dialog.window ?: return
        val context = context ?: return
        val lp = window.attributes
        lp.dimAmount = dimAmount
        window.attributes = lp
        val bottomSheet = dialog
            .delegate
            .findViewById<FrameLayout>(R.id.designBottomSheet)
        mBottomSheet = bottomSheet
        // Both indicator views must exist in the sheet layout, since they are fetched with !!.
        // Orientations other than landscape and portrait change nothing beyond the dimming.
        if (mBottomSheet != null) {
            val verticalIndicator =  mBottomSheet!!.findViewById<View>(R.id.verticalIndicator)!!
            val horizontalIndicator = mBottomSheet!!.findViewById<View>(R.id.horizontalIndicator)!!
            val topView: FrameLayout = mBottomSheet!!
            val sheetLayoutParams =  topView.layoutParams as CoordinatorLayout.LayoutParams
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) { // horizonal mode
                getDialog()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                topView.background = context.resources.getDrawable(R.drawable.wm_horizontal_bottom_sheet_bg)
                // Landscape example: on a 2000x1000 usable screen, peek height is 2000 * 0.8 =
                // 1600 and width is 2000 / 2 = 1000, both taken from the longer side.
                val behavior = HorizontalSheetBehavior.getBehavior(topView)
                behavior.setPeekHeight(computeRatioSize(1,
                    DensityUtil2.getUsableScreenWidth(context),
                    DensityUtil2.getUsableScreenHeight(context)))
                sheetLayoutParams.setMargins(0, 0, 0, 0)
                sheetLayoutParams.width = computeSize(1,
                    DensityUtil2.getUsableScreenWidth(context),
                    DensityUtil2.getUsableScreenHeight(context))
                if(fixedHeight != 0) {
                    sheetLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                // 3 is STATE_EXPANDED in BottomSheetBehavior's constants, so the sheet opens
                // fully; portrait does the same.
                behavior.setState(3)
                verticalIndicator.visibility = View.GONE
                horizontalIndicator.visibility = View.VISIBLE
            } else if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) { // vertical mode
                getDialog()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                topView.background = context.resources.getDrawable(R.drawable.wm_vertical_bottom_sheet_bg)
                // The status bar height is taken off the top margin, which does not go below zero
                val statusBarHeight: Int = SystemBarHelper.getStatusBarHeight()
                // For example, a topMargin of 144px with a 96px status bar leaves 48px; a 160px
                // status bar gives 0.
                val marginTop: Int = if (topMargin - statusBarHeight > 0) topMargin - statusBarHeight else 0
                sheetLayoutParams.setMargins(0, marginTop, 0, 0)
                val behavior = BottomSheetBehavior2.getBottomSheetBehavior(topView)
                // Portrait: peek height is 0.6 of the longer side (1320 on a 1080x2200 screen),
                // and width is MATCH_PARENT.
                behavior.setPeekHeight(computeRatioSize(0,
                    DensityUtil2.getUsableScreenWidth(context),
                    DensityUtil2.getUsableScreenHeight(context)))
                sheetLayoutParams.width = computeSize(0,
                    DensityUtil2.getUsableScreenWidth(context),
                    DensityUtil2.getUsableScreenHeight(context))
                val height = fixedHeight
                if(height != 0) {
                    sheetLayoutParams.height = height
                }
                behavior.setState(3)
                verticalIndicator.visibility = toVisibility(isIndicatorVisible)
                horizontalIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * Takes effect only after updateSheetLayout has cached the sheet; requestLayout applies the
     * new height. The next updateSheetLayout resets it when fixedHeight is nonzero.
     */
    fun setSheetHeight(height: Int) {
        if (mBottomSheet != null) {
            mBottomSheet!!.layoutParams.height = height
            mBottomSheet!!.requestLayout()
        }
    }

    /**
     * Receives the state values from onSheetStateChanged, not slide offsets, and does nothing by
     * default.
     */
    open fun onSheetSlide(value: Int) {}

    // orientation: 0 for portrait, 1 for landscape
    companion object {
        private fun toVisibility(constraint: Boolean): Int {
            return if (constraint) View.VISIBLE else View.GONE
        }

        /**
         * Orientation 0 yields the smaller of width and height; any other value yields the larger.
         */
        private fun pickMin(orientation: Int, width: Int, height: Int): Int {
            return if (orientation == 0) Math.min(
                width,
                height
            ) else Math.max(width, height)
        }

        /**
         * The opposite of pickMin: orientation 0 yields the larger side, and any other value the
         * smaller.
         */
        private fun pickMax(orientation: Int, width: Int, height: Int): Int {
            return if (orientation == 0) Math.max(
                width,
                height
            ) else Math.min(width, height)
        }

        private fun computeSize(orientation: Int, width: Int, height: Int): Int {
            return if (orientation == 0) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                pickMin(orientation, width, height) / 2
            }
        }

        /**
         * toInt truncates, so for example 1333 * 0.6 = 799.8 becomes 799.
         */
        private fun computeRatioSize(orientation: Int, width: Int, height: Int): Int {
            return if (orientation == 0) {
                (pickMax(
                    orientation,
                    width,
                    height
                ) * 0.6).toInt()
            } else {
                (pickMin(orientation, width, height) * 0.8).toInt()
            }
        }
    }
}
