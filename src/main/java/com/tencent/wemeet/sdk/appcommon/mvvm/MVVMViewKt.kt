package com.tencent.wemeet.sdk.appcommon.mvvm

import android.app.Activity
import android.content.Context
import android.view.View
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.getViewModelOf
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.viewModelOrNull

val <VM : StatefulViewModel> MVVMView<VM>.viewModel: VM
    get() = getViewModelOf(this)

val MVVMView<*>.context: Context
    get() = (this as View).context
/**
 * Throws if asActivity() yields null for this view's context.
 */
val MVVMView<*>.activity: Activity
    get() = context.asActivity()!!
val MVVMView<*>.extensionId: String
    get() = mvvmContext.extensionId

/** Function form of [viewModel], the name most callers use. */
@JvmName("getViewModelOf")
fun <VM : StatefulViewModel> MVVMView<VM>.getViewModel(): VM = viewModel

/** Function form of [activity], the name most callers use. */
@JvmName("getActivityOf")
fun MVVMView<*>.getActivity(): Activity = activity

/** Argument form of [viewModel], as callers that pass the view itself write it. */
@JvmName("getViewModelFor")
fun <VM : StatefulViewModel> getViewModel(view: MVVMView<VM>): VM = view.viewModel

/** Argument form of [activity], as callers that pass the view itself write it. */
@JvmName("getActivityFor")
fun getActivity(view: MVVMView<*>): Activity = view.activity

/**
 * False when the context, lifecycle or view model is missing, not only when detached.
 */
fun <VM : StatefulViewModel> MVVMView<VM>.isViewModelAttached(): Boolean {
    return mvvmContextOrNull?.lifecycle?.viewModelLifecycle?.getViewModel(this)?.attached == true
}

/**
 * Runs the action now if attached, otherwise once on the next attach and then unregisters; without
 * a view model nothing ever runs.
 */
fun MVVMView<*>.doOnAttach(action: () -> Unit) {
    if (isViewModelAttached()) {
        action()
        return
    }
    viewModelOrNull?.apply {
        addLifecycleListener(object : StatefulViewModel.LifecycleCallback {
            override fun onAttached(vm: StatefulViewModel) {
                action()
                vm.removeLifecycleListener(this)
            }

            override fun onDetached(vm: StatefulViewModel) {}
        })
    }
}
