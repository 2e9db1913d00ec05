/*
 * Turns a camera capture into a gallery result and always pops the navigator; only an asset whose
 * URI yields a path stores a result first, as a one-item list on the screen's model.
 */
package org.zennevex.compose.ui.screen

import com.caldevo.picker.model.AssetInfo
import com.caldevo.picker.model.toUri
import com.zennevex.annotation.ScreenResult

import kotlin.collections.listOf

import org.zennevex.compose.utils.Navigator

internal suspend fun handleCameraResult(
    assetInfo: AssetInfo?,
    screen: GalleryScreen,
    navigator: Navigator,
) {
    if (assetInfo == null) {
        println(" 相机拍照失败或取消")
        navigator.pop()
        return
    }

    // Either toUri() or its path may be null, and both cases are treated below the same way as a
    // null asset.
    val path = assetInfo.toUri()?.path

    if (path != null) {
        println(" 相机拍照成功，文件路径: $path")
        val result = ScreenResult.GalleryResult(listOf(path))
        screen.model.setResultData(result)
        navigator.pop()
    } else {
        println(" 相机拍照失败或取消")
        navigator.pop()
    }
}
