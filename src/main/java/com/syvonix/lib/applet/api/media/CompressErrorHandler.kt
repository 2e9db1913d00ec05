/*
 * Reports any thrown error as a failure built by apiFail under the fixed name "compressVideo".
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback

class CompressErrorHandler(private val callback: ICallback) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback.onFail(apiFail("compressVideo", error))
    }

}
