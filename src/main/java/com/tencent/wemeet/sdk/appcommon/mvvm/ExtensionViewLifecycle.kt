/*
 * Registers itself with a view model lifecycle when built and connects view groups to their view
 * models' child-view bindings. On PRE_CREATE it moves any context stored under the event's module
 * name into the view's MVVM context. For an _MVVMViewGroup it then adds the group to
 * GlobalViewRefTable and binds four child callbacks; on DESTROYED the group leaves the table. Each
 * callback turns the incoming Variant into items with the group's own factory and hands them to
 * the matching group method.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

class ExtensionViewLifecycle(mvvmLifecycle: MVVMLifecycle) : ViewModelLifecycleListener {
    /**
     * Keyed by module name; each entry is used at most once, because PRE_CREATE removes it when
     * copying.
     */
    val viewCreatedContexts = HashMap<String, Variant.Map>()

    init {
        mvvmLifecycle.viewModelLifecycle.addLifecycleListener(this)
    }

    /**
     * Every binding resolves items through the group's own factory, so whatever item type the
     * group declares is what it receives back.
     */
    private fun bindExtensionViewProperties(group: _MVVMViewGroup<*, *>, viewModel: StatefulViewModel) {
        // The group's items are handed back to the same group, whatever its item type.
        @Suppress("UNCHECKED_CAST")
        val view = group as _MVVMViewGroup<*, Any?>
        viewModel.bindChildrenView { newValue, _ ->
            onChildrenViewChanged(view, newValue)
        }
        viewModel.bindUpdateItemView { newValue, _ ->
            onChildViewUpdated(view, newValue)
        }
        viewModel.bindRemoveItemView { newValue, _ ->
            onChildViewRemoved(view, newValue)
        }
        viewModel.bindAddItemView { newValue, _ ->
            onChildViewAdded(view, newValue)
        }
    }

    private fun onChildViewAdded(parent: _MVVMViewGroup<*, Any?>, newValue: Variant.Map) {
        val viewItem = parent.viewItemFactory.createViewItem(parent, newValue)
        parent.onChildViewAdd(viewItem)
    }

    /**
     * The item is built before the ref entry is removed. A factory that looks the view up in
     * childrenRefTable, such as ExtensionViewItem.Factory, would fail if the order were reversed.
     */
    private fun onChildViewRemoved(parent: _MVVMViewGroup<*, Any?>, newValue: Variant.Map) {
        val viewItem = parent.viewItemFactory.createViewItem(parent, newValue)
        parent.onChildViewRemove(viewItem)

        // 如果引用过的 view 不存在了，从 RefTable 里删掉
        parent.getMvvmContext().childrenRefTable.remove(newValue.getInteger("view"))
    }

    private fun onChildViewUpdated(parent: _MVVMViewGroup<*, Any?>, newValue: Variant.Map) {
        val viewItem = parent.viewItemFactory.createViewItem(parent, newValue)
        parent.onChildViewUpdate(viewItem)
    }

    /**
     * Every item of the new list is created and handed over before the table is weakened, so all
     * lookups for this list happen first.
     */
    private fun onChildrenViewChanged(parent: _MVVMViewGroup<*, Any?>, newValue: Variant.List) {
        val views = newValue.map { parent.viewItemFactory.createViewItem(parent, it) }
        parent.onChildViewsChanged(views)
        parent.getMvvmContext().weakenChildrenRefTable()
    }

    override fun onViewModelLifecycleEvent(
        event: ViewModelLifecycleEvent,
        view: MVVMView<*>,
        viewModel: StatefulViewModel
    ) {
        when (event) {
            is ViewModelLifecycleEvent.PRE_CREATE -> {
                // Entries are copied key by key into the existing context, overwriting keys it
                // already holds and keeping the rest.
                viewCreatedContexts.remove(event.moduleName)?.let { viewCreatedContext ->
                    for ((key, value) in viewCreatedContext) {
                        view.getMvvmContext().viewCreatedContext[key] = value
                    }
                }

                // Only groups get registered and bound; other views just receive the copied
                // context.
                if (view is _MVVMViewGroup<*, *>) {
                    GlobalViewRefTable.addRef(view)
                    bindExtensionViewProperties(view, viewModel)
                }
            }

            is ViewModelLifecycleEvent.DESTROYED -> {
                if (view is _MVVMViewGroup<*, *>) {
                    GlobalViewRefTable.removeRef(view)
                }
            }

            else -> {
            }
        }
    }
}
