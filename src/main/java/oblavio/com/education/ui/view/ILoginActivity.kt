/*
 * A view contract whose registration, login, password-reset and info-update hooks default to
 * no-ops. launcher() returns null unless it is overridden.
 */
package oblavio.com.education.ui.view

import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.pelnerix.mvp_core.base.interfaces.IView

interface ILoginActivity : IView {

    fun registerSuccess(setPwd: Boolean) {}

    fun loginSuccess() {
    }

    fun resetPswSuccess() {}

    fun updateInfoSuccess() {}

    fun launcher(): StartActivityLauncher? = null
}
