/*
 * Collects an identity-card image for the first step of real-name authentication, then either
 * submits the data or passes it on to the next step. The AuthenticationItem arrives as a sticky
 * event in onEventSticky and is kept in basicItem. A picked image comes back through
 * onActivityResult, is uploaded, and its returned URL is written into that item. Submitting opens
 * a confirmation dialog whose positive button either calls the presenter or routes to
 * AuthSecondActivity. The screen is closed by getUserInfoSuccess or by a Refresh_UserInfo_Success
 * event, and finish clears the card URL.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import com.github.library.utils.common.picker.ImagePicker
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEventSticky
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.show
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.zoom
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityAuthImageUploadBinding
import oblavio.com.education.model.AuthenticationItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.ImageUploadNetUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.Auth_page_upload_item
import oblavio.com.education.utils.Refresh_UserInfo_Success

/**
 * 实名认证 - 第1步
 */
class AuthImageUploadActivity : BaseActivity<MainActivityPresenter, ActivityAuthImageUploadBinding>(), IMainActivity {

    /**
     * Shared item that onEventSticky fills, the upload callback updates and finish resets; it
     * stays null until the sticky event arrives.
     */
    var basicItem: AuthenticationItem? = null
    var imagePicker = ImagePicker()

    override fun getLayoutId() = R.layout.activity_auth_image_upload

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)

        // If there is no title bar, onCreate returns here, so none of the click listeners or the
        // picker below are set up.
        mTitlebar?.apply {
            setTitle(R.string.refactor_auth_image_upload_title).setTypeface(Typeface.DEFAULT_BOLD)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return

        mBinding.mImage.setOnClickListener {
            // Zooms whatever card URL is stored now, or an empty string when there is no item.
            mBinding.mImage.zoom(basicItem?.identify_card ?: "")
        }
        // For this one organization value, the item is marked with self = 1 and given a fixed
        // non-blank identify_card, so the submit check passes without an upload.
        if (basicItem?.organization == "深圳大学继续教育学院") {
            basicItem!!.self = 1
            basicItem!!.identify_card = "https://www.baidu.com"
        }
        // Binds the picker to the upload button. The picked result is delivered later through
        // onActivityResult below.
        imagePicker.set(this, mBinding.mUploadImage, mRxPermissions, false)
        mBinding.mSubmit.setOnClickListener {
            // A blank URL means no image has been uploaded yet, so the image view shakes instead
            // of the dialog opening.
            if (basicItem?.identify_card?.isBlank() == true) {
                mBinding.mImage.shake()
            } else {
                try {
                    // The same description is passed to addHighLight later, so the title text is
                    // highlighted within it.
                    val msg = basicItem!!.getDescription(this)
                    showTipDialog(
                            this,
                            "",
                            tip = msg,
                            items = *arrayOf(DialogBtnItem(getString(R.string.menu_auth_dialog_back), {
                                MobEvent(this, "identity_cancel")
                            }),
                                    DialogBtnItem(getString(R.string.menu_auth_dialog_positive), {
                                        MobEvent(this, "identity_confirm")
                                        // Only when both email and phone are non-empty is the data
                                        // uploaded directly. Otherwise the item is handed on to
                                        // the second step.
                                        if (!TextUtils.isEmpty(AccountUtil.account.email) && !TextUtils.isEmpty(AccountUtil.account.phone)) {
                                            mPresenter.uploadAuthInfo(basicItem!!)
                                        } else {
                                            // 提交基本信息
                                            router("AuthSecondActivity")
                                            // The event is sticky so that AuthSecondActivity,
                                            // opened just before, can still receive the item after
                                            // it registers.
                                            sendEventSticky(Event.obtain(Auth_page_upload_item, basicItem))
                                        }

                                    })
                            )
                    ).addHighLight(msg, getString(R.string.menu_auth_dialog_title), Color.parseColor("#ff4040"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun isRegisterEventBus() = true

    override fun <T> onEventSticky(event: Event<T>?) {
        super.onEventSticky(event)
        if (event?.code == Auth_page_upload_item) {
            // 注意类型转换异常
            basicItem = event.data as AuthenticationItem
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(this, requestCode, resultCode, data) { files ->
            MobEvent(this, "identity_upload_card")
            // Only the first picked file is uploaded.
            val file = files[0]
            // On success, the returned URL is stored in the item and then shown, which makes
            // submitting possible.
            ImageUploadNetUtil.upload(file, this, this, {
                basicItem?.identify_card = it
                mBinding.mImage.show(basicItem?.identify_card)
            })
        }
    }

    /**
     * The presenter calls this after the upload path, and the screen then moves to the result
     * activity.
     */
    override fun getUserInfoSuccess() {
        finish()
        router("AuthResultActivity")
    }

    override fun finish() {
        super.finish()
        //如果之前有数据，则清空此数据，防止重新进入时携带数据
        basicItem?.identify_card = ""
    }

    /**
     * A user-info refresh elsewhere also closes this screen.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        if (event?.code == Refresh_UserInfo_Success) {
            finish()
        }
    }
}
