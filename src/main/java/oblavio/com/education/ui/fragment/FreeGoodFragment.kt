/*
 * Shows a refreshable, paged list of free courses in a tree-style RecyclerView and lets the user
 * narrow it by category through a reusable bottom dialog. Every list request goes through the
 * presenter's getFreeGoodList, always passing the presenter's stored mCategoryId and
 * mFreeGoodListFilter. refreshList and the dialog change those fields first, so pull-to-refresh,
 * load-more and retry reuse the latest choice. The adapter only exists after onFirstUserVisible;
 * before that mAdapter is null and the refresh calls in the callbacks do nothing.
 */
package oblavio.com.education.ui.fragment

import android.util.Log
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewAdapter

import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentOptimalBinding
import oblavio.com.education.model.home.bean.TypeCourse
import oblavio.com.education.model.home.viewbinder.TypeBannerBinder
import oblavio.com.education.model.home.viewbinder.TypeCourseLineBinder
import oblavio.com.education.model.home.viewbinder.TypeEmptyBinder
import oblavio.com.education.model.home.viewbinder.TypeFreeGoodCourseBinder
import oblavio.com.education.model.home.viewbinder.TypeLineBinder
import oblavio.com.education.model.home.viewbinder.TypeSelectBinder
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.ui.adapter.FreeGoodsFragmentDialog
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.CourseFragmentPresenter
import oblavio.com.education.ui.view.ICourseFragment
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.MobEvent

