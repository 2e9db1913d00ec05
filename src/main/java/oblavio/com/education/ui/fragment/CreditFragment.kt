/*
 * Shows a paged list of credit courses under a collapsing header, with a banner carousel and two
 * filter buttons that open one shared bottom dialog. onFirstUserVisible wires the paging refresh
 * layout, the app bar listener and the filter clicks, then calls refreshData, which asks the
 * presenter for banners, organisations, categories and the first page. The presenter holds the
 * option lists and the filter ids (mCategoryId, mOrgId, mStatus). Dialog selections and the
 * COURSE_USE_MONEY event write those ids and then reload page 1. Results come back through setData
 * and setMessage, which pass them to the refresh layout.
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
import com.github.refresh.RefreshCustomerLayout
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import java.util.concurrent.CopyOnWriteArrayList
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.FragmentHomeCreditBinding
import oblavio.com.education.model.CourseFragmentForSearch
import oblavio.com.education.model.CourseTypeItem
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.ui.adapter.CourseAdapter
import oblavio.com.education.ui.adapter.CrditFragmentDialog
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.CourseFragmentPresenter
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.ICourseFragment
import oblavio.com.education.utils.AdManager
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.view.AppBarStateChangeListener
import oblavio.com.education.utils.COURSE_USE_MONEY

/**
 * As ICourseFragment it receives list data, errors and tab info from the presenter. As
 * IChangeStateColor it switches the status bar to dark content.
 */
class CreditFragment : BaseFragment<CourseFragmentPresenter, FragmentHomeCreditBinding>(), ICourseFragment, IChangeStateColor {

    /**
     * Created on the first filter click in searchDialog and reused after that. While it is still
     * null, obtainCourseTabInfo has nothing to update.
     */
    var mBottomDialog: CrditFragmentDialog? = null

    override fun onChangeStateColor() {
        activity?.applyStatusBarBlack()
    }

    /**
     * Passes the list and the loadMore flag to the refresh layout unchanged; the layout decides
     * how to show them.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * A retry from the error or empty view runs the full refreshData, so the banner and filter
     * lists reload along with the first page.
     */
    override fun onStateViewRetryListener() {
        refreshData()
    }

    /**
     * Builds the adapter and all listeners before the final refreshData call, so the first results
     * arrive at a layout that already has its adapter and paging settings.
     */
    override fun onFirstUserVisible() {
        val mQuickAdapter = CourseAdapter().apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            setOnItemClickListener { _, _, position ->
                val bean = data[position] as CourseFragmentForSearch
                // view type 0 opens the configured "my course" page, view type 1 opens the item's link
                when (getItemViewType(position)) {
                    0 -> {
                        activity?.run {
                            routerWebView(AdManager.app_my_course()!!.h5Url.orEmpty())
                        }
                    }

                    1 -> {
                        val cid = bean.cid
                        val imageUrl = bean.imgUrl
                        val url = bean.app_h5_url
                        // Items with no app_h5_url are ignored entirely: no analytics event and no
                        // navigation.
                        if (TextUtils.isEmpty(url)) return@setOnItemClickListener
                        this@CreditFragment.context?.run { MobEvent(this, "course_list_ad") }

                        // Every extra is passed as a string, including the "true" flags. The title
                        // stays empty and useUrlTitle is set, so the page title comes from the
                        // loaded URL.
                        router(this@CreditFragment, "CommonWebActivity",
                                Pair("title", ""),
                                Pair("url", url),
                                Pair("useUrlTitle", "true"),
                                Pair("eventId", "course_detail_time"),
                                Pair("useShare", "true")
                        )
                    }
                }
            }
        }

