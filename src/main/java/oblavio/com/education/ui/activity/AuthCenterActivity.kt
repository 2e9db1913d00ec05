/*
 * Collects a student's identity details (name, student number and the chosen school, college and
 * major) into one AuthenticationItem and moves it to the next verification step. Input listeners
 * and the school selection write into basicItem, then call updateLayout to rebind it. A combined
 * stream over three displayed texts enables the start button. On tap, the presenter's check
 * decides between a confirmation dialog and the image upload screen. School choices arrive as
 * intent extras in onCreate or onNewIntent, and a Refresh_UserInfo_Success event closes the
 * screen.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEventSticky
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.addTextChangeListener
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.switchDelICon
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.rxkotlin.Observables
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityAuthCenterBinding
import oblavio.com.education.model.AuthSelItem
import oblavio.com.education.model.AuthenticationItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.Auth_page_upload_item
import oblavio.com.education.utils.Refresh_UserInfo_Success

class AuthCenterActivity : BaseActivity<MainActivityPresenter, ActivityAuthCenterBinding>(),
    IMainActivity {
    /**
     * Shared, mutated-in-place state for the whole form, created in onCreate before any listener
     * writes to it; writes go through ?. so they do nothing while it is null.
     */
    var basicItem: AuthenticationItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.applyStatusBarBlack()
        this.applyStatusMargin(mBinding.mContain)
        mTitlebar?.run {
            setTitle(R.string.refactor_auth_center_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)
                ?.setOnClickListener {
                    finish()
                }
        }

        // Organization starts as the same hint string the button check compares against, so the
        // start button stays disabled until a school is set.
        basicItem = AuthenticationItem(
            organization = getString(R.string.menu_auth_school_organization_hint),
            college = getString(R.string.menu_auth_school_college),
            profession = getString(R.string.menu_auth_school_profession)
        )
        updateLayout()

        //姓名
        mBinding.mNameInput.run {
            // Each text change copies the whole current text into basicItem and rebinds, keeping
            // the item in step with the field.
            addTextChangeListener {
                basicItem?.name = it
                updateLayout()
            }
            switchDelICon(mBinding.mNameClear)
        }

        //学号
        mBinding.mStuIdInput.run {
            addTextChangeListener {
                basicItem?.stuId = it
                updateLayout()
            }
            switchDelICon(mBinding.mStuIdClear)
        }

        //软键盘下一步
        addSoftkeyboardNext(
            this,
            arrayListOf<EditText>(mBinding.mNameInput, mBinding.mStuIdInput)
        ) {

        }
        //组织选择
        mBinding.mOrganizationLayout.setOnClickListener {
            // Opens the selection screen in school mode.
            router("AuthSelActivity", "page" to AuthSelActivity.TYPE_SCHOOL)
        }

        //下一步
        Observables.combineLatest(
            RxTextView.textChanges(mBinding.mNameInput),
            RxTextView.textChanges(mBinding.mOrganizationTv),
            RxTextView.textChanges(mBinding.mStuIdInput),
            { name, organization, stuId ->
                return@combineLatest !name.isBlank()
                        && organization.toString().run {
                            // A blank or hint-valued organization text fails the check, e.g.
                            // before any school has been chosen.
                            return@run this != getString(R.string.menu_auth_school_organization_hint)
                        }
                        && !stuId.isBlank()
            }
        ).subscribe {
            // True only when name and student number are non-blank and the organization differs
            // from the hint; e.g. name "A", organization chosen, number empty gives false and
            // disables the button.
            mBinding.mStart.isEnabled = it
            mBinding.mStart.setShaderEnable(it)
        }
        mBinding.mStart.setOnClickListener {
            MobEvent(this, "identity_next")
            // Passes the chosen org_id and the number as currently typed; the callback receives
            // the check's boolean result.
            mPresenter.checkUserNoExist(basicItem?.org_id!!, mBinding.mStuIdInput.text.toString()) {
                // The dialog path is taken when the check returns true or an identify_card is
                // already set; otherwise the user goes straight to image upload.
                if (it || !TextUtils.isEmpty(basicItem?.identify_card)) {
                    val tip = basicItem!!.getDescription(this)
                    val cancel = getString(R.string.menu_auth_dialog_back)
                    val push = getString(R.string.menu_auth_dialog_positive)
                    // The dialog body is the item's own description, and the title string is
                    // highlighted within it.
                    showTipDialog(
                        this,
                        "",
                        tip,
                        DialogBtnItem(cancel, {
                            MobEvent(this, "identity_cancel")
                        }),
                        DialogBtnItem(push, {
                            MobEvent(this, "identity_confirm")
                            // If the account lacks an email or a phone, the item is forwarded to
                            // AuthSecondActivity; only when both are present is it uploaded here.
                            if (TextUtils.isEmpty(AccountUtil.account.email)
                                || TextUtils.isEmpty(AccountUtil.account.phone)
                            ) {
                                router("AuthSecondActivity")
                                sendEventSticky(
                                    Event.obtain(
                                        Auth_page_upload_item,
                                        basicItem
                                    )
                                )
                            } else {
                                mPresenter.uploadAuthInfo(basicItem!!)
                            }
                        })
                    )
                        .addHighLight(tip, getString(R.string.menu_auth_dialog_title), Color.parseColor("#ff4040"))

                } else {
                    router("AuthImageUploadActivity")
                    sendEventSticky(
                        Event.obtain(
                            Auth_page_upload_item,
                            basicItem
                        )
                    )
                }
            }
        }

        setSchoolFromSelComplete(intent.extras)
    }

    /**
     * 设置选择院校完成
     */
    private fun setSchoolFromSelComplete(bundle: Bundle?) {
        // Without extras the defaults from onCreate are kept.
        if (bundle == null) return
        val schoolId: AuthSelItem? = bundle.getParcelable("schoolId")
        val collegeId: AuthSelItem? = bundle.getParcelable("collegeId")
        val majorId: AuthSelItem? = bundle.getParcelable("majorId")
        // A missing selection or id -1 stores id 0 with a fixed text; e.g. a school with id 12
        // stores org_id 12 and its name.
        if (schoolId == null || schoolId.id == -1) {
            basicItem?.org_id = 0
            basicItem?.organization = "(暂无)"
        } else {
            basicItem?.org_id = schoolId.id
            basicItem?.organization = schoolId.name
        }
        if (collegeId == null || collegeId.id == -1) {
            basicItem?.college_id = 0
            basicItem?.college = "(暂无学院)"
        } else {
            basicItem?.college_id = collegeId.id
            basicItem?.college = collegeId.name
        }
        if (majorId == null || majorId.id == -1) {
            basicItem?.major_id = 0
            basicItem?.profession = "(暂无专业)"
        } else {
            basicItem?.major_id = majorId.id
            basicItem?.profession = majorId.name
        }

        // Label and hint both take SCHOOL_NUM_TYPE, the hint as "请输入" followed by that value.
        mBinding.studentTv.setText(AuthSelActivity.SCHOOL_NUM_TYPE)
        mBinding.mStuIdInput.setHint("请输入${AuthSelActivity.SCHOOL_NUM_TYPE}")
        updateLayout()
    }

    private fun updateLayout() {
        // Called after every change to basicItem so the bound views show it; the item is bound
        // under variable id 5.
        mBinding.setVariable(5, basicItem)
    }

    override fun <T : Any?> onEvent(mEvent: Event<T>?) {
        super.onEvent(mEvent)
        // Only Refresh_UserInfo_Success is acted on; any other code, or a null event, is ignored.
        when (mEvent?.code) {
            Refresh_UserInfo_Success -> {
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps later intent reads consistent with the extras just
        // applied.
        setIntent(intent)
        setSchoolFromSelComplete(intent?.extras)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_center
    }

    /**
     * Returning true registers this screen for bus events so onEvent is called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
