/*
 * Opens the common webview on the verification page and waits for its result. Only a Data result
 * whose pair flag is true reaches action, with its second element cast to AfsEntity.
 */
package org.zennevex.compose.ui.home.mooc

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

internal fun Navigator.pushAfsCheck(action: (AfsEntity) -> Unit) {
    pushForResult(
        "common_webview",
        BasicParams.of(
            "name" to "人机验证",
            "url" to "app/html/newafscheck",
        ),
    ) {
        when (it) {
            is ScreenResult.Data -> {
               val (success, value) = it.data as Pair<Boolean, Any?>
                // A false flag drops the value, so action runs at most once per result.
                if (success) {
                    action(value as AfsEntity)
                }
            }
            else -> {
                //Ignore.
            }
        }
    }
}
