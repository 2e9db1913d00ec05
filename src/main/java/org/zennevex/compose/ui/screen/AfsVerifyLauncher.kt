/*
 * Opens a web view screen for the verification page and passes the returned entity to the callback
 * when the screen's data is flagged as successful.
 */
package org.zennevex.compose.ui.screen

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

private class AfsVerifyLauncher(private val navigator: Navigator) {
    suspend fun launch(callback: (AfsEntity) -> Unit) {
        navigator.pushForResult(
            "common_webview",
            BasicParams.of(
                "name" to "人机验证",
                "url" to "app/html/newafscheck"
            )
        ) { result ->
            if (result !is ScreenResult.Data) {
                // Cancelled or empty results end here without calling the callback.
                return@pushForResult
            }

            // The data is read as a success flag paired with an entity, and a false flag drops it
            // silently.
            val (isSuccess, afsEntity) = result.data as Pair<Boolean, AfsEntity>
            if (isSuccess) {
                callback(afsEntity)
            }
        }
    }
}
