/*
 * Runs the course list screen: a paged refresh list of courses, a collapsible app bar, an
 * auto-scrolling banner, and three filter buttons that share one bottom-sheet dialog. All view
 * wiring happens in onFirstUserVisible, which ends by calling refreshData. That call loads the
 * banner, the organisation list, the categories and the first course page. The presenter owns the
 * filter option lists (mCourseType, mCourseCategor, mCourseOrg) and the chosen ids (mCategoryId,
 * mStatus, mOrgId). The dialog reads the option lists, picks write the ids, and each pick requests
 * page 1 again. A COURSE_USE_MONEY event resets all three filters and reloads the list.
 */
package oblavio.com.education.ui.fragment

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.show
import com.github.library.widget.java.banner.UltraViewPager
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

import java.util.concurrent.CopyOnWriteArrayList

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.FragmentCourseBinding
import oblavio.com.education.model.CourseDetailHeadItem
import oblavio.com.education.model.CourseFragmentForSearch
import oblavio.com.education.model.CourseTypeItem
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.ui.adapter.CourseAdapter
import oblavio.com.education.ui.adapter.CourseFragmentDialog
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.CourseFragmentPresenter
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.ICourseFragment
import oblavio.com.education.utils.AdManager
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.view.AppBarStateChangeListener
import oblavio.com.education.utils.COURSE_USE_MONEY

class CourseFragment : BaseFragment<CourseFragmentPresenter, FragmentCourseBinding>(), ICourseFragment,IChangeStateColor  {

    override fun joinCourse(loadId: String) {
        super.joinCourse(loadId)
    }


    override  fun obtainCourseDetail(item: CourseDetailHeadItem){
        super.obtainCourseDetail(item)
    }
    override fun onChangeStateColor() {
        activity?.applyStatusBarBlack()
    }

