/*
 * A success callback that passes the written file unchanged to onSuccess.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import java.io.File

internal class TempFileSuccessCallback(
    private val onSuccess: (File) -> Unit
) : (File) -> Unit {

    override fun invoke(file: File) {
        onSuccess(file)
    }
}
