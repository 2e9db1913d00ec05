/*
 * Builds a bottom-anchored filter dialog whose view pager holds RecyclerView pages of
 * CourseTypeItem choices, linked to a QMUI tab segment. The caller supplies data through
 * setCourseInfo, which creates the category adapter on first use and records the position. The
 * pager adapter builds pages on demand and wires each list's click handler. A click marks the
 * tapped item as the one selected entry in that list, stores it in mSelectItems under
 * mCurrentIndex, reports it through mSelectCallback and dismisses, which then fires
 * mDismissCallback. mCurrentIndex is shared state, kept in step by page swipes, tab clicks,
 * setTargetIndex and setCourseInfo.
 */
package oblavio.com.education.ui.adapter

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.widget.java.InterceptViewpager
import com.github.refresh.util.CommonItemDecoration
import com.github.refresh.util.GridItemDecoration
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import java.util.concurrent.CopyOnWriteArrayList
import mlxy.utils.Dev
import oblavio.com.education.R
import oblavio.com.education.model.CourseTypeItem
import oblavio.com.education.utils.UIUtils

class FreeGoodsFragmentDialog(context: Context) : Dialog(context, R.style.bottom_dialog) {
    private val index2String = mapOf(0 to "course", 1 to "status", 2 to "school")
    // 初始化时都是-1
    val mSelectItems = mutableMapOf(0 to CourseTypeItem("", -1, -1, -1, ""), 1 to CourseTypeItem("", -1, -1, -1, ""), 2 to CourseTypeItem("", -1, -1, -1, ""))
    /**
     * Page index that doubles as the key into mSelectItems when a list item is picked; it starts
     * at -1.
     */
    var mCurrentIndex = -1
    /**
     * Both callbacks default to no-op lambdas, so the dialog works before setListener is called.
     */
    var mSelectCallback: (Int, CourseTypeItem) -> Unit = { _, _ -> }
    var mDismissCallback: () -> Unit = { }
    var mCategoryAdapter: CommonListAdapter<CourseTypeItem>? = null
    var mOrgAdapter: CommonListAdapter<CourseTypeItem>? = null
    var mStatusAdapter: CommonListAdapter<CourseTypeItem>? = null
    var mCategoriesDatas: CopyOnWriteArrayList<CourseTypeItem> = CopyOnWriteArrayList()
    private var mPager: InterceptViewpager? = null
    /**
     * The category adapter is built once and then reused, so a page already showing it picks up
     * new data through setNewInstance. mCurrentIndex is set here, but the pager page is not moved;
     * setTargetIndex does that. This must run before the pager creates page 0, because
     * instantiateItem dereferences mCategoryAdapter with !!.
     */
    fun setCourseInfo(category: CopyOnWriteArrayList<CourseTypeItem>,posintion: Int) {
        mCategoriesDatas = category
        if (mCategoryAdapter == null) {
            mCategoryAdapter = object : CommonListAdapter<CourseTypeItem>(R.layout.item_course_fragment_type_item) {
                override fun convert(helper: BindHolder, item: CourseTypeItem) {
                    helper.dataBinding?.run {
                        this.setVariable(5, item)
                        this.tryExecutePendingBindings()
                    }
                }
            }
        }
        mCurrentIndex = posintion
        mCategoryAdapter!!.setNewInstance(mCategoriesDatas)
    }
    /**
     * Only index 1 rebinds the category adapter, and only once setCourseInfo has created it. Any
     * other index swaps mCategoriesDatas without refreshing the visible list.
     */
    fun setSchoolDataList(category: CopyOnWriteArrayList<CourseTypeItem>, course: CopyOnWriteArrayList<CourseTypeItem>,index: Int) {
        mCategoriesDatas = category
        if (mCategoryAdapter != null) {
            when (index) {
                1 -> {
                    mCategoryAdapter!!.setNewInstance(mCategoriesDatas)
                }
            }
        }
    }
    /**
     * The content is inflated and wired before setContentView. The window is then stretched to
     * full width, fixed at 450 dp tall and pinned to the bottom, with 10 dp margins around the
     * content.
     */
    init {
        val inflate = View.inflate(context, R.layout.layout_course_fragment_search, null)
        handlerDialogContentView(inflate)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val dp = Dev.dp2px(context, 10f)
        params.setMargins(dp, dp, dp, dp)
        setContentView(inflate, params)
        val dialogWindow = this.window!!
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
        lp.height = Dev.dp2px(context, 450f) // 高度
        dialogWindow.attributes = lp
        dialogWindow.setGravity(Gravity.BOTTOM); //设置在底部
        // The lambda reads mDismissCallback when the dialog is dismissed, so a callback set later
        // through setListener still takes effect.
        setOnDismissListener { mDismissCallback() }

    }

