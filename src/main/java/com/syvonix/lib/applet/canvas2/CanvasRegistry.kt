/*
 * Holds a private HashMap that keys CanvasElement by a pair of String and Int.
 */
package com.syvonix.lib.applet.canvas2

internal class CanvasRegistry {

    private val canvasMap = HashMap<Pair<String, Int>, CanvasElement>()

    companion object
}
