/*
 * Passes a failed send-code throwable to parse, which reports it through
 * SendValidCodeErrorMessage.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

internal class SendValidCodeError(private val presenter: MainActivityPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.parse(SendValidCodeErrorMessage(presenter))
}
