/*
 * A named tree node with child nodes; index and depth start at -1.
 */
package com.syvonix.lib.applet.j.m.h.region

class RegionNode(
    val name: String,
    val children: MutableList<RegionNode> = mutableListOf(),
    var index: Int = -1,
    var depth: Int = -1
)
