/*
 * Pushes the common_webview screen with a verification page, then handleAfsResult calls the
 * callback with the returned AfsEntity only when the result is Data and its pair's first element
 * is true.
 */
package org.zennevex.compose.ui.screen

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

internal class AfsCheckAction(private val navigator: Navigator) {

    private fun handleAfsResult(callback: (AfsEntity) -> Unit, result: ScreenResult) {
        if (result is ScreenResult.Data) {
            val data = result.data as Pair<*, *>
            // A false flag or a non-Data result never reaches the callback.
            if (data.first as Boolean) {
                callback(data.second as AfsEntity)
            }
        }
    }

    suspend operator fun invoke(callback: (AfsEntity) -> Unit) {
        navigator.pushForResult(
            "common_webview", BasicParams.of("name" to "人机验证", "url" to "app/html/newafscheck")
        ) { handleAfsResult(callback, it) }
    }
}
