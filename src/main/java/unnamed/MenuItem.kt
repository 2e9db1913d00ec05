/*
 * Models a menu tree node with an id, a title, an icon, optional children and a parent link.
 */
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

@MenuDSL
data class MenuItem<T>(val id: T? = null, val title: String = "") {
    var icon: ImageVector? = null
    var children: MutableList<MenuItem<T>>? = null

    var parent: MenuItem<T>?

    init {
        parent = null
    }

    fun getChild(id: T): MenuItem<T>? {
        // When several children share an id, the first match is returned.
        return children?.firstOrNull { it.id == id }
    }

    fun hasChildren(): Boolean = children?.isNotEmpty() == true
    fun hasParent(): Boolean {
        return parent != null
    }
}
