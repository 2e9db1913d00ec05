/*
 * Handles a failed verify-code request by passing the throwable to parse, which reports through
 * GetVerifyCodeErrorMessage.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

internal class GetVerifyCodeError(private val presenter: MainActivityPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.parse(
        GetVerifyCodeErrorMessage(
            presenter
        )
    )
}
