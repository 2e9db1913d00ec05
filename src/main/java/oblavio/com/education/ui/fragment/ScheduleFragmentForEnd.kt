/*
 * Shows a paged pull-to-refresh list of schedule courses, and sets it up only when the fragment
 * first becomes visible. The refresh layout asks the presenter for the first page or for a target
 * page. The presenter hands results back through setData and setMessage, and the layout's
 * view-state callbacks route to this fragment's show methods. The empty state and the "未登录" error
 * each swap in an adapter empty view whose button leads to auth screens, login or an event. An
 * event-bus listener rebuilds the logged-out view or reloads after user info is refreshed.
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
import com.github.refresh.RefreshCustomerLayout
import github.library.utils.Error.Invalid
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.ui.adapter.ScheduleAdapterForEnd
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.ScheduleFragmentPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.routerLogin
import oblavio.com.education.utils.Refresh_UserInfo_Success
import oblavio.com.education.utils.SCHEDULE_TAG

class ScheduleFragmentForEnd : BaseFragment<ScheduleFragmentPresenter, CommonListBinding>(), IList {

    /**
     * Stays null until onFirstUserVisible, so code that can run earlier, such as onEvent, checks
     * for null first.
     */
    var scheduleAdapter : ScheduleAdapterForEnd? = null

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    override fun getLayoutId(): Int = R.layout.common_list

    /*
    * 首次可见时才初始化控件，不然会一开始就请求网络
    * */
    override fun onFirstUserVisible() {
        scheduleAdapter = ScheduleAdapterForEnd()
        scheduleAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        scheduleAdapter!!.setOnItemClickListener { _, _, position ->
            val s = scheduleAdapter!!.getItem(position)
            // Only an online value of "1" opens StudyActivity through routerLogin. Any other
            // value, or a null item, shows the offline reminder dialog, whose one button runs an
            // empty action. Inside this branch s is known to be non-null, so s!! cannot throw.
            if (s?.online == "1") {
                routerLogin(
                    this, "StudyActivity", "cDetailUrl" to s?.app_h5_url,
                    "cid" to s!!.id, "cCover" to s.imgUrl,
                    "cName" to s.title, "cTeacher" to s.teacher
                )
            } else {
                activity?.run {
                    showTipDialog(
                        this, getString(R.string.offline_reminder),
                        getString(R.string.offline_reminder_tips),
                        DialogBtnItem(getString(R.string.menu_auth_dialog_positive)){}
                    )
                }
            }

        }

        // Pages start at 1 and hold Api.pageSize items. Refresh plus load-more mode lets the
        // layout compute the next targetPage itself.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(RefreshCustomerLayout.Refresh_LoadMore)
            .setViewStateListener({ showEmpty() }, { showContent() },
                { showLoading() }, { showMessage(it) }, { error, content ->
                    showMessageFromNet(error, content)
                })
            .setRefreshListener({
                            // A pull-to-refresh reloads from the start with loadMore false. A
                            // load-more passes true and the page the layout asked for.
                            mPresenter.getCourseListForEnd(this, false)
            }, { _, targetPage ->
                            mPresenter.getCourseListForEnd(this, true, targetPage)
            })
            .setAdapter(scheduleAdapter)
        // Fires the first request. Because this happens here rather than at view creation, a
        // fragment that is never shown sends no network request.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun showEmpty() {
        // Switches to content first so the adapter's empty layout is shown instead of the
        // fragment's own state view.
        showContent()
        scheduleAdapter?.setEmptyView(R.layout.item_course_picker_empty)
        scheduleAdapter?.emptyLayout?.findViewById<SuperTextView>(R.id.ivNullView)?.let { tv ->
            tv.setOnClickListener {
                // For an unauthenticated account the dialog's button opens AuthResultActivity for
                // any authStatus other than -1, for example 0, and opens AuthActivity only for -1.
                // An authenticated account instead sends a SCHEDULE_TAG event from this fragment.
                if (!AccountUtil.getAccount().isAuth()) {
                    activity?.run {
                        showTipDialog(
                            this, getString(R.string.menu_auth_title),
                            getString(R.string.schedule_picker_course_tip_title),
                            DialogBtnItem(getString(R.string.schedule_picker_course_tip_positive)){
                                if (AccountUtil.getAccount().authStatus != -1) {
                                    router(this@ScheduleFragmentForEnd, "AuthResultActivity")
                                } else {
                                    router(this@ScheduleFragmentForEnd, "AuthActivity")
                                }
                            }
                        )
                    }
                } else {
                    sendEvent(this@ScheduleFragmentForEnd, Event.obtain(SCHEDULE_TAG))
                }
            }
        }
    }

    override fun showMessageFromNet(error: Any, content: String) {
        // Only the pair Invalid and exactly "未登录" takes this path. Setting null data clears the
        // list so the logout empty view, with its login button, becomes visible.
        if (error == Invalid && content == "未登录") {
            showContent()
            mBinding.mRefreshLayout.setData(null, false)
            scheduleAdapter?.setEmptyView(R.layout.item_state_view_logout)
            scheduleAdapter?.emptyLayout?.findViewById<SuperTextView>(R.id.ivNullView)?.let { tv ->
                tv.setOnClickListener {
                    router(this@ScheduleFragmentForEnd, "LoginActivity")
                }
            }
        } else {
            // Every other error falls through to BaseFragment's version of this method.
            super<BaseFragment>.showMessageFromNet(error, content)
        }
    }

    /**
     * Returning true registers the fragment, so onEvent receives bus events.
     */
    override fun isRegisterEventBus(): Boolean = true
    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // A logged-out user gets the same login prompt as the "未登录" error. A logged-in user
        // triggers a reload only when the list is empty, so loaded data is kept. Both branches are
        // skipped while the adapter is still null.
        if (event?.code == Refresh_UserInfo_Success) {
            if (!AccountUtil.getAccount().isLogin()) {
                if (scheduleAdapter != null) {
                    showContent()
                    mBinding.mRefreshLayout?.setData(null, false)
                    scheduleAdapter?.setEmptyView(R.layout.item_state_view_logout)
                    scheduleAdapter?.emptyLayout?.findViewById<SuperTextView>(R.id.ivNullView)?.let { tv ->
                        tv.setOnClickListener {
                            router(this@ScheduleFragmentForEnd, "LoginActivity")
                        }
                    }
                }
            } else {
                if (scheduleAdapter != null) {
                    if (scheduleAdapter?.data?.isEmpty() == true) {
                        mBinding.mRefreshLayout.startRequest()
                    }
                }
            }
        }
    }
}
