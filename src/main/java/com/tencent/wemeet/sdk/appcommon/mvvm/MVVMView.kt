package com.tencent.wemeet.sdk.appcommon.mvvm

import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 标识一个类为 MVVM View
 *
 * 通过显性的 IoC 机制来关联 View 与 ViewModel
 */
interface MVVMView<T : StatefulViewModel> {
    /**
     * Only consulted by views that are not MVVMStatefulView; those throw here.
     */
    val viewModelType: Int

    /**
     * Load 参数
     */
    val viewParams: Variant
        get() = Variant.EMPTY

    /**
     * 无状态初始化回调
     */
    fun onStatelessInit(value: Variant.Map) {
    }

    /**
     * ViewModel 创建后回调
     */
    fun onViewModelCreated(vm: T) {
    }

    /**
     * View 树 inflate 完成后回调
     */
    fun onViewTreeInflated() {
    }

    /**
     * ViewModel 回调状态更新
     */
    fun onStateChange(value: StatefulData) {

    }

    /**
     * ViewModel 回调状态更新
     */
    fun onStateChange(value: Variant.Map) {
        // The default wraps the map, so overriding only the StatefulData overload receives both
        // kinds of update.
        onStateChange(StatefulData(value))
    }

    /**
     * Activity 生命周期回调
     */
    fun onActivityLifecycleEvent(event: Lifecycle.Event) {
    }

    /**
     * Attach 回调，用于确定 ViewModel Owner 与 View 的可见性
     */
    fun onViewModelAttached(vm: T) {
    }

    /**
     * Detach 回调，用于确定 ViewModel Owner 与 View 的可见性
     */
    fun onViewModelDetached() {
    }

    /**
     * View 可见性变化回调，用于确定 ViewModel Owner 与 View 的可见性
     */
    fun onViewModelVisibilityChanged(visible: Boolean) {
    }
}
