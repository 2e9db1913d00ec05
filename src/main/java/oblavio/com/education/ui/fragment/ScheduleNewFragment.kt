/*
 * Shows the user's schedule as an expandable tree list inside a refresh layout, sends taps on
 * course rows to study, web or login screens, and drives a floating "recent study record" card.
 * onFirstUserVisible builds the adapter, wires every listener and starts the first refresh;
 * pull-to-refresh goes through onStateViewRetryListener, which loads the schedule through the
 * presenter and reloads the study record. Load-more and filter events call
 * presenter.creditCourses, and the presenter keeps the current mode and page. The card's state is
 * shared through firstLoadStudyRecordComplete and isShowStudyRecord, and srlGoLeft's visibility
 * marks whether the card is collapsed to its side tab. Event-bus codes trigger refreshes after a
 * filter change, a login change or a reload request.
 */
package oblavio.com.education.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.florent37.expectanim.ExpectAnim
import com.github.florent37.expectanim.core.Expectations
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusPadding
import com.github.library.utils.ext.defThread
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentScheduleNewBinding
import oblavio.com.education.model.ScheduleItem
import oblavio.com.education.model.schedule.bean.Type0
import oblavio.com.education.model.schedule.bean.Type1
import oblavio.com.education.model.schedule.bean.Type13
import oblavio.com.education.model.schedule.bean.Type2
import oblavio.com.education.model.schedule.bean.Type3
import oblavio.com.education.model.schedule.bean.Type4
import oblavio.com.education.model.schedule.bean.Type5
import oblavio.com.education.model.schedule.bean.Type6
import oblavio.com.education.model.schedule.bean.Type7
import oblavio.com.education.model.schedule.viewbinder.Type0Binder
import oblavio.com.education.model.schedule.viewbinder.Type10Binder
import oblavio.com.education.model.schedule.viewbinder.Type11Binder
import oblavio.com.education.model.schedule.viewbinder.Type12Binder
import oblavio.com.education.model.schedule.viewbinder.Type13Binder
import oblavio.com.education.model.schedule.viewbinder.Type1Binder
import oblavio.com.education.model.schedule.viewbinder.Type2Binder
import oblavio.com.education.model.schedule.viewbinder.Type3Binder
import oblavio.com.education.model.schedule.viewbinder.Type4Binder
import oblavio.com.education.model.schedule.viewbinder.Type5Binder
import oblavio.com.education.model.schedule.viewbinder.Type6Binder
import oblavio.com.education.model.schedule.viewbinder.Type7Binder
import oblavio.com.education.model.schedule.viewbinder.Type8Binder
import oblavio.com.education.model.schedule.viewbinder.Type9Binder
import oblavio.com.education.model.schedule.viewbinder.TypeEmptyImageBinder
import oblavio.com.education.model.schedule.viewbinder.TypeItemEmptyBinder
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.ScheduleFragmentPresenter
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.IList
import oblavio.com.education.ui.widget.EmailBindingDialog
import oblavio.com.education.ui.activity.SettingChangeAccountActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.routerLogin
import oblavio.com.education.utils.Refresh_UserInfo_Success
import oblavio.com.education.utils.Schedule_Credit_Seclect
import oblavio.com.education.utils.Schedule_LIST_REFRESH

class ScheduleNewFragment : BaseFragment<ScheduleFragmentPresenter, FragmentScheduleNewBinding>(), IList, IChangeStateColor {

    /**
     * Created as a field initializer, so the result launcher is registered when the fragment is
     * constructed; activity-result callbacks must be registered before the fragment starts.
     */
    private val startActivityLauncher = StartActivityLauncher(this)
    /**
     * Stays null until onFirstUserVisible builds it, but the click, load-more and filter callbacks
     * dereference it with !!, so they rely on that setup having run.
     */
    var mAdapter: TreeViewAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_schedule_new
    override fun isRegisterEventBus(): Boolean = true

