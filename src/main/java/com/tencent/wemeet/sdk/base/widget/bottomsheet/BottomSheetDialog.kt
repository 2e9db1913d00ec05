/*
 * Builds the view tree around the dialog's content whenever content is set, then configures that
 * tree for the current orientation. wrapInSheet stores the sheet and calls refreshDialog, which
 * attaches a new behavior and sets the gravity and indicator visibility. Sheet state changes go to
 * the dialog parent; a hidden sheet cancels the dialog, and the behavior's onDismissed dismisses
 * it. setCurrentOrientation and setDialogParent only store values, so they take effect on the next
 * refreshDialog or setContentView.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMDialog

/**
 * The dialog of BottomSheetFragment. Its content sits in a sheet (R.id.designBottomSheet) at the
 * bottom of a CoordinatorLayout that fills the window, with a grab indicator on top of the sheet
 * in portrait (R.id.verticalIndicator) and at its side in landscape (R.id.horizontalIndicator).
 * The sheet's behavior follows the orientation given with setCurrentOrientation: a vertical
 * sheet (BottomSheetBehavior2) in portrait, a horizontal one (HorizontalSheetBehavior) in
 * landscape; refreshDialog applies it. A tap outside the sheet goes to the touch-outside
 * interceptor first, and cancels the dialog when nothing intercepts it.
 */
open class BottomSheetDialog(context: Context, theme: Int) : MVVMDialog(context, theme) {

    /**
     * The owner of the dialog hears of every sheet state change; a sheet that is not swipeable
     * cannot be dragged.
     */
    interface OnSheetStateListener {
        /**
         * Read only inside refreshDialog to set draggability, so a later change needs another
         * refreshDialog.
         */
        val isSwipeable: Boolean get() = true
        fun onSheetStateChanged(value: Int)
    }

    /**
     * Asked first on a tap outside the sheet: true keeps the dialog and calls onTouchOutside.
     */
    interface TouchOutsideInterceptor {
        fun interceptTouchOutside(): Boolean
        fun onTouchOutside()
    }

    interface TouchOutsideListener {
        fun interceptTouchOutside(): Boolean
        fun hideKeyboardOnTouchOutside()
    }

    interface OutsideTouchListener {
        fun onTouchOutside()
        fun onDismissed()
    }

    /**
     * Stored only; refreshDialog reads it, so until it is set the sheet gets the portrait
     * behavior.
     */
    private var currentOrientation = Configuration.ORIENTATION_PORTRAIT
    private var dialogParent: OnSheetStateListener? = null
    private var touchOutsideInterceptor: TouchOutsideInterceptor? = null
    /**
     * Kept here because taps beside the sheet land on the full-window outside view, and
     * onTouchOutside checks this flag itself.
     */
    private var cancelOnTouchOutside = true
    /**
     * Set by wrapInSheet. While it is null, refreshDialog returns without doing anything.
     */
    private var sheet: FrameLayout? = null

    init {
        // Requested in init because window features must be set before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // A full-window layout with a transparent background lets the coordinator cover the
            // screen, so taps beside the sheet reach the outside view.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setCurrentOrientation(orientation: Int) {
        currentOrientation = orientation
    }

    fun setDialogParent(parent: OnSheetStateListener?) {
        dialogParent = parent
    }

    fun setTouchOutsizeInterceptListener(interceptor: TouchOutsideInterceptor?) {
        touchOutsideInterceptor = interceptor
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        cancelOnTouchOutside = cancel
    }

