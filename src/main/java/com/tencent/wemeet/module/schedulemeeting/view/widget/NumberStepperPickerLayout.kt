/*
 * Shows a number stepper in a dialog pinned to the bottom, with confirm and cancel buttons.
 * setRange stores the minimum, initial and maximum values, then inflates the layout into this
 * view, binds the buttons and stepper, and creates the dialog. The dialog's content is this layout
 * itself, because inflate with attachToRoot true returns the root. setRange must run before show,
 * because the stepper and the dialog exist only after it. Confirm passes the stepper's value to
 * the ConfirmClickListener. Cancel hides the layout, calls onCancel and dismisses the dialog.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.util.DensityUtil2

class NumberStepperPickerLayout(ctx: Context) : LinearLayout(ctx) {
    private fun initView(context: Context?) {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.wm_layout_number_stepper_picker, this, true)
        view?.let {
            bindViews()
            createDialog(it)
        }
    }

    private fun bindViews() {
        tvNumPickPositive = findViewById(R.id.tvNumPickPositive)
        tvNumPickNegative = findViewById(R.id.tvNumPickNegative)
        stepperView = findViewById(R.id.stepper)
        // Reads the fields that setRange assigned just before initView, so the stepper starts at
        // initValue within min and max.
        stepperView.setRange(minValue, currentValue, maxValue)
        tvNumPickPositive.setOnClickListener {
            onPositiveClicked(it)
        }
        tvNumPickNegative.setOnClickListener {
            onNegativeClicked(it)
        }

        // Disabled-click events from the stepper go to a NumberStepperClickForwarder that wraps
        // this layout.
        stepperView.setOnDisabledClickedListener(NumberStepperClickForwarder(this))
    }

    private var dialog: Dialog? = null

    private fun onPositiveClicked(view: View) {
        // Confirm leaves the dialog open. The caller closes it with dismiss.
        confirmListener?.onConfirm(stepperView.value)
    }

    private fun createDialog(view: View) {
        // The dialog is built only on the first initView. Later setRange calls reuse it.
        if (dialog == null) {
            dialog = Dialog(context, R.style.WMcustom_dialog2)
            dialog?.let {
                it.setCancelable(true)
                it.setCanceledOnTouchOutside(true)
                it.setContentView(view)
                val window = it.window
                window?.let { it1 ->
                    val layoutParams = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        DensityUtil2.dpToPxByDensity(140f)
                    )
                    it1.setLayout(layoutParams.width, layoutParams.height)
                    it1.setWindowAnimations(R.style.WMpicker_view_slide_anim)
                    it1.setGravity(Gravity.BOTTOM)
                }
            }
        }
    }

    private var currentValue: Int = 1

    private var maxValue: Int = 50

    private var minValue: Int = 1

    private lateinit var tvNumPickPositive: TextView

    private lateinit var tvNumPickNegative: TextView

    private lateinit var stepperView: StepperView

    private var confirmListener: ConfirmClickListener? = null

    /**
     * Other code in the module can read the listener, but only setOnDisabledClickedListener
     * assigns it.
     */
    internal var disabledClickedListener: OnDisabledClickedListener? = null
        private set

    fun setConfirmClickListener(listener: ConfirmClickListener) {
        confirmListener = listener
    }

    fun setOnDisabledClickedListener(listener: OnDisabledClickedListener) {
        disabledClickedListener = listener
    }

    fun setRange(minValue: Int, initValue: Int, maxValue: Int) {
        this.minValue = minValue
        this.currentValue = initValue
        this.maxValue = maxValue
        initView(context)
    }

    fun show() {
        dialog?.show()
        // The stepper's keyboard request is deferred 100 ms instead of being made while show is
        // still running.
        postDelayed({
            this.refreshStepper()
        }, 100)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    interface OnDisabledClickedListener{
        fun onEnabledChanged(enabled: Boolean)
    }

    interface ConfirmClickListener {
        fun onConfirm(value: Int)
        fun onCancel()
    }

    private fun onNegativeClicked(view: View) {
        // With no confirm listener, cancel does nothing. A touch outside still closes the dialog,
        // since setCanceledOnTouchOutside is true.
        if (confirmListener != null) {
            this.visibility = GONE
            confirmListener?.onCancel()
            dialog?.dismiss()
        }
    }

    private fun refreshStepper() {
        stepperView.showInputKeyboard()
    }
}
