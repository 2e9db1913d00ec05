/*
 * Runs the failure callback first, then parses the throwable with a handler that does nothing.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

class CreditCoursesFailure(failure: () -> Unit) : (Throwable) -> Unit{

    val failure = failure

    override fun invoke(e: Throwable) {
        failure.invoke()
        e.parse(CreditCoursesIgnoreError)
    }

}
