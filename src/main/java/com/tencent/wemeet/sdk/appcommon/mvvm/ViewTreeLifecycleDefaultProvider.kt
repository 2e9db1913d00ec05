/*
 * Finds the ViewTreeLifecycleManager that handles lifecycle events for a given view and caches
 * that answer per view in weak maps, so entries go away once their views are collected. A view
 * with a RecyclerView anywhere among its ancestors gets the one manager shared by that
 * RecyclerView. Any other view takes the cached manager of its nearest ancestor, falling back to
 * the root manager built for rootView.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.recyclerview.widget.RecyclerView

import java.util.WeakHashMap

internal open class ViewTreeLifecycleDefaultProvider(
    rootView: ViewGroup,
    private val viewModelLifecycle: ViewModelLifecycle,
) : ViewTreeLifecycleProvider {
    private val viewTreeLifecycleManagerCaches = WeakHashMap<View, ViewTreeLifecycleManager<*>>()
    private val recyclerViewTreeLifecycleManagers = WeakHashMap<RecyclerView, ViewTreeLifecycleManager<*>>()
    private val rootViewTreeLifecycleManager = ViewTreeLifecycleManager(viewModelLifecycle, rootView)

    /**
     * Walks up the parent chain and returns the nearest RecyclerView ancestor, or null if the
     * chain runs out without finding one.
     */
    private fun getOwnerRecyclerView(parent: ViewParent?): RecyclerView? {
        var p = parent
        while (p != null) {
            if (p is RecyclerView) {
                return p
            }
            p = p.parent
        }
        return null
    }

    /**
     * The walk stops with null at the first parent that is not a View, so a chain without cached
     * ancestors ends here and the caller falls back to the root manager.
     */
    private fun getParentViewTreeLifecycleManager(parent: ViewParent?): ViewTreeLifecycleManager<*>? {
        var p = parent
        while (p != null) {
            if (p is View) {
                val lifecycleManager = viewTreeLifecycleManagerCaches[p]
                if (lifecycleManager != null) {
                    return lifecycleManager
                }
                p = p.parent
            } else {
                return null
            }
        }
        return null
    }

    override fun getAllViewTreeLifecycleManagers(): Iterable<ViewTreeLifecycleManager<ViewGroup>> {
        val result = mutableListOf<ViewTreeLifecycleManager<ViewGroup>>()
        // Copies the values, so the same manager appears once for each view mapped to it. The root
        // manager is included only if some view resolved to it.
        result.addAll(viewTreeLifecycleManagerCaches.values as Collection<ViewTreeLifecycleManager<ViewGroup>>)
        return result
    }

    override fun getRootViewTreeLifecycleManager(): ViewTreeLifecycleManager<ViewGroup> {
        return rootViewTreeLifecycleManager as ViewTreeLifecycleManager<ViewGroup>
    }

    override fun getViewTreeLifecycleManager(view: View, parent: ViewParent?): ViewTreeLifecycleManager<ViewGroup> {
        // The first lookup wins: once cached, a view keeps its manager even if it is later moved
        // under another parent.
        val cachedResult = viewTreeLifecycleManagerCaches[view]
        if (cachedResult != null) {
            return cachedResult as ViewTreeLifecycleManager<ViewGroup>
        }

        val ownerRecyclerView = getOwnerRecyclerView(parent)

        // Views inside a RecyclerView share one lifecycle manager per RecyclerView
        val viewTreeLifecycle = when {
            ownerRecyclerView != null -> recyclerViewTreeLifecycleManagers.getOrPut(ownerRecyclerView) {
                RecyclerViewTreeLifecycle(viewModelLifecycle, ownerRecyclerView)
            }
            else -> getParentViewTreeLifecycleManager(parent) ?: getRootViewTreeLifecycleManager()
        }
        // Caching the view also makes it an ancestor hit for later lookups of its descendants.
        viewTreeLifecycleManagerCaches[view] = viewTreeLifecycle
        return viewTreeLifecycle as ViewTreeLifecycleManager<ViewGroup>
    }
}
