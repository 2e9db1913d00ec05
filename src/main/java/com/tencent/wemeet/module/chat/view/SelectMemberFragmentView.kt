/*
 * Bottom-sheet panel that wraps the member selection layout. It inflates the binding with itself
 * as parent and exposes the inner select view's close button as the panel close button. It reports
 * no back button. An Activity passed to setActivity is held weakly so that touch dispatch can
 * check the soft keyboard. A Callback passed to setCallback reaches the inner select view through
 * SelectMemberCallbackAdapter.
 */
package com.tencent.wemeet.module.chat.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.chat.binding.SelectMemberMainBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetPanel
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.view.gone
import java.lang.ref.WeakReference

@WemeetModule(name = "chat")
class SelectMemberFragmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BottomSheetPanel {

    /**
     * The reference is weak so this view does not keep the Activity alive. It stays null until
     * setActivity is called, and while it is null keyboard hiding is skipped.
     */
    private var activityRef: WeakReference<Activity>? = null

    val binding: SelectMemberMainBinding = SelectMemberMainBinding.inflate(LayoutInflater.from(context), this)

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Null tells the panel there is no back button; the inner view's own back button is hidden in
     * onFinishInflate.
     */
    override fun getPanelBackButton(): View? {
        return null
    }

    override fun getPanelCloseButton(): View? {
        return binding.privateChatSelectView.getPanelCloseButton()
    }

    override fun onPanelStart() {
        super.onPanelStart()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.privateChatSelectView.getPanelBackButton()?.gone()
    }

    /**
     * On a touch down outside the message input, an open soft keyboard is hidden first; the event
     * is then always passed on to the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val activity = activityRef?.get()
            // If the Activity is missing or has been collected, the keyboard check is skipped, but
            // the event is still dispatched below.
            if (!binding.etInputMsg.isTouchInside(ev) && activity != null) {
                if (KeyboardHelper.isKeyboardShown(activity)) {
                    KeyboardHelper.hideKeyboardFromView(binding.etInputMsg)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setActivity(activity: Activity?) {
        activityRef = activity?.let { WeakReference(it) }
    }

    fun setCallback(callback: SelectMemberFragmentView.Callback) {
        binding.privateChatSelectView.setCallback(
            SelectMemberCallbackAdapter(callback)
        )
    }
}
