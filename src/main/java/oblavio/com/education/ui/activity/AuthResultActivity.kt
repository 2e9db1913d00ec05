/*
 * Shows a user's identity-verification status and lets them cancel, redo or edit it. It renders a
 * placeholder AuthenticationItem first, then asks the presenter for the real auth info. Each time
 * data arrives in getUserAuthInfoSuccess, it rebuilds basicItem and calls updateLayout again.
 * updateLayout sets the step view, the message and button texts, and the action that the start
 * button runs. Event-bus messages either close the screen or carry a new college/major choice,
 * which is submitted through authEdit and followed by a fresh fetch.
 */
package oblavio.com.education.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import oblavio.com.education.R
import oblavio.com.education.api.ApiPath
import oblavio.com.education.api.request.AccountAuthData
import oblavio.com.education.databinding.ActivityAuthResultBinding
import oblavio.com.education.model.AuthSelItem
import oblavio.com.education.model.AuthenticationItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.routerLogin
import oblavio.com.education.utils.AUTH_SEL_AUTH_RESULT
import oblavio.com.education.utils.Auth_Submit_success
import oblavio.com.education.utils.Refresh_UserInfo

class AuthResultActivity : BaseActivity<MainActivityPresenter, ActivityAuthResultBinding>(), IMainActivity {
    /**
     * Starts as an item built from empty strings so updateLayout can render once before any server
     * data exists; it is replaced wholesale on every successful fetch.
     */
    var basicItem:AuthenticationItem? = AuthenticationItem("","","","","","")
    /**
     * The step bean for the current basicItem, rebuilt by each updateLayout call; its
     * authMessage2Action is what the start button runs.
     */
    var currentAuthBean:AuthenticationItem.StepViewB? = null
    /**
     * Returning true subscribes the activity to event-bus messages handled in onEvent.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        (mTitlebar ?: return).run{
            setTitle(R.string.menu_auth_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        }
        // Must run before the start-button listener can fire, because that listener dereferences
        // currentAuthBean with !!, which is first assigned inside updateLayout.
        updateLayout()
        mPresenter.getAuthInfo()//获取当前的认证信息
        mBinding.mStart.setOnClickListener {
            currentAuthBean!!.authMessage2Action.invoke()
        }
        mBinding.mCollegeLayout.setOnClickListener {
            // Clicks are ignored when the organization equals this fixed name; otherwise the
            // selector opens with the school id and a flag marking this screen as the caller.
            if (basicItem?.organization != "深圳大学") {
                router("AuthSelActivity", "page" to AuthSelActivity.TYPE_COLLEGE,"schoolId" to basicItem?.org_id,AuthSelActivity.FROM_AUTH_RESULT to "true")
            }
        }
        mBinding.mMajorLayout.setOnClickListener {
            // Same organization guard as the college row; the major selector is keyed by the
            // current college id.
            if (basicItem?.organization != "深圳大学") {
                router("AuthSelActivity", "page" to AuthSelActivity.TYPE_PROFESSION, "collegeId" to basicItem?.college_id,AuthSelActivity.FROM_AUTH_RESULT to "true")
            }
        }
    }

    private fun updateLayout(){
        basicItem!!.getStepViewParams(this).let {
            mBinding.mStepView.setStepViewTexts(it) //总步骤
                .setTextSize(12) //set textSize
                .setStepsViewIndicatorCompletedLineColor(Color.parseColor("#d2d2d9"))  //设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(Color.parseColor("#d2d2d9"))  //设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(Color.parseColor("#00c000")) //设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(Color.parseColor("#696969"))
                .setStepsViewIndicatorCompleteIcon(this.let{ ContextCompat.getDrawable(baseContext, R.mipmap.ic_auth_complete)}) //设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(this.let{ ContextCompat.getDrawable(baseContext, R.mipmap.ic_auth_undo)})  //设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(this.let{ ContextCompat.getDrawable(baseContext, R.mipmap.ic_auth_wait)})
        }
        currentAuthBean = basicItem!!.getStepViewBean(this)
        basicItem!!.run {
            // Only status 2 gets right-arrow drawables on the college and major rows; every other
            // status has them cleared.
            when(authStatus){
                2 -> {//审核通过
                    mBinding.mCollegeText.setCompoundDrawablesWithIntrinsicBounds(null,null, this@AuthResultActivity.let{ContextCompat.getDrawable(it, R.mipmap.ic_study_course_right)},null)
                    mBinding.mCollegeLayout.isClickable = true
                    mBinding.mMajorTextVal.setCompoundDrawablesWithIntrinsicBounds(null,null, this@AuthResultActivity.let{ContextCompat.getDrawable(it, R.mipmap.ic_study_course_right)},null)
                    mBinding.mMajorLayout.isClickable = true
                }
                else ->{//未认证 或者失败
                    mBinding.mCollegeText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                    mBinding.mCollegeLayout.isClickable = false
                    mBinding.mMajorTextVal.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                    mBinding.mMajorLayout.isClickable = false
                }
            }
            if(authStatus == 1){//认证失败
                currentAuthBean!!.authMessage1KeyWord = extra
                currentAuthBean!!.authMessage1=getString(R.string.menu_auth_step_failure_message,extra)
                mBinding.mFeedback.visibility= View.VISIBLE
                mBinding.mFeedback.text = currentAuthBean!!.authMessage3
                mBinding.mFeedback.setOnClickListener {
                    // The page URL is ApiPath.getApiPath() with the FAQ path appended.
                    router("CommonWebActivity","url" to ApiPath.getApiPath()+"//app/html/type/faqidentify","handleBack" to "true")
                }
            }else{
                mBinding.mFeedback.visibility= View.GONE
            }
            mBinding.mAuthMessage.text = currentAuthBean!!.authMessage1
            // Paints occurrences of authMessage1KeyWord in red inside the message just set; for
            // statuses other than 1 the keyword comes from the bean itself.
            mBinding.mAuthMessage.addHighLight(currentAuthBean!!.authMessage1KeyWord, Color.parseColor("#ff4040"))
            mBinding.mStart.text = currentAuthBean!!.authMessage2

            //点击执行的动作
            currentAuthBean!!.authMessage2Action = {
                when (basicItem!!.authStatus) {
                    0 -> {
                        MobEvent(this@AuthResultActivity, "identity_info_cancel_identity")
                        // Status 0: removes the auth, then confirms; confirming broadcasts
                        // Refresh_UserInfo and closes the screen.
                        mPresenter.removeAuth {
                            showTipDialog("",getString(R.string.remove_auth_success),
                                DialogBtnItem(getString(R.string.my_study_exam_dialog_ok), {
                                    this@AuthResultActivity.sendEvent(Event.obtain(Refresh_UserInfo))
                                    finish()
                                })
                            )
                        }
                    }
                    1 -> {
                        MobEvent(this@AuthResultActivity, "identity_info_re_identity")
                        // Status 1: removes the failed auth, then restarts selection at the school
                        // page.
                        mPresenter.removeAuth{
                            router("AuthSelActivity", "page" to AuthSelActivity.TYPE_SCHOOL)
                        }
                    }
                    // Statuses 2 and 3 open feedback through routerLogin; any other value does
                    // nothing.
                    2,3 -> {
                        routerLogin("FeedBackActivity")
                    }
                }
            }
            // 5 is the data-binding variable id of the item
            mBinding.setVariable(5, this)
            // Runs after the status branch, so for this organization the arrows are removed even
            // when status 2 added them.
            if(organization == "深圳大学"){
                mBinding.mCollegeText.setCompoundDrawables(null, null, null, null)
                mBinding.mMajorTextVal.setCompoundDrawables(null, null, null, null)
            }
            println("basicItem?.organization==>$organization")
        }
    }

    override fun getUserAuthInfoSuccess(info: AccountAuthData){
        // Null fields become empty strings. The fifth argument is the server's reason, and the
        // last one is the user number.
        basicItem = AuthenticationItem(info.name?:"",info.org?:"",info.college?:"",info.major?:"",info.reason?:"",info.user_no?:"")
        // A missing id is stored as -1, so later null checks on the ids see a value.
        basicItem?.org_id = info.org_id?.toInt()?:-1
        basicItem?.college_id = info.college_id?.toInt()?:-1
        basicItem?.major_id = info.major_id?.toInt()?:-1
        // Maps server status codes to the local scheme: 10→2, 20→3, 40→1, and anything else,
        // including null, →0. For example, 40 leads to the failure message and the feedback link.
        basicItem?.authStatus = when(info.status){
            10 -> 2
            20 -> 3
            40 -> 1
            else -> 0
        }
        // Uses the first label when identify_method is 1 and the second otherwise.
        mBinding.studentNumTv.setText(if(info.identify_method==1) "学号" else "准考证号")
        // Re-runs the whole layout pass so texts, highlight, arrows and the button action all
        // match the new status.
        updateLayout()
    }

    override fun getUserInfoSuccess() {

    }

    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when(event?.code){
            Auth_Submit_success->{
               // A successful submission elsewhere closes this screen.
               finish()
            }
            AUTH_SEL_AUTH_RESULT -> {
                val bundle = event.data as Bundle
                val collegeItem = bundle!!.getParcelable<AuthSelItem>("collegeId")
                val majorItem = bundle!!.getParcelable<AuthSelItem>("majorId")
                // A selection that is missing from the bundle falls back to the stored id. For
                // example, if only a major was picked, the college id stays basicItem.college_id,
                // which may be -1 if the server gave none.
                val collegeId = (collegeItem?.id?:basicItem?.college_id)
                val majorId = (majorItem?.id?:basicItem?.major_id)
                // After the edit succeeds, the auth info is fetched again so the displayed values
                // refresh.
                mPresenter.authEdit(collegeId!!,majorId!!){
                    mPresenter.getAuthInfo()
                }
            }
        }
    }

}
