/*
 * Works like the verify-code captcha callback, except that the caller picks the code type: it
 * sends a code for the account and routes the result to SendValidCodeSuccess or
 * SendValidCodeError.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.defPolicy

import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer

internal class SendValidCodeCaptcha(
    private val account: String,
    private val type: Int,
    private val presenter: MainActivityPresenter,
    private val success: () -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(afs_token: String, afs_sig: String, afs_sessionId: String) {
        // The type passes through unchanged, and the session id, token and signature are reordered
        // to match sendCode's parameter order.
        Api.IMPL.sendCode(account, type, afs_sessionId, afs_token, afs_sig)
            .defPolicy(presenter)
            .compose(UoocTransformer())
            .subscribe(
                SendValidCodeSuccess(
                    success
                ), SendValidCodeError(
                    presenter
                )
            )
    }
}
