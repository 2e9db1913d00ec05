/*
 * Opens the common_webview screen with a name and url and waits for its result. When that screen
 * returns data, the data is split into a flag and an AfsEntity, and the caller's function gets the
 * entity only when the flag is true.
 */
package org.zennevex.compose.ui.screen.mooc

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

class AfsCheckLauncher(private val navigator: Navigator) {

    operator fun invoke(function: (AfsEntity) -> Unit) {
        navigator.pushForResult(
            "common_webview",
            BasicParams.of(
                "name" to "人机验证",
                "url" to "app/html/newafscheck"
            )
        ) { handleResult(function, it) }
    }

    private fun handleResult(function: (AfsEntity) -> Unit, it: ScreenResult) {
        if (it is ScreenResult.Data) {
            // The result data must be a Pair of Boolean and AfsEntity; any other type makes this
            // cast throw.
            val (needCallback, entity) = it.data as Pair<Boolean, AfsEntity>
            if (needCallback) {
                function(entity)
            }
        }
    }
}
