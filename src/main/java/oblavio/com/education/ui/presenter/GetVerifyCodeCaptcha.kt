/*
 * Requests a code for the stored account when the three captcha values arrive, then runs the
 * success callback or shows the parsed error on the presenter's view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.defPolicy

import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer

internal class GetVerifyCodeCaptcha(
    private val account: String,
    private val presenter: MainActivityPresenter,
    private val success: () -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(afs_token: String, afs_sig: String, afs_sessionId: String) {
        // sendCode takes the session id first and then the token and signature, so the parameters
        // are reordered here; the type argument is fixed at 80.
        Api.IMPL.sendCode(account, 80, afs_sessionId, afs_token, afs_sig)
            .defPolicy(presenter)
            .compose(UoocTransformer())
            .subscribe(
                GetVerifyCodeSuccess(
                    success
                ), GetVerifyCodeError(
                    presenter
                )
            )
    }
}
