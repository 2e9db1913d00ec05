package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

/**
 * 普通 MVVM View
 *
 * 通过显性的 IoC 机制来关联 View 与 ViewModel
 */
interface MVVMStatefulView : MVVMView<StatefulViewModel> {
    /**
     * Stateful views must declare this metadata; the integer type below is not used for them.
     */
    val viewModelMetadata: ViewModelMetadata

    /**
     * Reading viewModelType on a stateful view always throws AssertionError.
     */
    @Deprecated("Replaced with viewModelMetadata", ReplaceWith("viewModelMetadata"))
    override val viewModelType: Int
        get() = throw AssertionError()
}
