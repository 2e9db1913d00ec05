/*
 * Passes the given file directly to the callback.
 */
package org.zennevex.compose.viewModel.home.mooc

import java.io.File

internal suspend fun downloadFile(
    callback: (File) -> Unit,
    file: File
) {
    callback(file)
}
