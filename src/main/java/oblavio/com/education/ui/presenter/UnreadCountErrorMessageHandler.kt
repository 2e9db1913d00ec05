/*
 * A singleton with the (Error, String) handler shape, so parse callers can pass it directly.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

object UnreadCountErrorMessageHandler : (Error, String) -> Unit {
    // errors are ignored
    override fun invoke(error: Error, message: String) {
    }
}
