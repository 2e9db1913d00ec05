/*
 * A LinearLayout tied to view model metadata 533295260. After inflation it binds its existing
 * children through RootViewBinding and has no handlers of its own. Its constructor needs a
 * non-null AttributeSet, so it is made from layout XML.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.module.appbox.binding.RootViewBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata

/**
 * 第三方应用逻辑层
 */
@WemeetModule(name = "appbox")
class ThirdAppLogicalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle),
    MVVMStatefulView {
    /**
     * Set only in onFinishInflate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RootViewBinding

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(533295260)

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = RootViewBinding.bind(this)
    }
}
