/*
 * Handles a failed resume-deletion call: an EOFException counts as success and any other throwable
 * becomes a message on the list view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import java.io.EOFException
import oblavio.com.education.ui.view.IList

class DeleteMyResumeFailure(private val success: () -> Unit, private val view: IList) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // An EOFException is treated as a completed deletion, so the success callback runs and no
        // error is shown.
        if (e is EOFException) {
            success.invoke()
        } else {
            e.parse(DeleteMyResumeMessage(view))
        }
    }

}
