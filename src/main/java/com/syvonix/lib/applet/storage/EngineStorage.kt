/*
 * Keeps string entries in a map where each key holds its latest value, and offers a fixed one-item
 * script id list as a breakpoint id source.
 */
package com.syvonix.lib.applet.storage

import com.syvonix.lib.applet.devtools.protocol.BreakpointIdSource
import com.syvonix.lib.applet.service.j2v8.J2V8Engine

class EngineStorage(engine: J2V8Engine) : BreakpointIdSource {

    private val entries: HashMap<String, String> = HashMap()

    override val scriptIds: Collection<String> = listOf("")

    fun putEntry(key: String, value: String) {
        entries[key] = value
    }
}
