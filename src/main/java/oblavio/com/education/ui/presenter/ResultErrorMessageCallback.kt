/*
 * Shows only the message of a failed result request on the view; the Error value is not used.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IStudyActivity

internal class ResultErrorMessageCallback(private val view: IStudyActivity):(Error,String)->Unit{
    override fun invoke(result: Error, message: String) {
        view.showMessage(message)
    }
}
