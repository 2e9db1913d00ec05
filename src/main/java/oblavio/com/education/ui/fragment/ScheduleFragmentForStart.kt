/*
 * Shows a paged list of courses that the user can pick from, plus the empty, logged-out and
 * verification prompts around it. Once the fragment first becomes visible it builds the adapter
 * and configures the refresh layout, which then asks the presenter for pages. The presenter
 * reports results back through setData and setMessage, which hand them to the refresh layout.
 * Login-refresh events and a not-logged-in network error both swap the list for a logout view.
 */
package oblavio.com.education.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.showTipDialog
import github.library.utils.Error
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.ui.adapter.ScheduleAdapterForStart
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.ScheduleFragmentPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.routerLogin
import oblavio.com.education.utils.Refresh_UserInfo_Success
import oblavio.com.education.utils.SCHEDULE_TAG

/**
 * 课程表界面,课程选择界面
 */
class ScheduleFragmentForStart : BaseFragment<ScheduleFragmentPresenter, CommonListBinding>(), IList {

    /**
     * Stays null until onFirstUserVisible runs, so the event and empty-state handlers below use
     * safe calls and do nothing before the first show.
     */
    var scheduleAdapter: ScheduleAdapterForStart? = null

    /**
     * When loadMore is true the refresh layout receives a further page for the current list, and
     * when it is false it receives the first page.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_list
    }

    /**
     * Builds the adapter and list settings only on first visibility, then starts the first
     * request. The refresh callback asks for page one with loadMore false. The load-more callback
     * passes the layout's targetPage, and page numbering starts at 1 because of
     * setPageStartOffset.
     */
    override fun onFirstUserVisible() {
        scheduleAdapter = ScheduleAdapterForStart()
                .apply {
                    setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                    setOnItemClickListener { _, _, position ->
                        val item = scheduleAdapter!!.getItem(position)
                        // Only online equal to "1" opens StudyActivity through routerLogin with
                        // the course's fields. Any other value, and also a null item, shows the
                        // offline reminder dialog instead.
                        if (item?.online == "1") {
                            routerLogin(
                                "StudyActivity",
                                "cDetailUrl" to item.app_h5_url,
                                "cid" to item.id,
                                "cCover" to item.imgUrl,
                                "cName" to item.title,
                                "cTeacher" to item.teacher
                            )
                        } else {
                            activity?.showTipDialog(
                                getString(R.string.offline_reminder),
                                getString(R.string.offline_reminder_tips),
                                DialogBtnItem(getString(R.string.menu_auth_dialog_positive), {})
                            )
                        }
                    }
                }
        //设置Layout配置
        //设置ViewState 监听
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(2)
            .setViewStateListener({ showEmpty() }, { showContent() }, { showLoading() }, { showMessage(it) }, { error, content -> showMessageFromNet(error, content) })
            .setRefreshListener(
                { mPresenter.getCourseListForStart(this, false) }
                , { _, targetPage -> mPresenter.getCourseListForStart(this, true, targetPage) })
            .setAdapter(scheduleAdapter)
        // This runs last so the adapter and listeners are attached before the first page arrives.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * When the user is logged out, this clears the list and shows the logout view with a login
     * button, but only if the adapter already exists. When the user is logged in, it reloads only
     * if the adapter exists and holds no rows, so a filled list is left alone.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            Refresh_UserInfo_Success -> {
                if (!AccountUtil.account.isLogin())
                    scheduleAdapter?.let {
                        showContent()
                        mBinding.mRefreshLayout?.setData(null, false)
                        scheduleAdapter?.setEmptyView(R.layout.item_state_view_logout)
                        scheduleAdapter?.emptyLayout?.findViewById<SuperTextView>(R.id.id_state_view_logout_btn_go_login)?.setOnClickListener { router("LoginActivity") }
                    }
                else if (scheduleAdapter != null && scheduleAdapter?.data?.isEmpty() == true) mBinding.mRefreshLayout.startRequest()
            }
        }
    }

    /**
     * The course-picker empty layout reuses the logout layout's button id. An unverified user gets
     * a dialog whose button opens AuthActivity when authStatus is -1 and AuthResultActivity
     * otherwise. A verified user instead triggers a SCHEDULE_TAG event.
     */
    override fun showEmpty() {
        showContent()
        scheduleAdapter?.setEmptyView(R.layout.item_course_picker_empty)
        scheduleAdapter?.emptyLayout?.findViewById<SuperTextView>(R.id.id_state_view_logout_btn_go_login)?.setOnClickListener {
            if (!AccountUtil.account.isAuth())
                activity?.showTipDialog(
                    getString(R.string.menu_auth_title),
                    getString(R.string.schedule_picker_course_tip_title),
                    DialogBtnItem(getString(R.string.schedule_picker_course_tip_positive), {
                        if (AccountUtil.account.authStatus != -1)
                            router("AuthResultActivity")
                        else
                            router("AuthActivity")
                    })
                )
            else {
                sendEvent(Event.obtain(SCHEDULE_TAG))
            }
        }
    }

    override fun showMessageFromNet(error: Any, content: String) {
        // An Invalid error whose text equals this exact message is treated like a logged-out event
        // and gets the same logout view. Any other error falls through to BaseFragment's handling.
        if (error == Error.Invalid && content == "未登录") {
            showContent()
            mBinding.mRefreshLayout?.setData(null, false)
            scheduleAdapter?.setEmptyView(R.layout.item_state_view_logout)
            scheduleAdapter?.emptyLayout?.findViewById<SuperTextView>(R.id.id_state_view_logout_btn_go_login)?.setOnClickListener { router("LoginActivity") }
        } else {
            super<BaseFragment>.showMessageFromNet(error, content)
        }
    }
}
