/*
 * Hosts a toolbar button tied to a view model; the button shows only when the view model reports
 * visible and setLocked has set locked. attachButton stores the button and sets its icon. View
 * model updates and setLocked each change one flag and refresh only when it changes. Clicks send
 * action 10 to the view model.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.api.ToolbarButtonHost.ButtonView
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

@WemeetModule(name = "video")
class LockButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ToolbarButtonHost, MVVMView<StatefulViewModel>, View.OnClickListener {

    init {
        setOnClickListener(this)
    }

    private var mVisibility: Boolean = false
    private var mLock: Boolean = false

    private fun refreshVisibility() {
        val visibility = mVisibility && mLock
        // Skipped while no button is attached; attachButton does not refresh by itself.
        toggleButton?.setVisible(visibility)
    }

    private var toggleButton: ButtonView? = null

    override fun attachButton(button: ButtonView) {
        button.setIconRes(R.drawable.wm_video_btn_rotate_lock)
        this.toggleButton = button
    }

    override val viewModelType: Int get() = 404484040

    @VMProperty(name = 313743233)
    fun onButtonInfoChanged(param: Variant.Map) {
        val visible = param.getBoolean("visible")
        if (mVisibility != visible) {
            mVisibility = visible
            refreshVisibility()
        }
        // The checked state is the inverse of locked and is set on every update, not only on
        // change.
        toggleButton?.setChecked(!param.getBoolean("locked"))
    }

    // region open api layer
    fun setLocked(locked: Boolean) {
        if (mLock != locked) {
            mLock = locked
            refreshVisibility()
        }
    }
    // endregion


    override fun onClick(v: View?) = getViewModel().handle(10)
}
