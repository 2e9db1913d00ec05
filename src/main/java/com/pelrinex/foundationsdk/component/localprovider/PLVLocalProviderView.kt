/*
 * Stores values per provider in one map under a shared view tag. provide writes only to this view;
 * current returns the nearest non-null value from this view or its ancestors, and otherwise uses
 * the provider's onDefault.
 */
package com.pelrinex.foundationsdk.component.localprovider

import android.view.View

class PLVLocalProviderView<T>(
    private val provider: PLVLocalProvider<T>,
    private val view: View
) {
    // Walks up the view hierarchy until a view provides a value for this provider
    @Suppress("UNCHECKED_CAST")
    private fun retrieve(view: View?): T? {
        var value: T? = null
        var itView = view
        while (itView != null) {
            value = (itView.getTag(TAG_LOCAL_PROVIDER) as? MutableMap<PLVLocalProvider<T>, T?>)?.get(provider)

            // A stored null counts as absent, so providing null does not hide a value set on an
            // ancestor.
            if (value != null) {
                break
            }

            // The search stops at the root, where the parent is null or a ViewParent that is not a
            // View.
            if (itView.parent is View) {
                itView = itView.parent as View
            } else {
                break
            }
        }

        return value
    }

    fun current(): T? {
        return retrieve(view) ?: provider.onDefault.invoke()
    }

    @Suppress("UNCHECKED_CAST")
    fun provide(element: T?) {
        val map =
            view.getTag(TAG_LOCAL_PROVIDER) as? MutableMap<PLVLocalProvider<T>, T?> ?: mutableMapOf()
        map[provider] = element
        view.setTag(TAG_LOCAL_PROVIDER, map)
    }
}
