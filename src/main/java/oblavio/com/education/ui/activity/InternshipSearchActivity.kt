/*
 * Runs the internship search screen: a keyword box with hot and recent search lists, a paged
 * results list, a side drawer of extra filter groups, a bottom dialog of job categories, and a
 * city picker. Every user action and every incoming event ends in the presenter's search call or
 * one of its list and filter setters. The presenter reports back through the ISearchActivity
 * overrides here: lists, result pages, messages and the loading dialog. The
 * mThePageSelectInfoChange flag is shared by all these paths and is passed to the presenter with
 * each search or filter apply. searchOccurListener switches the screen between the history page
 * and the results container.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.removeEventSticky
import com.github.library.utils.eventbus.sendEventSticky
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusPadding
import com.github.library.utils.ext.hideKeyboard
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.refresh.util.CommonItemDecoration
import com.jakewharton.rxbinding2.widget.RxTextView
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.request.InternshipHomeRequest
import oblavio.com.education.databinding.ActivityInternshipSearchBinding
import oblavio.com.education.model.InternshipEntrance
import oblavio.com.education.ui.adapter.BindHolder
import oblavio.com.education.ui.adapter.CommonListAdapter
import oblavio.com.education.ui.adapter.InternshipFragmentDialog
import oblavio.com.education.ui.adapter.InternshipSearchAdapter
import oblavio.com.education.ui.adapter.InternshipSideslipSearchAdapter
import oblavio.com.education.ui.adapter.tryExecutePendingBindings
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.InternshipSearchActivityPresenter
import oblavio.com.education.ui.view.ISearchActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.picker.city.JsonBean
import oblavio.com.education.utils.INTERNSHIP_SEARCH_CONFIG
import oblavio.com.education.utils.INTERNSHIP_SEARCH_RESET_DATA
import oblavio.com.education.utils.MY_PRACTICE_CITY_DATA
import oblavio.com.education.utils.My_Practice_City_picker

/**
 * Screen that binds the layout, adapters and listeners to InternshipSearchActivityPresenter and
 * receives the presenter's callbacks through ISearchActivity.
 */