        // Page numbers start at 1 and each page asks for Api.pageSize items. Load-more sends the
        // pager value to getCourseList with true as the third argument. refreshData instead loads
        // through getCourseListForCredit from the start offset, which is 1.
        mBinding.mRefreshLayout.setLayoutManager(LinearLayoutManager(activity))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1)
                .setViewType(RefreshCustomerLayout.Refresh_LoadMore)
                .setViewStateListener(
                        showEmpty = { showEmpty() },
                        showContent = { showContent() },
                        showLoading = { showLoading() },
                        showMessage = { showMessage(it) },
                        showMessageFromNet = { error, msg -> showMessageFromNet(error, msg) }
                )
                .setRefreshListener(
                        { refreshData() },
                        { _, pager -> mPresenter.getCourseList(pager, this, true) }
                )
                .setAdapter(mQuickAdapter)

        // Pull-to-refresh is enabled only while the header is fully expanded, so a downward drag
        // on a collapsed header scrolls instead of refreshing. Intermediate states keep whichever
        // setting came last.
        mBinding.mAppbarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        mBinding.mRefreshLayout.getRefreshLayout()?.setPullDownRefreshEnable(true)
                    }

                    State.COLLAPSED -> {
                        mBinding.mRefreshLayout.getRefreshLayout()?.setPullDownRefreshEnable(false)
                    }

                    else -> {
                    }
                }
            }
        })

        // Index 0 opens the dialog on categories. It matches position 0 in searchDialog's
        // selection callback, which updates mCourseTypeText and mCategoryId.
        mBinding.mCourseType.setOnClickListener {
            context?.run { MobEvent(this, "course_list_filter_category") }
            searchDialog(this, 0)
        }

        // Index 1 opens the dialog on organisations, matching position 1 in the selection
        // callback, which updates mSchoolProviderText and mOrgId.
        mBinding.mSchoolProvider.setOnClickListener {
            context?.run { MobEvent(this, "course_list_filter_faculty") }
            searchDialog(this, 1)
        }



        refreshData()
    }

    /**
     * The dialog and its listeners are built only once. Later calls just refresh its lists and
     * target index before showing it.
     */
    private fun searchDialog(fragment: CreditFragment, index: Int) {
        if (mBottomDialog == null) {
            mBottomDialog = CrditFragmentDialog(fragment.requireContext()).apply {
                // Position chooses which label and presenter id change, and page 1 then reloads.
                // For example, picking an organisation titled "A" with withId "7" at position 1
                // sets mSchoolProviderText to "A" and mOrgId to "7", then calls getCourseList(1,
                // fragment, false). Any other position changes nothing but still reloads.
                setListener(
                        { position, mBean ->
                            val tv: TextView?
                            when (position) {
                                0 -> {
                                    tv = mBinding.mCourseTypeText
                                    context?.run { MobEvent(this, "course_list_select_category", Pair("category", mBean.title)) }
                                }

                                1 -> {
                                    tv = mBinding.mSchoolProviderText
                                    context?.run { MobEvent(this, "course_list_select_faculty", Pair("category", mBean.title)) }
                                }
                                else -> {
                                    tv = null
                                }
                            }
                            tv?.text = mBean.title
                            when (position) {
                                0 -> mPresenter.mCategoryId = mBean.withId
                                1 -> mPresenter.mOrgId = mBean.withId
                            }
                            mPresenter.getCourseList(1, fragment, false)
                        },
                        {
                            for (item in mSelectItems)
                                Log.d("CrditFragmentDialog", item.value.toString())
                        }
                )
            }
        }
        // The presenter's lists are passed on every open, so the dialog reflects the current sel
        // flags, including any reset done by the COURSE_USE_MONEY event.
        mBottomDialog?.setCourseInfo(
                mPresenter.mCourseCategor,
                mPresenter.mCourseType,
                mPresenter.mCourseOrg,
                index
        )
        mBottomDialog?.setTargetIndex(index)
        mBottomDialog?.show()
    }

    /**
     * Requests banners for the "app_credit" key. An empty result hides the whole banner area, and
     * the pager is still configured with a count of 0.
     */
    private fun getBanner() {
        mPresenter.getBannerList("app_credit") { list ->
            mBinding.mBannerLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            mBinding.mBanner.apply {
                setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
                initIndicator()
                indicator
                        .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .setFocusColor(Color.parseColor("#0b99ff"))
                        .setNormalColor(Color.WHITE)
                        .setRadius(SizeUtils.dp2px(3f))
                        .setIndicatorPadding(SizeUtils.dp2px(7f))
                        .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                        .setMargin(0, 0, 0, SizeUtils.dp2px(7f))
                        .build()
                // The carousel wraps from the last page back to the first and advances on its own
                // every 4000 ms.
                setInfiniteLoop(true)
                setAutoScroll(4000)
                adapter = object : PagerAdapter() {

                    override fun isViewFromObject(view: View, any: Any): Boolean {
                        // instantiateItem returns the page view itself as the key, so comparing by
                        // equality identifies the page.
                        return view == any
                    }

                    override fun getCount(): Int {
                        return list.size
                    }

                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        val ivPoster = QMUIRadiusImageView(container.context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            cornerRadius = SizeUtils.dp2px(5f)
                            isCircle = false
                            selectedMaskColor = Color.parseColor("#EEEEF0")
                        }

                        // -1 is MATCH_PARENT, so each poster fills the pager page.
                        container.addView(ivPoster, LinearLayout.LayoutParams(-1, -1))
                        ivPoster.show(list[position].app_img_url)
                        val bean = list[position]
                        // A banner with an empty app_h5_url does nothing when tapped. Otherwise it
                        // opens with the banner title and "course_list_ad_time" as the tracking
                        // id.
                        ivPoster.setOnClickListener {
                            if (!TextUtils.isEmpty(bean.app_h5_url)) {
                                with(mBinding.mBanner.context) {
                                    routerWebView(bean.app_h5_url, bean.title, "true", "false", "course_list_ad_time")
                                }
                            }
                        }
                        return ivPoster
                    }

                    // Removes the same view that instantiateItem added and returned as the key.
                    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                        container.removeView(any as View)
                    }
                }
            }
        }
    }

    /**
     * The four requests are started one after another without waiting for each other. The course
     * list starts at getPageStartOffset, which is 1 after onFirstUserVisible.
     */
    private fun refreshData() {
        getBanner()
        mPresenter.requestOrgList()
        mPresenter.getCourseCategories()
        mPresenter.getCourseListForCredit(mBinding.mRefreshLayout.getPageStartOffset(), this, false)
    }

    /**
     * The info and indexTab values are handed on, but the lists come from the presenter's
     * mCourseCategor and mCourseOrg, not from info.
     */
    override fun obtainCourseTabInfo(info: CopyOnWriteArrayList<CourseTypeItem>, indexTab: Int) {
        mBottomDialog?.setSchoolDataList(mPresenter.mCourseCategor!!, mPresenter.mCourseOrg!!, indexTab)
    }

    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // resets the filters to status id 20 and "all" (id 0) for category and organisation
            COURSE_USE_MONEY -> {
                // Each index defaults to 0, so if no item has the matching id, the first item of
                // that list is selected. An empty list makes the indexed reads below throw.
                var statusIndex = 0
                var typeIndex = 0
                var orgIndex = 0

                // All sel flags are cleared first, so each list ends with exactly one selected
                // item. If several items share the id, the last match wins because the index is
                // overwritten.
                mPresenter.mCourseType.forEachIndexed { index, mBean ->
                    mBean.sel = false
                    if (mBean.id == 20) {
                        statusIndex = index
                    }
                }

                mPresenter.mCourseCategor.forEachIndexed { index, mBean ->
                    mBean.sel = false
                    if (mBean.id == 0) {
                        typeIndex = index
                    }
                }

                mPresenter.mCourseOrg.forEachIndexed { index, mBean ->
                    mBean.sel = false
                    if (mBean.id == 0) {
                        orgIndex = index
                    }
                }

                mBinding.mCourseStatusText.text = mPresenter.mCourseType[statusIndex].title
                mBinding.mCourseTypeText.text = mPresenter.mCourseCategor[typeIndex].title
                mBinding.mSchoolProviderText.text = mPresenter.mCourseOrg[orgIndex].title

                mPresenter.mCourseType[statusIndex].sel = true
                mPresenter.mCourseCategor[typeIndex].sel = true
                mPresenter.mCourseOrg[orgIndex].sel = true
                // The chosen ids are stored as strings before reloading page 1. For example, if
                // the item with id 20 sits at index 3 of mCourseType, statusIndex becomes 3 and
                // mStatus becomes "20".
                mPresenter.mOrgId = mPresenter.mCourseOrg[orgIndex].id.toString()
                mPresenter.mCategoryId = mPresenter.mCourseCategor[typeIndex].id.toString()
                mPresenter.mStatus = mPresenter.mCourseType[statusIndex].id.toString()
                mPresenter.getCourseList(1, this, false)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_credit
    override fun isRegisterEventBus(): Boolean = true
}
