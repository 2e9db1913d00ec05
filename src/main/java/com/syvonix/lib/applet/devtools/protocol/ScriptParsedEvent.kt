/*
 * Carries a parsed script's id and URL; the URL defaults to toAppUrl(scriptId).
 */
package com.syvonix.lib.applet.devtools.protocol

import com.syvonix.lib.applet.devtools.serialization.annotation.AppletParameter
import kotlin.jvm.JvmField

class ScriptParsedEvent(
    @AppletParameter @JvmField val scriptId: String,
    @AppletParameter @JvmField val url: String = toAppUrl(scriptId)
)
