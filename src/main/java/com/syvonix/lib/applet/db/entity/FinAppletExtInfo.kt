/*
 * Pairs an id with a debug flag that can be changed after construction.
 */
package com.syvonix.lib.applet.db.entity

data class FinAppletExtInfo(
    val id: String,

    var enableDebug: Boolean
)
