/*
 * Routes leak-check signals from pages to two optional ObjectEvent listeners, Canary and RMonitor,
 * so callers need not depend on either. initView registers one shared DebugViewMonitor on a page's
 * view-model lifecycle and on its decor view. A DESTROYED view-model event reports the view and
 * its view model. When the decor view leaves its window, it reports the view, then sends a
 * page-detached signal, then unhooks the monitor. RecyclerView objects are only counted and are
 * never passed on.
 */
package com.tencent.wemeet.sdk.appcommon.debug

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycle
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelLifecycleEvent
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelLifecycleListener
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * 内存泄露检测桥接类
 * 对Canary和RMonitor屏蔽依赖差异
 */
class LeakMonitorBridge {
    companion object {
        /**
         * Counts RecyclerView objects held back from the listeners in notifyObjectEvent; nothing
         * here reads it.
         */
        private var sCountRecyclerView = 0L

        /**
         * Canary事件通知监听器
         */
        var listenerCanary: ObjectEvent? = null

        /**
         * RMonitor事件通知监听器
         */
        var listenerRMonitor: ObjectEvent? = null

        /**
         * 对DecorView初始化View监听事件
         */
        fun initView(decorView: ViewGroup, mvvmLifecycle: MVVMLifecycle) {
            // Both registrations use the same monitor instance, so every page shares one stateless
            // listener object.
            mvvmLifecycle.viewModelLifecycle.addLifecycleListener(monitor)
            decorView.addOnAttachStateChangeListener(monitor)
        }

        /**
         * 通知DecorView已经从窗口脱离
         */
        fun notifyDetachedDecorView() {
            listenerCanary?.onDetachedDecorView()
            listenerRMonitor?.onDetachedDecorView()
            // the default log tag is looked up, nothing is written
            LogTag.DEFAULT
        }

        /**
         * 通知对象销毁事件
         */
        fun notifyObjectEvent(obj: Any, objVm: Any) {
            // Canary is given obj and RMonitor objVm. For a destroyed view model these are the
            // view and its view model; for a detached decor view both are the same view.
            if (obj !is RecyclerView) {
                listenerCanary?.onObjectDestroyEvent(obj)
                listenerRMonitor?.onObjectDestroyEvent(objVm)
            } else {
                sCountRecyclerView += 1
            }
        }

        /**
         * Though declared last, it is set when the companion initializes, before any companion
         * function can run.
         */
        private val monitor = DebugViewMonitor()
    }

    interface ObjectEvent {
        /**
         * 当对象销毁时，弱引用内存泄露检测
         */
        fun onObjectDestroyEvent(weakObject: Any)

        /**
         * 当页面脱离窗口时，页面对象内存泄露检测
         */
        fun onDetachedDecorView()
    }

    class DebugViewMonitor : View.OnAttachStateChangeListener, ViewModelLifecycleListener {
        override fun onViewModelLifecycleEvent(
            event: ViewModelLifecycleEvent, view: MVVMView<*>, viewModel: StatefulViewModel
        ) {
            when (event) {
                is ViewModelLifecycleEvent.PRE_CREATE -> {}
                is ViewModelLifecycleEvent.CREATED -> {}
                is ViewModelLifecycleEvent.ATTACHED -> {}
                is ViewModelLifecycleEvent.DETACHED -> {}
                is ViewModelLifecycleEvent.DESTROYED -> {
                    notifyObjectEvent(view, viewModel)
                }
            }
        }

        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            notifyObjectEvent(v, v)
            notifyDetachedDecorView()
            // Removing the listener makes the detach report fire once per registration; a later
            // initView on the same decor view registers it again.
            v.removeOnAttachStateChangeListener(monitor)
        }
    }
}
