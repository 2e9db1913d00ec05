/*
 * Lets the user turn four categories of push notification on or off, each shown as a switch row.
 * onCreate styles the status and title bars, loads the current settings from the server, then
 * wires each switch so a tap logs an analytics event and sends that row's type code. The same four
 * codes link initSwitchListener to the rollback in puthSetting. A switch shows its new state at
 * once, and only a failed request moves it back.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import com.blankj.utilcode.util.ToastUtils
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.databinding.ActivitySettingPushBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.utils.MobEvent

class SettingPushActivity : BaseActivity<EmptyPresenter, ActivitySettingPushBinding>() {

    override fun getLayoutId() = R.layout.activity_setting_push

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val that = this
        applyStatusBarBlack(that)
        applyStatusMargin(that, mBinding.mContain)
        // Without a title bar the method returns here, so neither the settings load nor the switch
        // listeners run.
        val titlebar = mTitlebar ?: return
        titlebar.run {
            setTitle(R.string.setting_setting_push_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
        }

        getPushSetting()

        initSwitchListener()
    }

    fun initSwitchListener() {
        // Click listeners fire only on user taps, so the switchIsChecked writes in getPushSetting
        // and puthSetting never send another request. Each row exposes its inner SwitchCompat
        // through the shared id sRightSwitchId.
        mBinding.mCoursePushStv.findViewById<SwitchCompat>(R.id.sRightSwitchId).also { it.showText = false }.setOnClickListener {
            MobEvent("push_settings_course_notice")
            puthSetting("20")
        }
        mBinding.mMessagePushStv.findViewById<SwitchCompat>(R.id.sRightSwitchId).also { it.showText = false }.setOnClickListener {
            MobEvent("push_settings_private_notice")
            puthSetting("50")
        }
        mBinding.mPlatformPushStv.findViewById<SwitchCompat>(R.id.sRightSwitchId).also { it.showText = false }.setOnClickListener {
            MobEvent("push_settings_system_notice")
            puthSetting("40")
        }
        mBinding.mInstitutionalPushStv.findViewById<SwitchCompat>(R.id.sRightSwitchId).also { it.showText = false }.setOnClickListener {
            MobEvent("push_settings_faculty_notice")
            puthSetting("30")
        }
    }

    fun getPushSetting() {
        Api.IMPL.getPushSetting()
            .compose(UoocTransformer())
            .defPolicy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // A switch is on only when its close_ field is exactly "0"; a missing data object
                // makes the comparison false and leaves it off.
                mBinding.mCoursePushStv.switchIsChecked = it.data?.close_course == "0"
                mBinding.mMessagePushStv.switchIsChecked = it.data?.close_message == "0"
                mBinding.mPlatformPushStv.switchIsChecked = it.data?.close_platform == "0"
                mBinding.mInstitutionalPushStv.switchIsChecked = it.data?.close_org == "0"
            }, Consumer { t ->
                t.parse { _, message ->
                    ToastUtils.showShort(message)
                }
            })
    }

    /**
     * The empty success handler means the switch keeps the state the tap gave it.
     */
    fun puthSetting(type: String) {
        Api.IMPL.pushSetting(type)
            .compose(UoocTransformer())
            .defPolicy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {

            }, Consumer { t ->
                t.parse { _, message ->
                    // The request failed, so flip the toggled switch back
                    if (type == "20") {
                        // Each branch must use the same code as the matching listener, or a
                        // failure would flip the wrong row. Inverting undoes one tap: a row tapped
                        // on and then rejected returns to off.
                        mBinding.mCoursePushStv.switchIsChecked = !mBinding.mCoursePushStv.switchIsChecked
                    }
                    if (type == "50") {
                        mBinding.mMessagePushStv.switchIsChecked = !mBinding.mMessagePushStv.switchIsChecked
                    }
                    if (type == "40") {
                        mBinding.mPlatformPushStv.switchIsChecked = !mBinding.mPlatformPushStv.switchIsChecked
                    }
                    if (type == "30") {
                        mBinding.mInstitutionalPushStv.switchIsChecked = !mBinding.mInstitutionalPushStv.switchIsChecked
                    }
                    ToastUtils.showShort(message)
                }
            })
    }

}
