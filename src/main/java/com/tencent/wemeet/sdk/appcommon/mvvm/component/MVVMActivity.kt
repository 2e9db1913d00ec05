/*
 * Base activity that connects each instance to the MVVM lifecycle. In onCreate, unless
 * enableMVVMLifecycle is false, it reads navigator params from the intent. It then builds an
 * MVVMLifecycle through the overridable factory and attaches an ActivityLifecycle, which needs
 * that object to exist first. Layout inflater requests return a single ObservableLayoutInflater,
 * new intents refresh the params and router params, and post-destroy listeners run after
 * super.onDestroy.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.NavigatorContexts
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycle
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycleOwner
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ObservableLayoutInflater
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelLifecycle
import com.tencent.wemeet.sdk.util.LazyValueHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * MVVM[FragmentActivity]基类。
 */
abstract class MVVMActivity : AppCompatActivity(), MVVMLifecycleOwner {

    /**
     * 导航参数，可包含 {@code router_params}
     */
    internal var mNavigatorParams: Variant? = null

    /**
     * Uses super.getSystemService, because the override below returns this same property and would
     * otherwise recurse.
     */
    private val lazyLayoutInflater by lazy {
        val inflater = super.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        ObservableLayoutInflater(inflater, this)
    }
    /**
     * When mNavigatorParams is still null at creation time, an empty map variant is used instead.
     */
    private val mNavigatorContext = LazyValueHolder {
        mNavigatorParams ?: Variant.newMap().variant
    }
    override val navigatorContext: Variant get() = mNavigatorContext.getOrCreate()

    private fun updateIntentExtras() {
        // With no extras, params and mNavigatorParams both end up null and nothing else changes.
        val bundle = intent.extras
        val params = bundle?.let { NavigatorContexts.getFromBundle(it) }
        mNavigatorParams = params
        params?.let {
            if (it.isValid()) {
                if (it.asMap().has("router_params")) {
                    val routerParams = it.asMap().get("router_params")
                    if (routerParams.isValid()) {
                        // Copies the router_params entries into the intent's own extras, but only
                        // when the entry exists and both variants are valid.
                        intent.putExtras(routerParams.asMap().toBundle())
                    }
                }
            }
            // The holder's current value, if any, is assigned the new params, so a context handed
            // out earlier sees them too.
            mNavigatorContext.get()?.assign(it)
        }
    }

    override fun getSystemService(name: String): Any? {
        // Every inflater lookup through this context, including LayoutInflater.from(this), gets
        // the same observable wrapper.
        if (name == Context.LAYOUT_INFLATER_SERVICE) {
            return lazyLayoutInflater
        }
        return super.getSystemService(name)
    }

    override val observableLayoutInflater: ObservableLayoutInflater get() = lazyLayoutInflater

    private lateinit var mMvvmLifecycle: MVVMLifecycle

    /**
     * 该[MVVMActivity]使用的[MVVMLifecycle]对象。
     **/
    override val mvvmLifecycle: MVVMLifecycle
        get() = mMvvmLifecycle

    /**
     * 该Activity的生命周期管理器。
     */
    private var activityLifecycle: ActivityLifecycle<MVVMActivity>? = null

    /**
     * 传递给[ViewModelLifecycle]的构造参数。用于初始化[ViewModel][StatefulViewModel].
     */
    open fun initViewModel(view: MVVMView<*>, viewModel: StatefulViewModel) {}

    /**
     * 如果该Activity支持MVVM生命周期，返回true。
     */
    open val enableMVVMLifecycle: Boolean
        get() = true

    /**
     * 构造[MVVMLifecycle]对象。
     */
    open fun createMVVMLifecycle(): MVVMLifecycle = MVVMLifecycle(this, ViewModelLifecycle(::initViewModel))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When MVVM is disabled, mMvvmLifecycle stays unset and reading mvvmLifecycle throws.
        if (!enableMVVMLifecycle) return
        // Runs before the lifecycle is built, so the navigator params are in place for the view
        // models.
        updateIntentExtras()
        mMvvmLifecycle = createMVVMLifecycle()

        activityLifecycle = ActivityLifecycle(this)
    }

    interface ActivityPostDestroyListener {
        fun onActivityPostDestroy(activity: MVVMActivity)
    }

    /**
     * Copy-on-write lets a listener remove itself during the iteration in onDestroy without a
     * concurrent modification error.
     */
    private val postDestroyListeners = CopyOnWriteArrayList<ActivityPostDestroyListener>()

    internal fun addPostDestroyListener(listener: ActivityPostDestroyListener) {
        postDestroyListeners.add(listener)
    }

    internal fun removePostDestroyListener(listener: ActivityPostDestroyListener) = postDestroyListeners.remove(listener)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When MVVM is disabled, mMvvmLifecycle was never set and accessing it would throw.
        if (!enableMVVMLifecycle) return
        updateIntentExtras()
        // Runs after updateIntentExtras, so the view models see the new intent's router params.
        mMvvmLifecycle.viewModelLifecycle.updateRouterParams()
    }

    override fun onDestroy() {
        super.onDestroy()

        postDestroyListeners.forEach {
            it.onActivityPostDestroy(this)
        }
    }

    /**
     * 获取Activity内容根视图
     */
    override val contentView: ViewGroup get() {
        // Throws if the decor view has no content container.
        return decorView.findViewById<ViewGroup>(android.R.id.content)!!
    }

    /**
     * 获取Activity DecorView
     */
    override val decorView: ViewGroup get() {
        // Assumes the window's decor view is a ViewGroup; the cast throws otherwise.
        return window.decorView as ViewGroup
    }
}
