/*
 * Tracks canvas elements for one FinAppHomeActivity. Elements with a canvasId go in a WeakHashMap,
 * and elements with an empty id wait in a list until registerCanvas files them under an id.
 * Instances come from a per-activity holder in the companion, and the activity's onDestroy clears
 * both collections. Every method that changes them is synchronized on the manager.
 */
package com.syvonix.lib.applet.canvas2

import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.lifecycle.getLifecycleRegistry
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.utils.FinAppHomeActivityScope
import java.util.LinkedList
import java.util.WeakHashMap

internal class CanvasManager private constructor(activity: FinAppHomeActivity) {

    /**
     * Both collections are built only on first access.
     */
    private val unnamedCanvasLazy = lazy { LinkedList<CanvasElement>() }
    private val canvasMapLazy = lazy { WeakHashMap<String, CanvasElement>() }


    private fun getCanvasMap() = canvasMapLazy.value
    private fun getUnnamedCanvas() = unnamedCanvasLazy.value

    @Synchronized
    private fun clearAll() {
        getCanvasMap().clear()
        getUnnamedCanvas().clear()
    }

    @Synchronized
    fun removeCanvas(c: CanvasElement) {
        getCanvasMap().remove(c.canvasId)
        getUnnamedCanvas().remove(c)
    }

    @Synchronized
    fun registerCanvas(c: CanvasElement) {
        // Empty ids are never filed, and an id already present keeps its first element, whereas
        // addCanvas replaces it.
        if (c.canvasId.isEmpty()) {
            return
        }
        if (getCanvasMap().containsKey(c.canvasId)) {
            return
        }
        getCanvasMap()[c.canvasId] = c
        //移除占位,补齐了
        getUnnamedCanvas().remove(c)
    }

    @Synchronized
    fun addCanvas(c: CanvasElement) {
        if (c.canvasId.isEmpty()) {
            if (!getUnnamedCanvas().contains(c)) {
                getUnnamedCanvas().add(c)
            }
            return
        }
        getCanvasMap()[c.canvasId] = c
    }

    companion object {

        private val managerHolder = lazy { FinAppHomeActivityScope<CanvasManager>() }

        fun getInstance(activity: FinAppHomeActivity): CanvasManager {
            return getHolder().getOrCreate(activity) {
                CanvasManager(activity)
            }
        }

        private fun getHolder(): FinAppHomeActivityScope<CanvasManager> {
            return managerHolder.value
        }
    }

    init {
        activity.getLifecycleRegistry().addObserver(object : LifecycleObserverAdapter() {

            override fun onDestroy() {
                clearAll()
            }
        })
    }


}
