/*
 * Shows a paged list of entries plus a ratio value on one screen. onCreate sets up the title bar,
 * then sets up the refresh layout so that refresh and load-more both ask the presenter for pages.
 * The presenter answers through the IList methods, which pass results and errors on to the same
 * layout. A separate presenter call writes the ratio into myScore.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.ActivityMyScoreCoefficientBinding
import oblavio.com.education.model.MyScoreDetailInComeItem
import oblavio.com.education.ui.adapter.MyScoreDetailAdapter
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.ui.view.IList

class MyScoreCoefficientActivity : BaseActivity<MyScorePresenter, ActivityMyScoreCoefficientBinding>(), IList {
    /**
     * Assigned only in onCreate, and only when a title bar exists, so it stays null if onCreate
     * returns early.
     */
    var mAdapter: MyScoreDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        // Without a title bar the rest of the screen is not set up
        val titlebar = mTitlebar ?: return
        titlebar.setTitle(R.string.my_score_coefficient_title)
        titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)
            ?.setOnClickListener { finish() }
        mAdapter = MyScoreDetailAdapter()
        // Pages start at 1 and hold Api.pageSize items. Refresh always requests page 1 with
        // loadMore false, while load-more requests the page number the layout supplies, with
        // loadMore true.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(this))
            .setItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(2)
            .setViewStateListener(
                { showEmpty() }, { showContent() }, { showLoading() }, { showMessage(it) }, { error, content ->
                    showMessageFromNet(
                        error,
                        content
                    )
                })
            .setRefreshListener({ mPresenter.MyScoreCoefficientList(this, 1, false) },
                { _, page -> mPresenter.MyScoreCoefficientList(this, page, true) })
            .setAdapter(mAdapter)
        // Issued only after the listeners and adapter are attached, so the first request goes
        // through the refresh listener set above.
        mBinding.mRefreshLayout.startRequest()
        // Only the second callback argument is used, and it is written to myScore as text.
        mPresenter.getEnergyInfo(this, { _, ratio -> mBinding.myScore.text = ratio })
    }

    // Fills the list with placeholder entries
    fun getData() {
        val list = ArrayList<MyScoreDetailInComeItem>()
        // The range 0..10 is inclusive, so this adds 11 identical entries.
        for (i in 0..10) {
            list.add(
                MyScoreDetailInComeItem(
                    -1,
                    "",
                    "日常领取",
                    "2018.7.25 23：24",
                    "+5",
                    true
                )
            )
        }
        setData(list, false)
    }

    override fun getLayoutId(): Int = R.layout.activity_my_score_coefficient
    /**
     * Called by the presenter through IList; loadMore tells the layout whether the page came from
     * refresh or from load-more.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    /**
     * Errors reach the layout unchanged, with their content text.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }
}
