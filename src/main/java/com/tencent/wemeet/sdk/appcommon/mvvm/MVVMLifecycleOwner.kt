/*
 * Contract for a host that supplies its decor and content view groups, an observable inflater and
 * its MVVMLifecycle; allowReAttach defaults to false.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.ViewGroup

/**
 * 标识一个类为 MVVM Owner 以便控制它的 MVVM 生命周期
 */
interface MVVMLifecycleOwner : NavigatorOwner {
    val decorView: ViewGroup
    val contentView: ViewGroup
    val observableLayoutInflater: ObservableLayoutInflater
    val mvvmLifecycle: MVVMLifecycle

    /**
     * 是否允许重复载入（Attach）MVVMOwner
     */
    val allowReAttach: Boolean
        get() = false
}
