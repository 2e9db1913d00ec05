/*
 * Shows the error message on the view, then runs the supplied empty function; the Error value
 * itself is ignored.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IStudyActivity

internal class UnitLearnErrorMessageCallback(
    private val view: IStudyActivity,
    private val empty:()->Unit
):(Error,String)->Unit{
    override fun invoke(result: Error, message: String) {
        view.showMessage(message)
        empty.invoke()

    }
}
