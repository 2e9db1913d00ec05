/*
 * Error callback that drops any throwable, so a failed image load ends silently.
 */
package oblavio.com.education.ui.activity

object IgnoreLoadError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
