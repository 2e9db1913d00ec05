/*
 * Opens a web-view verification screen through the navigator. When that screen returns a Data
 * result flagged as passed, its AfsEntity is handed to the caller's callback.
 */
package org.zennevex.compose.ui.screen

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

class AfsCheckEffect(
  private val navigator: Navigator
) {

  private fun handleResult(callback: (AfsEntity) -> Unit): (ScreenResult) -> Unit {
    return {
      when (it) {
        is ScreenResult.Data -> {
          val pair = it.data as Pair<*, *>
          // A Data result must carry a Pair whose first item is a Boolean and whose second is an
          // AfsEntity. The callback runs only when that first item is true. A false flag or any
          // non-Data result is dropped without notice.
          if (pair.first as Boolean) {
            callback.invoke(pair.second as AfsEntity)
          }
        }
        else -> Unit
      }
    }
  }

  suspend fun openCheck(callback: (AfsEntity) -> Unit) {
    navigator.pushForResult(
        "common_webview",
        BasicParams.of(
            "name" to "人机验证",
            "url" to "app/html/newafscheck"
        ),
        handleResult(callback)
    )
  }

}
