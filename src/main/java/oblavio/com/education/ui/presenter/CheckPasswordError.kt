/*
 * Passes the Throwable to parse with a CheckPasswordShowMessage callback, then runs the caller's
 * failure action.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

private class CheckPasswordError(
    private val failure: () -> Unit,
    private val presenter: MainActivityPresenter
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.parse(CheckPasswordShowMessage(presenter))
        failure()
    }
}
