/*
 * Ties the view models of MVVMViews inside RecyclerView items to item recycling. The constructor
 * installs an inner pool whose put, get and clear hooks detach, reattach or destroy the view
 * models found in each item's view tree. Views inflated into the tree get their view model
 * attached if needed and are told inflation finished. After onViewTreeLifecycleDetached, the hooks
 * only log an error.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.getViewTreeChildren
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * [RecyclerView]的ViewTreeLifecycleManager实现。
 *
 * 条目视图被回收、复用或丢弃时，分别分离、附加或销毁其中MVVMView的ViewModel。
 *
 * @param rootView 根视图，其树生命周期应由此实例管理
 */
public class RecyclerViewTreeLifecycle(
    viewModelLifecycle: ViewModelLifecycle,
    rootView: RecyclerView
) : ViewTreeLifecycleManager<RecyclerView>(viewModelLifecycle, rootView) {
    /**
     * Set once and never reset, so after detachment every pool hook becomes a log call.
     */
    private var detached = false

    init {
        // Throws IllegalStateException if a pool of any subclass was already installed, rather
        // than silently replacing it.
        check(rootView.recycledViewPool::class.java == RecyclerView.RecycledViewPool::class.java)
        // This is the inner RecycledViewPool below, so RecyclerView's recycling calls reach its
        // hooks.
        rootView.setRecycledViewPool(RecycledViewPool())
    }

    private fun destroyView(view: View) =
        runOnAttached({ "destroy view model of view $view failed" }) {
            // Destroys every MVVMView's view model that getViewTreeChildren yields, attached or
            // not.
            view.getViewTreeChildren().filterIsInstance<MVVMView<*>>().forEach {
                viewModelLifecycle.destroyViewModel(it, "item view destroyed")
            }
        }

    private fun recycleView(view: View) =
        runOnAttached({ "recycle view model of view $view failed" }) {
            view.getViewTreeChildren().filterIsInstance<MVVMView<*>>().forEach {
                // Skipping already detached view models keeps a second recycle without reuse from
                // detaching again.
                if (it.getViewModel().attached) {
                    viewModelLifecycle.detachViewModel(it, "item view recycled")
                }
            }
        }

    private fun reuseView(view: View) =
        runOnAttached({ "reuse view model of view $view failed" }) {
            view.getViewTreeChildren().filterIsInstance<MVVMView<*>>().forEach {
                // Unlike handleChildViewTreeInflated, attachment here does not check the current
                // state first.
                viewModelLifecycle.attachViewModel(it, "item view reusued")
            }
        }

    /**
     * 在检查分离后执行代码
     */
    private inline fun runOnAttached(detachedMessage: () -> String, block: () -> Unit) =
        if (detached) {
            // The message lambda is evaluated only here, so the string is built just when logging.
            LoggerHolder.log(6, LogTag.DEFAULT.name, detachedMessage(), null, "unknown_file", "unknown_method", 0)
        } else {
            block()
        }

    /**
     * Individual add and remove events are ignored; item view models follow the pool hooks.
     */
    internal override fun handleChildViewAdded(parent: View, child: View) {}

    internal override fun handleChildViewRemoved(
        event: ViewRemovedEvent,
        parent: View,
        child: View
    ) {
    }

    internal override fun handleChildViewTreeInflated(root: ViewGroup?, view: View) {
        view.getViewTreeChildren().filterIsInstance<MVVMView<*>>().forEach {
            // Only unattached view models are attached, yet every MVVMView found gets
            // onViewTreeInflated.
            if (!it.isViewModelAttached()) {
                viewModelLifecycle.attachViewModel(it, "view tree inflated")
            }
            it.onViewTreeInflated()
        }
    }

    override fun onViewTreeLifecycleDetached() {
        super.onViewTreeLifecycleDetached()
        detached = true
    }

    /**
     * Recycled view pool that keeps track of the view holders it holds: their view models are
     * detached when recycled, attached again when reused, and destroyed when the pool drops
     * the holder or [clear] is called.
     */
    inner class RecycledViewPool : RecyclerView.RecycledViewPool() {
        /**
         * Holders the pool currently keeps, whose view models are detached but alive, so clear can
         * destroy them.
         */
        val scraps = ArrayList<RecyclerView.ViewHolder>()

        override fun clear() {
            // The pool is emptied first, then each tracked holder's view models are destroyed and
            // tracking reset.
            super.clear()
            scraps.forEach { destroyView(it.itemView) }
            scraps.clear()
        }

        override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
            // A handed-out holder is reattached and untracked; on null, remove finds nothing and
            // returns false.
            return super.getRecycledView(viewType)?.also {
                it.itemView?.let { reuseView(it) }
            }.also { scraps.remove(it) }
        }

        override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
            // Detaching happens before the pool decides whether to keep the holder at all.
            recycleView(scrap.itemView)
            val oldSize = getRecycledViewCount(scrap.itemViewType)
            super.putRecycledView(scrap)
            // The pool drops holders once a view type hits its max scrap; with max 5 and 5 stored,
            // the count stays 5, so the view models are destroyed instead of tracked.
            if (getRecycledViewCount(scrap.itemViewType) <= oldSize) {
                destroyView(scrap.itemView)
                return
            }
            scraps += scrap
        }
    }
}
