/*
 * Hands a comment request's throwable to parse with a CommentErrorMessageHandler bound to the same
 * view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

import oblavio.com.education.ui.view.IStudyActivity

class CommentErrorHandler(private val view: IStudyActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error parse CommentErrorMessageHandler(view)
    }
}
