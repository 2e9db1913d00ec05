package com.syvonix.lib.applet.canvas2

/**
 * Holds strong references to each Canvas, keyed by a string and an int.
 */
private class CanvasRegistry {

    private val canvasMap = HashMap<Pair<String, Int>, Canvas>()

    companion object
}
