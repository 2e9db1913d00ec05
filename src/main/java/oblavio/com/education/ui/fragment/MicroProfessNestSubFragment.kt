/*
 * Shows one sub-page of micro-profession courses as a two-column grid inside a shared refresh
 * layout. On first visibility the fragment wires the adapter, the spacing decoration and the
 * refresh layout, reads the page id and title from its arguments, and asks the presenter for the
 * sub-page. Results come back through setData, setMessage and setFooterView, which hand them to
 * the refresh layout or adapter. The same id is reused when the state view's retry is pressed.
 */
package oblavio.com.education.ui.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.github.library.utils.ext.getSpanIndexForEnd
import com.github.library.utils.ext.getSpanIndexForStart
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.yanyusong.y_divideritemdecoration.Y_Divider
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration
import org.jetbrains.anko.backgroundDrawable
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.model.MicroProfessionCourseItem
import oblavio.com.education.model.MicroProfessionGuideItem
import oblavio.com.education.ui.adapter.MicroProfessionCourseAdapter
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.ui.presenter.MicroProfessPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.ui.view.IMicroProfessView
import oblavio.com.education.utils.MobEvent
import android.view.View

class MicroProfessNestSubFragment : BaseFragment<MicroProfessPresenter, CommonListBinding>(), IList,
    IMicroProfessView {
    override fun getLayoutId(): Int = R.layout.common_list

    val mAdapter = MicroProfessionCourseAdapter()

    /**
     * Stays -1 until onFirstUserVisible reads the "id" argument, so any presenter call made
     * earlier would use -1.
     */
    var mId = -1

    /**
     * Filled from the "title" argument and later handed to the presenter's header view in
     * setFooterView.
     */
    var title=""

    override fun setTabAndGuidView(list: java.util.ArrayList<MicroProfessionGuideItem>) {
        super.setTabAndGuidView(list)

    }

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }


    override fun onFirstUserVisible() {
        // Each item is cast to MicroProfessionCourseItem. A click does nothing unless the item has
        // a non-empty url.
        mAdapter.setOnItemClickListener { adapter, _, i ->
            (adapter.getItem(i) as MicroProfessionCourseItem).let {
                if (!TextUtils.isEmpty(it.url)) {
                    context?.let {
                        MobEvent(it, "course_list_ad")
                    }
                    // Passes an empty title with useUrlTitle set to "true", so the web page's own
                    // title is meant to be shown.
                    router(
                        "CommonWebActivity",
                        "title" to "",
                        "url" to it.url,
                        "useUrlTitle" to "true",
                        "eventId" to "course_detail_time",
                        "useShare" to "true"
                    )
                }
            }
        }

        val dividerDecoration = object : Y_DividerItemDecoration(context) {
            override fun getDivider(itemPosition: Int): Y_Divider {
                // header (0x10000111) and footer (0x10000333) view types get no divider
                return if (mAdapter.getItemViewType(itemPosition) == 268435729 ||
                    mAdapter.getItemViewType(itemPosition) == 268436275
                ) {
                    Y_DividerBuilder().create()
                } else {
                    // Horizontal gaps are set so that every column edge totals 15. For example,
                    // the left item gets 15 on its outer left and 7.5 on its right, and the right
                    // item gets 7.5 on its left and 15 on its outer right. The gap between them
                    // therefore equals the screen margins.
                    Y_DividerBuilder().setLeftSideLine(
                        true,
                        0xFFFFFF,
                        if (mBinding.mRefreshLayout.recyclerView.getSpanIndexForStart(itemPosition)) 15f else 7.5f,
                        0f,
                        0f
                    )
                        .setRightSideLine(
                            true,
                            0xFFFFFF,
                            if (mBinding.mRefreshLayout.recyclerView.getSpanIndexForEnd(itemPosition)) 15f else 7.5f,
                            0f,
                            0f
                        )
                        .setBottomSideLine(true, 0xFFFFFF, 15f, 0f, 0f)
                        .create()
                }
            }
        }

        mBinding.mRefreshLayout.backgroundDrawable = null
        mBinding.mRefreshLayout
            .setLayoutManager(GridLayoutManager(context, 2))
            .setItemDecoration(dividerDecoration)
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(1)
            .setViewStateListener({
                showEmpty()
            }, {
                showContent()
            }, {
                showLoading()
            }, {
                showMessage(it)
            }, { error, content ->
                showMessageFromNet(error, content)
            })
            .setRefreshListener({

            }, { _, _ ->
                setData(ArrayList<Any>(), true)
            })
            .setAdapter(mAdapter)

        // requireArguments throws if the fragment was created without arguments. These values must
        // be read before the presenter call below, which needs mId, and before setFooterView,
        // which needs title.
        mId = requireArguments().getInt("id")

        title=requireArguments().getString("title").orEmpty()
        mPresenter.getProfessionSubPage(this, mId)
    }

    override fun onStateViewRetryListener() {
        // Retries with the same mId that was read on first visibility.
        mPresenter.getProfessionSubPage(this, mId)
    }


    override fun setFooterView(footer: View) {
       // The header is built here with the stored title and is added together with the footer. The
       // header is therefore only added once the presenter supplies a footer.
       val headerView= mPresenter.getHeaderView(requireActivity(),title=title)
        mAdapter.addHeaderView(headerView)
        mAdapter.addFooterView(footer)
    }

    fun scrollTop() {
        mBinding.mRefreshLayout?.recyclerView?.scrollToPosition(0)
    }

}
