/*
 * Changes the account password from three masked fields: current, new and new again. The start
 * button is enabled only while all three hold non-blank text. A tap first checks locally that the
 * two new entries match, then passes the current and new passwords to the presenter, whose success
 * callback shows a toast and closes the screen.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.toast
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.rxkotlin.Observables
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivitySettingUpdatePasswordBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity

/**
 * 修改密码 (账号与安全): the current password, the new one and the new one again; the server checks
 * the current one.
 */
class SettingChangePasswordActivity : BaseActivity<MainActivityPresenter, ActivitySettingUpdatePasswordBinding>(),
    IMainActivity {

    override fun getLayoutId() = R.layout.activity_setting_update_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        // Without a title bar the method returns here, so neither the fields nor the start button
        // get any listeners.
        val titlebar = mTitlebar ?: return
        titlebar.setTitle("修改密码")
        titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }

        mBinding.apply {
            password(mOriginPasswordInput, mOriginPasswordInputClear, mOriginPasswordInputEye)
            password(mNewPasswordInput, mNewPasswordInputClear, mNewPasswordInputEye)
            password(mRepeatPasswordInput, mRepeatPasswordInputClear, mRepeatPasswordInputEye)
            // Start is enabled only while all three fields hold text.
            Observables.combineLatest(RxTextView.textChanges(mOriginPasswordInput), RxTextView.textChanges(mNewPasswordInput),
                RxTextView.textChanges(mRepeatPasswordInput)) { t1, t2, t3 ->
                t1.isNotBlank() && t2.isNotBlank() && t3.isNotBlank()
            }.subscribe {
                // textChanges emits each field's current text on subscribe, so the button starts
                // disabled while the fields are empty.
                mStart.isEnabled = it
                mStart.setShaderEnable(it)
            }
            mStart.setOnClickListener {
                val new = mNewPasswordInput.text.toString()
                // The comparison is exact, so "abc " and "abc" count as different even though both
                // pass the blank check.
                if (new != mRepeatPasswordInput.text.toString()) {
                    toast("两次输入的新密码不一致")
                    return@setOnClickListener
                }
                // Only the current and new passwords are sent; the repeated entry serves only the
                // local check above.
                mPresenter.modifyPassword(mOriginPasswordInput.text.toString(), new) {
                    toast("密码修改成功")
                    finish()
                }
            }
        }
    }

    private fun password(input: EditText, clear: ImageView, eye: ImageView) {
        input.switchDelICon(clear)
        // Every field starts masked; the eye's selected state is false, which matches this.
        input.transformationMethod = PasswordTransformationMethod.getInstance()
        eye.setOnClickListener {
            // A selected eye means the text is shown in plain form, an unselected one that it is
            // masked.
            it.isSelected = !it.isSelected
            input.transformationMethod = if (it.isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // This puts the cursor back at the end of the text after the display mode switches.
            input.setSelection(input.text.length)
        }
    }
}
