/*
 * A clickable icon layout tied to the app view model with id 291. A tap anywhere on the view sends
 * action 641312 to the view model, and property updates set the red-dot path and the name label.
 * The binding is only created in onFinishInflate, so neither property handler may run before
 * inflation ends.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.databinding.TogetherModeIconBinding

@WemeetModule(name = "app")
class TogetherModeIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(291)

    lateinit var binding: TogetherModeIconBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // bind, unlike inflate, expects the icon layout's child views to be inside this view
        // already, as happens when it is inflated from XML.
        binding = TogetherModeIconBinding.bind(this)

        binding.root.setOnThrottleClickListener {

                // Taps that arrive before a view model is attached do nothing.
                if (isViewModelAttached()) {
                    viewModel.handle(641312)
                }
        }
    }

    @VMProperty(name = 603762)
    fun onRedDotPathChanged(data: Variant.Map) {
        // The string under the key "red_dot_path" is passed to the red-dot view unchanged.
        binding.redDot.setRedDotPath(data.getString("red_dot_path"))
    }

    @VMProperty(name = 440568)
    fun onTitleUpdate(title:String){
        binding.nameText.text = title
    }

}
