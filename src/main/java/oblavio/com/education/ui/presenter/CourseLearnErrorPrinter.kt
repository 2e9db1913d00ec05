/*
 * Prints the throwable's stack trace and nothing else; the view is not notified.
 */
package oblavio.com.education.ui.presenter

object CourseLearnErrorPrinter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
