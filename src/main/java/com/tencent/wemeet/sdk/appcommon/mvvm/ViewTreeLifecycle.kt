/*
 * Watches a screen's view tree and its decor view so view models follow the window. It installs
 * itself as the hierarchy listener on contentView and on every ViewGroup added beneath it, listens
 * to layout inflation, and listens for the decor view attaching and detaching. Added, removed,
 * created and inflated views are handed to managers from viewTreeLifecycleProvider. attachState
 * moves from CREATED to ATTACHED, and on decor detach either to DETACHED when the owner allows
 * re-attach or to DETACHED_PERMANENTLY, which tears down all view models and managers; owner
 * destruction forces that final state through a front-of-queue fallback.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.ktextensions.viewParents
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ViewTreeLifecycle(
    private val mvvmLifecycle: MVVMLifecycle,
    private val decorView: ViewGroup,
    private val contentView: ViewGroup,
    private val viewTreeLifecycleProvider: ViewTreeLifecycleProvider =
        ViewTreeLifecycleDefaultProvider(decorView, mvvmLifecycle.viewModelLifecycle),
) : View.OnAttachStateChangeListener, ViewGroup.OnHierarchyChangeListener,
    ObservableLayoutInflater.InflateListener {
    /**
     * CREATED means the decor view has not been attached yet, DETACHED is the temporary state used
     * with allowReAttach, and DETACHED_PERMANENTLY is final.
     */
    enum class AttachState {
        CREATED, ATTACHED, DETACHED, DETACHED_PERMANENTLY
    }

    internal var attachState = AttachState.CREATED
        private set

    /**
     * Bound to the main looper so the fallback runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val detachViewTreeFallback = Runnable {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "owner = ${mvvmLifecycle.owner}, attachState = $attachState",
            null, "unknown_file", "unknown_method", 0)
        // If the decor detach has already torn everything down, the state is final and nothing is
        // repeated.
        if (attachState != AttachState.DETACHED_PERMANENTLY) {
            permanentlyDetachViewTree("detach view tree fallback")
        }
    }

    /**
     * observeViewTree walks the children already present in contentView. The already-attached
     * check is needed because registering an attach listener does not report the current state, so
     * a decor view that is already in a window would otherwise stay CREATED.
     */
    init {
        observeViewTree(contentView)
        mvvmLifecycle.owner.observableLayoutInflater.addListener(this)
        decorView.addOnAttachStateChangeListener(this)
        if (decorView.isAttachedToWindow) {
            attachState = AttachState.ATTACHED
        }
    }

    /**
     * Only logs a mismatch; it never throws and never changes the state.
     */
    private fun expectAtState(state: AttachState) {
        if (attachState != state) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "expect at state $state, actual state is $attachState",
                null, "unknown_file", "unknown_method", 0)
        }
    }

    private fun getViewTreeLifecycleManager(view: View, parent: ViewParent?) =
        viewTreeLifecycleProvider.getViewTreeLifecycleManager(view, parent)

    /**
     * Existing children are replayed through onChildViewAdded with the default ParentFirst order,
     * as if they had just been added.
     */
    private fun observeViewTree(root: ViewGroup) {
        root.setOnHierarchyChangeListener(this)
        root.children.forEach { child ->
            onChildViewAdded(root, child)
        }
    }

    private fun onChildViewCreated(child: View) {
        // Created views always go to the root manager, whatever their place in the tree.
        viewTreeLifecycleProvider.getRootViewTreeLifecycleManager().handleChildViewCreated(child)
    }

    private fun onChildViewTreeInflated(child: View, parent: ViewGroup?) {
        getViewTreeLifecycleManager(child, parent).handleChildViewTreeInflated(parent, child)
    }

    private fun temporarilyDetachViewTree() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "owner = ${mvvmLifecycle.owner}",
            null, "unknown_file", "unknown_method", 0)
        // The detach runs directly, and the map is kept, so attachAllViewModels can later
        // re-attach the same view models.
        mvvmLifecycle.viewModelLifecycle.detachAllViewModels("view tree temporarily detached")
        attachState = AttachState.DETACHED
    }

    internal fun notifyViewTreeOwnerDestroy() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "attachState = $attachState",
            null, "unknown_file", "unknown_method", 0)
        // A tree that was never attached gets no window detach callback, so it is torn down at
        // once. Otherwise the fallback is placed at the front of the main queue and tears down
        // only if nothing has reached DETACHED_PERMANENTLY by then.
        if (attachState == AttachState.CREATED) {
            permanentlyDetachViewTree("destroy non-attached view tree")
        } else {
            val posted = handler.postAtFrontOfQueue(detachViewTreeFallback)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "postAtFrontOfQueue $posted",
                null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Detaches and destroys all view models (through enqueue), detaches every manager, stops
     * listening to the decor view and cancels any pending fallback, so reaching this state twice
     * from the fallback is avoided.
     */
    internal fun permanentlyDetachViewTree(reason: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "owner = ${mvvmLifecycle.owner}, reason = $reason",
            null, "unknown_file", "unknown_method", 0)
        mvvmLifecycle.viewModelLifecycle.detachAndDestroyAllViewModels(reason)
        viewTreeLifecycleProvider.getAllViewTreeLifecycleManagers().forEach { lifecycleManager ->
            lifecycleManager.detachViewTreeLifecycle()
        }
        decorView.removeOnAttachStateChangeListener(this)
        handler.removeCallbacks(detachViewTreeFallback)
        attachState = AttachState.DETACHED_PERMANENTLY
    }

    private fun onChildViewAdded(
        parent: View,
        child: View,
        attachOrder: ViewTreeAttachOrder
    ) {
        // A MVVMViewGroup sets the order for itself and for all of its descendants until another
        // MVVMViewGroup changes it. Example: under ParentFirst, a MVVMViewGroup with ChildFirst
        // has its whole subtree reported before itself.
        val newAttachOrder = if (child is MVVMViewGroup<*>) {
            child.attachOrder
        } else {
            attachOrder
        }
        when (newAttachOrder) {
            ViewTreeAttachOrder.ParentFirst -> {
                getViewTreeLifecycleManager(child, parent as ViewParent).handleChildViewAdded(parent, child)
                if (child is ViewGroup) {
                    // Listening on each ViewGroup means later additions or removals at any depth
                    // are reported back here.
                    child.setOnHierarchyChangeListener(this)
                    child.children.forEach { grandChild ->
                        onChildViewAdded(child, grandChild, newAttachOrder)
                    }
                }
            }
            // Children are handled recursively before the manager is told about child.
            ViewTreeAttachOrder.ChildFirst -> {
                if (child is ViewGroup) {
                    child.setOnHierarchyChangeListener(this)
                    child.children.forEach { grandChild ->
                        onChildViewAdded(child, grandChild, newAttachOrder)
                    }
                }
                getViewTreeLifecycleManager(child, parent as ViewParent).handleChildViewAdded(parent, child)
            }
        }
    }

    private fun onChildViewRemoved(event: ViewRemovedEvent, parent: View, child: View) {
        getViewTreeLifecycleManager(child, parent as ViewParent).handleChildViewRemoved(event, parent, child)
        if (child is ViewGroup) {
            // Stops listening on removed groups so changes inside the detached subtree are no
            // longer reported; each child is pushed before its children are walked and popped
            // afterwards, keeping the event's stacks matched to the current depth.
            child.setOnHierarchyChangeListener(null)
            event.pushParent(child)
            child.children.forEach { grandChild ->
                onChildViewRemoved(event, child, grandChild)
            }
            event.popParent()
        }
    }

    override fun onChildViewAdded(parent: View, child: View) {
        onChildViewAdded(parent, child, ViewTreeAttachOrder.ParentFirst)
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        val event = ViewRemovedEvent(child)
        // Before the walk starts, the ancestors of parent are pushed in reversed viewParents order
        // and parent last, so parent is on top and any RetainRemovedDescendantViewGroup above the
        // removed view is already known.
        parent.viewParents.asReversed().forEach { parentView ->
            event.pushParent(parentView)
        }
        event.pushParent(parent)
        onChildViewRemoved(event, parent, child)
    }

    override fun onViewAttachedToWindow(v: View) {
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "view: $v, attachState = $attachState, owner = ${mvvmLifecycle.owner}",
            null, "unknown_file", "unknown_method", 0)
        // With allowReAttach, view models are re-attached only when coming back from a temporary
        // detach; otherwise a first attach is expected and a mismatch is only logged. In both
        // cases the state becomes ATTACHED.
        if (mvvmLifecycle.owner.allowReAttach) {
            if (attachState == AttachState.DETACHED) {
                mvvmLifecycle.viewModelLifecycle.attachAllViewModels("decor view attached")
            }
        } else {
            expectAtState(AttachState.CREATED)
        }
        attachState = AttachState.ATTACHED
    }

    override fun onViewCreated(child: View, parent: ViewGroup?) {
        onChildViewCreated(child)
    }

    override fun onViewDetachedFromWindow(v: View) {
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "view: $v, attachState = $attachState, owner = ${mvvmLifecycle.owner}",
            null, "unknown_file", "unknown_method", 0)
        // With allowReAttach, only an ATTACHED tree is temporarily detached; without it, any decor
        // detach is permanent.
        if (mvvmLifecycle.owner.allowReAttach) {
            if (attachState == AttachState.ATTACHED) {
                temporarilyDetachViewTree()
            }
        } else {
            expectAtState(AttachState.ATTACHED)
            permanentlyDetachViewTree("decor view detached")
        }
    }

    override fun onViewTreeInflated(view: View, parent: ViewGroup?, inflateOnViewCreating: Boolean) {
        // 仅处理不在创建 View 过程中发生的 inflate
        if (!inflateOnViewCreating) {
            // The manager is chosen from the inflated view and its parent, which may be null.
            onChildViewTreeInflated(view, parent)
        }
    }
}
