/*
 * On any failure, clears the loading state via loadingAction(false), then shows a fixed message
 * through the view.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.ui.view.IStudyActivity

class CourseDialogIdErrorHandler(private val loadingAction: (Boolean) -> Unit, private val view: IStudyActivity) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        loadingAction.invoke(false)
        view.showMessage("暂无私信")
    }
}
