package com.tencent.wemeet.sdk.util

import android.content.Context
import com.tencent.wemeet.sdk.webview.ToolbarItem

/**
 * The share-target source ShareActionFactory starts with. It asks the invite toolbar provider a
 * module registered; before one is registered the sheet gets its two rows empty.
 */
class DefaultShareTargetProvider(
    private val toolbarProvider: InviteToolbarProvider? = null
) : SessionPreloader {

    override fun loadSessions(
        context: Context,
        includeFavorites: Boolean,
        useCache: Boolean,
        forcePreload: Boolean,
        includeRecent: Boolean,
        includeAll: Boolean,
    ): Array<List<ToolbarItem>> {
        val rows = toolbarProvider?.createToolbarLists(
            context, includeFavorites, useCache, forcePreload, includeRecent, includeAll
        ) ?: return arrayOf(emptyList(), emptyList())
        return Array(rows.size) { rows[it] }
    }

    /**
     * The rows from loadSessions are mutable lists, so the provider can add to them in place; rows
     * of any other kind are copied first.
     */
    override fun refreshSessions(
        context: Context,
        includeFavorites: Boolean,
        useCache: Boolean,
        forcePreload: Boolean,
        includeRecent: Boolean,
        includeAll: Boolean,
        lastSessions: Array<List<ToolbarItem>>?,
    ): Array<List<ToolbarItem>>? {
        val provider = toolbarProvider ?: return lastSessions
        val rows = lastSessions?.let { last ->
            Array(last.size) { (last[it] as? MutableList<ToolbarItem>) ?: last[it].toMutableList() }
        }
        val result = provider.appendToolbarItems(
            context, includeFavorites, useCache, forcePreload, includeRecent, includeAll, rows
        ) ?: return null
        return Array(result.size) { result[it] }
    }
}
