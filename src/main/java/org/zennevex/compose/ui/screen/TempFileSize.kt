/*
 * Sums the bytes inside every cache directory and stores the total in the view model's
 * tempFileSize, recursing through subdirectories.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import java.io.File
import org.zennevex.compose.utils.getAllCacheDir
import org.zennevex.compose.viewModel.SettingsViewModel

private fun calculateSize(file: File): Long {
    return if (file.isDirectory) {
        // A directory whose listFiles returns null counts as 0 bytes, and directories never add
        // their own length.
        file.listFiles()?.sumOf { calculateSize(it) } ?: 0
    } else {
        file.length()
    }
}

internal suspend fun calculateTempFileSize(viewModel: SettingsViewModel, context: Context) {
    val sum = getAllCacheDir(context)
        .map { it.listFiles()?.toList() ?: emptyList() }
        .flatten()
        .sumOf { calculateSize(it) }

    viewModel.tempFileSize = sum
}
