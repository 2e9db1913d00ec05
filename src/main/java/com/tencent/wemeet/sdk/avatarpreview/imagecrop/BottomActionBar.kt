/*
 * Inflates a bar with complete, revert and cancel buttons into this RelativeLayout and plugs it
 * into the MVVM view framework. Every lifecycle and view-model callback passes straight to the
 * MVVMView default. Only onStatelessInit adds behaviour, filling the three button labels from the
 * params map. Click handling is not done here: the binding is exposed so the hosting screen wires
 * the buttons itself, as CropActivity does.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagecrop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.databinding.BottomActionBarBinding

/**
 * 底部操作栏：完成、还原、取消按钮
 */
@WemeetModule(name = "app")
class BottomActionBar : RelativeLayout, MVVMView<StatefulViewModel> {

    /**
     * Runs as a property initializer, so the children are inflated with this layout as parent
     * whichever of the three constructors is used.
     */
    private val viewBinding = BottomActionBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read-only handle through which the owner reaches btnComplete, btnRevert and btnCancel.
     */
    val binding get() = viewBinding

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Fixed view-model type id reported to the framework.
     */
    override val viewModelType: Int
        get() = 4

    /**
     * This override and the ones below add nothing beyond the MVVMView default.
     */
    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super<MVVMView>.onActivityLifecycleEvent(event)
    }

    override fun onStateChange(data: StatefulData) {
        super<MVVMView>.onStateChange(data)
    }

    override fun onViewModelVisibilityChanged(visibility: Boolean) {
        super<MVVMView>.onViewModelVisibilityChanged(visibility)
    }

    override fun onViewModelCreated(model: StatefulViewModel) {
        super<MVVMView>.onViewModelCreated(model)
    }

    override fun onViewModelAttached(model: StatefulViewModel) {
        super<MVVMView>.onViewModelAttached(model)
    }

    override fun onViewModelDetached() {
        super<MVVMView>.onViewModelDetached()
    }

    override val viewParams: Variant get() {
        return super<MVVMView>.viewParams
    }

    /**
     * Labels are set once here from the keys completeText, revertText and cancelText; later state
     * changes do not touch them.
     */
    override fun onStatelessInit(viewParams: Variant.Map) {
        super<MVVMView>.onStatelessInit(viewParams)
        viewBinding.btnComplete.text = viewParams.getString("completeText");
        viewBinding.btnRevert.text = viewParams.getString("revertText");
        viewBinding.btnCancel.text = viewParams.getString("cancelText");
    }

    override fun onViewTreeInflated() {
        super<MVVMView>.onViewTreeInflated()
    }

    override fun onStateChange(map: Variant.Map) {
        super<MVVMView>.onStateChange(map)
    }
}
