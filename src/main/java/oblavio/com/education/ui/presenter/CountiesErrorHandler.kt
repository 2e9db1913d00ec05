/*
 * Passes a failed counties load to parse, paired with a CountiesErrorMessageHandler bound to the
 * same presenter.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

class CountiesErrorHandler(private val presenter: MainActivityPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(CountiesErrorMessageHandler(presenter))
    }
}
