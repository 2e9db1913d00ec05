/*
 * Opens the common_webview screen with fixed verification params, and calls function with the
 * AfsEntity only when the screen returns a Data result whose pair reports success.
 */
package org.zennevex.compose.ui

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

internal fun registerAfsCheck(navigator: Navigator, function: (AfsEntity) -> Unit) {
    navigator.pushForResult(
        "common_webview",
        BasicParams.of("name" to "人机验证", "url" to "app/html/newafscheck")
    ) { result ->
        if (result is ScreenResult.Data) {
            val (success: Boolean, entity: AfsEntity) = result.data as Pair<Boolean, AfsEntity>
            // Other result kinds, or a false flag, invoke nothing.
            if (success) {
                function(entity)
            }
        }
    }
}
