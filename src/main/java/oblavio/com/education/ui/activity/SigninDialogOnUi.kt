/*
 * Also runs showSigninDialog on the UI thread, so background threads may call it.
 */
package oblavio.com.education.ui.activity

internal class SigninDialogOnUi(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            activity.showSigninDialog()
        }
    }

}
