/*
 * Runs showSigninDialog on the UI thread, so callers on background threads can use it.
 */
package oblavio.com.education.ui.activity

internal class ShowSigninDialogOnUi(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            activity.showSigninDialog()
        }
    }
}
