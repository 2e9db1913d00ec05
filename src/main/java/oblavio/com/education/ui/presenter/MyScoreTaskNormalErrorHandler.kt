/*
 * On any Throwable, reports getScoreStatus as false and lever as true to the success callback.
 */
package oblavio.com.education.ui.presenter

private class MyScoreTaskNormalErrorHandler(
    private val success: (getScoreStatus: Boolean, lever: Boolean) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val getScoreStatus = false
        val lever = true
        success(getScoreStatus, lever)
    }
}
