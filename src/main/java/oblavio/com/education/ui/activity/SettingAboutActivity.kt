/*
 * Builds the About screen, which shows the installed version and offers a manual upgrade check
 * through Bugly's Beta, plus links to the service agreement and privacy policy pages. When
 * App.isDevEnvironment() is true, the title bar also shows the current API environment and gets a
 * button for switching it. That button opens a list of four environments. Choosing one hands it to
 * ApiPath, clears the stored account and ends the process, so nothing keeps running against the
 * old server. A launch whose intent data string is "shortcut" also starts an upgrade check as soon
 * as setup finishes.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.tencent.bugly.beta.Beta
import kotlin.system.exitProcess
import oblavio.com.education.App
import oblavio.com.education.R
import oblavio.com.education.api.ApiPath
import oblavio.com.education.databinding.ActivityAboutBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.utils.AccountUtil

class SettingAboutActivity : BaseActivity<LoginPresenter, ActivityAboutBinding>(),ILoginActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.applyStatusBarBlack()
        // Moves the content container below the status bar. Without this, the status bar would
        // overlap it.
        this.applyStatusMargin(mBinding.mContain)
        (mTitlebar ?: return).apply {
            setTitle(R.string.setting_about_title)
            // The -1 is passed as the button's view id.
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
            if (App.isDevEnvironment()) {
                // The environment switch is added only in dev builds, so release users never see
                // it.
                val btn = addRightTextButton(getString(R.string.api_path_switch_envir), -1)
                btn.setTextColor(resources.getColor(R.color.colorPrimary))
                btn.setOnClickListener {
                    showBottomSheetList()
                }
                // The subtitle is built from ApiPath's description map, looked up by the current
                // environment key.
                setSubTitle(getString(R.string.api_path_switch_envir_current) + ApiPath.getDesMap()[ApiPath.getCurrentEnvir()])
            }
        }
        mBinding.mNewVersionTv.text = getString(R.string.setting_about_newVersion, AppUtils.getAppVersionName())

        mBinding.mStart.setOnClickListener {
            // Bugly's first flag marks the check as user-initiated and the second disables silent
            // mode, so the user sees the result.
            Beta.checkUpgrade(true, false)
        }

        mBinding.agreement.setOnClickListener {
            // The url is a relative path, and useUrlTitle is passed as the string "false" so the
            // web screen keeps the title given here.
            this.router("CommonWebActivity", "title" to getString(R.string.service_agreement), "url" to "/app/html/disclaimer", "useUrlTitle" to "false")
        }
        mBinding.policy.setOnClickListener {
            this.router("CommonWebActivity", "title" to getString(R.string.privacy_policy), "url" to "/app/html/privacy", "useUrlTitle" to "false")
        }
        // This lets the "shortcut" entry point jump straight to the upgrade check.
        if (intent.dataString == "shortcut")
            Beta.checkUpgrade(true, false)
    }


    private fun showBottomSheetList() {
        QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(ApiPath.getDesMap()["Internal"] + "：" + ApiPath.getApiPath("Internal"))
                .addItem(ApiPath.getDesMap()["Test"] + "：" + ApiPath.getApiPath("Test"))
                .addItem(ApiPath.getDesMap()["Beta"] + "：" + ApiPath.getApiPath("Beta"))
                .addItem(ApiPath.getDesMap()["Formal"] + "：" + ApiPath.getApiPath("Formal"))
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    when (position) {
                        // The positions follow the order of the addItem calls above, so the items
                        // and this when block must stay in the same order.
                        0 -> ApiPath.setEnvironment("Internal")
                        1 -> ApiPath.setEnvironment("Test")
                        2 -> ApiPath.setEnvironment("Beta")
                        3 -> ApiPath.setEnvironment("Formal")
                    }
                    dialog.dismiss()
                    // 切换环境后清除账户，退出程序
                    AccountUtil.clearAccount()
                    // The process is ended right after the switch, so no screen or request keeps
                    // using the old environment or the cleared account.
                    exitProcess(0)
                }
                .build()
                .show()
    }


    override fun getLayoutId() = R.layout.activity_about


}
