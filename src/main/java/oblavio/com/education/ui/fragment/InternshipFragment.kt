/*
 * Builds a screen with a collapsing app bar, a banner carousel, a paged list fed by a presenter, a
 * search entry and a city picker. All wiring happens in onFirstUserVisible: it installs the
 * app-bar state listener, creates the adapter whose tap callback routes by item view type,
 * configures the refresh layout, requests banners and starts the first load. The presenter returns
 * results through setData and setMessage, which hand them to the refresh layout. A city chosen in
 * the picker comes back as an event bus event, updates the presenter and reloads the list, while
 * status bar color follows the app-bar state.
 */
package oblavio.com.education.ui.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEventSticky
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusBarWhite
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.show
import com.github.library.widget.java.banner.UltraViewPager
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.request.InternshipHomeRequest
import oblavio.com.education.databinding.FragmentInternshipBinding
import oblavio.com.education.model.InternshipEntrance
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.ui.adapter.InternshipAdapter
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.InternshipFragmentPresenter
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.IInternshipFragment
import oblavio.com.education.utils.AdManager
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.picker.city.JsonBean
import oblavio.com.education.utils.view.AppBarStateChangeListener
import oblavio.com.education.utils.view.AppBarStateChangeListener.State
import oblavio.com.education.utils.INTERNSHIP_SEARCH_CONFIG
import oblavio.com.education.utils.MY_PRACTICE_CITY_DATA
import oblavio.com.education.utils.My_Practice_City_picker

/**
 * 实习广场
 */
class InternshipFragment : BaseFragment<InternshipFragmentPresenter, FragmentInternshipBinding>(), IInternshipFragment, IChangeStateColor {

