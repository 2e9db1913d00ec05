/*
 * Passes navigator context Variants through a Bundle, either parceled directly or as an integer id
 * that points into a process-wide map. The map and the id counter are concurrent, so callers on
 * different threads can use them together. Entries stored by id stay in the map until
 * removeNavigatorContext is called with that id.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.putVariant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

internal object NavigatorContexts {

    private const val NAVIGATOR_CONTEXT = "navigator_context"
    private const val NAVIGATOR_CONTEXT_ID = "navigator_context_id"

    private val remoteNavigatorContexts = ConcurrentHashMap<Int, Variant>()

    /**
     * Ids start at 1, so the 0 that getNavigatorContextIdFromBundle returns for a missing key or a
     * null Bundle matches no freshly issued id.
     */
    private val nextNavigatorContextId = AtomicInteger(1)

    fun getFromBundle(extras: Bundle): Variant? {
        // A directly parceled context is preferred over an id when both keys are present. Reading
        // by id leaves the entry in the map.
        if (extras.containsKey(NAVIGATOR_CONTEXT)) {
            return extras.getParcelable<Variant>(NAVIGATOR_CONTEXT)
        }
        if (extras.containsKey(NAVIGATOR_CONTEXT_ID)) {
            return remoteNavigatorContexts[getNavigatorContextIdFromBundle(extras)]
        }
        return null
    }

    fun getNavigatorContextIdFromBundle(extras: Bundle?): Int = extras?.getInt(NAVIGATOR_CONTEXT_ID) ?: 0

    fun getNavigatorContext(id: Int): Variant? = remoteNavigatorContexts[id]

    fun putInBundle(extras: Bundle, navigatorContext: Variant, parcelingType: NavigatorContextParceling) {
        when (parcelingType) {
            NavigatorContextParceling.BY_BUNDLE -> {
                extras.putVariant(NAVIGATOR_CONTEXT, navigatorContext)
            }
            NavigatorContextParceling.IN_MEMORY -> {
                val navigatorContextId = nextNavigatorContextId.getAndIncrement()
                extras.putInt(NAVIGATOR_CONTEXT_ID, navigatorContextId)
                // A copy is stored, so later changes to the caller's Variant do not alter what the
                // receiver gets.
                remoteNavigatorContexts[navigatorContextId] = navigatorContext.copy()
            }
        }
    }

    fun removeNavigatorContext(id: Int) = remoteNavigatorContexts.remove(id)

}
