/*
 * Error callback that swallows any request throwable without reporting it.
 */
package oblavio.com.education.ui.activity

object IgnoreRequestError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
