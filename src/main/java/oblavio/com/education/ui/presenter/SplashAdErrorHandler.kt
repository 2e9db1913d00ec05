/*
 * Routes a failed splash ad load to parse with the SplashAdErrorMessageHandler singleton.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

object SplashAdErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(SplashAdErrorMessageHandler)
    }
}
