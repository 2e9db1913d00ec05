/*
 * Collects optional profile details after registration (nickname, avatar, gender and birthday)
 * into one shared RegisterDetailItem that each input's listener updates. The start button passes
 * that item's fields to the presenter's updateInfo. On success, updateInfoSuccess broadcasts two
 * events, and this activity finishes when the submit event comes back through onEvent. The avatar
 * flows from the image picker through onActivityResult and an upload before its result is stored,
 * while the skip button finishes without submitting.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import com.flyco.roundview.RoundTextView
import com.github.library.utils.common.picker.ImagePicker
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.show
import com.github.library.utils.ext.switchDelICon
import com.jakewharton.rxbinding2.widget.RxTextView
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityRegisterDetailBinding
import oblavio.com.education.model.RegisterDetailItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.LoginPresenter
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.utils.ImageUploadNetUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.picker.date.DatePickerUtil
import oblavio.com.education.utils.Refresh_UserInfo
import oblavio.com.education.utils.Register_Submit_success

class RegisterDetailActivity : BaseActivity<LoginPresenter, ActivityRegisterDetailBinding>(),ILoginActivity {
    override fun getLayoutId(): Int =R.layout.activity_register_detail

    /**
     * Returning true subscribes this screen to the event bus, which is how the
     * Register_Submit_success broadcast reaches onEvent and closes it.
     */
    override fun isRegisterEventBus(): Boolean =true

    var imagePicker: ImagePicker? = null
    /**
     * Holds the current form state; the start button reads it at click time, so untouched fields
     * are sent with their initial values.
     */
    var registerItem = RegisterDetailItem()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        (mTitlebar ?: return).setTitle(R.string.my_study_exam_center_register_detail_title)
        //昵称
        RxTextView.textChanges(mBinding.mNickInput).subscribe {
            // Each keystroke overwrites nick with the full current text, so no separate read is
            // needed before submitting.
            registerItem.nick = it.toString()
        }
        mBinding.mNickInput.switchDelICon(mBinding.mNickClear)
        addSoftkeyboardNext(this, arrayListOf(mBinding.mNickInput)) {

        }
        //头像
        mBinding.mHead.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                MobEvent(this, "set_profile_set_avatar")
            }
            // Returning false leaves the touch unconsumed, so the view's normal click handling
            // still runs after the analytics event.
            false
        }
        imagePicker = ImagePicker()
        imagePicker?.set(this, mBinding.mHead, mRxPermissions, false)

        mBinding.mStart.setOnClickListener {
            mPresenter.updateInfo(registerItem.nick, registerItem.birthday, registerItem.sex, registerItem.head)
        }

        //男、女
        val sexLayout = arrayListOf(mBinding.mManTv, mBinding.mWomanTv)
        sexLayout.forEach {
            // The view's tag acts as its selection state and must start as "select" or "unSelect";
            // any other tag leaves the tap with no visual change.
            it.setOnClickListener {
                MobEvent(this, "set_profile_set_gender")
                val tag = it.tag
                if (tag == "select") {
                    (it as RoundTextView).let {
                        it.tag = "unSelect"
                        it.delegate.strokeColor = Color.parseColor("#d2d5d9")
                        it.setTextColor(Color.parseColor("#d2d5d9"))
                    }
                } else if (tag == "unSelect") {
                    // Clears both options before marking the tapped one, keeping at most one
                    // selected. For example, tapping woman while man is selected gives sex 2, and
                    // tapping woman again deselects it and gives sex 0.
                    sexLayout.forEach {
                        it.tag = "unSelect"
                        it.delegate.strokeColor = Color.parseColor("#d2d5d9")
                        it.setTextColor(Color.parseColor("#d2d5d9"))
                    }
                    (it as RoundTextView).let {
                        it.tag = "select"
                        it.delegate.strokeColor = resources.getColor(R.color.colorPrimary)
                        it.setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
                // Derives sex from whichever view is tagged selected: man maps to 1, woman to 2,
                // and none to 0.
                val selectOne = sexLayout.firstOrNull { v -> v.tag == "select" }
                if (selectOne != null) {
                    registerItem.sex = when (selectOne.id) {
                        R.id.mManTv -> 1
                        R.id.mWomanTv -> 2
                        else -> 0
                    }
                } else {
                    registerItem.sex = 0
                }
            }
        }
        //出生年月
        val util = DatePickerUtil(this)
        mBinding.mBirthSelectLayout.setOnClickListener {
            MobEvent(this, "set_profile_set_birthday")
            // The picked value is stored and displayed exactly as the picker returns it, with no
            // reformatting.
            util.ShowPickerView({
                registerItem.birthday = it
                mBinding.mBirthDay.text = it
            }, null)
        }

        mBinding.mSkip.setOnClickListener {
            // A blank head means no avatar was uploaded, so the event reports "skip"; otherwise it
            // reports "upload".
            MobEvent(this, "set_profile_finish", "action" to if (registerItem.head.isBlank()) "skip" else "upload")
            finish()
        }
    }

    override fun updateInfoSuccess() {
        // Refresh_UserInfo is for other listeners, while Register_Submit_success also comes back
        // to this activity's onEvent and finishes it.
        sendEvent(this, Event.obtain(Refresh_UserInfo))
        sendEvent(this, Event.obtain(Register_Submit_success))
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            Register_Submit_success -> {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(this, requestCode, resultCode, data) {
            // Only the first picked file is uploaded, and head changes only once the upload's
            // success callback runs.
            val file = it[0]
            ImageUploadNetUtil.upload(file, this, this, {
                registerItem.head = it
                mBinding.mHead.show(registerItem.head)
            }, "user")
        }

    }
}
