/*
 * Runs the delete-account screen: it shows the account, sends a verification code for it and, once
 * the user confirms, asks the presenter to delete the account with the entered code. The send-code
 * button's countdown is driven by the presenter through mSendCodeView, and the enableSms and
 * enableSubmit binding flags mirror the two buttons' enabled states. A deletion needs a
 * six-character code, then a confirm dialog, then a success dialog; only after that does the
 * activity return RESULT_OK and finish.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.toast
import com.jakewharton.rxbinding2.widget.RxTextView
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivitySettingDeleteAccountBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.UoocAccount

class SettingDeleteAccountActivity : BaseActivity<MainActivityPresenter, ActivitySettingDeleteAccountBinding>(), IMainActivity {

    /**
     * Read from AccountUtil once, on first access, and reused by both account strings below.
     */
    val account: UoocAccount  by lazy {
        AccountUtil.getAccount()
    }
    /**
     * Shown in the layout: the phone if it is non-blank, otherwise the email, or an empty string
     * if both are missing.
     */
    val verifyAccount: String  by lazy {
        if (account.phone.isNullOrBlank()) {
            account.email ?: ""
        } else {
            account.phone ?: ""
        }
    }
    /**
     * Sent to getVerifyCode; it uses the same rule as verifyAccount but tests rawPhone on its own,
     * so a blank rawPhone with a non-blank phone displays the phone while the code goes to the
     * email.
     */
    val realVerifyAccount: String  by lazy {
        if (account.rawPhone.isNullOrBlank()) {
            account.email ?: ""
        } else {
            account.rawPhone ?: ""
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_setting_delete_account

    override fun mSendCodeView() = mBinding.mGetsms

    private val startActivityLauncher = StartActivityLauncher(this)
    override fun launcher(): StartActivityLauncher {
        return startActivityLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this,mBinding.mContain)
        // If there is no title bar, onCreate returns here and none of the listeners or bindings
        // below are set.
        mTitlebar?.apply {
            setTitle(R.string.setting_account_delete_account)
            addLeftImageButton(R.mipmap.ic_nav_dark_back, true, -1)?.setOnClickListener { finish() }
        } ?: return
        // The keyboard's next action on the code field acts as a submit tap, but only while submit
        // is enabled.
        addSoftkeyboardNext(arrayListOf(
            mBinding.input
        )) {
            if (mBinding.mStart.isEnabled) {
                mBinding.mStart.performClick()
            }
        }
        mBinding.input.switchDelICon(mBinding.mRepeatPasswordInputClear)


        mBinding.mGetsms.setOnClickListener {
            // The countdown starts only inside the callback given to getVerifyCode, not on the tap
            // itself.
            mPresenter.getVerifyCode(realVerifyAccount) {
                mPresenter.countDownTime(mBinding.mGetsms)
            }
        }

        mBinding.mStart.setOnClickListener {
            // Submit is enabled for any non-blank text, so the exact length is checked here; for
            // example "12345" gives a toast and a shake and no dialog.
            if (mBinding.input.text.toString().length != 6) {
                toast(getString(R.string.the_verify_limit))
                mBinding.input.shake()
                return@setOnClickListener
            }
            showTipDialog("", "注销账号将无法登录，\n请您确认是否注销？",
                DialogBtnItem(
                        getString(R.string.main_course_search_cancel),
                        {
                                MobEvent(this,"delete_account_cancel")
                        },
                        2
                ),
                DialogBtnItem(
                        getString(R.string.delete_account_immediately),
                        {
                            MobEvent(this,"delete_account_next")
                            // The entered text is passed as the code; the activity finishes only
                            // from the OK button of the follow-up dialog.
                            mPresenter.deleteAccount(mBinding.input.text.toString()) {
                                showTipDialog("", getString(R.string.account_delete_message),
                                        DialogBtnItem(getString(R.string.my_study_exam_dialog_ok), {
                                            MobEvent(this,"delete_account_finish")
                                            setResult(RESULT_OK)
                                            finish()
                                        })
                                )
                            }
                        },
                        0
                )
            )
        }

        mBinding.account = verifyAccount
        mBinding.enableSms=true
        mBinding.enableSubmit = false
        // Keep the enableSms binding in sync with the SMS button's enabled state
        var enableState = true
        // The enabled state is checked only when the button's text changes, so an enable toggle
        // without a text change does not reach enableSms.
        mBinding.mGetsms.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Log.wtf("addTextChangedListener", "state:${mBinding.mGetsms.isEnabled}" + "  " + ((enableState!=mBinding.mGetsms.isEnabled).toString()))
                if(enableState!=mBinding.mGetsms.isEnabled){
                    enableState=mBinding.mGetsms.isEnabled
                    mBinding.enableSms=mBinding.mGetsms.isEnabled
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // The code field's current text is delivered straight away, so the submit state is set at
        // startup; whitespace-only input counts as blank and keeps submit disabled.
        RxTextView.textChanges(mBinding.input).map {
            !it.isBlank()
        }.subscribe {
            mBinding.mStart.isEnabled = it
            mBinding.enableSubmit = it
        }
    }

}
