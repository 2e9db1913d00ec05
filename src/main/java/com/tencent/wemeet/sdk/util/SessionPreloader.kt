/*
 * Declares loading of session toolbar items from a context and five flags, returned as an array of
 * ToolbarItem lists. refreshSessions also receives the previous result, which may be null, and may
 * itself return null. setPreloadEnabled does nothing unless an implementation overrides it.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import com.tencent.wemeet.sdk.webview.ToolbarItem

interface SessionPreloader {

    /**
     * Load sessions with the given parameters
     */
    fun loadSessions(
        context: Context,
        includeFavorites: Boolean,
        useCache: Boolean,
        forcePreload: Boolean,
        includeRecent: Boolean,
        includeAll: Boolean,
    ): Array<List<ToolbarItem>>

    /**
     * Refresh sessions with new parameters, returning a new result
     */
    fun refreshSessions(
        context: Context,
        includeFavorites: Boolean,
        useCache: Boolean,
        forcePreload: Boolean,
        includeRecent: Boolean,
        includeAll: Boolean,
        lastSessions: Array<List<ToolbarItem>>?,
    ): Array<List<ToolbarItem>>?

    fun setPreloadEnabled(enabled: Boolean) {}
}
