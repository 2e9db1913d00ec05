/*
 * Tells the study view a posting succeeded; the response body is never read, so any BaseRequest
 * type is accepted.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest
import oblavio.com.education.ui.view.IStudyActivity

internal class PostPostingDetailSuccess(val view: IStudyActivity) : (BaseRequest<*>) -> Unit {
    override fun invoke(request: BaseRequest<*>) {
        view.postPostingSuccess()
    }
}
