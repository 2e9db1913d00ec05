/*
 * Value type pairing a theme id with its name; equality compares both.
 */
package com.tencent.wemeet.uikit.theme

data class Theme(
    val id: String,
    private val name: String
) {
    override fun toString(): String = "ThemeData(id=$id, name=$name)"
}
