package com.syvonix.lib.applet.db.entity

/**
 * A page's rendered content kept to show it faster on the next start; keyed by id.
 */
data class RenderingCache(
        val id: String
)
