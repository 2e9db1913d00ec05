/*
 * Passes a throwable to the parse extension along with a TaskPaperErrorMessageHandler bound to the
 * same view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IExamCenterActivity

internal class TaskPaperErrorHandler(private val view: IExamCenterActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.parse(TaskPaperErrorMessageHandler(view))
    }
}
