/*
 * View for view model type 96 that opens a mini program when property 560002 arrives and records
 * this in toMiniProgram. The flag is kept across instance-state save and restore in a Bundle.
 * MiniProgramStateListener reads the flag to report the return to the view model. The listener is
 * registered with BaseActivityHelper only while a view model is attached.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.profile.push

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.BaseActivityHelper

@WemeetModule(name = "app")
class PushMsgDialogView : ConstraintLayout, MVVMView<StatefulViewModel> {
    /**
     * Set true by onGoToMiniProgram and cleared by the listener; the setter is internal to the
     * module.
     */
    var toMiniProgram = false
        internal set
    /**
     * The same instance is added on attach and removed on detach, so the removal matches the
     * registration.
     */
    private var miniProgramListener = MiniProgramStateListener(this)

    companion object {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override val viewModelType: Int get() = 96

    @VMProperty(name = 560002)
    fun onGoToMiniProgram(value: Variant.Map) {
        // Set before the mini program opens, so the flag is already true when the listener sees
        // the app state change.
        toMiniProgram = true
        BaseActivityHelper.openMiniProgram(context, value.getString("url"), value.getBoolean("is_debug"))
    }

    override fun onSaveInstanceState(): Parcelable {
        super.onSaveInstanceState()
        // The returned Bundle holds only the flag under "extra_to_mini_program", the key
        // onRestoreInstanceState reads back.
        return Bundle().apply {
            putBoolean("extra_to_mini_program", toMiniProgram)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // A state that is not a Bundle leaves the flag as it was.
        if (state is Bundle) {
            toMiniProgram = state.getBoolean("extra_to_mini_program")
        }
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        BaseActivityHelper.addStateListener(miniProgramListener)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        BaseActivityHelper.removeStateListener(miniProgramListener)
    }
}
