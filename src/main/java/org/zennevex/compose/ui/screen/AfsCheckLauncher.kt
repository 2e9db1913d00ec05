/*
 * Pushes the shared web view screen on a verification page through the navigator, then hands its
 * result to handleAfsResult, which calls the caller's callback only on success.
 */
package org.zennevex.compose.ui.screen

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

/**
 * 启动人机验证的启动器
 *
 */
internal class AfsCheckLauncher(private val navigator: Navigator) {

    /**
     * 启动人机验证
     * @param callback 验证成功时接收结果的回调
     */
    suspend fun launch(callback: (data: AfsEntity) -> Unit) {
        navigator.pushForResult("common_webview", BasicParams.of(
                "name" to "人机验证",
                "url" to "app/html/newafscheck",
        )) { result -> handleAfsResult(callback, result) }
    }

    private fun handleAfsResult(function: (data: AfsEntity) -> Unit, result: ScreenResult) {
        if (result is ScreenResult.Data) {
            // Data is expected as a pair of a success flag and an AfsEntity. A false flag or a
            // non-Data result leaves the callback uncalled.
            val data = result.data as Pair<*, *>
            if (data.first as Boolean) {
                function.invoke(data.second as AfsEntity)
            }
        }
    }
}
