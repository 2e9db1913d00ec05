/*
 * Shows the main settings screen. It links to account security (requires login, expects a result),
 * About, and push settings (requires login). It also has a logout row, a video-network switch and
 * a cache-clearing row. The video flag and the search history are stored through Pref delegates.
 * Logout takes two paths. Confirming here calls mPresenter.logout(), and the logoutSuccess
 * callback clears the account and finishes. The account screen returning RESULT_OK for request
 * 10086 runs the same logoutSuccess path.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import oblavio.com.education.R
import oblavio.com.education.api.request.AccountAuthData
import oblavio.com.education.databinding.ActivitySettingBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.CacheDataManager
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.routerForResultLogin
import oblavio.com.education.utils.routerLogin

class SettingActivity : BaseActivity<MainActivityPresenter, ActivitySettingBinding>(), IMainActivity {

    var mTipDialog: QMUITipDialog? = null
    /**
     * Stored under "searchHistory" and emptied by the cache-clearing row.
     */
    var searchHistory by Pref("searchHistory", arrayListOf<String>())


    var videoEnable by Pref("studyVideoEnable", true)
    var personalizedEnable by Pref("studyPersonalizedEnable", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.applyStatusBarBlack()
        this.applyStatusMargin(mBinding.mContain)

        (mTitlebar ?: return).apply {
            setTitle(R.string.main_menu_setting)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        }
        mBinding.mAccountStv.setOnSuperTextViewClickListener {
            MobEvent("settings_security")
            // The account screen reports deletion with RESULT_OK, which onActivityResult treats as
            // a logout.
            routerForResultLogin("SettingAccountActivity", 10086)
        }
        //关于我们
        mBinding.mAboutStv.setOnSuperTextViewClickListener {
            MobEvent("settings_about_us")
            this.router("SettingAboutActivity")
        }
        //消息推送
        mBinding.mPushStv.setOnSuperTextViewClickListener {
            MobEvent("settings_push_settings")
            routerLogin("SettingPushActivity")
        }
        // Logged-out users get no logout row.
        updateExitButton()
        mBinding.mExitLoginStv.setOnSuperTextViewClickListener {
            MobEvent("settings_signout")
            showPop()
        }
        mBinding.stvStudyNetwork.setSwitchIsChecked(videoEnable)
        // The listener is placed on the inner SwitchCompat itself, so only a tap on the switch
        // flips the stored flag.
        mBinding.stvStudyNetwork.findViewById<SwitchCompat>(R.id.sRightSwitchId)
            .apply {
                setShowText(false)
            }.setOnClickListener {
                MobEvent("settings_allow_video")
                // The click also toggles the switch visually, so flipping the flag keeps the
                // stored value and the switch in step.
                videoEnable = !videoEnable
            }

        mBinding.stvClean.setOnSuperTextViewClickListener {
            // The emptied list is assigned back, so the change goes through the Pref delegate's
            // setter rather than only mutating the list in memory.
            searchHistory.also {
                it.clear()
                searchHistory = it
            }
            openDialogProgress()
            Observable.just("CLEAN").defPolicy(this)
                    .observeOn(Schedulers.io())
                    .map {
                        try {
                            CacheDataManager.clearAllCache(this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        try {
                            // Back on the main thread, the cache size is read again so the row
                            // shows what is left after clearing.
                            mBinding.stvClean.setRightString(CacheDataManager.getTotalCacheSize(this))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mTipDialog?.dismiss()
                    }

        }
        try {
            // Shows the current cache size when the screen opens.
            mBinding.stvClean.setRightString(CacheDataManager.getTotalCacheSize(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showPop() {
        showTipDialog(this, getString(R.string.notice), getString(R.string.quit_current_account),
            DialogBtnItem(getString(R.string.my_basic_nick_dialog_positive), { mPresenter.logout() }),
            DialogBtnItem(getString(R.string.my_basic_nick_dialog_cancel), { })
        )
    }

    fun openDialogProgress() {
        // The tip dialog is created once and reused on later clean taps.
        if (mTipDialog == null)
            mTipDialog = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(resources.getString(R.string.clean))
                    .create()
        mTipDialog?.show()
    }


    private fun updateExitButton() {
        mBinding.mExitLoginStv.visibility = if (AccountUtil.getAccount().isLogin()) View.VISIBLE else View.GONE
    }
    /**
     * Clears the account before updating the button, so isLogin() already reports logged out. The
     * screen then closes.
     */
    override fun logoutSuccess() {
        AccountUtil.clearAccount()
        updateExitButton()
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 10086){
            Log.wtf("onActivityResult","resultCode:${resultCode}")
            // RESULT_OK from the account screen means the account was deleted, so local state is
            // cleared the same way as a logout.
            if (resultCode == RESULT_OK) {
                logoutSuccess()
            }
        }

    }

    override fun getLayoutId() = R.layout.activity_setting

}
