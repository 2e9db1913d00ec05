/*
 * Sends a failed unread count load through parse to a handler that takes no action.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

object UnreadCountErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(UnreadCountErrorMessageHandler)
    }
}
