package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.devtools.json.DebugSession

/**
 * Each call returns a new DebugSession.
 */
internal object ObjectMapperProvider : () -> DebugSession {

    override fun invoke(): DebugSession = DebugSession()
}
