/*
 * A stateless error handler that accepts any Throwable and takes no action.
 */
package oblavio.com.education.ui.activity

object ResumeSavePicError : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {}
}