class InternshipSearchActivity :
    BaseActivity<InternshipSearchActivityPresenter, ActivityInternshipSearchBinding>(),
    ISearchActivity {

    /**
     * Wires every widget once. initScreenDialog runs before the drawer can be opened, and the hot
     * and recent adapters exist before getHotDatas and getRecentDatas, because the setters they
     * lead to use those adapters with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this@InternshipSearchActivity)
        applyStatusPadding(this@InternshipSearchActivity, mBinding.mContain)
        // The presenter calls this with true once a search is under way, which hides the history
        // page and shows the results, and with false to go back to the history page.
        mPresenter.searchOccurListener = { sign: Boolean ->
            mBinding.mHistoryPage.visibility = if (sign) View.GONE else View.VISIBLE
            mBinding.searchContain.visibility = if (sign) View.VISIBLE else View.GONE
        }

        //初始化列表
        mSearchResultsAdapter = InternshipSearchAdapter().apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
        initScreenDialog()
        // Results use pages of Api.pageSize items, counted from 1. Pull-to-refresh re-runs the
        // search with the current box text. Load-more asks the presenter for the given page with
        // true.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(this@InternshipSearchActivity))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(2)
            .setViewStateListener(
                {
                    // The empty state shows a fixed image and the empty-list string. The other
                    // callbacks forward content, loading, plain message and network error states
                    // to the matching base views.
                    getString(R.string.main_internship_empty_info).let {
                        showEmpty(R.mipmap.bg_empty_view_t, it)
                    }
                },
                {
                    showContent()
                },
                {
                    showLoading()
                },
                {
                    showMessage(it)
                },
                { e1, content ->
                    showMessageFromNet(e1, content)
                }
            )
            .setRefreshListener({
                // Refresh counts as a changed selection, so the presenter runs the search again
                // instead of treating it as unchanged.
                mThePageSelectInfoChange = true
                mPresenter.search(mBinding.mInput.text.toString(), mThePageSelectInfoChange)
            }, { _, page ->
                mPresenter.getSearchResultDatas(page, true)
            })
            .setAdapter(mSearchResultsAdapter)

        // Only position items with a non-empty URL open a web page; any other item type or an
        // empty URL is ignored. The last two callback arguments are unused.
        mSearchResultsAdapter?.microProfessCallback = { webUrl, itemType, _, _ ->
            if (itemType == InternshipEntrance.ITEM_TYPE_POSITION && !TextUtils.isEmpty(
                    webUrl
                )
            ) {
                router(
                    this@InternshipSearchActivity,
                    "CommonWebActivity",
                    "title" to "",
                    "url" to webUrl,
                    "useUrlTitle" to "true",
                    "useShare" to "true"
                )
            }
        }

        //初始化热门搜索
        mBinding.mHotRecyclerView.layoutManager =
            LinearLayoutManager(this@InternshipSearchActivity, RecyclerView.HORIZONTAL, false)
        // Horizontal strip of hot terms with a 9dp gap between items.
        mBinding.mHotRecyclerView.addItemDecoration(CommonItemDecoration(SizeUtils.dp2px(9f)))
        mHotAdapter = object :
            CommonListAdapter<String>(R.layout.item_search_hot) {
            override fun convert(helper: BindHolder, item: String) {
                helper.dataBinding?.setVariable(5, item)
                helper.dataBinding?.tryExecutePendingBindings()
            }
        }.apply {
            addChildClickViewIds(R.id.tv)
        }
        // Tapping the tv child of a hot term logs an analytics event, adds the term to recent
        // searches, puts it in the box with the cursor at the end, and searches with the flag set.
        mHotAdapter?.setOnItemChildClickListener { _, _, position ->
            ApiUtils.context?.let {
                MobEvent(it, "search_job_hot")
            }
            val hotSearch = mHotAdapter!!.getItem(position)
            mPresenter.addRecent(hotSearch.toString())
            mHotAdapter!!.notifyDataSetChanged()
            mBinding.mInput.setText(hotSearch)
            mBinding.mInput.setSelection(hotSearch.length)
            mThePageSelectInfoChange = true
            mPresenter.search(hotSearch.toString(), mThePageSelectInfoChange)
        }
        mBinding.mHotRecyclerView.adapter = mHotAdapter

        //初始化近期搜索
        mBinding.mRecentRecyclerView.layoutManager =
            LinearLayoutManager(this@InternshipSearchActivity)
        mRecentAdapter = object :
            CommonListAdapter<String>(R.layout.item_search_recent) {
            // Each row binds its string to the layout variable with id 5 and flushes pending
            // bindings right away.
            override fun convert(helper: BindHolder, item: String) {
                helper.dataBinding?.setVariable(5, item)
                helper.dataBinding?.tryExecutePendingBindings()
            }
        }.apply {
            addChildClickViewIds(R.id.clear)
        }
        // Only the clear child is registered, so this deletes the tapped recent entry by position
        // and then redraws the list.
        mRecentAdapter?.setOnItemChildClickListener { _, _, position ->
            mPresenter.deleteRecentAt(position)
            mRecentAdapter?.notifyDataSetChanged()
        }
        // Tapping the row itself (not its clear button) replays that recent term the same way a
        // hot term is handled.
        mRecentAdapter!!.setOnItemClickListener { _, _, position ->
            ApiUtils.context?.let {
                MobEvent(it, "search_job_history")
            }
            val recentSearch = mRecentAdapter!!.getItem(position)
            mPresenter.addRecent(recentSearch.toString())
            mBinding.mInput.setText(recentSearch)
            mBinding.mInput.setSelection(recentSearch.toString().length)
            mThePageSelectInfoChange = true
            mPresenter.search(recentSearch.toString(), mThePageSelectInfoChange)
        }
        mBinding.mRecentRecyclerView.adapter = mRecentAdapter

        //取消搜索
        mBinding.mCancel.setOnClickListener {
            finish()
        }

        //清空全部
        mBinding.mClearAll.setOnClickListener {
            mPresenter.deleteRecentAll()
        }

        //输入框变化
        mBinding.mInput.apply {
            // A tap on an empty box returns from results to the history page. A tap on a non-empty
            // box does nothing here.
            setOnClickListener {
                if (mBinding.mInput.text.toString().isEmpty()) {
                    mPresenter.searchOccurListener.invoke(false)
                }
            }
            // Acting only on ACTION_UP makes one Enter press search once, not once for key down
            // and once for key up. Blank text is not saved to recent searches but is still
            // searched. Returning false leaves the key event unconsumed.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    if (!mBinding.mInput.text.toString().isBlank()) {
                        mPresenter.addRecent(mBinding.mInput.text.toString())
                    }
                    this@InternshipSearchActivity.hideKeyboard()
                    mThePageSelectInfoChange = true
                    mPresenter.search(mBinding.mInput.text.toString(), mThePageSelectInfoChange)
                    mBinding.inputParentLayout.isFocusableInTouchMode = true
                }
                false
            }
        }
        //输入框监听
        RxTextView.textChanges(mBinding.mInput).subscribe {
            mBinding.mIvClear.apply {
                setOnClickListener { mBinding.mInput.setText("") }
                visibility = if (it.toString().isEmpty()) View.GONE else View.VISIBLE
            }
            if (it.toString().isEmpty()) {
                mPresenter.searchOccurListener.invoke(false)
            }
        }

        // Both requests come after the adapters are assigned, since setHotDatas and setRecentDatas
        // fill them with !!.
        mPresenter.getHotDatas()

        mPresenter.getRecentDatas()

        //点击实习项
        mSearchResultsAdapter!!.setOnItemClickListener { _, _, _ ->
        }

        // The drawer list is filled from mOtherConditions only while it is empty, so later
        // openings keep the user's earlier selections.
        mBinding.screen.setOnClickListener {
            MobEvent(this, "search_job_filter_other")
            if (mInternshipSlidslipSearchAdapter?.data?.size == 0) {
                mInternshipSlidslipSearchAdapter?.setNewInstance(mPresenter.mOtherConditions)
            }
            mBinding.drawerLayout.openDrawer(GravityCompat.END)
        }

        // However the drawer closes, by swipe, outside tap or closeDrawer, onDrawerClosed applies
        // the current selections through selectFinish.
        val drawerToggle = object : ActionBarDrawerToggle(
            this,
            mBinding.drawerLayout,
            R.drawable.ic_image_aspect_ratio_white_24dp,
            R.drawable.ic_image_aspect_ratio_white_24dp
        ) {
            override fun onDrawerClosed(drawerView: View) {
                selectFinish()
                super.onDrawerClosed(drawerView)
            }
        }

        mBinding.drawerLayout.addDrawerListener(drawerToggle)

        //职位分类点击
        mBinding.positionCategory.setOnClickListener {
            // The flag is cleared before opening the category dialog. The dialog's second listener
            // sets it back to true, and the category search then passes whatever value it holds.
            mThePageSelectInfoChange = false
            searchDialog()
            MobEvent(this, "search_job_filter_job")
        }

        //重置点击
        mBinding.searchMenu.tvReset.setOnClickListener {
            resetData()
            mInternshipSlidslipSearchAdapter?.notifyDataSetChanged()
        }

        // Shows the city the presenter already holds, if any, instead of the layout default.
        if (!TextUtils.isEmpty(mPresenter.mSaveCityName)) {
            mBinding.mSelectCity.text = mPresenter.mSaveCityName
        }

        //筛选完成点击
        mBinding.tvSelectScreen.setOnClickListener {
            selectFinish()
        }

        //城市选择
        mBinding.mSelectCity.setOnClickListener {
            if (mPresenter.mCityBeans.isNotEmpty()) {
                router(this@InternshipSearchActivity, "MyPracticeCityPickerActivity")
                sendEventSticky(Event.obtain(MY_PRACTICE_CITY_DATA, mPresenter.mCityBeans))
                mThePageSelectInfoChange = false
            }
        }

    }

    /**
     * In each filter group, marks the first child selected and clears the rest. For a group of
     * three children the result is true, false, false. Groups with no child list are skipped.
     */
    private fun resetData() {
        mInternshipSlidslipSearchAdapter?.data?.asSequence()
            ?.forEach {
                it.childName?.indices
                    ?.forEach { index ->
                        it.childName?.get(index)?.select = index == 0
                    }
            }
        mThePageSelectInfoChange = true
    }

    /**
     * Built on first use in searchDialog and reused afterwards. onEvent resets its selection.
     */
    var mBottomDialog: InternshipFragmentDialog? = null

    /**
     * An empty job name or one equal to mUnlimited means no category: the search runs with an
     * empty string and the label turns C1. Any other name turns the label A1 and logs an event.
     * The chosen name is also written into the box, and search gets false as its third argument.
     */
    private fun searchDialog() {
        if (mBottomDialog == null) {
            mBottomDialog = InternshipFragmentDialog(this).apply {
                setListener({ _, jobName ->
                    var tempJobName = jobName
                    if (tempJobName.isEmpty() || tempJobName == mPresenter.mUnlimited) {
                        tempJobName = ""
                        mBinding.positionCategory.setTextColor(this@InternshipSearchActivity.resources.getColor(R.color.C1))
                    } else {
                        mBinding.positionCategory.setTextColor(this@InternshipSearchActivity.resources.getColor(R.color.A1))
                        ApiUtils.context?.let {
                            MobEvent(it, "search_job_kind")
                        }
                    }
                    mPresenter.search(tempJobName, mThePageSelectInfoChange, false)
                    mBinding.mInput.setText(tempJobName)
                    mBinding.mInput.setSelection(tempJobName.length)
                }, {
                    mThePageSelectInfoChange = true
                })
            }
        }
        val dialog = mBottomDialog ?: return
        // Job types are loaded into the dialog only while its list is empty, so they are copied
        // from the presenter just once.
        if (dialog.mJoblDatas.size == 0) {
            dialog.setJobDataList(mPresenter.mJobTypes)
        }
        dialog.dialogShow()
    }

    var mInternshipSlidslipSearchAdapter: InternshipSideslipSearchAdapter? = null

    /**
     * Any selection change in the drawer list sets the flag, so the next selectFinish passes a
     * changed state to the presenter.
     */
    private fun initScreenDialog() {
        mInternshipSlidslipSearchAdapter = InternshipSideslipSearchAdapter().apply {
            setListener { _, _ ->
                mThePageSelectInfoChange = true
            }
        }

        mBinding.searchMenu.mRefreshLayoutScreen.layoutManager =
            LinearLayoutManager(this)
        mBinding.searchMenu.mRefreshLayoutScreen.adapter = mInternshipSlidslipSearchAdapter
    }

    /**
     * Passed to the presenter with each search and filter apply. Refresh, hot, recent, Enter,
     * reset, drawer and city actions set it to true. Opening the category dialog or the city
     * picker sets it to false. The presenter can also set it through thePageSelectInfoChange.
     */
    var mThePageSelectInfoChange = false

    /**
     * The presenter takes the drawer data and the flag. Its boolean result decides the filter
     * button style: true gives A1 text and the selected icon, false gives C1 text and the plain
     * icon.
     */
    fun selectFinish() {
        if (mPresenter.setSearhConfigParameter(
                mInternshipSlidslipSearchAdapter?.data,
                mThePageSelectInfoChange
            )
        ) {
            mBinding.tvSelectScreen.setTextColor(ApiUtils.context?.resources!!.getColor(R.color.A1))
            mBinding.ivScreen.setBackgroundResource(R.mipmap.ic_internship_screen_s)
        } else {
            mBinding.tvSelectScreen.setTextColor(ApiUtils.context?.resources!!.getColor(R.color.C1))
            mBinding.ivScreen.setBackgroundResource(R.mipmap.ic_internship_screen)
        }

        // When the drawer is open, closing it here also fires onDrawerClosed, which calls this
        // method once more.
        mBinding.drawerLayout.closeDrawer(GravityCompat.END)

    }

    /**
     * Builds the loading tip dialog only once and shows the same instance on each later call.
     */
    fun openDialogProgress() {
        if (mTipDialog == null) mTipDialog =
            QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(resources.getString(R.string.load)).create()
        mTipDialog?.show()
    }


    var mTipDialog: QMUITipDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_internship_search
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * 切换加载框的显示与隐藏
     */
    override fun switchLoadingDialog(start: Boolean) {
        // Hiding does nothing if the dialog was never built.
        if (start) {
            openDialogProgress()
        } else {
            mTipDialog?.dismiss()
        }
    }

    var mRecentAdapter: CommonListAdapter<String>? = null
    var mHotAdapter: CommonListAdapter<String>? = null
    var mSearchResultsAdapter: InternshipSearchAdapter? = null
    /**
     * Set once a sticky config event has been applied. After that, setHotDatas always keeps the
     * results container visible.
     */
    var mHasConfig = false
    /**
     * Shows the history layout only when there are hot terms and no current search text. For
     * example, five terms and an empty mSearchTxt hide searchContain and show mLineHolder. An
     * incoming config overrides this and keeps the results visible.
     */
    override fun setHotDatas(datas: List<String>) {
        if (datas.isNotEmpty() && TextUtils.isEmpty(mPresenter.mSearchTxt)) {
            mBinding.searchContain.visibility = View.GONE
            mBinding.mLineHolder.visibility = View.VISIBLE
        } else {
            mBinding.searchContain.visibility = View.VISIBLE
            mBinding.mLineHolder.visibility = View.GONE
        }
        if (mHasConfig) {
            mBinding.searchContain.visibility = View.VISIBLE
            mBinding.mLineHolder.visibility = View.GONE
        }
        mHotAdapter!!.setNewInstance(datas.toMutableList())
    }

    override fun setRecentDatas(datas: List<String>) {
        mRecentAdapter!!.setNewInstance(datas.toMutableList())
    }

    /**
     * The refresh layout uses loadMore to decide between replacing and appending the page. The
     * keyboard is hidden once results arrive.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
        hideKeyboard()
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun thePageSelectInfoChange(chanage: Boolean) {
        mThePageSelectInfoChange = chanage
    }

    override fun showEmpty() {
        super<BaseActivity>.showEmpty()
    }

    /**
     * The full-screen loading view appears only while the list has no items, so reloads and paging
     * keep the current results on screen.
     */
    override fun showLoading() {
        if (mBinding.mRefreshLayout.isEmpty()) {
            super<BaseActivity>.showLoading()
        }
    }

    /**
     * The base handler runs first. The reset event clears the category dialog and restores the C1
     * label colour. The city event strips the literal from the chosen name, stores it in the
     * presenter, updates the city id, and searches again with the current text.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super<BaseActivity>.onEvent(event)
        when (event?.code) {
            INTERNSHIP_SEARCH_RESET_DATA -> {
                mBottomDialog?.resetData()
                mBinding.positionCategory.setTextColor(resources.getColor(R.color.C1))
            }
            My_Practice_City_picker -> {
                val eventData = (event.data as JsonBean.CityBean)
                val cityName = eventData.name.replace("市", "")
                mBinding.mSelectCity.text = cityName
                mPresenter.mSaveCityName = cityName
                mPresenter.setCityID()
                mThePageSelectInfoChange = true
                if (TextUtils.isEmpty(mPresenter.mSearchTxt)) {
                    mPresenter.mSearchTxt = ""
                }
                mBinding.mInput.setText(mPresenter.mSearchTxt)
                mBinding.mInput.setSelection(mPresenter.mSearchTxt.length)
                mPresenter.search(mPresenter.mSearchTxt, mThePageSelectInfoChange)
            }
        }
    }

    /**
     * Copies the five filter values and the keyword from the sticky config into the presenter. A
     * null config leaves them null and the keyword empty. The literal is removed from the keyword
     * before it fills the box and runs a search.
     */
    override fun <T> onEventSticky(event: Event<T>?) {
        super<BaseActivity>.onEventSticky(event)
        when (event?.code) {
            INTERNSHIP_SEARCH_CONFIG -> {
                val config = event.data as InternshipHomeRequest.Config?
                mPresenter.mDailyWage = config?.daily_wage
                mPresenter.mWeekday = config?.weekday

                mPresenter.mWorkMonth = config?.work_month
                mPresenter.mMinEducational = config?.min_educational
                mPresenter.mRegularWorker = config?.regular_worker
                if (TextUtils.isEmpty(config?.keyword)) {
                    mPresenter.mSearchTxt = ""
                } else {
                    mPresenter.mSearchTxt = config?.keyword!!.replace("不限", "")
                }
                mHasConfig = true
                mBinding.mInput.setText(mPresenter.mSearchTxt)
                mBinding.mInput.setSelection(mPresenter.mSearchTxt.length)
                mThePageSelectInfoChange = true
                mPresenter.search(mPresenter.mSearchTxt, mThePageSelectInfoChange)

                // Highlights the filter button if any of the five values is non-empty and not "0".
                // For example, daily_wage "0" with weekday "3" highlights it, while all null or
                // all "0" leaves the current style.
                if (!TextUtils.isEmpty(mPresenter.mDailyWage) && mPresenter.mDailyWage != "0"
                    || !TextUtils.isEmpty(mPresenter.mWeekday) && mPresenter.mWeekday != "0"
                    || !TextUtils.isEmpty(mPresenter.mWorkMonth) && mPresenter.mWorkMonth != "0"
                    || !TextUtils.isEmpty(mPresenter.mMinEducational) && mPresenter.mMinEducational != "0"
                    || !TextUtils.isEmpty(mPresenter.mRegularWorker) && mPresenter.mRegularWorker != "0"
                ) {
                    mBinding.tvSelectScreen.setTextColor(ApiUtils.context?.resources!!.getColor(R.color.A1))
                    mBinding.ivScreen.setBackgroundResource(R.mipmap.ic_internship_screen_s)
                }
                // Removing the sticky event stops the same config from being delivered and applied
                // again.
                Event.removeEventSticky(event)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog so it does not stay on screen after the activity is gone.
        switchLoadingDialog(false)
    }

    /**
     * Retry from the state view restarts the refresh layout's request.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

}