    /**
     * Both IList callbacks are empty; list data and errors reach this fragment through the lambdas
     * passed to the presenter instead.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {}
    override fun setMessage(error: Any, content: String) {}

    override fun onFirstUserVisible() {
        applyStatusPadding(mBinding.contain)
        // If there is no title bar, the method returns here, so no adapter, listeners, animation
        // or first refresh are set up.
        val titlebar = mTitlebar ?: return
        titlebar.setTitle(getString(R.string.ic_schedule))

        // Moves the study record card below the screen at once, so showStudyRecordLayout can later
        // slide it up to its original position.
        ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout)
            .toBe(Expectations.outOfScreen(Gravity.BOTTOM)).toAnimation().setNow()

        // Starts with an empty node list; later refresh calls with presenter results fill it.
        mAdapter = TreeViewAdapter(
            mutableListOf(),
            arrayListOf(
                Type0Binder(),
                Type1Binder(),
                Type2Binder(),
                Type3Binder(),
                Type4Binder(),
                Type5Binder(),
                Type6Binder(),
                Type7Binder(),
                Type8Binder(),
                Type9Binder(),
                Type10Binder(),
                TypeItemEmptyBinder(),
                Type11Binder(),
                TypeEmptyImageBinder(),
                Type12Binder(),
                Type13Binder()
            ),
            false
        )
        mAdapter!!.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
            override fun onToggle(isExpand: Boolean, holder: RecyclerView.ViewHolder?) {
            }

            // isInsert is passed straight to the Type2 row, so its arrow follows whether the
            // toggle inserted children or removed them.
            override fun onToggleAfter(selectedNode: TreeNode<*>?, isInsert: Boolean, holder: RecyclerView.ViewHolder?) {
                if (holder is Type2Binder.ViewHolder) {
                    holder.toggleRotateArrow(isInsert)
                }
            }

            // Chooses the action by node content. Type2 expands or collapses its group. Type4 and
            // Type6 use the normal offline tip. Type7 and Type3 use the micro tip and are logged
            // as "pay". Type5 opens a web page, and Type13 routes to PolyProxyLogin with its
            // course id.
            override fun onClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder?): Boolean {
                val value = node.content
                if (value is Type2) {
                    context?.MobEvent("class_table_toggle_nanodegree")
                    mAdapter!!.toggleNode(node, holder)
                } else if (value is Type4) {
                    goCreditCourses(value.item, getString(R.string.offline_reminder_tips))
                } else if (value is Type5) {
                    val item = value.item
                    // Only the exact string "1" counts as online; any other value shows the
                    // offline dialog.
                    if (item.online == "1") {
                        if (TextUtils.isEmpty(item.app_h5_url)) {
                            // An online item with no page URL does nothing: no navigation and no
                            // dialog.
                            return false
                        }
                        routerLogin(
                            "CommonWebActivity",
                            "title" to "",
                            "url" to item.app_h5_url,
                            "useUrlTitle" to "true",
                            "useShare" to "true"
                        )
                    } else {
                        activity?.showTipDialog(
                            getString(R.string.offline_reminder),
                            getString(R.string.offline_reminder_tips),
                            DialogBtnItem(getString(R.string.menu_auth_dialog_positive), {})
                        )
                    }
                } else if (value is Type6) {
                    goCreditCourses(value.item, getString(R.string.offline_reminder_tips))
                } else if (value is Type7) {
                    goCreditCourses(value.item, getString(R.string.offline_reminder_tips_micro), true)
                } else if (value is Type3) {
                    goCreditCourses(value.item, getString(R.string.offline_reminder_tips_micro), true)
                } else if (value is Type13) {
                    router("PolyProxyLogin", ("cid" to value.living.courseId.toString()))
                }
                // Every branch ends by returning false, whatever action it took.
                return false
            }
        })
        mBinding.mRecyclerView.adapter = mAdapter

        mBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag of the list collapses the study record card to its side tab;
                // hideStudyRecordLayout ignores repeat calls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideStudyRecordLayout()
                }
            }
        })

        mBinding.mRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh takes the same path as the state view's retry.
            onStateViewRetryListener()
        }
        mBinding.mRefreshLayout.setOnLoadMoreListener {
            // Passes the presenter's own current mode and page, so paging state lives in the
            // presenter. Both callbacks finish load-more, so the footer also stops on failure.
            mPresenter.creditCourses(
                this,
                mPresenter.currentCreditCourseMode,
                true,
                mPresenter.currentLoadPage,
                {
                    mAdapter!!.refresh(it)
                    mBinding.mRefreshLayout.finishLoadMore()
                },
                {
                    mBinding.mRefreshLayout.finishLoadMore()
                }
            )
        }

        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.fast_hidding_layout_animation)
        // fillBefore keeps each item in the animation's start state until its turn, so rows do not
        // flash before they animate in.
        controller.animation.fillBefore = true
        mBinding.mRecyclerView.layoutAnimation = controller
        mBinding.mRecyclerView.startLayoutAnimation()
        // Starts the first load by driving the refresh layout rather than calling the presenter
        // directly.
        mBinding.mRefreshLayout.autoRefresh()
    }

    /**
     * Online items (online == "1") first ask the presenter for an email check. A false result logs
     * the entry and opens StudyActivity. A true result shows the email binding dialog, opens
     * SettingChangeAccountActivity, and enters the course only if that screen returns RESULT_OK.
     * Offline items show a dialog with offlineTips. payCourse only changes the logged type, for
     * example true gives "pay" and false gives "share".
     */
    private fun goCreditCourses(item: ScheduleItem, offlineTips: String, payCourse: Boolean = false) {
        if (item.online == "1") {
            mPresenter.checkEmail {
                if (!it) {
                    context?.MobEvent(
                        "class_table_enter_course",
                        "type" to if (payCourse) "pay" else "share",
                    )
                    routerLogin("StudyActivity", "cid" to item.id)
                } else {
                    EmailBindingDialog(requireContext(), object : EmailBindingDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog?) {
                            dialog?.dismiss()
                            startActivityLauncher.launch(
                                SettingChangeAccountActivity::class.java,
                                bundleOf("isChangeMail" to "true", "isMailBinding" to "true")
                            ) { resultCode, data ->
                                if (resultCode == Activity.RESULT_OK) {
                                    context?.MobEvent(
                                        "class_table_enter_course",
                                        "type" to if (payCourse) "pay" else "share",
                                    )
                                    routerLogin("StudyActivity", "cid" to item.id)
                                }
                            }
                        }
                    }).show()
                }
            }
        } else {
            activity?.showTipDialog(
                getString(R.string.offline_reminder),
                offlineTips,
                DialogBtnItem(getString(R.string.menu_auth_dialog_positive), {})
            )
        }
    }

    /**
     * Set once the card has been revealed in the current cycle. It is cleared whenever the card is
     * slid out, so the next record found reveals it again.
     */
    var firstLoadStudyRecordComplete = false
    /**
     * Cleared when the user dismisses the card with the bottom button. Here it is set back to true
     * only when a login change finds the user logged out.
     */
    var isShowStudyRecord = true
    /**
     * A course_id of 0 means there is no recent record. With a record and the card allowed, the
     * first pass reveals and slides in the card, and every pass updates its texts and rebinds its
     * click listeners. Without a record, the card slides out and is hidden.
     */
    fun loadRecentlyStudyRecord() {
        mPresenter.getRecentStudyRecord {
            val loadRec = it.course_id != 0
            if (isShowStudyRecord && loadRec) {
                if (!firstLoadStudyRecordComplete) {
                    firstLoadStudyRecordComplete = true
                    mBinding.historyStudy.studyRecordLayout.visibility = View.VISIBLE
                    showStudyRecordLayout()
                }
                mBinding.historyStudy.rslTitle.text = it.name
                mBinding.historyStudy.rslSubTitle.text = it.section_name
                // The same email check as goCreditCourses, but it navigates with router instead of
                // routerLogin and logs no event.
                mBinding.historyStudy.rslContain.setOnClickListener { _ ->
                    mPresenter.checkEmail { isBuyBinding ->
                        if (!isBuyBinding) {
                            router("StudyActivity", "cid" to it.course_id)
                        } else {
                            EmailBindingDialog(requireContext(), object : EmailBindingDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?) {
                                    dialog?.dismiss()
                                    startActivityLauncher.launch(
                                        SettingChangeAccountActivity::class.java,
                                        bundleOf("isChangeMail" to "true", "isMailBinding" to "true")
                                    ) { resultCode, data ->
                                        if (resultCode == Activity.RESULT_OK) {
                                            router("StudyActivity", "cid" to it.course_id)
                                        }
                                    }
                                }
                            }).show()
                        }
                    }
                }
                mBinding.historyStudy.srlGoRight.setOnClickListener {
                    hideStudyRecordLayout()
                }
                mBinding.historyStudy.srlGoLeft.setOnClickListener {
                    showStudyRecordLayout()
                }
                mBinding.historyStudy.srlGoBottom.setOnClickListener {
                    // Dismisses the card until isShowStudyRecord is turned back on; later loads of
                    // a record leave it hidden.
                    ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout)
                        .toBe(Expectations.outOfScreen(Gravity.BOTTOM)).toAnimation().addEndListener {
                            isShowStudyRecord = false
                            firstLoadStudyRecordComplete = false
                            mBinding.historyStudy.studyRecordLayout?.visibility = View.GONE
                        }.start()
                }
            } else if (isShowStudyRecord) {
                // Runs only when the card is allowed and no record exists. It slides the card out
                // even if it was never shown.
                ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout)
                    .toBe(Expectations.outOfScreen(Gravity.BOTTOM)).toAnimation().addEndListener {
                        firstLoadStudyRecordComplete = false
                        mBinding.historyStudy.studyRecordLayout?.visibility = View.GONE
                    }.start()
            }
        }
    }

    override fun onStateViewRetryListener() {
        super.onStateViewRetryListener()
        // Clears any listener left on the layout animation before the list is reloaded.
        mBinding.mRecyclerView.layoutAnimationListener = null
        mPresenter.getScheduleList(this, {
            showContent()
            mAdapter?.refresh(it)
            mBinding.mRefreshLayout?.finishRefresh()
            // Waits 300 ms on the main thread after the adapter refresh before animating the rows;
            // timer errors are ignored.
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe({
                mBinding.mRecyclerView.startClassicAnim()
            }, {

            })
        }, {
            mBinding.mRefreshLayout.finishRefresh()
        })
        // Starts right after the schedule request, without waiting for its result, so the card
        // also reloads when the list fails.
        loadRecentlyStudyRecord()
    }

    /**
     * srlGoLeft being GONE means the card is expanded. Collapsing shows the left tab and slides
     * the card beside srlGoRight with a -40 dp margin. The guard makes repeat calls no-ops.
     */
    private fun hideStudyRecordLayout() {
        if (mBinding.historyStudy.studyRecordLayout.visibility == View.VISIBLE && mBinding.historyStudy.srlGoLeft.visibility == View.GONE) {
            mBinding.historyStudy.srlGoLeft.visibility = View.VISIBLE
            ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout)
                .toBe(Expectations.toRightOf(mBinding.historyStudy.srlGoRight).withMarginDp(-40f)).toAnimation().start()
        }
    }

    /**
     * Does nothing unless the card is visible. Both branches slide the card back to its original
     * position, and only the collapsed case also hides the left tab.
     */
    private fun showStudyRecordLayout() {
        if (mBinding.historyStudy.studyRecordLayout.visibility == View.VISIBLE) {
            if (mBinding.historyStudy.srlGoLeft.visibility == View.VISIBLE) {
                mBinding.historyStudy.srlGoLeft.visibility = View.GONE
                ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout)
                    .toBe(Expectations.atItsOriginalPosition()).toAnimation().start()
            } else {
                ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout)
                    .toBe(Expectations.atItsOriginalPosition()).toAnimation().start()
            }
        }
    }

    /**
     * On each later return to the screen, only the study record reloads, not the schedule list.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        loadRecentlyStudyRecord()
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // course list filter switched; data is the filter name
            Schedule_Credit_Seclect -> {
                // Unknown filter names fall back to the same event as "learn"; for example,
                // "finish" logs class_table_end_list.
                val btn = event.data.toString()
                context?.MobEvent(
                    when (btn) {
                        "finish" -> "class_table_end_list"
                        "nostart" -> "class_table_soon_list"
                        "learn" -> "class_table_open_list"
                        else -> "class_table_open_list"
                    }
                )
                // Restarts the list at page 1 in the chosen mode, with loadMore false. Only the
                // failure callback finishes the refresh indicator.
                mPresenter.creditCourses(this, btn, false, 1, { mAdapter!!.refresh(it) }) {
                    mBinding.mRefreshLayout.finishRefresh()
                }
            }
            // login state changed
            Refresh_UserInfo_Success -> {
                if (AccountUtil.account.isLogin()) {
                    // After login, it waits one second and refreshes only if no Type0 or Type1
                    // node is shown yet, so a list that already has that content is not reloaded.
                    Observable.timer(1000, TimeUnit.MILLISECONDS).defThread().subscribe {
                        if (mBinding.mRefreshLayout != null && mAdapter != null) {
                            if (mAdapter!!.displayNodes.firstOrNull { it.content is Type0 || it.content is Type1 } == null) {
                                mBinding.mRefreshLayout.autoRefresh()
                            }
                        }
                    }
                } else {
                    // Logout reloads at once and allows the study record card to appear again.
                    if (mBinding.mRefreshLayout != null) mBinding.mRefreshLayout.autoRefresh()
                    isShowStudyRecord = true
                }
            }
            // schedule needs a reload
            Schedule_LIST_REFRESH -> {
                if (mBinding.mRefreshLayout != null) mBinding.mRefreshLayout.autoRefresh()
            }
        }
    }

    override fun onChangeStateColor() {
        // Switches the status bar to its black style whenever the state-color callback fires.
        activity?.applyStatusBarBlack()
    }
}
