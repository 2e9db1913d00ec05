/*
 * Connects a FragmentActivity's AndroidX lifecycle to its ViewModelLifecycle. The init block
 * registers this object as an observer of the activity lifecycle. On create it registers fragment
 * callbacks, so that each fragment reports hidden changes back here. On start it walks the whole
 * window view tree and sets each MVVMView's visibility from the fragment that owns it. Resume,
 * pause and stop become resume, pause and stop calls on all view models, and ON_ANY forwards every
 * event except ON_DESTROY. onActivityDestroy dispatches ON_DESTROY itself, before it removes the
 * registrations.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.ktextensions.viewTreeChildren
import com.tencent.wemeet.ktextensions.visibleToUser
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycleOwner
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelLifecycle
import com.tencent.wemeet.sdk.fragment.FragmentVisibilityListener
import com.tencent.wemeet.sdk.fragment.FragmentVisibilityObserver
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * [FragmentActivity]生命周期管理器。
 *
 * 功能
 * 1. 接收Activity生命周期事件、Fragment可见性变化事件，向所有[ViewModel实例][StatefulViewModel]分发通知事件。
 * 2. 判断Fragment内子View可见性，向[ViewModel实例][StatefulViewModel]分发可见性通知事件。
 */
internal class ActivityLifecycle<A>(private val activity: A) :
    LifecycleObserver, FragmentVisibilityListener where A : FragmentActivity, A : MVVMLifecycleOwner {

    /**
     * Read once at construction, so the activity's mvvmLifecycle must already be set when this
     * class is created.
     */
    private val viewModelLifecycle: ViewModelLifecycle = activity.mvvmLifecycle.viewModelLifecycle

    private fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        LogTag.DEFAULT
        viewModelLifecycle.dispatchLifecycleEvent(event)
    }

    /**
     * Iterate all VIEWS within [Activity]/[View] hierarchy.
     */
    private fun iterateViewTree(action: (view: View, fragment: Fragment?) -> Unit) {
        // Maps each fragment root view to its fragment, and fragments without a view are dropped.
        // Only fragments listed by the activity's own manager become keys, so views of nested
        // child fragments fall back to the enclosing fragment.
        val fragmentRootViews = activity.supportFragmentManager.fragments.mapNotNull { fragment ->
            fragment.view?.let { view ->
                view to fragment
            }
        }.toMap(HashMap())

        // Starts at the decor view with no fragment, so views outside every fragment get a null
        // fragment.
        iterateViewTree(activity.window.decorView, null, fragmentRootViews, action)
    }

    /**
     * Recursively iterate all VIEWS within [Activity]/[View] hierarchy.
     */
    private fun iterateViewTree(
        parent: View,
        parentFragment: Fragment?,
        fragmentRootViews: HashMap<View, Fragment>?,
        action: (view: View, fragment: Fragment?) -> Unit
    ) {
        // Pre-order: the parent is visited before its children.
        action(parent, parentFragment)
        if (parent is ViewGroup) {
            for (child in parent.children) {
                // A child that is a fragment root becomes the owner for its whole subtree; any
                // other child inherits the parent's fragment.
                val fragment = fragmentRootViews?.get(child) ?: parentFragment
                if (child is ViewGroup) {
                    iterateViewTree(child, fragment, fragmentRootViews, action)
                } else {
                    action(child, fragment)
                }
            }
        }
    }

    private val mFragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Every fragment must implement FragmentVisibilityObserver, or this cast throws.
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            (f as FragmentVisibilityObserver).addOnHiddenChangedObserver(this@ActivityLifecycle)
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            // Pushes the fragment's current visibility when it starts, without waiting for a
            // hidden change.
            onFragmentVisibilityChanged(f, f.visibleToUser)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            (f as FragmentVisibilityObserver).removeOnHiddenChangedObserver(this@ActivityLifecycle)
        }
    }

    private fun observeFragmentLifecycle() {
        // true makes the registration recursive, so child fragments also get these callbacks.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, true)
    }

    override fun onFragmentVisibilityChanged(fragment: Fragment, visible: Boolean) {
        LogTag.DEFAULT
        // 通知Fragment所有子View的可见性变化
        fragment.view?.viewTreeChildren?.forEach { view ->
            if (view is MVVMView<*>) {
                // Only MVVMView instances are updated, and a fragment with no view updates
                // nothing.
                viewModelLifecycle.setVisible(view, visible)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreate() {
        LogTag.DEFAULT
        observeFragmentLifecycle()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStart() {
        LogTag.DEFAULT
        iterateViewTree { view, fragment ->
            if (view !is MVVMView<*>) {
                return@iterateViewTree
            }
            // 判断Activity内所有MVVMView实例所在Fragment可见性
            viewModelLifecycle.setVisible(view, fragment?.visibleToUser != false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        LogTag.DEFAULT
        viewModelLifecycle.resumeAllViewModels()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        LogTag.DEFAULT
        viewModelLifecycle.pauseAllViewModels()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        LogTag.DEFAULT
        // 是否仍存在当前Activity
        val stopAsBackground = AppContextHolder.CurrentActivityHolder.activity != null
        viewModelLifecycle.stopAllViewModels(stopAsBackground)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        LogTag.DEFAULT
        // ON_DESTROY reaches the view models before the view tree is notified and the
        // registrations are removed.
        dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY)

        activity.mvvmLifecycle.viewLifecycle.notifyViewTreeOwnerDestroy()
        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks)
        activity.lifecycle.removeObserver(this)

        // The navigator service is called only when the app module runtime has been set; otherwise
        // pageDidPop is skipped.
        if (ModuleRuntime.isAppModuleRuntimeSet()) {
            ModuleRuntime.app.getNavigatorService().pageDidPop(activity.navigatorContext.asMap())
        }
    }

    init {
        // Kotlin runs initializers in textual order, so viewModelLifecycle and the fragment
        // callbacks already exist when this observer is added.
        activity.lifecycle.addObserver(this)
    }

    /**
     * 接收除Lifecycle.Event.ON_DESTROY外的所有生命周期事件，并向所有[ViewModel实例][StatefulViewModel]分发通知事件。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Lifecycle.Event.ON_DESTROY在onActivityDestroy中单独派发
        if (event != Lifecycle.Event.ON_DESTROY) {
            // This handler runs in addition to the per-event handlers above, so each non-destroy
            // event also arrives here.
            dispatchLifecycleEvent(event)
        }
    }
}
