/*
 * Exposes lifecycle-bound scopes: a StatefulViewModel lazily creates one
 * ViewModelCoroutineScopeImpl, stored by compare-and-set in internalScopeRef, and an MVVMView
 * reuses its view model's scope, or gets the pre-cancelled scope when getViewModelOrNull returns
 * null.
 */
package com.tencent.wemeet.sdk.appcommon.coroutines

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.getViewModelOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 用于获取 StatefulViewModel 内部的 CoroutineScope，生命周期与 vm 绑定。
 *
 * 注意：vm 销毁时会取消协程，建议如果流处于活动状态，不自行取消这个 Scope
 */
val StatefulViewModel.coroutineScope: CoroutineScope
    get() {
        var holder: ViewModelCoroutineScopeImpl
        // Lock-free creation: concurrent callers may each build a holder, but only the one stored
        // first is published; the others loop and return that stored holder.
        while (true) {
            val existing = internalScopeRef.get() as ViewModelCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate
            holder = ViewModelCoroutineScopeImpl(
                viewModel = this,
                coroutineContext = coroutineContext
            )

            if (internalScopeRef.compareAndSet(null, holder)) {
                break
            }
        }
        // Only the caller whose compare-and-set succeeded reaches this line, so the listener is
        // registered once.
        holder.register()
        return holder
    }

/**
 * 与 MVVMView 绑定的 CoroutineScope。
 */
val MVVMView<*>.viewModelScope: CoroutineScope
    get() {
        val vm = getViewModelOrNull(this)
            // vm 尚未被绑定，返回一个预先被取消了的协程
            ?: return CanceledCoroutineScope
        return vm.coroutineScope
    }

/** Argument form of [viewModelScope], as callers that pass the view itself write it. */
@JvmName("getViewModelScopeOf")
fun getViewModelScope(view: MVVMView<*>): CoroutineScope = view.viewModelScope
