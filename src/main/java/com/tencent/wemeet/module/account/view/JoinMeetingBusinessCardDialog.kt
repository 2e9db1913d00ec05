/*
 * Bottom sheet that hosts a business card list view, sized and dimmed according to its fragment
 * arguments. onCreate reads the height and the dim flag. onViewCreated finds the list view and
 * attaches its confirm callback. onStart applies the optional close and back icon visibility,
 * wires both icons to dismiss, and sets the dim amount on the dialog window.
 */
package com.tencent.wemeet.module.account.view

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.view.setVisible

class JoinMeetingBusinessCardDialog : BottomSheetFragment2() {

    /**
     * Starts as dimmed. When arguments exist, onCreate overwrites it with "window_dark", which
     * reads as false if that key is missing.
     */
    private var darkWindow = true

    /**
     * Is 0 when no "custom_height" argument was given.
     */
    override val fixedHeight: Int get() = customHeight

    override val dimAmount: Float get() = if (darkWindow) 0.6f else 0.0f

    private var customHeight: Int = 0

    private lateinit var layoutContainer: JoinMeetingBusinessCardListView

    override fun getLayoutRes(): Int = R.layout.wm_fragment_business_card_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            customHeight = it.getInt("custom_height", 0)
            darkWindow = it.getBoolean(WINDOW_DARK)
        }
    }

    /**
     * layoutContainer is lateinit and is set in onViewCreated, which the fragment lifecycle runs
     * before onStart. An icon whose key is absent keeps the visibility from its layout.
     */
    override fun onStart() {
        super.onStart()
        arguments?.let {
            if (it.containsKey(SHOW_CLOSE_ICON)) {
                layoutContainer.binding.ivClose.setVisible(it.getBoolean(SHOW_CLOSE_ICON))
            }
            if (it.containsKey(SHOW_BACK_ICON)) {
                layoutContainer.binding.ivBack.setVisible(it.getBoolean(SHOW_BACK_ICON))
            }
        }
        layoutContainer.binding.ivClose.setOnThrottleClickListener({
            onCloseClick(it)
        })
        layoutContainer.binding.ivBack.setOnThrottleClickListener({
            onBackClick(it)
        })
        // Applies the same values that dimAmount returns directly to the window: 0.6 when dark,
        // 0.0 otherwise.
        if (darkWindow) {
            dialog?.window?.setDimAmount(0.6f)
        } else {
            dialog?.window?.setDimAmount(0.0f)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutContainer = view.findViewById(R.id.layoutContainer)
        layoutContainer.setConfirmCallback(
            JoinMeetingBusinessCardListDialogOnViewCreated(
                this
            )
        )
        // Taps outside the sheet are ignored, so the icons wired in onStart act as the explicit
        // ways to close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Back and close behave the same way: both dismiss the dialog.
     */
    private fun onBackClick(view: View){
        dialog?.dismiss()
    }

    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }

    companion object {
        private const val SHOW_CLOSE_ICON = "show_close_icon"

        private const val SHOW_BACK_ICON = "show_back_icon"

        private const val WINDOW_DARK = "window_dark"

    }
}
