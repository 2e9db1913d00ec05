package com.syvonix.lib.applet.modules.callback

import com.syvonix.lib.applet.interfaces.FinCallback

/**
 * A [FinCallback] for callers that want only the outcome: progress reports are ignored.
 */
abstract class FinSimpleCallback<T> : FinCallback<T> {
    override fun onProgress(status: Int, info: String?) {
    }
}
