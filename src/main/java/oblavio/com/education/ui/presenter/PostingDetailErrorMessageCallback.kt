/*
 * Hands the Error and message for a failed posting-detail load to the view's setMessage, as the
 * living-list handler does.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IStudyActivity

internal class PostingDetailErrorMessageCallback(
    private val view: IStudyActivity
):(Error,String)->Unit{
    override fun invoke(result: Error, message: String) {
        view.setMessage(result, message)

    }
}
