/*
 * Converts the view model's selected assets into local files and passes them to the callback,
 * clearing the selection first. If any asset is dropped, the toast is shown and the selection is
 * kept so the user can retry.
 */
package com.caldevo.picker

import com.dokar.sonner.ToastType
import com.dokar.sonner.ToasterState
import com.caldevo.picker.model.toUri
import com.caldevo.picker.viewmodel.AssetViewModel
import java.io.File

private suspend fun handleDisplayScreenPick(
    model: AssetViewModel,
    callback: (List<File>) -> Unit,
    state: ToasterState?
) {
    println("viewModel.selectedList::" + model.selectedList.size)
    val pickedFiles = model.selectedList
        .mapNotNull { asset ->
            val path = asset.toUri().path
            println("path::$path  size::${asset.size}  name::${asset.filename}  ${asset.filepath}")
            // A null path or a size of zero gives null, so mapNotNull drops the asset. For
            // example, three selected assets with one still at size 0 give two files, which
            // triggers the mismatch branch below.
            path?.takeIf { asset.size > 0 }?.let(::File)
        }

    // Some assets are not available locally yet: show a toast, or deliver what is there when no toaster exists
    if (pickedFiles.size != model.selectedList.size) {
        if (state?.show(
                message = "文件下载中，请稍后再试",
                type = ToastType.Normal
            ) == null
        ) {
            model.selectedList.clear()
            println("🔍 AssetDisplayScreen.onPicked: 下载异常但仍调用外部onPicked，共${pickedFiles.size}个文件")
            callback(pickedFiles)
        }
        // Skipping the clear here is what preserves the selection.
        return
    }

    model.selectedList.clear()
    println("🔍 AssetDisplayScreen.onPicked: 准备调用外部onPicked，共${pickedFiles.size}个文件")
    callback(pickedFiles)
}