    /**
     * Kept as a field so onChangeStateColor can read its mCurrentState; it stays null until
     * onFirstUserVisible reaches the app-bar setup.
     */
    var appBarListener: AppBarStateChangeListener? = null
    /**
     * 是否是折叠的状态
     */
    private var mStateCollapseAppBar: Boolean = false
    /**
     * Each call adds another offset listener to the app bar and builds a new adapter, so this
     * setup is meant to run once.
     */
    override fun onFirstUserVisible() {
        activity?.applyStatusBarWhite()
        applyStatusMargin(mBinding.mToolbar)
        // Without a title bar the method returns here, so the app-bar listener, list, banner,
        // click handlers and first load are all skipped.
        val titleBar = mTitlebar ?: return
        titleBar.setBackgroundColor(Color.TRANSPARENT)
        val left = titleBar.addLeftImageButton(R.drawable.qmui_icon_topbar_back, -1)
        left?.setOnClickListener {
            activity?.finish()
        }
        //init appbarlayout
        appBarListener = object : AppBarStateChangeListener() {
            // Only COLLAPSED and EXPANDED change anything; in-between states keep the current
            // title bar, status bar and refresh setting.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when(state) {
                    State.COLLAPSED -> mTitlebar?.let {
                        it.setTitle("")
                        activity?.applyStatusBarBlack()
                        mStateCollapseAppBar = true
                        // Pull-down refresh is switched off while collapsed and back on when
                        // expanded, so a downward drag in the collapsed state does not start a
                        // refresh.
                        mBinding.mRefreshLayout.refreshLayout?.setPullDownRefreshEnable(false)
                        it.removeAllLeftViews()
                        // The back icon is swapped between two drawables so it stays visible
                        // against the dark collapsed bar and the banner behind the expanded bar.
                        val button = it.addLeftImageButton(R.mipmap.ic_nav_back, -1)
                        button?.setOnClickListener {
                            activity?.finish()
                        }
                    }
                    State.EXPANDED -> mTitlebar?.let {
                        it.setTitle("")
                        // With the banner hidden the status bar is left as it was, matching the
                        // dark choice made in onChangeStateColor for that case.
                        if (mBinding.mBanner.visibility == View.VISIBLE) {
                            activity?.applyStatusBarWhite()
                        }
                        mStateCollapseAppBar = false
                        mBinding.mRefreshLayout.refreshLayout?.setPullDownRefreshEnable(true)
                        it.removeAllLeftViews()
                        val button = it.addLeftImageButton(R.drawable.qmui_icon_topbar_back, -1)
                        button?.setOnClickListener {
                            activity?.finish()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        mBinding.mAppbarLayout.addOnOffsetChangedListener(appBarListener!!)

        // The callback receives the tapped item's url, view type, type code and payload, and
        // chooses a destination from the view type first and the type code second.
        mAdapter = InternshipAdapter().apply {
            this.microProfessCallback = { url, viewType, typeCode, content ->
                if (viewType == InternshipEntrance.ITEM_TYPE_VERY_CHOOSY) {
                    this@InternshipFragment.context?.let {
                        MobEvent(it, "internship_selection")
                    }
                    // A payload that is not a Config becomes null, so type "20" then finds no url
                    // and type "10" starts nothing.
                    val child = content as? InternshipHomeRequest.Config
                    if (typeCode == "20") { //H5
                        val realUrl = child?.url
                        if (!TextUtils.isEmpty(realUrl)) {
                            router("CommonWebActivity",
                                    "title" to "",
                                    "url" to realUrl,
                                    "useUrlTitle" to "true",
                                    "useShare" to "true")
                        }
                    } else if (typeCode == "10") { //列表
                        if (child != null) {
                            router("InternshipSearchActivity")
                            // The config goes out as a sticky event after the search screen is
                            // started, so that screen can still receive it once it subscribes.
                            sendEventSticky(Event.obtain(INTERNSHIP_SEARCH_CONFIG, child))
                        }
                    }
                } else if (viewType == InternshipEntrance.ITEM_TYPE_POSITION) {
                    if (!TextUtils.isEmpty(url)) {
                        // Type code "JOB" tags the web page with event id job_detail and any other
                        // code with company_detail; an empty url opens nothing at all.
                        if (typeCode == "JOB") {
                            router("CommonWebActivity",
                                    "title" to "",
                                    "url" to url,
                                    "useUrlTitle" to "true",
                                    "useShare" to "true",
                                    "eventId" to "job_detail")
                        } else {
                            router("CommonWebActivity",
                                    "title" to "",
                                    "url" to url,
                                    "useUrlTitle" to "true",
                                    "useShare" to "true",
                                    "eventId" to "company_detail")
                        }
                    }
                } else if (viewType == InternshipEntrance.ITEM_TYPE_LOOK_MORE) {
                    val child = content as? InternshipHomeRequest.Config
                    if (child != null) {
                        router("InternshipSearchActivity")
                        sendEventSticky(Event.obtain(INTERNSHIP_SEARCH_CONFIG, child))
                    }
                } else if (viewType == InternshipEntrance.ITEM_TYPE_AD) {
                    // orEmpty passes an empty string when the ad has no h5Url.
                    activity?.routerWebView(AdManager.app_practice()!!.h5Url.orEmpty(), "", "true", "true")
                }
            }
        }
        // Pages are numbered from 1 with Api.pageSize items each; the state callbacks map the
        // layout's empty, content, loading and message states onto the base fragment's views, and
        // a pull-down refresh asks the presenter for the list again.
        mBinding.mRefreshLayout
                .setLayoutManager(LinearLayoutManager(activity))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1)
                .setViewType(0)
                .setViewStateListener(
                        showEmpty = { showEmpty() },
                        showContent = { showContent() },
                        showLoading = { showLoading() },
                        showMessage = { showMessage(it) },
                        showMessageFromNet = { error, content -> showMessageFromNet(error, content) })
                .setRefreshListener(
                        onRefresh = { mPresenter.getInternshipInfo() },
                        onLoadMore = { layout, page -> })
                .setAdapter(mAdapter)
        mBinding.mRefreshLayout.startRequest()
        // The banner is hidden when the returned list is empty, which also decides the expanded
        // status bar color above.
        mPresenter.getBannerList { it ->
            mBinding.mBanner.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mBinding.mBanner.run {
                setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
                initIndicator()
                indicator
                        .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .setFocusColor(Color.parseColor("#0b99ff"))
                        .setNormalColor(Color.WHITE)
                        .setRadius(SizeUtils.dp2px(3f))
                        .setIndicatorPadding(SizeUtils.dp2px(7f))
                        .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                        .setMargin(0, 0, 0, SizeUtils.dp2px(7f))
                        .build()
                // Pages loop endlessly and advance automatically with an interval of 4000.
                setInfiniteLoop(true)
                setAutoScroll(4000)
                setAdapter(object : androidx.viewpager.widget.PagerAdapter() {
                    override fun isViewFromObject(view: View, obj: Any): Boolean {
                        return view == obj
                    }

                    override fun getCount(): Int {
                        return it.size
                    }

                    // Each page is a new image view that also serves as the page key, which is why
                    // isViewFromObject compares the view to the key directly and destroyItem
                    // removes the key as a view.
                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        val imageView = QMUIRadiusImageView(container.context)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.cornerRadius = 0
                        imageView.isCircle = false
                        imageView.setSelectedMaskColor(Color.parseColor("#EEEEF0"))
                        container.addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        val path = it[position].app_img_url
                        imageView.show(path)
                        val child = it[position]
                        imageView.setOnClickListener {
                            // Banners without an h5 url neither record the click event nor open
                            // anything.
                            if (!TextUtils.isEmpty(child.app_h5_url)) {
                                this@InternshipFragment.context?.let {
                                    MobEvent(it, "internship_ad")
                                }
                                this@InternshipFragment.context?.routerWebView(child.app_h5_url,
                                        child.title)
                            }
                        }
                        return imageView
                    }

                    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                        container.removeView(`object` as View?)
                    }
                })
            }
        }
        //search
        mBinding.tvSearchContain.setOnClickListener {
            this@InternshipFragment.context?.let {
                MobEvent(it, "internship_search")
            }
            router("InternshipSearchActivity")
        }
        //选择城市
        mBinding.tvCountryName.setOnClickListener {
            // The picker opens only after the presenter has a non-empty city list; that list is
            // handed over as a sticky event so the picker can read it after it starts.
            if (mPresenter.mCityBeans != null && mPresenter.mCityBeans!!.size > 0) {
                router("MyPracticeCityPickerActivity")
                sendEventSticky(Event.obtain(MY_PRACTICE_CITY_DATA, mPresenter.mCityBeans))
            }
        }
        //city
        if (!TextUtils.isEmpty(mPresenter.mSaveCityName)) {
            mBinding.tvCountryName.text = mPresenter.mSaveCityName
        }
        // The refresh layout's startRequest above also starts a request, so the list is requested
        // twice when the screen first opens.
        mPresenter.getInternshipInfo()
    }

