/*
 * Wraps a share completion callback and runs it unchanged when invoked.
 */
package oblavio.com.education.ui.activity

class ResumeQqShareRunner(private val shareCompleteCall: () -> Unit) : () -> Unit {

    override fun invoke() {
        shareCompleteCall()
    }
}
