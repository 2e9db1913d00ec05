package com.syvonix.lib.applet.rest.model

/** The applet's own items for the more menu, as its store lists them. */
data class MenuInfo(val list: List<MenuInfoItem>?)

/** One item: its id and name, its image (and one for dark mode), and whether the runtime provides it. */
data class MenuInfoItem(
    val id: String?,
    val name: String?,
    val image: String?,
    val darkImage: String?,
    val isBuiltin: Boolean?
)
