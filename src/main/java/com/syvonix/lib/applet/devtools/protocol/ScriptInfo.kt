/*
 * Pairs a script id with its URL as two serializable fields, both empty strings until filled.
 */
package com.syvonix.lib.applet.devtools.protocol

import com.syvonix.lib.applet.devtools.inspector.model.BinderFactory
import com.syvonix.lib.applet.devtools.serialization.annotation.AppletParameter
import kotlin.jvm.JvmField

class ScriptInfo : BinderFactory {
    @AppletParameter
    @JvmField
    var scriptId: String = ""

    @AppletParameter
    @JvmField
    var url: String = ""
}
