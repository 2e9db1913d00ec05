package com.tencent.wemeet.sdk.fragment

import java.util.concurrent.CopyOnWriteArrayList

/**
 * [FragmentVisibilityObserver] observe [Fragment] visibility change.
 */
interface FragmentVisibilityObserver {
    /**
     * add [listener] to [fragmentVisibilityChangedListeners]
     */
    fun addOnHiddenChangedObserver(listener: FragmentVisibilityListener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        fragmentVisibilityChangedListeners.add(listener)
    }

    /**
     * remove [listener] from [fragmentVisibilityChangedListeners].
     */
    fun removeOnHiddenChangedObserver(listener: FragmentVisibilityListener): Boolean {
        // Returns false when the listener was not registered.
        return fragmentVisibilityChangedListeners.remove(listener)
    }

    /**
     * return a list contains all listeners for visibility change.
     */
    val fragmentVisibilityChangedListeners: CopyOnWriteArrayList<FragmentVisibilityListener>
}
