/*
 * Shows the account security screen. It lists the bound email, phone, WeChat and QQ status from
 * AccountUtil's cached account. From here the user can change mail or phone after a password
 * check, bind or unbind WeChat and QQ, unbind the phone with an SMS code, change the password, or
 * go to account deletion. updateData fills every row, and it runs again whenever a
 * Refresh_UserInfo_Success event arrives, because event bus registration is turned on. The delete
 * row is visible only when the installed version name compares greater than the server's version.
 * When the deletion screen (request 10086) returns RESULT_OK, this screen also returns RESULT_OK
 * and finishes.
 */
package oblavio.com.education.ui.activity

import android.util.Log
import oblavio.com.education.api.request.VersionData
import oblavio.com.education.utils.Version
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.routerForResult
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toast
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.util.Locale
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivitySettingAccountBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.ThirdLoginUtil
import oblavio.com.education.utils.Refresh_UserInfo_Success

  /**
   * Lets `String <= VersionData?` compare a version name with a server version by wrapping both in
   * Version. A null VersionData yields Version(null), and how that compares is up to Version.
   */
  operator fun String.compareTo(other: VersionData?):Int {
    // The comparison is computed twice, once for this log and once for the return value.
    Log.wtf("compareTo operator","compareTo:${Version(this).compareTo(Version(other?.version))}")
    return Version(this).compareTo(Version(other?.version))
}


