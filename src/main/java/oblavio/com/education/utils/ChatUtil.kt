/*
 * Opens the chat screen by routing to ChatWebviewActivity by name.
 */
package oblavio.com.education.utils

import android.content.Context

import com.github.library.utils.ext.router

object ChatUtil {
    fun openChat(context: Context) {
        context.router("ChatWebviewActivity")
    }
}
