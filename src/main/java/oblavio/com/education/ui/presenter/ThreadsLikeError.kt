/*
 * Routes a failed like request through parse, so ThreadsLikeErrorMessage hands the resulting error
 * and message to the study view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IStudyActivity

internal class ThreadsLikeError(private val view: IStudyActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.parse(ThreadsLikeErrorMessage(view))
    }
}
