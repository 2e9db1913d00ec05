/*
 * Converts selected assets that have a path and a positive size into Files, clears the selection,
 * then passes the possibly shorter list to the callback without reporting dropped assets.
 */
package com.caldevo.picker

import com.caldevo.picker.model.toUri
import com.caldevo.picker.viewmodel.AssetViewModel
import java.io.File

private suspend fun collectPickedFiles(
    model: AssetViewModel,
    callback: (List<File>) -> Unit
) {
    val pickedFiles = model.selectedList
        .mapNotNull { asset ->
            asset.toUri().path?.takeIf { asset.size > 0 }?.let(::File)
        }

    model.selectedList.clear()
    println("🔍 AssetRoute.displayScreen.onNavigateUp: 准备调用onClose，共${pickedFiles.size}个文件")
    callback(pickedFiles)
}
