/*
 * Backs ElementAttributes with the given map, returning it as is and null for absent names.
 */
package com.tencent.wemeet.components.webview.embedded

class MapAttributes(private val attributes: Map<String, String>) : ElementAttributes {
    override fun getAttributes(): Map<String, String> {
        return attributes
    }

    override fun getAttribute(name: String): String? {
        return attributes[name]
    }
}