class SettingAccountActivity : BaseActivity<MainActivityPresenter, ActivitySettingAccountBinding>(),
    IMainActivity {

    /**
     * Built as a field, so it is registered while the activity is constructed. The Activity Result
     * API requires registration before the activity starts.
     */
    private val startActivityLauncher = StartActivityLauncher(this)

    override fun getLayoutId()=R.layout.activity_setting_account
    /**
     * Must be true, or onEvent never receives Refresh_UserInfo_Success and the rows are not
     * refreshed after a bind or unbind.
     */
    override fun isRegisterEventBus()=true
    override fun launcher() = startActivityLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        val titlebar = mTitlebar ?: return
        titlebar.setTitle(R.string.setting_account_title)
        titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }

        mBinding.mMailStv.setOnSuperTextViewClickListener {
            MobEvent(this,"security_reset_mail")
            changeAccount(true)
        }
        mBinding.mPhoneStv.setOnSuperTextViewClickListener {
            MobEvent(this,"security_reset_cell")
            changeAccount(false)
        }
        mBinding.mWeChatStv.setOnSuperTextViewClickListener {
            MobEvent(this,"security_reset_wechat")
            // Every handler here dereferences the cached account with !!, so this screen requires
            // a logged-in account.
            if (AccountUtil.getAccount()!!.bind_weixin) {
                showTipDialog(
                    this,
                    "",
                    getString(R.string.setting_account_dialog_weChat_bind),
                    DialogBtnItem(getString(R.string.my_basic_nick_dialog_cancel), {
                    }),
                    DialogBtnItem(getString(R.string.setting_account_dialog_bind_positive), {
                        // The success callback only shows a toast. The row text changes only when
                        // updateData runs again.
                        mPresenter.unBind("weixin") {
                            toast(this@SettingAccountActivity,getString(R.string.account_unbind_message_success))
                        }
                    })
                )
            } else if (!AccountUtil.getAccount()!!.bind_weixin) {
                // After a successful WeChat login, its unionid is sent to the presenter to bind it
                // to this account.
                ThirdLoginUtil.loginWechat(this) {
                    mPresenter.bind(it.token.unionid, "weixin") {
                        toast(this,getString(R.string.account_bind_message_success))
                    }
                }
            }
        }
        mBinding.mQQStv.setOnSuperTextViewClickListener {
            MobEvent(this,"security_reset_qq")
            if (AccountUtil.getAccount()!!.bind_qq) {
                showTipDialog(
                    this,
                    "",
                    getString(R.string.setting_account_dialog_qq_bind),
                    DialogBtnItem(getString(R.string.my_basic_nick_dialog_cancel), {
                    }),
                    DialogBtnItem(getString(R.string.setting_account_dialog_bind_positive), {
                        mPresenter.unBind("qq") {
                            toast(this,getString(R.string.account_unbind_message_success))
                        }
                    })
                )
            } else if (!AccountUtil.getAccount()!!.bind_qq) {
                // Same flow as WeChat, using the QQ login's unionid.
                ThirdLoginUtil.loginQQ(this) {
                    mPresenter.bind(it.token.unionid, "qq") {
                        toast(this,getString(R.string.account_bind_message_success))
                    }
                }
            }
        }
        mBinding.mChangePswStv.setOnSuperTextViewClickListener {
            MobEvent(this,"security_reset_pwd")
            router(this,"SettingChangePasswordActivity")
        }
        // The row starts hidden and is shown only by the version callback in updateData.
        mBinding.mDeleteAccountStv.visibility = View.GONE
        mBinding.mDeleteAccountStv.setOnSuperTextViewClickListener {
            MobEvent(this,"security_logout")
            // Request code 10086 is matched in onActivityResult.
            routerForResult(this,"SettingLogoutActivity",10086)
        }
        updateData()
    }

    /**
     * Asks for the current password. checkPassword's success callback opens
     * SettingChangeAccountActivity with isChangeMail set to isMail and isMailBinding set to false,
     * then closes the dialog. A failure or blank input shakes the field and keeps the dialog open.
     */
    private fun changeAccount(isMail: Boolean) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(
            if (isMail)
                R.string.setting_account_dialog_title_mail
            else
                R.string.setting_account_dialog_title_phone
        )
            .setPlaceholder(R.string.setting_account_dialog_hint)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(R.string.my_basic_nick_dialog_cancel) { dialog, index -> dialog.dismiss() }
            .addAction(R.string.setting_account_dialog_positive) { dialog, index ->
                val value = builder.editText.text.toString()
                if (value.isNotBlank()) {
                    mPresenter.checkPassword(value, {
                        router(this,"SettingChangeAccountActivity", Pair<String, Boolean>("isChangeMail", isMail), Pair<String, Boolean>("isMailBinding", false))
                        dialog.dismiss()
                    }, {
                        builder.editText.shake()
                    })
                } else {
                    builder.editText.shake()
                }
            }
            .show()
        // Set after show() so the field masks the password, since the input type is plain text.
        builder.editText.transformationMethod = (PasswordTransformationMethod.getInstance())
    }

    /**
     * 检测APP版本号
     */
    fun Context.getAppVersionName(): String {
        // Lowercases versionName and removes every "v", for example "V2.3.1" becomes "2.3.1". An
        // unknown package returns "".
        val packageManager = applicationContext.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(applicationContext.packageName, 0)
            return packageInfo.versionName.lowercase(Locale.ROOT).replace("v", "", false)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun updateData() {
        mPresenter.getAppVersion() {
            // This uses the String-vs-VersionData operator above. hide is true when the installed
            // version compares equal to or below the server's, so the delete row appears only for
            // a newer installed build.
            val hide =  getAppVersionName()<=it
            Log.wtf("compareTo operator","hide:$hide")
            mBinding.mDeleteAccountStv.visibility = if (hide) View.GONE else View.VISIBLE
        }
        mBinding.mMailStv.rightTextView.text = AccountUtil.getAccount()!!.email
        mBinding.mPhoneStv.rightTextView.text =
            if (AccountUtil.getAccount()!!.phone.isNullOrBlank())
                getString(R.string.account_bind_false)
            else
                AccountUtil.getAccount()!!.phone
        mBinding.mWeChatStv.rightTextView.text = if (AccountUtil.getAccount()!!.bind_weixin)
            getString(R.string.account_bind_true)
        else
            getString(R.string.account_bind_false)

        mBinding.mQQStv.rightTextView.text = if (AccountUtil.getAccount()!!.bind_qq)
            getString(R.string.account_bind_true)
        else
            getString(R.string.account_bind_false)

        // With no phone there is nothing to unbind, so the link is hidden and the rest of the
        // method is skipped.
        if(AccountUtil.getAccount()!!.phone.isNullOrBlank()){
            mBinding.unBindTv.visibility = View.GONE
            return
        }
        mBinding.unBindTv.visibility = View.VISIBLE
        var bindAble = true
        // Unbinding is allowed only when both rawPhone and email are present, presumably so the
        // account still has a sign-in identity.
        if(AccountUtil.getAccount()!!.rawPhone.isNullOrBlank()|| AccountUtil.getAccount()!!.email.isNullOrBlank()){
            bindAble = false
        }
        // Blue marks the link as active and grey as disabled.
        mBinding.unBindTv.setTextColor(Color.parseColor(if (bindAble)"#0b99ff" else "#99999E"))
        // The old listener is cleared first, because updateData reruns on refresh and a disabled
        // link must not keep the earlier handler.
        mBinding.unBindTv.setOnClickListener(null)
        if (bindAble){
            mBinding.unBindTv.setOnClickListener {
                // The SMS code is requested as soon as the link is tapped, before the dialog asks
                // for it. The same 30 is passed to checkValidCode.
                mPresenter.sendValidCode(AccountUtil.getAccount()!!.rawPhone!!, 30) { }
                val builder = QMUIDialog.EditTextDialogBuilder(this)
                builder.setTitle(R.string.setting_account_dialog_phone_send)
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .addAction(R.string.my_basic_nick_dialog_cancel) { dialog, index -> dialog.dismiss() }
                    .addAction(R.string.setting_account_dialog_positive) { dialog, index ->
                        val value = builder.editText.text.toString()
                        if (value.isNotBlank()) {
                            // The code is verified first. Only then is clearPhoneBind called, and
                            // the dialog closes only after that succeeds.
                            mPresenter.checkValidCode(
                                AccountUtil.getAccount()!!.rawPhone!!,
                                value,
                                30,
                                {
                                    mPresenter.clearPhoneBind(value){
                                        dialog.dismiss()
                                    }
                                })
                        } else {
                            builder.editText.shake()
                        }
                    }
                    .show()
            }
        }
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // Other event codes are left to the base class.
            Refresh_UserInfo_Success -> updateData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a successful deletion, this screen reports RESULT_OK upward so SettingActivity can
        // finish too.
        if (requestCode==10086){
            Log.wtf("onActivityResult","resultCode:$resultCode")
            if(resultCode==RESULT_OK){
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
