/*
 * Failure handler that ignores the error and does nothing.
 */
package oblavio.com.education.ui.activity

internal object PointRequestFailure : (Throwable) -> Unit {
    override fun invoke(error:Throwable) {
    }
}
