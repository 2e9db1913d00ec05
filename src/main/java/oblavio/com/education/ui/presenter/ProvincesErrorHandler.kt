/*
 * Passes a failed provinces load to parse, paired with a ProvincesErrorMessageHandler bound to the
 * same presenter.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

class ProvincesErrorHandler(private val presenter: MainActivityPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(ProvincesErrorMessageHandler(presenter))
    }
}
