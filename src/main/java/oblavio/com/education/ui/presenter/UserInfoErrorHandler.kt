/*
 * A singleton throwable handler for user info loads that, unlike its siblings, never calls parse.
 */
package oblavio.com.education.ui.presenter

object UserInfoErrorHandler : (Throwable) -> Unit {
    // errors are ignored
    override fun invoke(e: Throwable) {
    }
}
