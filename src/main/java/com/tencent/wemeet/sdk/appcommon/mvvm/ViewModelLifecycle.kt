/*
 * Keeps the map from each MVVMView to its StatefulViewModel and drives those view models through
 * create, attach, detach and destroy, and through pause, resume, stop and visibility changes. Most
 * operations wrap their work in enqueue, which starts an undispatched coroutine on coroutineScope,
 * so the work runs at once on the calling thread until it first suspends. Each lifecycle step is
 * logged and then broadcast to the registered ViewModelLifecycleListener instances. In this class
 * only createViewModel inserts into the map, so the forEach-based operations reach only views
 * created through it.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.MVVMViewAnnotationProcessor
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.createViewModelOf
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.viewModelMetadataCompat
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * viewModelInitializer, if given, runs with the view as receiver right after PRE_CREATE is
 * dispatched and before the state handlers are bound.
 */
open class ViewModelLifecycle(
    private val viewModelInitializer: (MVVMView<*>.(StatefulViewModel) -> Unit)?
) {

    // MVVMView 和对应的 StatefulViewModel的关系
    internal val mvvmViews = mutableMapOf<MVVMView<*>, StatefulViewModel>()

    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being dispatched,
     * and the running dispatch keeps iterating its snapshot.
     */
    private val listeners = CopyOnWriteArrayList<ViewModelLifecycleListener>()

    // 提供这个高阶函数目的是为了可以 override
    open fun enqueue(block: suspend () -> Unit) {
        // UNDISPATCHED makes block start immediately in the caller's frame, so a block that never
        // suspends has finished before enqueue returns; only after a suspension does the rest
        // resume through coroutineScope.
        @Suppress("MagicNumber")
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            block()
        }
    }

    internal fun addLifecycleListener(listener: ViewModelLifecycleListener) {
        listeners.add(listener)
    }

    /**
     * Only destroys and does not detach first; detachAndDestroyAllViewModels is the path that does
     * both.
     */
    internal fun destroyViewModel(view: MVVMView<*>, reason: String) {
        enqueue {
            destroyViewModel(view, view.getViewModel(), reason)
        }
    }

    internal fun detachViewModel(view: MVVMView<*>, reason: String) {
        enqueue {
            detachViewModel(view, view.getViewModel(), reason)
        }
    }

    /**
     * Runs directly rather than through enqueue, and skips view models that are already detached,
     * so this loop does not call detached() on them a second time.
     */
    internal fun detachAllViewModels(reason: String) {
        forEachViewAndViewModel { view, viewModel ->
            if (viewModel.attached) {
                detachViewModel(view, viewModel, reason)
            }
        }
    }

    /**
     * Removing entries from a mutable map while forEach walks it throws
     * ConcurrentModificationException, which is why removeFromMap is false here and one clear()
     * follows the loop.
     */
    internal fun detachAndDestroyAllViewModels(reason: String) {
        // 针对每个 view 分别调用 一次detach 、 一次 destroy
        enqueue {
            forEachViewAndViewModel { view, viewModel ->
                if (viewModel.attached) {
                    detachViewModel(view, viewModel, reason)
                }
                // removed from the map after the iteration instead of while iterating
                destroyViewModel(view, viewModel, reason, removeFromMap = false)
            }
            mvvmViews.clear()
        }
    }

    /**
     * Synchronous; only ON_RESUME, ON_PAUSE and ON_STOP reach the view models, and every other
     * event, ON_START and ON_DESTROY included, is ignored.
     */
    internal fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        forEachViewAndViewModel { _, viewModel ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> viewModel.resume()
                Lifecycle.Event.ON_PAUSE -> viewModel.pause()
                Lifecycle.Event.ON_STOP -> viewModel.stop()
                else -> Unit
            }
        }
    }

    /**
     * Destroys the view model, drops the map entry unless the caller clears the map itself, then
     * notifies listeners, so with removeFromMap true a listener already finds the entry gone.
     */
    private fun destroyViewModel(
        mvvmView: MVVMView<*>,
        viewModel: StatefulViewModel,
        reason: String,
        removeFromMap: Boolean = true
    ) {
        viewModel.destroy()
        if (removeFromMap) {
            mvvmViews.remove(mvvmView)
        }
        dispatchViewModelLifecycleEvent(ViewModelLifecycleEvent.DESTROYED(reason), mvvmView, viewModel)
    }

    /**
     * Not enqueued, so it runs at once on the caller's thread. An IllegalAttachStateException from
     * detached() is rethrown with the view and view model in the message. Listeners receive
     * DETACHED before the view's onViewModelDetached runs.
     */
    internal fun detachViewModel(view: MVVMView<*>, viewModel: StatefulViewModel, reason: String) {
        // detach before onViewModelDetached
        try {
            viewModel.detached()
        } catch (e: StatefulViewModel.IllegalAttachStateException) {
            throw StatefulViewModel.IllegalAttachStateException(
                "Call detach on a detached view model: view = $view, view model = $viewModel"
            )
        }
        dispatchViewModelLifecycleEvent(ViewModelLifecycleEvent.DETACHED(reason), view, viewModel)
        view.onViewModelDetached()
    }

    private fun dispatchViewModelLifecycleEvent(
        event: ViewModelLifecycleEvent,
        view: MVVMView<*>,
        viewModel: StatefulViewModel
    ) {
        // Each event is logged with its name, reason, view model and view, and only then are
        // listeners called in registration order.
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "${event.name}: reason = ${event.reason}, vm = $viewModel, view = $view",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        listeners.forEach {
            it.onViewModelLifecycleEvent(event, view, viewModel)
        }
    }

    internal fun forEachViewAndViewModel(action: (view: MVVMView<*>, viewModel: StatefulViewModel) -> Unit) {
        mvvmViews.forEach { action(it.key, it.value) }
    }

    internal fun forEachViewModel(action: (viewModel: StatefulViewModel) -> Unit) {
        mvvmViews.forEach { action(it.value) }
    }

    /**
     * The cast to VM is unchecked because VM is erased, so a wrong type is not caught here but
     * where the caller uses the result; a view with no entry gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : MVVMView<VM>, VM> getViewModel(view: T): VM? = mvvmViews[view] as VM?

    internal fun pauseAllViewModels() {
        enqueue {
            forEachViewModel { it.pause() }
        }
    }

    internal fun removeLifecycleListener(listener: ViewModelLifecycleListener) {
        listeners.remove(listener)
    }

    internal fun resumeAllViewModels() {
        enqueue {
            forEachViewModel { it.resume() }
        }
    }

    internal fun setAllViewModelsVisible(visible: Boolean) {
        enqueue {
            forEachViewAndViewModel { view, _ ->
                view.setVisibleInternal(visible)
            }
        }
    }

    internal fun setVisible(view: MVVMView<*>, visible: Boolean) {
        enqueue {
            view.setVisibleInternal(visible)
        }
    }

    internal fun stopAllViewModels(setInvisible: Boolean) {
        enqueue {
            forEachViewAndViewModel { view, viewModel ->
                viewModel.stop()
                if (setInvisible) {
                    view.setVisibleInternal(false)
                }
            }
        }
    }

    internal fun updateRouterParams() {
        enqueue {
            // The entries are copied first so the loop does not walk the live map; only attached
            // view models receive the view's current navigatorContext.
            ArrayList(mvvmViews.entries).forEach { (view, viewModel) ->
                if (viewModel.attached) {
                    viewModel.setUpdateRouterParams(view.getMvvmContext().navigatorContext)
                }
            }
        }
    }

    /**
     * The scope every enqueue call launches into.
     */
    val coroutineScope: CoroutineScope = MainImmediateScope()

    /**
     * Open so a subclass can change how view models are built; the default resolves the runtime
     * from the metadata's module (APP, or the module owning the view's class) and delegates to the
     * internal factory.
     */
    open suspend fun createViewModelOf(view: MVVMView<*>, viewModelMetadata: ViewModelMetadata):
        StatefulViewModel {
        return createViewModelOf(view, viewModelMetadata.module.getRuntime(view))
    }

    /**
     * The view model's visibility changes first, and the view is told afterwards.
     */
    internal fun MVVMView<*>.setVisibleInternal(visible: Boolean) {
        getViewModel().setVisible(visible)
        onViewModelVisibilityChanged(visible)
    }

    /**
     * The loop itself runs directly, but each attachViewModel enqueues its own work; only view
     * models that are not attached are picked.
     */
    internal fun attachAllViewModels(reason: String) {
        forEachViewAndViewModel { view, viewModel ->
            if (!viewModel.attached) {
                attachViewModel(view, reason)
            }
        }
    }

    internal fun attachViewModel(view: MVVMView<*>, reason: String) {
        enqueue {
            val viewModel = view.getViewModel()
            try {
                // The attach payload is the navigator context map plus view_params and a
                // view_context reference taken from GlobalViewRefTable, handed to attached() as a
                // variant.
                val payload = view.getMvvmContext().navigatorContext.asMap()
                payload.set("view_params", view.viewParams)
                payload.set("view_context", GlobalViewRefTable.getRef(view))
                viewModel.attached(payload.variant)
            } catch (e: StatefulViewModel.IllegalAttachStateException) {
                throw StatefulViewModel.IllegalAttachStateException(
                    "Call attach on a attached view model: " +
                        "view = ${view::class.java}, view model type = ${viewModel.viewModelType}"
                )
            }

            dispatchViewModelLifecycleEvent(ViewModelLifecycleEvent.ATTACHED(reason), view, viewModel)

            @Suppress("UNCHECKED_CAST")
            (view as MVVMView<StatefulViewModel>).onViewModelAttached(viewModel)
        }
    }

    // 创建 ViewModel
    internal fun createViewModel(view: MVVMView<*>) {
        // Checked before enqueue, so a repeat call for a registered view throws
        // IllegalStateException at once; the entry itself is added only inside the coroutine,
        // after createViewModelOf returns.
        if (mvvmViews.containsKey(view)) {
            error("a view model already attached to view: $view")
        }
        enqueue {
            val md = view.viewModelMetadataCompat
            val vm = createViewModelOf(view, md)
            // Registered before any listener, the initializer or a handler runs, so
            // getViewModel(view) already returns vm while they run.
            mvvmViews[view] = vm

            // pre create
            dispatchViewModelLifecycleEvent(
                ViewModelLifecycleEvent.PRE_CREATE(md.getModuleName(view)),
                view,
                vm
            )
            viewModelInitializer?.invoke(view, vm)

            // Stateful changes reach the view as onStateChange with the new map only; oldValue is
            // not used.
            vm.bindStateful(object : StatefulViewModel.MapPropChangedHandler {
                override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
                    view.onStateChange(newValue)
                }
            })

            // Stateless values reach the view through onStatelessInit with the new map only.
            vm.bindStateless(object : StatefulViewModel.MapPropChangedHandler {
                override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
                    view.onStatelessInit(newValue)
                }
            })

            MVVMViewAnnotationProcessor.process(view, vm)

            // Listeners get CREATED before vm.created() runs with the view-created context, and
            // the view's onViewModelCreated comes last.
            dispatchViewModelLifecycleEvent(ViewModelLifecycleEvent.CREATED, view, vm)
            vm.created(view.getMvvmContext().viewCreatedContext.variant)
            @Suppress("UNCHECKED_CAST")
            (view as MVVMView<StatefulViewModel>).onViewModelCreated(vm)
        }
    }
}
