/*
 * Runs a builder block and returns its root menu item tree.
 */
package unnamed

fun <T : Any> dropDownMenu(init: DropDownMenuBuilder<T>.() -> Unit): MenuItem<T> {
    val builder = DropDownMenuBuilder<T>()
    builder.init()
    return builder.menu
}
