/*
 * Status bar layout that shows a title pushed by its view model. The view model calls
 * onWebShareTitleUpdated with new text, which replaces the bound title label's text. The view
 * itself keeps no state beyond the binding, so each update simply overwrites the previous title.
 */
package com.tencent.wemeet.module.webshare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.webshare.binding.WebShareStatusBarBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "web_share")
class WebShareStatusBarView(ctx: Context, attr: AttributeSet) : ConstraintLayout(ctx, attr),
    MVVMView<StatefulViewModel> {

    /**
     * Created during construction, so binding.title already exists before any title update
     * arrives.
     */
    private val binding = WebShareStatusBarBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelType = 963174469


    @VMProperty(name = 723391)
    fun onWebShareTitleUpdated(text: String) {
        binding.title.text = text
    }

}
