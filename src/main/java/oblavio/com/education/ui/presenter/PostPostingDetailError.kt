/*
 * Handles a failed posting request by passing the error to parse, which sends its message to the
 * study view through PostPostingDetailErrorMessage.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IStudyActivity

internal class PostPostingDetailError(private val view: IStudyActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.parse(PostPostingDetailErrorMessage(view))
    }

}