    /**
     * Runs from init while mCurrentIndex is still -1. initAdapter has to run before
     * setupWithViewPager, so the segment binds to a pager that already has its adapter.
     */
    fun handlerDialogContentView(view: View) {
        mPager = view.findViewById(R.id.viewPager) as? InterceptViewpager
        val tab = view.findViewById(R.id.tab) as? QMUITabSegment
        setTargetIndex(mCurrentIndex)
        mPager!!.run {
            setNoScroll(false)
            // A limit of 3 keeps neighbouring pages alive, so their RecyclerViews are not torn
            // down on swipes.
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mCurrentIndex = position
                }
            })
        }
        initAdapter()
        tab!!.apply {
            reset()
            setIndicator(QMUITabIndicator(ContextCompat.getDrawable(context, R.drawable.bg_indicator_gradient)!!, false, false))
            setMode(QMUITabSegment.MODE_FIXED)
            addTab(UIUtils.getTab(context, tabBuilder(), R.string.main_course_tab_courseType))
            // A tab click updates mCurrentIndex before selectTab runs, and the lambda returns true
            // after selecting the tab itself.
            setOnTabClickListener { _, index ->
                mCurrentIndex = index
                selectTab(index);true
            }
            notifyDataChanged()
            setupWithViewPager(mPager, false)
        }
        mPager?.currentItem = mCurrentIndex
    }

    fun initAdapter() {
        // Each position builds a fresh RecyclerView with 9 dp spacing: 0 is a 2-column grid over
        // mCategoryAdapter, 1 a vertical list over mStatusAdapter, and 2 a 3-column grid over
        // mOrgAdapter. The adapter objects themselves are reused, so a page rebuilt after
        // destroyItem shows the same data.
        mPager!!.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val rv = RecyclerView(container.context)
                rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                when (position) {
                    0 -> {
                        rv.apply {
                            layoutManager = GridLayoutManager(container.context, 2)
                            addItemDecoration(GridItemDecoration(2, SizeUtils.dp2px(9f), true))
                        }
                        setAdapter(mCategoryAdapter!!)
                        rv.adapter = mCategoryAdapter
                    }
                    1 -> {
                        rv.apply {
                            layoutManager = LinearLayoutManager(container.context)
                            addItemDecoration(CommonItemDecoration(SizeUtils.dp2px(9f)))
                        }
                        setAdapter(mStatusAdapter!!)
                        rv.adapter = mStatusAdapter
                    }
                    2 -> {
                        rv.apply {
                            layoutManager = GridLayoutManager(container.context, 3)
                            addItemDecoration(GridItemDecoration(3, SizeUtils.dp2px(9f), true))
                        }
                        setAdapter(mOrgAdapter!!)
                        rv.adapter = mOrgAdapter
                    }
                }
                container.addView(rv)
                return rv

            }
            // Gives single selection per list. For example, tapping position 3 on page 0 clears
            // sel on every item, sets sel on item 3 and redraws. It then stores mSelectItems[0] =
            // item 3, calls mSelectCallback(0, item 3) and dismisses.
            private fun setAdapter(adapter: CommonListAdapter<CourseTypeItem>) {
                adapter.run {
                    setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                    setOnItemClickListener { adapter, view, position ->
                        //清除所有的选中
                        data.forEach {
                            it.sel = false
                        }
                        getItem(position)?.apply {
                            sel = true
                        }
                        adapter.notifyDataSetChanged()
                        mSelectItems[mCurrentIndex] = getItem(position)!!
                        mSelectCallback(mCurrentIndex, mSelectItems[mCurrentIndex]!!)
                        dismiss()
                    }
                }

            }
            // The page object is the RecyclerView itself, so an identity check is enough, and
            // destroyItem can cast it back to View.
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getCount(): Int {
                return 1
            }
        }
    }

    /**
     * Replaces both callbacks together; they are read when invoked, so setting them after init
     * still works.
     */
    fun setListener(sel: (Int, CourseTypeItem) -> Unit, dismiss: () -> Unit): Unit {
        this.mSelectCallback = sel
        this.mDismissCallback = dismiss
    }

    /**
     * When mPager is null, the safe call skips the page change and only the index is recorded.
     */
    fun setTargetIndex(index: Int) {
        mCurrentIndex = index
        mPager?.currentItem = index
    }

}
