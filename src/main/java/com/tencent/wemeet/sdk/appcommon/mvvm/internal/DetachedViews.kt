package com.tencent.wemeet.sdk.appcommon.mvvm.internal

import android.view.View

/**
 * Two-way index between detached views and the view that owns them, so a lookup works from either
 * side.
 */
internal class DetachedViews {
    // detached view 与其 owner 之间多对一的映射
    private val ownerToDetachedViewsMap = LinkedHashMap<View, ArrayList<View>>()
    private val viewToOwnerMap = LinkedHashMap<View, View>()

    fun clear() {
        ownerToDetachedViewsMap.clear()
        viewToOwnerMap.clear()
    }

    fun hasOwner(view: View): Boolean {
        return ownerToDetachedViewsMap.contains(view)
    }

    fun put(detachedView: View, owner: View) {
        viewToOwnerMap[detachedView] = owner
        val list = ownerToDetachedViewsMap.getOrPut(owner) { arrayListOf() }
        list.add(detachedView)
    }

    /**
     * Returns false when the view was never put or its owner has no list; the view-to-owner entry
     * is removed.
     */
    fun remove(detachedView: View) : Boolean {
        val owner = viewToOwnerMap.remove(detachedView) ?: return false
        val list = ownerToDetachedViewsMap[owner] ?: return false
        list.remove(detachedView)
        return true
    }

    /**
     * Returns the owner's list and drops the owner entry, so hasOwner is false
     * afterwards.
     */
    fun removeByOwner(owner: View): List<View>? {
        val list = ownerToDetachedViewsMap.remove(owner) ?: return null
        for (view in list) {
            viewToOwnerMap.remove(view)
        }
        return list
    }
}
