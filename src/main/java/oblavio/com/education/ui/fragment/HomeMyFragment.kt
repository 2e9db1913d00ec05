/*
 * Drives the 我的 page from the stored account. The listeners are wired once, on first visibility,
 * and loadData runs then, on every later visibility, on pull-to-refresh and after a log-in started
 * from the head. loadData draws the head at once and, for a signed-in user, asks the presenter for
 * user info, the unread count and the sign-in state. The presenter's getUserInfoSuccess and
 * logoutSuccess, and the bus events handled in onEvent, redraw the head later.
 */
package oblavio.com.education.ui.fragment

import android.view.View
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.applyStatusBarWhite
import com.github.library.utils.ext.applyStatusPadding
import com.github.library.utils.ext.router
import oblavio.com.education.R
import oblavio.com.education.api.request.MessagePrivateListResponse
import oblavio.com.education.databinding.FragmentHomeMyBinding
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.LoginUtils
import oblavio.com.education.utils.routerLogin
import oblavio.com.education.utils.MESSAGES_CENTER_MSGS_NUM
import oblavio.com.education.utils.Refresh_UserInfo_Success

/**
 * 我的: the user's head (avatar and nick, or the log-in prompt), the certification state, the
 * daily sign-in, and the rows to the user's notes, practice, resume, score, coupons, certificates,
 * messages, common problems, feedback and the settings. The head is refreshed whenever the page
 * is shown and whenever the account changes (event 65300); a dialog with unread letters (event
 * 65301) lights the point on the message row.
 */
class HomeMyFragment : BaseFragment<MainActivityPresenter, FragmentHomeMyBinding>(), IMainActivity,
    IChangeStateColor {

    override fun getLayoutId(): Int = R.layout.fragment_home_my

    override fun isRegisterEventBus(): Boolean = true

    override fun onChangeStateColor() {
        activity?.applyStatusBarWhite()
    }

    /**
     * Runs only on the first visibility, so the click listeners are attached once; later
     * visibilities go through onUserVisible.
     */
    override fun onFirstUserVisible() {
        applyStatusPadding(mBinding.headLayout)
        mBinding.mRefreshLayout.setOnRefreshListener { loadData() }
        // A signed-out tap starts the log-in check with loadData as its callback, so the head
        // refreshes once the user is in.
        mBinding.headLayout.setOnClickListener {
            if (AccountUtil.account.isLogin()) router(this, "BasicInformationActivity")
            else LoginUtils.isLogin(requireContext()) { loadData() }
        }
        mBinding.authLayout.setOnClickListener { routerLogin(this, "AuthCenterActivity") }
        mBinding.signEvery.setOnClickListener {
            // The label switches to the signed text and the emoji rain starts only after
            // pointSignIn reports success.
            LoginUtils.isLogin(requireContext()) {
                mPresenter.pointSignIn(this) {
                    mBinding.signEvery.setText(R.string.main_menu_sign_already)
                    mBinding.mRainEmoji.start(R.mipmap.ic_study_comment_like_y)
                }
            }
        }
        mBinding.mNote.setOnClickListener { routerLogin(this, "SettingNoteActivity") }
        mBinding.mPractice.setOnClickListener { routerLogin(this, "MyPracticeActivity") }
        mBinding.mResume.setOnClickListener { routerLogin(this, "MyResumeActivity") }
        mBinding.stvMyScore.setOnClickListener { routerLogin(this, "MyScoreActivity") }
        mBinding.stvCoupon.setOnClickListener { routerLogin(this, "CouponListActivity") }
        mBinding.stvMyCertificate.setOnClickListener { routerLogin(this, "MyCertActivity") }
        mBinding.stvMyMessage.setOnClickListener {
            // The unread point is hidden as soon as the row is tapped, before the message center
            // opens.
            mBinding.pointMessage.visibility = View.GONE
            routerLogin(this, "MessageCenterActivity")
        }
        // Common problems and settings go through router, not routerLogin like the rows above.
        mBinding.stvCommonProblem.setOnClickListener { router(this, "CommonProblemActivity") }
        mBinding.stvFeedback.setOnClickListener { routerLogin(this, "FeedBackActivity") }
        mBinding.stvSetting.setOnClickListener { router(this, "SettingActivity") }
        loadData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        loadData()
    }

    /** Fills the head from the stored account and, for a signed-in user, asks the server again. */
    private fun loadData() {
        // showHead runs first, so the stored account appears at once without waiting for the
        // server.
        showHead()
        if (AccountUtil.account.isLogin()) {
            mPresenter.getUserInfo()
            mPresenter.getUnreadCnt(this)
            // The callback's first value says whether the user has already signed in today's task,
            // and it picks the label.
            mPresenter.MyScoreTaskNormal { signed, _ ->
                mBinding.signEvery.setText(if (signed) R.string.main_menu_sign_already else R.string.main_menu_sign_every)
            }
        } else {
            // When signed out, the label and the unread point are reset, so nothing from an
            // earlier account stays on screen.
            mBinding.signEvery.setText(R.string.main_menu_sign_every)
            mBinding.pointMessage.visibility = View.GONE
        }
        // The refresh spinner stops here, without waiting for the replies to the calls above.
        mBinding.mRefreshLayout.finishRefresh()
    }

    private fun showHead() {
        mBinding.item = mPresenter.getLeftMenuItem(requireContext())
        // The teaching-course row shows only for a signed-in teacher.
        mBinding.stvMyTeachCourse.visibility = if (AccountUtil.account.isLogin() && AccountUtil.account.isTeacher) View.VISIBLE else View.GONE
    }

    override fun getUserInfoSuccess() {
        showHead()
    }

    override fun logoutSuccess() {
        showHead()
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // A refresh event updates the head only while the fragment is added and has a view,
        // because showHead writes to the binding.
        when (event?.code) {
            // the account was filled from the server (or cleared)
            Refresh_UserInfo_Success -> if (isAdded && view != null) showHead()
            // unread messages
            MESSAGES_CENTER_MSGS_NUM -> (event.data as? MessagePrivateListResponse.Data)?.let { data ->
                val unread = data.data.any { (it.unread_count.toIntOrNull() ?: 0) > 0 }
                // The point lights when any conversation's unread_count parses to a number above
                // zero. Text that does not parse counts as 0, so counts of "0", "x" and "3" still
                // light it.
                mBinding.pointMessage.visibility = if (unread) View.VISIBLE else View.GONE
            }
        }
    }
}
