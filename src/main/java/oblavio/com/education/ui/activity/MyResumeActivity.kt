/*
 * Shows the user's resumes in a paged refresh list and sends each row action to the presenter.
 * onCreate sets up the title bar, builds the adapter's button handling, configures the refresh
 * layout and then calls startRequest, which drives the presenter's getMyResumeList. The presenter
 * answers through setData and setMessage, which pass results straight to the refresh layout.
 * showEmpty supplies the resume-specific image and text, and both delete actions ask for
 * confirmation in a dialog first.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.showTipDialog
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.request.AccountAuthData
import oblavio.com.education.databinding.ActivityMyResumeBinding
import oblavio.com.education.model.MyResumeItem
import oblavio.com.education.ui.adapter.MyResumeListAdapter
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.ui.view.IMainActivity

/**
 *Describe:我的简历
 */
class MyResumeActivity : BaseActivity<MainActivityPresenter, ActivityMyResumeBinding>(), IList,
    IMainActivity {
    /**
     * Assigned in onCreate before any click can fire, which the `!!` uses in the click handlers
     * depend on.
     */
    var mAdapter: MyResumeListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        (mTitlebar ?: return).apply {
            setTitle(R.string.tab_home_page_job_tv)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
            addRightTextButton(R.string.tab_home_page_job_add, -1).apply {
                setTextColor(resources.getColor(R.color.colorPrimary))
            }.setOnClickListener {
                // The right-hand title button opens the presenter's create-resume URL in a web
                // view.
                routerWebView(this@MyResumeActivity, mPresenter.createResumeUrl)
            }
        }
        mAdapter = MyResumeListAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                val data = mAdapter!!.getItem(position) as MyResumeItem
                when (view.id) {
                    // The web view opens only from the success callback, using the URL the
                    // presenter passes back rather than data.previewUrl itself.
                    R.id.preview -> mPresenter.previewUri(this@MyResumeActivity, data.previewUrl,
                        success = { routerWebView(this@MyResumeActivity, it) })
                    R.id.modify -> {
                        routerWebView(this@MyResumeActivity, data.modifyUrl)
                    }
                    // After a successful copy, startRequest reloads the list so the new resume
                    // appears.
                    R.id.copy -> mPresenter.copyResume(this@MyResumeActivity, data.id) {
                        mBinding.mRefreshLayout.startRequest()
                    }
                    R.id.delete_user -> {
                        val content = getString(R.string.tab_home_page_resume_delete_tip)
                        showTipDialog("", content,
                            DialogBtnItem(getString(R.string.main_course_search_cancel), {}),
                            DialogBtnItem(getString(R.string.tab_home_page_resume_delete), {
                                // This branch passes 1 to deleteMyResume and the delete_platform
                                // branch passes 2; the two branches are otherwise the same.
                                mPresenter.deleteMyResume(this@MyResumeActivity, data.id, 1) {
                                    // Removes the clicked resume's current row locally instead of
                                    // reloading the list; the empty state is shown
                                    // once the last row is gone.
                                    val index = mAdapter!!.data.indexOf(data)
                                    if (index >= 0) mAdapter!!.remove(index)
                                    if (mAdapter!!.itemCount == 0) showEmpty()
                                }
                            }))
                    }
                    R.id.delete_platform -> {
                        val content = getString(R.string.tab_home_page_resume_delete_tip)
                        showTipDialog("", content,
                            DialogBtnItem(getString(R.string.main_course_search_cancel), {}),
                            DialogBtnItem(getString(R.string.tab_home_page_resume_delete), {
                                mPresenter.deleteMyResume(this@MyResumeActivity, data.id, 2) {
                                    // Same local removal as the delete_user branch: indexOf
                                    // returns -1 if the row is already gone, so remove is skipped.
                                    val index = mAdapter!!.data.indexOf(data)
                                    if (index >= 0) mAdapter!!.remove(index)
                                    if (mAdapter!!.itemCount == 0) showEmpty()
                                }
                            }))
                    }
                }
            }
        }
        // Pages are requested Api.pageSize at a time, with page numbering starting at 1.
        mBinding.mRefreshLayout.setLayoutManager(LinearLayoutManager(this))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context,
                DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(2)
            .setViewStateListener({ showEmpty() },
                { showContent() },
                { showLoading() },
                { showMessage(it) },
                { error, content -> showMessageFromNet(error, content) })
            .setRefreshListener({
                // A refresh passes false; the load-more lambda passes true together with the
                // loadSize the layout supplies.
                mPresenter.getMyResumeList(this@MyResumeActivity, false)
            }, { _, loadSize ->
                mPresenter.getMyResumeList(this@MyResumeActivity, true, loadSize)
            }).setAdapter(mAdapter)
        // Starts the first load once the adapter and listeners are attached.
        mBinding.mRefreshLayout.startRequest()
    }

    /**
     * The qualified super call hands every event to BaseActivity's handling.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super<BaseActivity>.onEvent(event)
    }

    /**
     * The loadMore flag is forwarded unchanged, so the refresh layout can tell a first page from a
     * following one.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Reached from the view-state listener and from both delete callbacks after the last row is
     * removed.
     */
    override fun showEmpty() {
        val content = getString(R.string.tab_home_page_resume_empty)
        super<BaseActivity>.showEmpty(R.mipmap.ic_resume_empty, content)
    }

    /**
     * Returning true opts this screen into the event-bus registration that onEvent relies on.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_resume
    }

}
