/*
 * Shows a course feed in a tree-style list and opens a course's web page when one is tapped. The
 * first time the fragment becomes visible, it builds a TreeViewAdapter with ten item binders,
 * attaches it to the RecyclerView and starts the first load. Pull-to-refresh and the base retry
 * hook both run onStateViewRetryListener, which asks the presenter for the list. On success it
 * shows content, refreshes the adapter and ends the refresh; on failure it only ends the refresh.
 * The IList callbacks are left empty, so results arrive only through those presenter callbacks.
 */
package oblavio.com.education.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewAdapter
import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentOptimalBinding
import oblavio.com.education.model.home.bean.TypeCourse
import oblavio.com.education.model.home.viewbinder.TypeBannerBinder
import oblavio.com.education.model.home.viewbinder.TypeCourseLineBinder
import oblavio.com.education.model.home.viewbinder.TypeGuideBinder
import oblavio.com.education.model.home.viewbinder.TypeLineBinder
import oblavio.com.education.model.home.viewbinder.TypeMidBannerBinder
import oblavio.com.education.model.home.viewbinder.TypeNationCourseBinder
import oblavio.com.education.model.home.viewbinder.TypeRecommendCourseBinder
import oblavio.com.education.model.home.viewbinder.TypeTitleBinder
import oblavio.com.education.model.home.viewbinder.TypeTopBannerBinder
import oblavio.com.education.model.home.viewbinder.TypeTopCourseBinder
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.ScheduleFragmentPresenter
import oblavio.com.education.ui.view.IList

class OptimalFragment : BaseFragment<ScheduleFragmentPresenter, FragmentOptimalBinding>(), IList {

    var mAdapter : TreeViewAdapter?= null

    override fun getLayoutId(): Int {
        return R.layout.fragment_optimal
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setData(beanList: List<*>, loadMore: Boolean) {
    }

    override fun setMessage(error: Any, content: String) {
    }

    override fun onFirstUserVisible() {
        // Starts with no nodes; the list is filled only later by refresh in the presenter's
        // success callback.
        mAdapter = TreeViewAdapter(ArrayList(), arrayListOf(
                TypeBannerBinder(), TypeGuideBinder(), TypeLineBinder(), TypeTitleBinder(), TypeTopBannerBinder(), TypeMidBannerBinder(), TypeNationCourseBinder(), TypeRecommendCourseBinder(), TypeTopCourseBinder(), TypeCourseLineBinder()
            ), false)
        mAdapter!!.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener{
            override fun onToggle(isExpand: Boolean, holder: RecyclerView.ViewHolder?) {

            }

            // Only nodes whose content is a TypeCourse lead anywhere, and every node, course or
            // not, makes this return false.
            override fun onClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder?): Boolean {
                val typeCourse = node.content
                if (typeCourse is TypeCourse){

                    var item = (typeCourse as TypeCourse).item

                    // Navigation is skipped while the fragment has no activity, so a detached
                    // fragment does not launch the web view.
                    activity?.let { routerWebView(activity as Context,  item.h5Url) }

                }
                return false
            }

            override fun onToggleAfter(selectedNode: TreeNode<*>?, isInsert: Boolean, viewHolder: RecyclerView.ViewHolder?) {

            }

        })

        mBinding.mRecyclerView.adapter = mAdapter

        mBinding.mRefreshLayout.setOnRefreshListener {
            onStateViewRetryListener()

        }

        // Runs after the adapter is attached, so the success callback's mAdapter?.refresh has an
        // adapter to update on the first load.
        onStateViewRetryListener()

    }



    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun onStateViewRetryListener() {
        super.onStateViewRetryListener()
        mPresenter.getOptimalList(this, {
            showContent()
            mAdapter?.refresh(it)
            mBinding.mRefreshLayout?.finishRefresh()
        },{
            mBinding.mRefreshLayout?.finishRefresh()
        }

        )
    }
}
