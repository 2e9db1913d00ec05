/*
 * Loads a paged, pull-to-refresh list of waiting schedule items through the presenter and handles
 * taps, empty states and changes in login state. onFirstUserVisible builds the adapter and sets up
 * the refresh layout. The layout's refresh and load-more callbacks call the presenter, which
 * replies through setData or setMessage. The layout then drives showEmpty, showContent,
 * showLoading and the message callbacks. The adapter field is shared by all these paths and stays
 * null until the fragment is first visible. When the user is not logged in, the list is cleared
 * and a login empty view is shown until a user-info refresh event reports a login.
 */
package oblavio.com.education.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.refresh.RefreshCustomerLayout
import github.library.utils.Error
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.ui.adapter.ScheduleAdapterForWait
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.ScheduleFragmentPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.routerLogin
import oblavio.com.education.utils.Refresh_UserInfo_Success
import oblavio.com.education.utils.SCHEDULE_TAG

class ScheduleFragmentForWait : BaseFragment<ScheduleFragmentPresenter, CommonListBinding>(),
    IList {

    /**
     * Hands a page of results straight to the refresh layout, which tracks paging; loadMore tells
     * it whether to append to or replace what is shown.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retrying from the state view restarts the same first-page request that the refresh listener
     * issues.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    override fun getLayoutId(): Int = R.layout.common_list

    /**
     * Must be true for onEvent below to receive Refresh_UserInfo_Success.
     */
    override fun isRegisterEventBus(): Boolean = true
    /**
     * Stays null until onFirstUserVisible runs, so code that can run earlier uses safe calls or
     * returns when it is null.
     */
    var scheduleAdapter: ScheduleAdapterForWait? = null
    override fun onFirstUserVisible() {
        scheduleAdapter = ScheduleAdapterForWait().apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }.also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val scheduleItem = scheduleAdapter!!.getItem(position)
                // Only items whose online flag is exactly "1" open their app_h5_url in the web
                // activity, and a null or empty URL does nothing. Any other value shows the
                // offline tip dialog, whose one button has an empty action.
                if (scheduleItem?.online == "1") {
                    scheduleItem?.app_h5_url?.let { it ->
                        if (it.isNotEmpty()) {
                            routerLogin(
                                this, "CommonWebActivity",
                                "title" to "", "url" to it,
                                "useUrlTitle" to "true"
                            )
                        }
                    }
                } else {
                    activity?.let {
                        showTipDialog(
                            it,
                            getString(R.string.offline_reminder),
                            getString(R.string.offline_reminder_tips),
                            DialogBtnItem(
                                getString(R.string.menu_auth_dialog_positive),
                                {

                                }
                            )

                        )
                    }

                }


            }
        }
        // Sets paging to Api.pageSize items per page, numbered from 1. The first refresh lambda
        // loads page one with loadMore false, and the second receives the next page number for
        // load-more.
        mBinding.mRefreshLayout.setLayoutManager(LinearLayoutManager(activity))
            .setLoadSize(Api.pageSize).setPageStartOffset(1)
            .setViewType(RefreshCustomerLayout.Refresh_LoadMore).setViewStateListener(
                { showEmpty() }, { showContent() },
                { showLoading() }, { msg -> showMessage(msg) },
                { error, content -> showMessageFromNet(error, content) }

            )
            .setRefreshListener({
                mPresenter.getCourseListForWait(this, false)
            }, { _, page ->
                mPresenter.getCourseListForWait(this, true, page)
            })
            .setAdapter(scheduleAdapter)
        // Starts the first load only after the adapter is attached, so results have somewhere to
        // go.
        mBinding.mRefreshLayout.startRequest()
    }


    /**
     * show empty view
     */
    override fun showEmpty() {
        // Calls showContent first so the adapter's own empty layout is visible instead of the
        // fragment's state view.
        showContent()
        scheduleAdapter?.setEmptyView(R.layout.item_course_picker_empty)
        scheduleAdapter?.emptyLayout?.apply {
            this.findViewById<SuperTextView>(R.id.empty_state_view_retry)?.apply {
                setOnClickListener {
                    // For an unauthorized account, the dialog button opens AuthActivity when
                    // authStatus is -1 and AuthResultActivity for any other status. For an
                    // authorized account, the button instead broadcasts SCHEDULE_TAG to other
                    // subscribers.
                    if (!AccountUtil.account.isAuth()) {
                        activity?.let {
                            showTipDialog(
                                it,
                                getString(R.string.menu_auth_title),
                                getString(R.string.schedule_picker_course_tip_title),
                                DialogBtnItem(
                                    getString(R.string.schedule_picker_course_tip_positive),
                                    {
                                        if (AccountUtil.account.authStatus != -1) {
                                            router(this@ScheduleFragmentForWait, "AuthResultActivity")
                                        } else {
                                            router(this@ScheduleFragmentForWait, "AuthActivity")
                                        }
                                    }
                                )
                            )
                        }

                    } else {
                        this@ScheduleFragmentForWait.sendEvent(Event.obtain(SCHEDULE_TAG))
                    }
                }
            }
        }
    }

    override fun showMessageFromNet(error: Any, content: String) {
        // Only an Invalid error carrying this exact content string is treated as logged out; every
        // other error goes to the base handling.
        if (error == Error.Invalid && "未登录" == content) {
            showContent()
            // Clearing the data with null and false leaves the list empty, so the logout empty
            // view shows.
            mBinding.mRefreshLayout.setData(null, false)
            scheduleAdapter?.setEmptyView(R.layout.item_state_view_logout)
            scheduleAdapter?.emptyLayout?.apply {
                this.findViewById<SuperTextView>(R.id.empty_state_view_retry)?.apply {
                    setOnClickListener {
                        router(this@ScheduleFragmentForWait, "LoginActivity")
                    }
                }
            }
        } else {
            super<BaseFragment>.showMessageFromNet(error, content)
        }
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        event?.let {
            when (it.code) {
                Refresh_UserInfo_Success -> {
                    if (!AccountUtil.account.isLogin()) {//处理未登录
                        // The event can arrive before the first visible call, and returning here
                        // avoids touching views before the adapter is set up.
                        scheduleAdapter ?: return
                        showContent()
                        mBinding.mRefreshLayout?.setData(null, false)
                        scheduleAdapter?.setEmptyView(R.layout.item_state_view_logout)
                        scheduleAdapter?.emptyLayout?.apply {
                            this.findViewById<SuperTextView>(R.id.empty_state_view_retry)?.apply {
                                setOnClickListener {
                                    router(this@ScheduleFragmentForWait, "LoginActivity")
                                }
                            }
                        }

                    } else {
                        scheduleAdapter ?: return
                        // After a login, the list reloads only if it is empty, for example after
                        // the logout view cleared it, so a populated list is not fetched again.
                        if (scheduleAdapter?.data?.isEmpty() == true) {
                            mBinding.mRefreshLayout.startRequest()
                        }
                    }
                }
            }
        }

    }
}
