package oblavio.com.education.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import com.blankj.utilcode.util.ToastUtils
import com.github.library.utils.common.picker.ImagePicker
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.addTextChangeListener
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.router
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.show
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityBasicInfomationBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.ImageUploadNetUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.picker.city.CityPickerUtil
import oblavio.com.education.utils.picker.date.DatePickerUtil
import oblavio.com.education.utils.Refresh_UserInfo_Success

/**
 * @desciption：基本信息修改
 */
class BasicInformationActivity : BaseActivity<MainActivityPresenter, ActivityBasicInfomationBinding>(),
    IMainActivity {

    /**
     * Declared beside mInputMax, but only mInputMax is used by the nickname length check below.
     */
    val mInputMin = 1
    /**
     * Upper bound on nickname length: typing a 21st character truncates the text back to its first
     * 20 and puts the cursor at position 20.
     */
    val mInputMax = 20
    /**
     * Bound to the avatar row in onCreate; onActivityResult must forward results to this same
     * instance so the picked image reaches the upload.
     */
    var imagePicker = ImagePicker()

    override fun getLayoutId(): Int {
        return R.layout.activity_basic_infomation
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContain)
        (mTitlebar ?: return).run {
            setTitle(R.string.my_basic_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        }
        // Fills the rows from the cached account at once, before getUserInfo at the end of
        // onCreate fetches fresh data.
        updateLayout()

        //添加头像框
        imagePicker.set(this, mBinding.mHeadStv, mRxPermissions, false)

        //添加昵称框
        mBinding.mNickNameStv.setOnClickListener {
            val builder =
                QMUIDialog.EditTextDialogBuilder(this)
            builder.setTitle(R.string.my_basic_nick_dialog_title)
                .setPlaceholder(R.string.my_basic_nick_dialog_hint)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(R.string.my_basic_nick_dialog_cancel) { dialog, _ -> dialog.dismiss() }
                .addAction(R.string.my_basic_nick_dialog_positive) { dialog, _ ->
                    val text = builder.editText.text

                    // Only empty input shakes the field; any other text, spaces included, is sent
                    // to updateNick, whose callback closes the dialog.
                    if (text.isBlank() && text.isEmpty()) {
                        builder.editText.shake()
                    } else {
                        mPresenter.updateNick(text.toString()) { dialog.dismiss() }
                    }
                }
                .show()

            // The listener is attached after show(); setText re-fires it with exactly mInputMax
            // characters, which fails the length check, so the truncation does not repeat.
            builder.editText.addTextChangeListener {
                if (it.length > mInputMax) {
                    ToastUtils.showShort(
                        getString(R.string.the_maximum_word_limit_has_been_reached)
                    )
                    builder.editText.setText(it.subSequence(0, mInputMax))
                    builder.editText.setSelection(mInputMax)
                }
            }
        }

        //重新选择身份
        mBinding.mAuthStv.setOnClickListener {
            MobEvent(this, "basic_info_reset_identity")
            // An authStatus of -1 opens the identity selection page in school mode; any other
            // value opens the auth result page.
            if (AccountUtil.getAccount().authStatus != -1) {
                router(this, "AuthResultActivity")
            } else {
                router(this, "AuthSelActivity", "page" to AuthSelActivity.TYPE_SCHOOL)
            }
        }

        //性别选择
        mBinding.mSexStv.setOnClickListener {
            // The array order of none, man and woman matches the gender index: setCheckedIndex
            // preselects it, and the tapped index i is passed to updateGender, whose success and
            // failure callbacks both close the dialog.
            val ss = arrayOf( getString(R.string.my_basic_sex_none),getString(R.string.my_basic_sex_man),getString(R.string.my_basic_sex_woman))
            QMUIDialog.CheckableDialogBuilder(this)
                .setCheckedIndex(AccountUtil.getAccount().gender!!)
                .addItems(ss) { di, i ->
                    mPresenter.updateGender(i,{di.dismiss()}){di.dismiss()}
                }.show()
        }

        //出生年月
        val util = DatePickerUtil(this)
        // The date picker is created once and shared by every click, and the stored birthday is
        // passed as the initial selection.
        mBinding.mBirthDayStv.setOnClickListener {
            util.ShowPickerView({
                s: String -> mPresenter.updateBirth(s.toString()) { } }, AccountUtil.getAccount().birthday)
        }

        //地区信息
        Observable.just(this)
            //避免地址选择阻塞UI线程
            .subscribeOn(Schedulers.io())
            .flatMap { Observable.just(CityPickerUtil(it)) }
            .defPolicy(this)
            .subscribe { cityPicker ->
                mBinding.mPlaceStv.setOnClickListener {
                    //弹出地址选择
                    cityPicker.ShowPickerView { province, city ->
                        mPresenter.updateCity(province.id, city.id){}
                    }
                }
            }

        // Requests fresh user info; getUserInfoSuccess below then redraws the rows.
        mPresenter.getUserInfo()
    }

    /**
     * 图片选择成功后回调接口
     *
     * @param requestCode 请求码
     * @param resultCode  返回结果
     * @param data        数据
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The base class handles the result first, then the image picker gets the same request and
        // result codes.
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first picked uri is uploaded under the "user" category. The value the upload
        // returns goes to updateAvatar, and the new image is shown only after that call succeeds.
        imagePicker.onActivityResult(
            this,
            requestCode,
            resultCode,
            data
        ) { uriList ->
            // 单个图片显示，获取该项目文件
            ImageUploadNetUtil.upload(uriList[0], this, this, {
                mPresenter.updateAvatar(it){
                    //更新头像
                    mBinding.mHeadStv.rightIconIV.show(it)
                }
            }, "user")
        }
    }

    /**
     * 初始化中间和显示信息
     */
    private fun updateLayout() {
        // Reads the cached account on every call, so the rows show whatever AccountUtil holds at
        // that moment.
        AccountUtil.getAccount().run {
            mBinding.mAuthStv.rightTextView.text = authDescription
            // A missing avatar leaves the current image, and a missing nick shows an empty row.
            avatar?.let { mBinding.mHeadStv.rightIconIV.show(it) }
            mBinding.mNickNameStv.rightTextView.text = nick.orEmpty()
            mBinding.mSexStv.rightTextView.text = genderDescription
            mBinding.mBirthDayStv.rightTextView.text = birthday
            // Province and city are joined with one space into a single row.
            mBinding.mPlaceStv.rightTextView.text = "${province} $city"
        }
    }

    override fun getUserInfoSuccess() {
        // Redraws every row from the account cache rather than changing only the field that was
        // edited.
        updateLayout()
    }

    override fun updateInfoSuccess() {
        // After any field update succeeds, the user info is fetched again, which leads back to
        // updateLayout through getUserInfoSuccess.
        mPresenter.getUserInfo()
    }

    /**
     * 有更新用户信息的修改
     */
    override fun <T> onEvent(event: Event<T>?) {
        // Only the user-info refresh code redraws the layout; a null event or any other code is
        // ignored here after the base class sees it.
        super.onEvent(event)
        when (event?.code) {
            Refresh_UserInfo_Success -> updateLayout()
        }
    }

}
