/*
 * Holds one serializable breakpoint id derived from a BreakpointLocation.
 */
package com.syvonix.lib.applet.devtools.protocol

import com.syvonix.lib.applet.devtools.inspector.model.BinderFactory
import com.syvonix.lib.applet.devtools.serialization.annotation.AppletParameter
import kotlin.jvm.JvmField

class BreakpointIdHolder(location: BreakpointLocation) : BinderFactory {

    /**
     * Shaped 1:line:column:relativeUrl, e.g. 1:3:5:/a.js; any null part prints as null.
     */
    @AppletParameter
    @JvmField
    val breakpointId: String = "1:${location.lineNumber}:${location.columnNumber}:${location.relativeUrl}"
}
