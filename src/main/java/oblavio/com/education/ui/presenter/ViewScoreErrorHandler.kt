/*
 * Error callback that turns a Throwable, through parse, into a message shown by the exam-center
 * view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

import oblavio.com.education.ui.view.IExamCenterActivity

class ViewScoreErrorHandler(private val view: IExamCenterActivity) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.parse { _, msg ->
            view.showMessage(msg)
        }
    }
}
