/*
 * Wraps a share completion callback and runs it unchanged when invoked.
 */
package oblavio.com.education.ui.activity

class ResumeFriendCircleShareRunner(private val shareCompleteCall: () -> Unit) : () -> Unit {

    override fun invoke() {
        shareCompleteCall()
    }
}
