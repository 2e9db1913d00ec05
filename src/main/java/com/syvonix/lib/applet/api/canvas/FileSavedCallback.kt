/*
 * Reports a saved file to the callback as a success whose tempFilePath is the file's name under
 * the finfile scheme.
 */
package com.syvonix.lib.applet.api.canvas

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import java.io.File

internal class FileSavedCallback(
    private val callback: ICallback?,
    private val event: String
) : (File) -> Unit {

    override fun invoke(file: File) {
        callback?.onSuccess(apiOk(event).apply {
            put("tempFilePath", "finfile://${file.name}")
        })
    }
}
