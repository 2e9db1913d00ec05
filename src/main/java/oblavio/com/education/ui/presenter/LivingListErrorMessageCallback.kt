/*
 * Passes both the Error and its message to the view's setMessage, unlike the exam handler, which
 * shows only the message.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IStudyActivity

internal class LivingListErrorMessageCallback(
    private val view: IStudyActivity
):(Error,String)->Unit{
    override fun invoke(result: Error, message: String) {
        view.setMessage(result, message)
    }
}
