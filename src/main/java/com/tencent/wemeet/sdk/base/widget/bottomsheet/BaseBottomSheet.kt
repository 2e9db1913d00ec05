package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMDialog

/**
 * Bottom sheet with one content layout, a back-press hook and dismissal reasons for reporting.
 * Reasons passed to [reportDismiss]: 1 = cancelled by a touch outside or a swipe, 2 = cancelled
 * by the back key, 3 = dismissed without a cancel (by code).
 */
abstract class BaseBottomSheet : BottomSheetFragment2() {

    abstract val layoutId: Int

    /**
     * False opens the sheet at full height in portrait.
     */
    open val isHalfScreenEnabled: Boolean
        get() = true

    open val isCancelableOnTouchOutside: Boolean
        get() = true

    val sheetController: BottomSheetController
        get() = getController()

    private var backKeyCancel = false
    private var cancelled = false

    final override fun getLayoutRes(): Int = layoutId

    override val fixedHeight: Int
        get() = if (isHalfScreenEnabled) super.fixedHeight else ViewGroup.LayoutParams.MATCH_PARENT

    open fun needExpandBottomSheet(): Boolean = true

    /**
     * True when the sheet consumed the back key; false lets it cancel the sheet.
     */
    open fun handleBackPressed(): Boolean = false

    open fun markDismissed() {
    }

    open fun reportDismiss(reason: Int) {
    }

    override fun onCreateFragmentDialog(savedInstanceState: Bundle?): MVVMDialog {
        val dialog = super.onCreateFragmentDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) {
                return@setOnKeyListener false
            }
            if (handleBackPressed()) {
                return@setOnKeyListener true
            }
            backKeyCancel = true
            false
        }
        return dialog
    }

    override fun onDismissRequested2() {
        markDismissed()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = true
        reportDismiss(if (backKeyCancel) 2 else 1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!cancelled) {
            reportDismiss(3)
        }
        cancelled = false
        backKeyCancel = false
    }
}
