/*
 * Keeps a live census of StatefulViewModel instances from the global lifecycle callbacks, grouped
 * by view-model type. Creation adds an instance to its type's group and destruction removes it.
 * Every callback then rebuilds the statics snapshot from the groups, runs logStatics and passes
 * the new snapshot to each registered callback. Attach, detach and visibility callbacks leave the
 * store unchanged and only trigger that rebuild. Counts are recomputed from each instance's
 * current attached and visible state, not accumulated.
 */
package com.tencent.wemeet.sdk.appcommon.debug

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.define.ViewModelDefine
import com.tencent.wemeet.sdk.util.log.LogTag
import java.util.concurrent.CopyOnWriteArrayList

object ViewModelMonitor : StatefulViewModel.GlobalLifecycleListener {

    const val enabled = false

    data class ViewModelStatics(val items: List<ViewModelStaticsItem>) {
        override fun toString(): String {
            return "ViewModelStatics:\n" + items.joinToString("") {
                val viewModelName = it.viewModelName
                val attachedCount = it.attachedCount
                val detachedCount = it.detachedCount
                "$viewModelName: attached: $attachedCount, detached: $detachedCount\n"
            }
        }
    }

    interface StaticsUpdateCallback {
        fun onViewModelStaticsUpdate(statics: ViewModelStatics)
    }

    data class ViewModelStaticsItem(
        val viewModelName: String,
        val viewModelType: Int,
        val attachedCount: Int,
        val detachedCount: Int,
        val visibleCount: Int,
        val invisibleCount: Int
    )

    var statics = ViewModelStatics(listOf())
        private set

    /**
     * Keyed by viewModelType. An empty group is removed, so every stored list holds at least one
     * instance, which dumpViewModels needs when it calls first().
     */
    private val viewModelStore = HashMap<Int, ArrayList<StatefulViewModel>>()

    /**
     * Copy-on-write lets the dispatch loop iterate while callbacks are being added or removed.
     */
    private val callbacks = CopyOnWriteArrayList<StaticsUpdateCallback>()

    private fun logStatics() {
        // One line per type, split into chunks of 20: for example, 45 types give chunks of 20, 20
        // and 5.
        statics.items.map {
            val viewModelName = it.viewModelName
            val attachedCount = it.attachedCount
            val detachedCount = it.detachedCount
            val visibleCount = it.visibleCount
            val invisibleCount = it.invisibleCount
            "$viewModelName: attached: $attachedCount, " +
                    "detached: $detachedCount, visible: $visibleCount, invisible: $invisibleCount"
        }.chunked(20).forEachIndexed { _, _ ->
            // the default log tag is looked up per chunk, nothing is written
            LogTag.DEFAULT
        }
    }

    private fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }

    private fun dumpViewModels(): ViewModelStatics {
        val items = ArrayList<ViewModelStaticsItem>(viewModelStore.size)
        viewModelStore.forEach {
            val group = it.value
            val vm = group.first()
            // Example: a group of 3 with two attached gives attachedCount 2 and detachedCount 1;
            // visible counts are derived the same way.
            val attachedCount = group.sumOf { it.attached.toInt() }
            val detachedCount = group.size - attachedCount
            val visibleCount = group.sumOf { it.visible().toInt() }
            val invisibleCount = group.size - visibleCount
            items.add(
                ViewModelStaticsItem(
                    getViewModelName(vm),
                    vm.viewModelType,
                    attachedCount,
                    detachedCount,
                    visibleCount,
                    invisibleCount
                )
            )
        }
        return ViewModelStatics(items)
    }

    object ViewModelName {

        private const val viewModelTypePrefix = "kViewModel"

        private val viewModelNames = hashMapOf<Int, String>()
        /**
         * Built once by reflection over the public fields of ViewModelDefine whose names start
         * with the prefix. It maps each field's Int value to the field name minus the prefix; a
         * matching field that is not an Int makes the cast throw.
         */
        private val viewModelNamesByTypes = HashMap<Int, String>().apply {
            ViewModelDefine::class.java.fields.filter { it.name.startsWith(viewModelTypePrefix) }.forEach {
                val value = it.get(null)
                put(value as Int, it.name.substring(viewModelTypePrefix.length))
            }
        }

        fun get(viewModel: StatefulViewModel): String {
            // Throws NullPointerException when the type has no matching constant, which aborts the
            // rebuild during dispatch.
            return viewModelNamesByTypes[viewModel.viewModelType]!!
        }
    }

    private fun getViewModelName(viewModel: StatefulViewModel): String {
        return ViewModelName.get(viewModel)
    }

    private fun dispatchViewModelStaticsUpdate(update: () -> Unit) {
        // The update runs before the snapshot is taken, so the new statics already reflect the
        // change.
        update()

        statics = dumpViewModels()
        logStatics()

        callbacks.forEach { it.onViewModelStaticsUpdate(statics) }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        dispatchViewModelStaticsUpdate {}
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        dispatchViewModelStaticsUpdate {
            viewModelStore.getOrPut(vm.viewModelType) { arrayListOf() }.add(vm)
        }
    }

    override fun onViewModelDestroyed(vm: StatefulViewModel) {
        dispatchViewModelStaticsUpdate {
            // Destroying a view model whose type has no group throws IllegalStateException. If the
            // group exists but lacks the instance, it is left as is, since remove just returns
            // false.
            viewModelStore[vm.viewModelType]?.also {
                it.remove(vm)
                if (it.isEmpty()) {
                    viewModelStore.remove(vm.viewModelType)
                }
            } ?: throw IllegalStateException()
        }
    }

    override fun onViewModelDetached(vm: StatefulViewModel) {
        dispatchViewModelStaticsUpdate {}
    }

    override fun onViewModelVisibilityChanged(vm: StatefulViewModel) {
        dispatchViewModelStaticsUpdate {}
    }
}
