package oblavio.com.education.ui.view

import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.pelnerix.mvp_core.base.interfaces.IView
import oblavio.com.education.api.request.AccountAuthData

interface IMainActivity : IView {

    fun getUserInfoSuccess() {}

    fun updateInfoSuccess() {

    }

    fun getUserAuthInfoSuccess(info: AccountAuthData) {

    }

    /**
     * Callback with no default behaviour; implementers override it when they handle the index.
     */
    fun onClickDealWithData(index: Int) {

    }

    /** Activity Result API Launcher  */
    fun launcher(): StartActivityLauncher? {
        // Returning null by default means a view that does not override this provides no launcher.
        return null
    }

    fun logoutSuccess() {

    }

    fun logoutError() {}

    fun getUserAuthInfoError() {}

    /** The button that counts down after a code was sent; null when the screen has none. */
    fun mSendCodeView(): com.flyco.roundview.RoundTextView? = null
}
