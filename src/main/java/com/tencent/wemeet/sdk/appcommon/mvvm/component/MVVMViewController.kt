/*
 * Binds a single view to the view-model lifecycle of its owner; each call forwards to that
 * lifecycle along with the view, so ordering and state rules are the lifecycle's own.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycleOwner
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView

/**
 * viewModel 的生命周期控制器.
 *
 * 通过 MVVMViewController 来管理单个 view 的 viewModel 的生命周期.
 */
class MVVMViewController(owner: MVVMLifecycleOwner, private val view: MVVMView<*>) {
    /**
     * Read once at construction; every later call uses this same instance.
     */
    private val viewModelLifecycle = owner.mvvmLifecycle.viewModelLifecycle

    /**
     * 绑定 viewModel
     */
    fun attach(reason: String) {
        viewModelLifecycle.attachViewModel(view, reason)
    }

    fun create() {
        viewModelLifecycle.createViewModel(view)
    }

    fun destroy(reason: String) {
        viewModelLifecycle.destroyViewModel(view, reason)
    }

    fun detach(reason: String) {
        viewModelLifecycle.detachViewModel(view, reason)
    }

    /**
     * False both when no view model exists for the view and when one exists but is not attached.
     */
    val isAttached: Boolean
        get() {
            val viewModel = viewModelLifecycle.getViewModel(view)
            return viewModel?.attached == true
        }
}
