/*
 * Collects the password for the last step of a sign-up or set-password flow and submits it with
 * the account, code and invite code carried in the launching intent. The typed password goes to
 * the presenter's register call, and the presenter answers through registerSuccess. In
 * set-password mode the activity returns RESULT_OK to its caller. Otherwise it broadcasts
 * Register_Submit_success and Refresh_UserInfo and opens the detail screen. onEvent closes this
 * screen when Register_Submit_success arrives on the bus.
 */
package oblavio.com.education.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.addTextChangeListener
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.switchDelICon
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityRegisterPassBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.utils.Refresh_UserInfo
import oblavio.com.education.utils.Register_Submit_success

@SuppressLint("SetTextI18n")
class RegisterPassActivity : BaseActivity<LoginPresenter, ActivityRegisterPassBinding>(), ILoginActivity {



    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this,mBinding.mContain)
        // Without a title bar the method returns here, so none of the input, eye or submit
        // listeners below get attached.
        val titlebar = mTitlebar ?: return
        titlebar.setTitle(R.string.my_study_exam_center_register_pass_title)
        titlebar.addLeftImageButton(R.mipmap.ic_nav_back,-1)?.setOnClickListener {
            finish()
        }

        // A missing extra defaults to false, which selects the plain registration path in
        // registerSuccess.
        val setPwd = intent.getBooleanExtra("setPwd",false)
        mBinding.setPwd = setPwd

        // The button is enabled only for non-blank input, so "   " keeps it disabled even though
        // the field is not empty.
        mBinding.mPasswordInput.addTextChangeListener {
            mBinding.mStart.isEnabled = !it.isBlank()
            mBinding.mStart.setShaderEnable(!it.isBlank())
        }
        mBinding.mPasswordInput.switchDelICon(mBinding.mPassClear)
        // The keyboard action on this single field submits only while the button is enabled, so it
        // obeys the same non-blank rule.
        addSoftkeyboardNext(arrayListOf<EditText>(mBinding.mPasswordInput)){
            if(mBinding.mStart.isEnabled){
                mBinding.mStart.performClick()
            }
        }
        // The field starts masked, and mEye's selected state tracks whether plain text is shown.
        mBinding.mPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.mEye.setOnClickListener {
            it.isSelected = !it.isSelected
            mBinding.mPasswordInput.transformationMethod = if(it.isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            mBinding.mPasswordInput.setSelection(mBinding.mPasswordInput.text.length)
        }

        mBinding.mStart.setOnClickListener {
            // Missing intent extras are sent as empty strings rather than null.
            mPresenter.register(intent.getStringExtra("account") ?: "",setPwd,mBinding.mPasswordInput.text.toString(),
                intent.getStringExtra("code") ?: "",intent.getStringExtra("invite_code") ?: "")
        }
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when(event?.code){
            Register_Submit_success -> finish()
        }
    }

    override fun registerSuccess(setPwd: Boolean) {
        // The setPwd value echoed back by the presenter picks between returning a result to the
        // caller and moving on to the registration detail screen.
        if (setPwd){
            setResult(Activity.RESULT_OK)
            finish()
        }else{
            sendEvent(Event.obtain(Register_Submit_success))
            sendEvent(Event.obtain(Refresh_UserInfo))
            router("RegisterDetailActivity")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_register_pass

    override fun isRegisterEventBus(): Boolean = true
}
