/*
 * Discards the error and message, printing only an empty line to standard output.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

object SplashAdErrorMessageHandler : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        println()
    }
}
