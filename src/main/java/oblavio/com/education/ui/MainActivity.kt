package oblavio.com.education.ui

import android.os.Bundle
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.applyStatusBarBlack
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityMainBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.ACCOUNT_CONFILICT
import oblavio.com.education.utils.ACCOUNT_NEED_RESET_PSW
import oblavio.com.education.utils.ACCOUNT_Sidebar

/**
 * 主页: the three pages (home, schedule, my) in a pager under the bottom tabs, both built by the
 * presenter. A signed-in user's token and profile are refreshed on start, and the ads of the app's
 * slots are fetched for the pages that show them.
 */
class MainActivity : BaseActivity<MainActivityPresenter, ActivityMainBinding>(), IMainActivity {

    /** Registered with the activity before it starts, as the Activity Result API needs. */
    private val mLauncher = StartActivityLauncher(this)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        mPresenter.initTabs(mBinding.tabs, mBinding.pager, supportFragmentManager)
        mPresenter.getAppAd()
        if (AccountUtil.account.isLogin()) {
            mPresenter.refreshUserToken()
            mPresenter.getUserInfo()
        }
    }

    override fun launcher(): StartActivityLauncher? = mLauncher

    /**
     * Messages the request layer sends when the server ends a session (code 420: signed in
     * elsewhere; 401: not signed in; 555: a notice) reach the user here.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            ACCOUNT_CONFILICT, ACCOUNT_Sidebar, ACCOUNT_NEED_RESET_PSW -> (event?.data as? String)?.let { defToast(it) }
        }
    }
}