class FreeGoodFragment : BaseFragment<CourseFragmentPresenter, FragmentOptimalBinding>(),
    IList, ICourseFragment {

    /**
     * Created on the first searchDialog call and reused afterwards, so its listeners are
     * registered only once.
     */
    var mBottomDialog: FreeGoodsFragmentDialog? = null

    /**
     * Holds the TextView from the latest searchDialog call; the dialog's selection listener reads
     * this field when a selection is made, not the parameter it was created with.
     */
    private var mTargetTvView: TextView? = null

    override fun getLayoutId(): Int = R.layout.fragment_optimal

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Runs once, when the fragment first becomes visible. It wires the adapter and the refresh
     * layout, then starts the first load through onStateViewRetryListener.
     */
    override fun onFirstUserVisible() {
        //设置适配器
        mAdapter =
            TreeViewAdapter(
                ArrayList(),
                arrayListOf(
                    TypeBannerBinder(),
                    TypeLineBinder(),
                    TypeSelectBinder(this),
                    TypeFreeGoodCourseBinder(),
                    TypeCourseLineBinder(),
                    TypeEmptyBinder()
                ),
                false
            ).apply {
                // Only nodes whose content is a TypeCourse react, opening that course's h5Url
                // through routerWebView while the activity is attached; the listener returns false
                // for every node.
                setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
                    override fun onClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder?): Boolean {
                        val content = node.content
                        if (content is TypeCourse) {
                            val courseItem = content.item
                            activity?.run {
                                routerWebView(courseItem.h5Url)
                            }
                        }
                        return false
                    }

                    // The expand and collapse callbacks are required by the listener interface and
                    // do nothing here.
                    override fun onToggle(isExpand: Boolean, holder: RecyclerView.ViewHolder?) {

                    }
                    override fun onToggleAfter(
                        selectedNode: TreeNode<*>?,
                        isInsert: Boolean,
                        holder: RecyclerView.ViewHolder?
                    ) {

                    }
                })
            }
        mBinding.mRecyclerView.adapter = mAdapter


        // Pull-to-refresh reuses the retry path, so it reloads the course categories as well as
        // the first page.
        mBinding.mRefreshLayout.setOnRefreshListener {
            onStateViewRetryListener()
        }
        //上拉加载
        mBinding.mRefreshLayout.setEnableLoadMore(true)
        // Load-more asks for the next page with the stored category and sort. finishLoadMore runs
        // on both success and failure, so the footer indicator does not keep spinning after an
        // error.
        mBinding.mRefreshLayout.setOnLoadMoreListener {
            mPresenter.getFreeGoodList(
                view = this,
                category = mPresenter.mCategoryId,
                sort = mPresenter.mFreeGoodListFilter,
                loadMore = true,
                success = {
                    mAdapter?.refresh(it)
                    mBinding.mRefreshLayout?.finishLoadMore()
                },
                failure = {
                    mBinding.mRefreshLayout?.finishLoadMore()
                }
            )
        }
        // The initial load must come after the adapter is assigned, because its success callback
        // refreshes mAdapter.
        onStateViewRetryListener()
    }

    //刷新数据
    fun refreshList(sort: String, success: () -> Unit) {
        // Stored on the presenter before the request, so later load-more, pull-to-refresh and
        // dialog reloads keep this sort.
        mPresenter.mFreeGoodListFilter = sort
        // Loads the first page. The caller's success callback runs after the list is shown and the
        // refresh indicator is stopped, and is never called on failure.
        mPresenter.getFreeGoodList(
            view = this,
            category = mPresenter.mCategoryId,
            sort = mPresenter.mFreeGoodListFilter,
            loadMore = false,
            success = {
                showContent()
                mAdapter?.refresh(it)
                mBinding.mRefreshLayout?.finishRefresh()
                success()
            },
            failure = {
                mBinding.mRefreshLayout?.finishRefresh()
            }
        )
    }


    fun searchDialog(position: Int, targetTvView: TextView) {
        // The listeners registered below capture this first dialog; the category title is written
        // into the TextView passed by the latest call.
        mTargetTvView = targetTvView
        if (mBottomDialog == null) {
            val dialog = FreeGoodsFragmentDialog(requireContext())
            dialog.setListener(
                sel = { index, courseData ->
                    var targetTv: TextView? = null
                    if (index == 0) {
                        // Only index 0 updates the title view, records the analytics event and
                        // changes the category. Any other index leaves targetTv null, so no text
                        // is written and the category stays as it was.
                        targetTv = mTargetTvView
                        dialog.context?.also {
                            MobEvent(
                                it,
                                "course_list_select_category",
                                "category" to courseData.title
                            )
                        }
                    }
                    targetTv?.text = courseData.title
                    if (index == 0) {
                        // Kept on the presenter so every later request filters by this category.
                        mPresenter.mCategoryId = courseData.withId
                    }
                },
                dismiss = {
                    for ((_, value) in dialog.mSelectItems) {
                        // Closing the dialog only logs each entry of mSelectItems, then reloads
                        // the first page with the presenter's stored category and sort. On failure
                        // nothing happens, and the refresh indicator is not touched.
                        Log.d(FreeGoodsFragmentDialog::class.java.simpleName, value.toString())
                    }
                    mPresenter.getFreeGoodList(
                        view = this,
                        category = mPresenter.mCategoryId,
                        sort = mPresenter.mFreeGoodListFilter,
                        loadMore = false,
                        success = {
                            showContent()
                            mAdapter?.refresh(it)
                        },
                        failure = {
                        }
                    )
                }
            )
            mBottomDialog = dialog
        }
        mBottomDialog?.also {
            // The presenter's category data and the caller's position are passed on every show, so
            // a reused dialog reflects the current state.
            it.setCourseInfo(mPresenter.mCourseCategor, position)
            it.setTargetIndex(position)
            it.show()
        }
    }

    /*** IView接口 ****/
    override fun setData(beanList: List<*>, loadMore: Boolean) {
    }

    /**
     * setData and setMessage are left empty; list data arrives through the getFreeGoodList
     * callbacks instead.
     */
    override fun setMessage(error: Any, content: String) {
    }


    /*** IStateView接口 ****/
    override fun onStateViewRetryListener() {
        super.onStateViewRetryListener()
        //课程分类
        mPresenter.getCourseCategories()
        // Fetches the first page (loadMore = false) after requesting the categories. showContent
        // runs only on success, and the refresh indicator is stopped either way.
        mPresenter.getFreeGoodList(
            view = this,
            category = mPresenter.mCategoryId,
            sort = mPresenter.mFreeGoodListFilter,
            loadMore = false,
            success = {
                showContent()
                mAdapter?.refresh(it)
                mBinding.mRefreshLayout?.finishRefresh()
            },
            failure = {
                mBinding.mRefreshLayout?.finishRefresh()
            }
        )
    }



    /*** 生命周期 ****/
    override fun onUserVisible() {
        // Only delegates to the base class; nothing is reloaded when the fragment becomes visible
        // again.
        super.onUserVisible()
    }

    /*** 变量 ****/
    var mAdapter: TreeViewAdapter? = null
}
