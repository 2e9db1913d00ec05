/*
 * Collects a user's identity details (name, student number, an extra field, an organization,
 * college and major picked from a dialog, and an optional student card image) into one
 * AuthenticationItem and submits it. Every input listener, the selection dialog and the image
 * upload write into that same item and then rebind it through updateLayout. The start button asks
 * the presenter whether the student number exists before showing a confirmation dialog. Confirming
 * either hands the item to a second page as a sticky event or uploads it; the upload's success
 * callback broadcasts an event that closes this screen.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.github.library.utils.common.picker.ImagePicker
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.eventbus.sendEventSticky
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.addTextChangeListener
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.show
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.switchDelICon
import com.github.library.utils.ext.DialogBtnItem
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.rxkotlin.Observables
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityAuthBinding
import oblavio.com.education.model.AuthenticationItem
import oblavio.com.education.ui.adapter.AuthSchoolSelectDialog
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.ImageUploadNetUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.Auth_Submit_success
import oblavio.com.education.utils.Auth_page_upload_item

@Deprecated("")
class AuthActivity : BaseActivity<MainActivityPresenter, ActivityAuthBinding>(), IMainActivity {
    /**
     * Shared form record, created in onCreate and mutated in place by every listener rather than
     * replaced.
     */
    var basicItem: AuthenticationItem? = null
    /**
     * Bound to the ID image layout in onCreate; its picks come back through onActivityResult.
     */
    var imagePicker: ImagePicker = ImagePicker()
    /**
     * Recreated on each organization tap; the adapter's callback dismisses whichever dialog is
     * stored here at that moment.
     */
    var addressDialog: AuthSchoolSelectDialog? = null
    override fun getLayoutId(): Int = R.layout.activity_auth
    /**
     * Registration lets onEvent receive Auth_Submit_success and finish this screen.
     */
    override fun isRegisterEventBus(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContain)
        // All setup runs only when a title bar exists; without one, basicItem stays null and no
        // listeners are attached.
        mTitlebar?.let { titlebar ->
            titlebar.setTitle(R.string.menu_auth_title)
            titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
            val organization = getString(R.string.menu_auth_school_organization_hint)
            val collect = getString(R.string.menu_auth_school_college)
            val profession = getString(R.string.menu_auth_school_profession)
            // The hint texts serve as the initial organization, college and major names, and the
            // start-button check below compares the shown organization text against that same hint
            // to tell whether a selection was made.
            basicItem = AuthenticationItem("", organization, collect, profession, "", "")
            updateLayout()
            imagePicker.set(this, mBinding.mIDImageLayout, mRxPermissions, false)
            // Each keystroke copies the text into basicItem and rebinds, so the layout always
            // shows the item's values.
            mBinding.mNameInput.addTextChangeListener {
                basicItem?.name = it
                updateLayout()
            }
            mBinding.mNameInput.switchDelICon(mBinding.mNameClear)
            mBinding.mStuIdInput.addTextChangeListener {
                basicItem?.stuId = it
                updateLayout()
            }
            mBinding.mStuIdInput.switchDelICon(mBinding.mStuIdClear)
            mBinding.mExtraInput.addTextChangeListener {
                basicItem?.extra = it
                updateLayout()
            }
            mBinding.mExtraInput.switchDelICon(mBinding.mExtraClear)
            addSoftkeyboardNext(this@AuthActivity, arrayListOf(mBinding.mNameInput, mBinding.mExtraInput, mBinding.mStuIdInput)) {
            }
            mBinding.mOrganizationLayout.setOnClickListener {
                addressDialog = AuthSchoolSelectDialog(this@AuthActivity, mPresenter.getSchoolAddressAdapter { addressDialog!!.dismiss() })
                // Each level maps independently: province to organization, city to college, county
                // to major. A null level blanks the name but leaves any earlier id untouched.
                addressDialog!!.setOnAddressSelectedListener { province, city, county, street ->
                    if (province != null) {
                        basicItem?.org_id = province.id
                        basicItem?.organization = province.name
                    } else {
                        basicItem?.organization = ""
                    }
                    if (city != null) {
                        basicItem?.college_id = city.id
                        basicItem?.college = city.name
                    } else {
                        basicItem?.college = ""
                    }
                    if (county != null) {
                        basicItem?.major_id = county.id
                        basicItem?.profession = county.name
                    } else {
                        basicItem?.profession = ""
                    }
                    updateLayout()
                }
                addressDialog!!.show()
            }

            // Emits true only when name and student number hold non-whitespace text and the
            // organization view no longer shows its hint. For example, name "A", organization
            // still the hint and number "123" give false, so the button stays disabled.
            Observables.combineLatest(RxTextView.textChanges(mBinding.mNameInput),
                    RxTextView.textChanges(mBinding.mOrganizationTv),
                    RxTextView.textChanges(mBinding.mStuIdInput)) { t1, t2, t3 ->
                !t1.isBlank() && t2.toString() != getString(R.string.menu_auth_school_organization_hint) && !t3.isBlank()
            }.subscribe {
                mBinding.mStart.isEnabled = it
                mBinding.mStart.setShaderEnable(it)

            }
            mBinding.mStart.setOnClickListener {
                MobEvent(this, "identity_next")
                // org_id is forced non-null here, so a selected organization is assumed. When the
                // presenter reports false and no card image has been uploaded, the flow stops at a
                // tip dialog; otherwise it continues to the confirmation dialog.
                mPresenter.checkUserNoExist(basicItem?.org_id!!, mBinding.mStuIdInput.text.toString()) {
                    if (!it) {
                        // the student card image is required in this case
                        if (TextUtils.isEmpty(basicItem?.identify_card)) {
                            showTipDialog(this, "", getString(R.string.need_upload_student_img), DialogBtnItem(getString(R.string.my_study_exam_dialog_ok)) {
                                MobEvent(this, "identity_ok")
                                mBinding.mIDImage.shake()
                            })
                            return@checkUserNoExist
                        }
                    }
                    // The summary text is built from the item, and addHighLight then colours the
                    // title string inside it.
                    val description = basicItem!!.getDescription(this)
                    showTipDialog(this@AuthActivity, "", description, DialogBtnItem(getString(R.string.menu_auth_dialog_back)) {
                        MobEvent(this, "identity_cancel")
                    }, DialogBtnItem(getString(R.string.menu_auth_dialog_positive)) {
                        MobEvent(this, "identity_confirm")
                        // If either email or phone is empty, the next page is opened and the item
                        // is posted as a sticky event, so it can still be picked up after the
                        // routing call; with both present, the item is uploaded directly.
                        if (TextUtils.isEmpty(AccountUtil.account.email) || TextUtils.isEmpty(AccountUtil.account.phone)) {
                            router(this, "AuthSecondActivity")
                            sendEventSticky(this, Event.obtain(Auth_page_upload_item, basicItem))
                        } else {
                            mPresenter.uploadAuthInfo(basicItem!!)
                        }
                    }).addHighLight(description, getString(R.string.menu_auth_dialog_title), Color.parseColor("#ff4040"))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(this, requestCode, resultCode, data) { result ->
            MobEvent(this, "identity_upload_card")
            // Only the first picked image is uploaded; its returned value becomes identify_card
            // and is shown in the ID image view.
            ImageUploadNetUtil.upload(result[0], this, this, {
                basicItem?.identify_card = it
                mBinding.mIDImage.show(basicItem?.identify_card)
            })
        }
    }

    private fun updateLayout() {
        // data binding variable id of the item
        mBinding.setVariable(5, basicItem)
    }

    override fun getUserInfoSuccess() {
        // Because this activity is registered for events, this broadcast also reaches its own
        // onEvent, which finishes it after the result page is opened.
        sendEvent(this, Event.obtain(Auth_Submit_success))
        router(this, "AuthResultActivity")
    }


    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // Only Auth_Submit_success is acted on here; other codes get only the base class handling
        // above.
        when (event?.code) {
            Auth_Submit_success -> {
                finish()
            }
        }
    }
}
