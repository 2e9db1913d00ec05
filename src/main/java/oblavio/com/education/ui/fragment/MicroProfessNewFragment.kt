/*
 * Shows a paged list of micro-profession course entries in a refresh layout under a collapsible
 * app bar, and changes the title, status bar style and pull-down refresh as the bar collapses or
 * expands. onFirstUserVisible sets everything up: it attaches the app bar listener, builds the
 * adapter and its item callback, configures the refresh layout and starts the first request.
 * setData, setMessage and obtainCourseTabInfo pass results on to the refresh layout or adapter.
 * onChangeStateColor reads the listener's current state, so it only has an effect after setup has
 * run.
 */
package oblavio.com.education.ui.fragment

import android.graphics.Color
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusBarWhite
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.google.android.material.appbar.AppBarLayout
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.FragmentMicroNewProfessionBinding
import oblavio.com.education.ui.adapter.LetterDialog
import oblavio.com.education.ui.adapter.MicroProfesssAdapter
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MicroProfessPresenter
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.IMicroProfessFragment
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.view.AppBarStateChangeListener
import oblavio.com.education.utils.view.AppBarStateChangeListener.State

@Deprecated("")
class MicroProfessNewFragment : BaseFragment<MicroProfessPresenter, FragmentMicroNewProfessionBinding>(),
    IMicroProfessFragment,
    IChangeStateColor {

    /**
     * Stays null until onFirstUserVisible runs, so onChangeStateColor falls into its empty else
     * branch before then.
     */
    var appBarListener: AppBarStateChangeListener? = null
    var mAdapter: MicroProfesssAdapter? = null
    /**
     * Set true on COLLAPSED and false on EXPANDED; the in-between state leaves it unchanged.
     */
    private var mStateCollapseAppBar = false

    override fun getLayoutId(): Int = R.layout.fragment_micro_new_profession

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun obtainCourseTabInfo(info: MutableList<MultiItemEntity>) {
        // setNewInstance replaces the whole item list, and notifyDataSetChanged then redraws every
        // row.
        mAdapter?.setNewInstance(info)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onFirstUserVisible() {
        activity?.applyStatusBarWhite()
        // If mTitlebar is null, the next line returns, so no listener, adapter, request or letter
        // dialog is set up.
        applyStatusMargin(mBinding.mToolbar)
        (mTitlebar ?: return).setBackgroundColor(Color.TRANSPARENT)

        appBarListener = object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.COLLAPSED -> {
                        mTitlebar?.run {
                            setTitle(resources.getString(R.string.ic_micro))
                            activity?.applyStatusBarBlack()
                            mStateCollapseAppBar = true
                            // Pull-down refresh works only while the bar is expanded; the EXPANDED
                            // branch turns it back on.
                            mBinding.mRefreshLayout.refreshLayout?.setPullDownRefreshEnable(false)
                        }
                    }
                    State.EXPANDED -> {
                        mTitlebar?.run {
                            setTitle("")
                            activity?.applyStatusBarWhite()
                            mStateCollapseAppBar = false
                            mBinding.mRefreshLayout.refreshLayout?.setPullDownRefreshEnable(true)
                        }
                    }
                    else -> {
                        // Any other state shows the title and dark status bar but leaves
                        // mStateCollapseAppBar and the refresh setting as they were.
                        mTitlebar?.let {
                            it.setTitle(it.resources.getString(R.string.ic_micro))
                            activity?.applyStatusBarBlack()
                        }
                    }
                }
            }
        }
        appBarListener?.let {
            mBinding.mAppbarLayout.addOnOffsetChangedListener(it)
        }

        mAdapter = MicroProfesssAdapter().apply {
            // The item is cast to String, so a non-String item throws. Type 10001 scrolls to
            // position 1 and ignores the url. Any other type with a non-empty url logs an event
            // and opens the web page. An empty url does nothing.
            setMicroProfessCallback { item, title, type ->
                val url = item as String
                if (type == 10001) {
                    mBinding.mRefreshLayout.recyclerView.smoothScrollToPosition(1)
                } else {
                    when {
                        !TextUtils.isEmpty(url) -> {
                            this@MicroProfessNewFragment.context?.let {
                                // A null account id is logged as "0".
                                val uid = AccountUtil.getAccount().id ?: "0"
                                MobEvent(it, "nanodegree_list_nanodegree", "name" to title, "uid" to uid)
                            }
                            router("CommonWebActivity",
                                "title" to "",
                                "url" to url,
                                "eventId" to "nanodegree_time",
                                "useUrlTitle" to "true",
                                "useShare" to "true"
                            )
                        }
                    }
                }
            }
        }
        // Pages hold Api.pageSize items and are numbered from 1. The refresh and load-more
        // handlers are empty, so list loading is driven by startRequest.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(0)
            .setViewStateListener(
                onMsg = this@MicroProfessNewFragment::showMessage,
                onNewMsg = this@MicroProfessNewFragment::showMessageFromNet,
                onEmpty = this@MicroProfessNewFragment::showEmpty,
                onContent = this@MicroProfessNewFragment::showContent,
                onLoading = this@MicroProfessNewFragment::showLoading
            ).setRefreshListener(onRefresh = {}, onLoadMore = { _, _ -> })
            .setAdapter(mAdapter)
        // Sends the first request once the adapter and listeners are attached.
        mBinding.mRefreshLayout.startRequest()

        showLetterForStudent()
    }

    private fun showLetterForStudent() {
        // Skipped when there is no context; otherwise shown each time onFirstUserVisible
        // completes.
        LetterDialog(context?:return).show()
    }

    override fun onStateViewRetryListener() {
        super.onStateViewRetryListener()
        // After the base retry handling, the list request is sent again.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun onChangeStateColor() {
        // IDLE gets the same dark status bar as COLLAPSED; a null listener state changes nothing.
        when (appBarListener?.mCurrentState) {
            State.EXPANDED -> activity?.applyStatusBarWhite()
            State.COLLAPSED -> activity?.applyStatusBarBlack()
            State.IDLE -> activity?.applyStatusBarBlack()
            else -> {
            }
        }
    }
}