    /**
     * Presenter errors are passed to the refresh layout, which decides how to show them.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * loadMore tells the refresh layout whether to append these items or replace the list.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    /**
     * A retry from the state view restarts the refresh layout's request rather than calling the
     * presenter directly.
     */
    override fun onStateViewRetryListener() {
        super.onStateViewRetryListener()
        mBinding.mRefreshLayout.startRequest()
    }

    override fun getLayoutId(): Int = R.layout.fragment_internship

    /**
     * Registration is needed so onEvent receives the city picker's result.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Only the city picker's event code is handled here; every event also goes to the base class
     * first.
     */
    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        if (event?.code == My_Practice_City_picker) {
            val city = event.data as JsonBean.CityBean
            // Every occurrence of 市 is removed, so a name like "X市" is shown and saved as "X".
            val replace = city.name.replace("市", "")
            mBinding.tvCountryName.text = replace
            mPresenter.mSaveCityName = replace
            // setCityID runs after mSaveCityName is updated and before the reload, keeping that
            // order within the presenter.
            mPresenter.setCityID()
            mPresenter.getInternshipInfo()
        }
    }

    /**
     * Created in onFirstUserVisible and handed to the refresh layout there; null before that.
     */
    var mAdapter: InternshipAdapter? = null

    /**
     * Reapplies the status bar color from the listener's last state: IDLE and COLLAPSED use black,
     * EXPANDED uses white only while the banner is visible, and a missing listener changes
     * nothing.
     */
    override fun onChangeStateColor() {
        when(appBarListener?.mCurrentState){
            State.IDLE -> {
                activity?.applyStatusBarBlack()
            }
            State.EXPANDED -> {
                if (mBinding.mBanner.visibility == View.VISIBLE) {
                    activity?.applyStatusBarWhite()
                } else {
                    activity?.applyStatusBarBlack()
                }
            }
            State.COLLAPSED -> {
                activity?.applyStatusBarBlack()
            }
            else -> {
            }
        }
    }
}