    /**
     * Every setContentView overload wraps the content, so the sheet and both indicators exist
     * whichever one the caller uses. Each call builds a fresh coordinator and replaces sheet.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(wrapInSheet(layoutInflater.inflate(layoutResID, null)))
    }

    override fun setContentView(view: View) {
        super.setContentView(wrapInSheet(view))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        // The params are put on the view so wrapInSheet can copy them into the sheet's FrameLayout
        // params.
        if (params != null) view.layoutParams = params
        super.setContentView(wrapInSheet(view))
    }

    /**
     * Gives the sheet the behavior of the current orientation; call after setCurrentOrientation.
     */
    fun refreshDialog() {
        val sheet = sheet ?: return
        val params = sheet.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        val landscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
        // A new behavior object is made on each refresh. For example, a switch to landscape
        // replaces BottomSheetBehavior2 with HorizontalSheetBehavior.
        val behavior: BottomSheetBehavior<FrameLayout> =
            if (landscape) HorizontalSheetBehavior() else BottomSheetBehavior2()
        behavior.setCallback(object : BottomSheetBehavior.BottomSheetCallback {
            override fun onStateChanged(view: View, state: Int, outside: Boolean) {
                dialogParent?.onSheetStateChanged(state)
                // A sheet hidden by a drag goes through cancel(), so cancel listeners run; the
                // behavior's onDismissed dismisses without a cancel.
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onDismissed() {
                dismiss()
            }
        })
        // With no dialog parent the sheet stays draggable.
        behavior.setDraggable(dialogParent?.isSwipeable ?: true)
        params.behavior = behavior
        // Landscape pins the sheet to the bottom end corner; portrait centers it along the bottom
        // edge.
        params.gravity = if (landscape) Gravity.END or Gravity.BOTTOM else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // Only the indicator for the current orientation is visible.
        sheet.findViewById<View>(R.id.verticalIndicator)?.visibility = if (landscape) View.GONE else View.VISIBLE
        sheet.findViewById<View>(R.id.horizontalIndicator)?.visibility = if (landscape) View.VISIBLE else View.GONE
        // Assigning the params again makes the CoordinatorLayout pick up the new behavior and
        // gravity.
        sheet.layoutParams = params
    }

    private fun onTouchOutside() {
        val interceptor = touchOutsideInterceptor
        // An interceptor that returns true takes the tap even when cancel-on-touch-outside is on.
        // Otherwise the dialog cancels only if that is allowed and it is still showing.
        if (interceptor != null && interceptor.interceptTouchOutside()) {
            interceptor.onTouchOutside()
            return
        }
        if (cancelOnTouchOutside && isShowing) {
            cancel()
        }
    }

    private fun wrapInSheet(content: View): View {
        val coordinator = CoordinatorLayout(context)
        // The outside view is added first, so it lies beneath the sheet. The sheet is clickable,
        // so taps on it do not fall through to this view.
        val outside = View(context).apply { setOnClickListener { onTouchOutside() } }
        coordinator.addView(
            outside,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val density = context.resources.displayMetrics.density
        val sheet = FrameLayout(context).apply {
            id = R.id.designBottomSheet
            isClickable = true
        }
        val indicatorColor = Color.parseColor("#33000000")
        val vertical = View(context).apply {
            id = R.id.verticalIndicator
            setBackgroundColor(indicatorColor)
        }
        val horizontal = View(context).apply {
            id = R.id.horizontalIndicator
            setBackgroundColor(indicatorColor)
            visibility = View.GONE
        }
        // Existing params are copied into FrameLayout params, keeping their width and height.
        // Content without params fills the width and wraps its height.
        val contentParams = content.layoutParams?.let { FrameLayout.LayoutParams(it) }
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sheet.addView(content, contentParams)
        // Sizes are in dp: the portrait bar is 36 by 4 dp, 8 dp below the sheet's top. At a
        // density of 3 that is 108 by 12 px with a 24 px margin.
        sheet.addView(vertical, FrameLayout.LayoutParams((36 * density).toInt(), (4 * density).toInt()).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = (8 * density).toInt()
        })
        // The landscape bar is the same bar turned on its side, 8 dp in from the start edge. It
        // starts GONE until refreshDialog shows it.
        sheet.addView(horizontal, FrameLayout.LayoutParams((4 * density).toInt(), (36 * density).toInt()).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            leftMargin = (8 * density).toInt()
        })
        coordinator.addView(
            sheet,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        this.sheet = sheet
        // Runs only after the sheet field is assigned, because refreshDialog reads it. The sheet
        // already has CoordinatorLayout params here, so the behavior is attached while the tree is
        // built.
        refreshDialog()
        return coordinator
    }
}
