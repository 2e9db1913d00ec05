/*
 * Holds a breakpoint request's location as nullable serializable fields, plus a path relative to
 * the app base.
 */
package com.syvonix.lib.applet.devtools.protocol

import com.syvonix.lib.applet.devtools.inspector.model.BinderFactory
import com.syvonix.lib.applet.devtools.serialization.annotation.AppletParameter
import kotlin.jvm.JvmField

class BreakpointLocation : BinderFactory {
    @AppletParameter
    @JvmField
    var columnNumber: Int? = null

    @AppletParameter
    @JvmField
    var condition: String? = null

    @AppletParameter
    @JvmField
    var lineNumber: Int? = null

    @AppletParameter
    @JvmField
    var url: String? = null

    /**
     * Recomputed from url on each read, so it follows later changes to DebugManager.target.
     */
    val relativeUrl: String?
        get() = toLocalPath(url)
}
