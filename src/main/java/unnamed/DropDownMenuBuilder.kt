package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

@MenuDSL
class DropDownMenuBuilder<T : Any> {
    /**
     * The node that item() appends to; the root by default, or the parent item inside a nested
     * builder.
     */
    var menu: MenuItem<T> = MenuItem()

    /**
     * Icon
     * @param value Icon ImageVector
     */
    fun icon(value: ImageVector) {
        menu.icon = value
    }

    /**
     * Add menu item.
     * @param id Unique id of the menu item
     * @param title Title of the menu item
     */
    fun item(id: T, title: String, init: (DropDownMenuBuilder<T>.() -> Unit)? = null) {
        val item = MenuItem(id, title)
        // The parent link is set before the nested init runs.
        item.parent = menu
        if (null != init) {
            // The nested builder targets the new item, so items declared in init become its
            // children.
            val builder = DropDownMenuBuilder<T>()
            builder.menu = item
            builder.init()
        }
        // Children are created on first add, so a leaf keeps null children. Duplicate ids are not
        // checked.
        if (null == menu.children) {
            menu.children = mutableListOf()
        }
        menu.children?.add(item)
    }
}
