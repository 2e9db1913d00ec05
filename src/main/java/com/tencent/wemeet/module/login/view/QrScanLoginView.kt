/*
 * Declares an MVVM-bound FrameLayout for the login module. Beyond naming the view model type it
 * binds to, it has no layout or behaviour of its own.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView

@WemeetModule(
    name = "login"
)
class QrScanLoginView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet
) : FrameLayout(ctx, attrs), MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 318463542
}