    /**
     * Presenter results go straight to the refresh layout; loadMore is passed through unchanged so
     * the layout can tell an appended page from a replacement.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retry from an error or empty state reruns the whole refresh, so the banner and filter
     * sources reload too, not just the list.
     */
    override fun onStateViewRetryListener() {
        refreshData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_course

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Wiring lives here rather than in a creation hook, so listeners, adapter and the first load
     * are set up once, when the user first sees the fragment.
     */
    override fun onFirstUserVisible() {
        val mAdapter = CourseAdapter().apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            setOnItemClickListener { _, _, position ->
                val data = data[position] as CourseFragmentForSearch
                when (getItemViewType(position)) {
                    0 -> {
                        activity?.let {
                            // View type 0 opens the page from AdManager.app_my_course(); the !!
                            // throws if that returns null, while a null h5Url becomes an empty
                            // string.
                            routerWebView(it, AdManager.app_my_course()!!.h5Url.orEmpty())
                        }
                    }
                    1 -> {
                        // A null or empty app_h5_url makes the click do nothing, so no analytics
                        // event is recorded for such items.
                        val app_h5_url = data.app_h5_url ?: return@setOnItemClickListener
                        if(TextUtils.isEmpty(app_h5_url)){
                            return@setOnItemClickListener
                        }
                        this@CourseFragment.context?.let { MobEvent(it, "course_list_ad") }
                        this@CourseFragment.router(
                            "CommonWebActivity",
                            "title" to "",
                            "url" to app_h5_url,
                            "useUrlTitle" to "true",
                            "eventId" to "course_detail_time",
                            "useShare" to "true"
                        )
                    }
                }
            }
        }

        // Paging starts at index 1, matching the literal 1 passed to getCourseList when filters
        // change and the pageStartOffset read in refreshData.
        mBinding.mRefreshLayout.setLayoutManager(LinearLayoutManager(activity))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(2)
            .setViewStateListener(
                {
                    showEmpty()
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
                { error, content ->
                    showMessageFromNet(error, content)
                }
            )
            .setRefreshListener({
                // Pull-down runs the full refresh; the load-more lambda asks for the given
                // pageIndex with true, while refresh and filter changes pass false.
                refreshData()
            }, { _, pageIndex ->
                mPresenter.getCourseList(pageIndex, this, true)
            })
            .setAdapter(mAdapter)

        // Pull-down refresh is allowed only while the app bar is fully expanded and is turned off
        // once it collapses; intermediate states keep whatever was last set.
        mBinding.mAppbarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        mBinding.mRefreshLayout.refreshLayout?.setPullDownRefreshEnable(true)
                    }
                    State.COLLAPSED -> {
                        mBinding.mRefreshLayout.refreshLayout?.setPullDownRefreshEnable(false)
                    }
                    else -> {
                    }
                }
            }
        })
        // Tab indices 0, 1 and 2 (category, status, faculty) must match the index branches in the
        // dialog listener below.
        mBinding.mCourseType.setOnClickListener {
            context?.let { it1 -> MobEvent(it1, "course_list_filter_category") }
            onFirstUserVisibleSearchDialog(0)
        }
        mBinding.mCourseStatus.setOnClickListener {
            context?.let { it1 -> MobEvent(it1, "course_list_filter_type") }
            onFirstUserVisibleSearchDialog(1)
        }
        mBinding.mSchoolProvider.setOnClickListener {
            context?.let { it1 -> MobEvent(it1, "course_list_filter_faculty") }
            onFirstUserVisibleSearchDialog(2)
        }

        refreshData()
    }

    /**
     * Created lazily on the first filter tap and then reused; while it is null,
     * obtainCourseTabInfo has nothing to update.
     */
    var mBottomDialog: CourseFragmentDialog? = null
    private fun onFirstUserVisibleSearchDialog(tabIndex: Int) {
        if (mBottomDialog == null) {
            val mBottomSheetView = CourseFragmentDialog(requireContext()).apply {
                // The first listener gets the tab index and the picked item; it relabels the
                // matching button, stores the item's withId as that filter, and reloads.
                setListener(
                    { index: Int, titleView: CourseTypeItem ->
                        var tv: TextView? = null
                        when (index) {
                            0 -> {
                                MobEvent(
                                    context,
                                    "course_list_select_category",
                                    "category" to titleView.title
                                )
                                tv = mBinding.mCourseTypeText

                            }
                            1 -> {
                                tv = mBinding.mCourseStatusText
                            }
                            2 -> {
                                MobEvent(
                                    context,
                                    "course_list_select_faculty",
                                    "category" to titleView.title
                                )
                                tv = mBinding.mSchoolProviderText
                            }
                        }
                        // For an index outside 0..2, tv stays null and no label changes, but the
                        // list is still reloaded below.
                        tv?.text = titleView.title

                        // Only the filter for the active tab changes; the other two ids stay as
                        // they were, so filters combine.
                        when (index) {
                            0 -> {
                                //分类
                                mPresenter.mCategoryId = titleView.withId
                            }
                            1 -> {
                                mPresenter.mStatus = titleView.withId
                            }
                            2 -> {
                                mPresenter.mOrgId = titleView.withId
                            }
                        }

                        // Any filter change restarts from page 1 rather than appending to the
                        // current pages.
                        mPresenter.getCourseList(1, this@CourseFragment, false)
                    },
                    {
                        // The second listener only logs the dialog's current selections.
                        for ((_, value) in this.mSelectItems) {
                            Log.d("CourseFragmentDialog", value.toString())
                        }
                    })

            }
            mBottomDialog = mBottomSheetView
        }
        // Before each show, the dialog gets the presenter's current lists and the requested tab,
        // so it reflects options loaded or reset since the last time it opened.
        mBottomDialog?.let {
            it.setCourseInfo(
                mPresenter.mCourseCategor,
                mPresenter.mCourseType,
                mPresenter.mCourseOrg,
                tabIndex
            )
            it.setTargetIndex(tabIndex)
            it.show()
        }
    }

    /**
     * The callback receives the banner list; a null or empty list hides the banner area, but the
     * pager and adapter are still set up with a count of 0.
     */
    private fun getBanner() {
        mPresenter.getBannerList("app_course") {
            mBinding.mBannerLayout.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            mBinding.mBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            mBinding.mBanner.initIndicator()
            mBinding.mBanner.indicator.apply {
                setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                setFocusColor(Color.parseColor("#0b99ff"))
                setNormalColor(Color.WHITE)
                setRadius(SizeUtils.dp2px(3F))
                setGravity(Gravity.BOTTOM or Gravity.CENTER)
                setMargin(0, 0, 0, SizeUtils.dp2px(7F))
                setIndicatorPadding(SizeUtils.dp2px(7F))
                build()
            }

            mBinding.mBanner.run {
                // The banner loops endlessly and advances every 4000 ms.
                setInfiniteLoop(true)
                setAutoScroll(4000)
                adapter = object : PagerAdapter() {
                    override fun isViewFromObject(view: View, any: Any): Boolean {
                        return view == any
                    }

                    override fun getCount(): Int {
                        if (it.isNullOrEmpty()) {
                            return 0
                        }
                        return it.size
                    }

                    // Each page gets a new rounded image view that is added to the container and
                    // returned as its own key; isViewFromObject compares by identity, and
                    // destroyItem removes the same view.
                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        var imageView = QMUIRadiusImageView(container.context)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.cornerRadius = SizeUtils.dp2px(5F)
                        imageView.isCircle = false
                        imageView.setSelectedMaskColor(Color.parseColor("#EEEEF0"))
                        container.addView(
                            imageView,
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        imageView.show(it[position].app_img_url)
                        // The item is captured per page, so a tap opens that page's link; items
                        // with an empty app_h5_url ignore taps.
                        val bean = it[position]
                        imageView.setOnClickListener {
                            if(!TextUtils.isEmpty(bean.app_h5_url)){
                                routerWebView(
                                    mBinding.mBanner.context,
                                    bean.app_h5_url,
                                    bean.title,
                                    "true",
                                    "false",
                                    "course_list_ad_time"
                                )
                            }
                        }
                        return imageView
                    }

                    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                        container.removeView(`object` as View)
                    }
                }
            }
        }

    }

    /**
     * The list is requested from pageStartOffset (1), so a refresh always replaces the pages
     * rather than continuing them.
     */
    private fun refreshData() {
        getBanner()
        mPresenter.requestOrgList()
        mPresenter.getCourseCategories()
        mPresenter.getCourseList(mBinding.mRefreshLayout.pageStartOffset, this, false)
    }

    /**
     * When the dialog already exists, it gets the presenter's category and organisation lists for
     * indexTab; otherwise setCourseInfo supplies them on first show. The !! throws if either list
     * is null.
     */
    override fun obtainCourseTabInfo(
        info: CopyOnWriteArrayList<CourseTypeItem>,
        indexTab: Int
    ) {
        //获取列表成功  第一次加载有机构列表回调  这时候手动更新下 dialog
        mBottomDialog?.let {
            it.setSchoolDataList(
                mPresenter.mCourseCategor!!,
                mPresenter.mCourseOrg!!,
                indexTab
            )
        }
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // Only COURSE_USE_MONEY is handled here; other event codes go only to the base class.
        event?.code?.let {
            if (it == COURSE_USE_MONEY) {
                //刷新课程列表

                var mCourseTypeIndex = 0
                // The default status is the option whose id is 20. For ids [0, 10, 20], index 2 is
                // chosen; if none matches, index 0 is used. Every option's sel flag is cleared on
                // the way.
                mPresenter.mCourseType.forEachIndexed { index, bean ->
                    bean.sel = false
                    if (bean.id == 20) {
                        mCourseTypeIndex = index
                    }
                }

                // Category and organisation default to the option with id 0, with the same
                // fallback to the first entry.
                var mCourseCategoriesIndex = 0
                mPresenter.mCourseCategor.forEachIndexed { index, bean ->
                    bean.sel = false
                    if (bean.id == 0) {
                        mCourseCategoriesIndex = index
                    }
                }

                var mSchoolProviderIndex = 0
                mPresenter.mCourseOrg.forEachIndexed { index, bean ->
                    bean.sel = false
                    if (bean.id == 0) {
                        mSchoolProviderIndex = index
                    }
                }


                // Indexing assumes each list has at least one entry; an empty list would throw
                // here.
                mBinding.mCourseStatusText.text = mPresenter.mCourseType[mCourseTypeIndex].title
                mBinding.mCourseTypeText.text =
                    mPresenter.mCourseCategor[mCourseCategoriesIndex].title
                mBinding.mSchoolProviderText.text = mPresenter.mCourseOrg[mSchoolProviderIndex].title


                // After the clearing loops, exactly one option per list is marked selected, so the
                // dialog opens showing the defaults.
                mPresenter.mCourseType[mCourseTypeIndex].sel = true
                mPresenter.mCourseCategor[mCourseCategoriesIndex].sel = true
                mPresenter.mCourseOrg[mSchoolProviderIndex].sel = true

                // The default ids are stored as strings, for example status "20", and the list is
                // reloaded from page 1 with them.
                mPresenter.mOrgId = mPresenter.mCourseOrg[mSchoolProviderIndex].id.toString()
                mPresenter.mCategoryId = mPresenter.mCourseCategor[mCourseCategoriesIndex].id.toString()
                mPresenter.mStatus = mPresenter.mCourseType[mCourseTypeIndex].id.toString()

                mPresenter.getCourseList(1, this, false)
            }
        }
    }
}
