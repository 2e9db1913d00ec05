/*
 * Bundles one owner's view-model, view-tree and optional extension-view lifecycles; the view tree
 * is built from the owner's decor and content views, and the companion builds remote variants.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

/**
 * MVVM 生命周期控制类
 */
class MVVMLifecycle internal constructor(
    lifecycleOwner: MVVMLifecycleOwner,
    modelLifecycle: ViewModelLifecycle,
    enableExtensionViewLifecycle: Boolean = true,
) {
    val owner = lifecycleOwner
    internal val viewModelLifecycle = modelLifecycle
    internal val viewLifecycle = ViewTreeLifecycle(this, owner.decorView, owner.contentView)

    /**
     * Must stay below viewModelLifecycle, because the manager's init registers itself on that
     * property; declared earlier, it would read a field that is not yet set.
     */
    private val mvvmContextManager = MVVMViewContextManager(this)

    internal val extensionViewLifecycle = if (enableExtensionViewLifecycle) ExtensionViewLifecycle(this) else null

    internal fun requireExtensionViewLifecycle(): ExtensionViewLifecycle {
        return extensionViewLifecycle ?: throw IllegalStateException("extension view lifecycle is not enabled: $this")
    }

    override fun toString(): String {
        return "MVVMLifecycle(owner=$owner, viewModelLifecycle=$viewModelLifecycle, viewLifecycle=$viewLifecycle, extensionViewLifecycle=$extensionViewLifecycle)"
    }

    companion object {
        fun createRemoteMVVMLifecycle(
            lifecycleOwner: MVVMLifecycleOwner,
            viewModelInitializer: (MVVMView<*>, StatefulViewModel) -> Unit,
        ): MVVMLifecycle {
            // Remote lifecycles pass false, so requireExtensionViewLifecycle throws on them.
            return MVVMLifecycle(lifecycleOwner, RemoteViewModelLifecycle(viewModelInitializer), false)
        }

        fun preloadRemoteMVVMLifecycle() {
            RemoteViewModelLifecycle.preload()
        }
    }
}
