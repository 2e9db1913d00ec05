package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IStudyActivity

internal class PreviewUriErrorMessage(val view: IStudyActivity) : (Error, String) -> Unit {
    /**
     * Shows only the message text. The Error value is discarded.
     */
    override fun invoke(error: Error, message: String) = view.showMessage(message)
}
