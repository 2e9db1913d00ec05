/*
 * Read-only access to an element's string attributes by name; fromMap wraps a plain map.
 */
package com.tencent.wemeet.components.webview.embedded

interface ElementAttributes {
    fun getAttributes(): Map<String, String>
    fun getAttribute(name: String): String?

    companion object {
        fun fromMap(attributes: Map<String, String>): ElementAttributes {
            return MapAttributes(attributes)
        }
    }
}
