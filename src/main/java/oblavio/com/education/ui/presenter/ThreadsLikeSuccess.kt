/*
 * Reports a completed like request to the study view, using ac and tie as captured when the
 * callback was built.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest
import oblavio.com.education.ui.view.IStudyActivity

internal class ThreadsLikeSuccess(val view: IStudyActivity, val ac: String, val tie: String) : (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) {
        // An ac of "1" gives true and any other string gives false; tie is passed through
        // unchanged.
        view.liekSuccess(ac == "1", tie)
    }
}
