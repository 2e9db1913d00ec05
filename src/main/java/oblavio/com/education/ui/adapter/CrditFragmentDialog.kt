/*
 * Builds a bottom dialog with a two-page pager, each page a grid of CourseTypeItem choices under a
 * matching tab, and reports the item the user taps. The constructor inflates the layout and wires
 * the pager, tabs and pager adapter. The pages' list adapters only come from setCourseInfo, so
 * that call must come before the pager lays out its pages. A tap marks the item as the only
 * selected one of its page, stores it in mSelectItems, hands it to the select callback and closes
 * the dialog, which then runs the dismiss callback. Page swipes, tab clicks and setTargetIndex
 * keep mCurrentIndex on the current page.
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

/**
 * 学分课筛选Dialog: CourseFragmentDialog with two pages, the course category (0) and the school
 * that offers the course (1); the credit list has no status page.
 */
class CrditFragmentDialog(context: Context) :
    Dialog(context, R.style.bottom_dialog) {
    private val index2String = mapOf<Int, String>(
        0 to "course", 1 to "school"
    )

    /**
     * Keys 0 and 1 match the pager pages; each starts with a placeholder item whose numeric fields
     * are -1, meaning nothing is chosen yet.
     */
    val mSelectItems: MutableMap<Int, CourseTypeItem?> = mutableMapOf(
        0 to CourseTypeItem("", -1, -1, -1, ""),
        1 to CourseTypeItem("", -1, -1, -1, ""),
    )
    /**
     * Set by handlerDialogContentView from the inflated layout; later code uses it with !!, so the
     * layout needs an InterceptViewpager with id viewPager.
     */
    private var mPager: InterceptViewpager? = null
    /**
     * Starts at -1 until setTargetIndex, setCourseInfo, a tab click or a page swipe sets it.
     */
    var mCurrentIndex = -1
    /**
     * Built once by setCourseInfo; the category adapter fills page 0 and the org adapter fills
     * page 1.
     */
    var mCategoryAdapter: CommonListAdapter<CourseTypeItem>? = null
    var mStatusAdapter: CommonListAdapter<CourseTypeItem>? = null
    var mOrgAdapter: CommonListAdapter<CourseTypeItem>? = null
    /**
     * The default does nothing, so a pick made before setListener is only stored in mSelectItems.
     */
    var mSelectCallback: ((category: Int, CourseTypeItem) -> Unit) =
        { _, _ -> }
    var mDismissCallback: () -> Unit = {}

    /**
     * These hold the lists last given by setCourseInfo or setSchoolDataList; each call replaces
     * them rather than merging.
     */
    var mSchoolDatas: CopyOnWriteArrayList<CourseTypeItem> = CopyOnWriteArrayList()
    var mCourseTypeDatas: CopyOnWriteArrayList<CourseTypeItem> = CopyOnWriteArrayList()
    var mCategoriesDatas: CopyOnWriteArrayList<CourseTypeItem> = CopyOnWriteArrayList()

    fun handlerDialogContentView(contentView: View) {
        mPager = contentView.findViewById<View>(R.id.viewPager) as? InterceptViewpager
        val tabs = contentView.findViewById<View>(R.id.tab) as? QMUITabSegment
        // The pager has no adapter yet at this point, so the same page is applied again at the
        // end, once adapter and tabs exist.
        setTargetIndex(mCurrentIndex)

        mPager!!.run {
            setNoScroll(false)
            // Two pages with a limit of 2 keep every list alive once built, so switching tabs
            // never recreates a RecyclerView or loses its scroll position.
            offscreenPageLimit = 2
            this.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mCurrentIndex = position
                }
            })
        }

        // Installs the pager adapter before the tabs are tied to the pager below.
        initAdapter()

        tabs!!.run {

            // Clears any earlier tabs, so the two added below are the only ones and follow the
            // pager's page order.
            reset()
            setIndicator(
                QMUITabIndicator(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_indicator_gradient
                    )!!, false, false
                )
            )
            setMode(QMUITabSegment.MODE_FIXED)
            addTab(
                UIUtils.getTab(
                    context,
                    tabBuilder(),
                    R.string.main_course_tab_courseType
                )
            )
            addTab(
                UIUtils.getTab(
                    context,
                    tabBuilder(),
                    R.string.main_course_tab_courseProvider
                )
            )


            // Recording the index here means mCurrentIndex follows tab clicks as well as swipes.
            this.setOnTabClickListener { _, selectIndex ->
                mCurrentIndex = selectIndex
                this.selectTab(selectIndex)
                true
            }

            // Makes the segment show the tabs added above.
            notifyDataChanged()

            // Binding is done after the two tabs are added; the false argument keeps the
            // manually built tabs instead of taking titles from the pager adapter.
            setupWithViewPager(mPager!!, false)
        }

        // Re-applies the page chosen earlier now that the pager has its adapter and tabs.
        mPager?.setCurrentItem(mCurrentIndex)

    }

    /**
     * 设置数据源
     */
    fun setCourseInfo(
        category: CopyOnWriteArrayList<CourseTypeItem>,
        courseType: CopyOnWriteArrayList<CourseTypeItem>,
        orgCource: CopyOnWriteArrayList<CourseTypeItem>,
        posintion: Int
    ) {
        // Note the parameter order: orgCource becomes the school list, courseType the course-type
        // list.
        mCategoriesDatas = category
        mSchoolDatas = orgCource
        mCourseTypeDatas = courseType

        // 5 is the binding variable id of the item
        if (mCategoryAdapter == null)
            mCategoryAdapter =
                object : CommonListAdapter<CourseTypeItem>(R.layout.item_course_fragment_type_item) {
                    override fun convert(holder: BindHolder, item: CourseTypeItem) {
                        holder.dataBinding?.setVariable(5, item)
                        holder.dataBinding?.tryExecutePendingBindings()
                    }
                }

        if (mStatusAdapter == null)
            mStatusAdapter =
                object : CommonListAdapter<CourseTypeItem>(R.layout.item_course_fragment_status_item) {
                    override fun convert(holder: BindHolder, item: CourseTypeItem) {
                        holder.dataBinding?.setVariable(5, item)
                        holder.dataBinding?.tryExecutePendingBindings()
                    }
                }

        if (mOrgAdapter == null)
            mOrgAdapter =
                object : CommonListAdapter<CourseTypeItem>(R.layout.item_course_fragment_school_item) {
                    override fun convert(holder: BindHolder, item: CourseTypeItem) {
                        holder.dataBinding?.setVariable(5, item)
                        holder.dataBinding?.tryExecutePendingBindings()
                    }
                }


        // Only stored here; the pager moves to this page on the next setTargetIndex call.
        mCurrentIndex = posintion
        // Each adapter takes its list whole, replacing what it showed before.
        mCategoryAdapter!!.setNewInstance(mCategoriesDatas)
        mStatusAdapter!!.setNewInstance(mCourseTypeDatas)
        mOrgAdapter!!.setNewInstance(mSchoolDatas)

    }

    /**
     * Pages dereference mCategoryAdapter and mOrgAdapter with !! when they are built, so
     * setCourseInfo must have created them first.
     */
    fun initAdapter() {
        mPager!!.run {
            adapter = object : PagerAdapter() {
                override fun instantiateItem(container: ViewGroup, position: Int): View {
                    // Each page is a fresh RecyclerView with no layout file; it is both the page
                    // view and the key the pager tracks, which isViewFromObject relies on.
                    val rv = RecyclerView(container.context)
                    rv.overScrollMode = View.OVER_SCROLL_NEVER
                    when (position) {
                        0 -> {
                            // Page 0 shows categories in two columns and page 1 shows schools in
                            // three, both with 9 dp gaps.
                            rv.layoutManager = GridLayoutManager(container.context, 2)
                            rv.addItemDecoration(
                                GridItemDecoration(
                                    2,
                                    SizeUtils.dp2px(9f),
                                    true
                                )
                            )

                            mCategoryAdapter!!.setAdapter()
                            rv.adapter = mCategoryAdapter
                        }
                        1 -> {
                            rv.layoutManager = GridLayoutManager(container.context, 3)
                            rv.addItemDecoration(
                                GridItemDecoration(
                                    3,
                                    SizeUtils.dp2px(9f),
                                    true
                                )
                            )
                            mOrgAdapter!!.setAdapter()
                            rv.adapter = mOrgAdapter
                        }
                    }

                    container.addView(rv)
                    return rv
                }

                // Gives a page's adapter the fade-in animation and the pick handling that both
                // pages share.
                private fun CommonListAdapter<CourseTypeItem>.setAdapter() {
                    setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                    setOnItemClickListener { _, _, position ->
                        data.forEach { it.sel = false }
                        getItem(position)?.also { it.sel = true }
                        notifyDataSetChanged()
                        val selectItem = getItem(position)
                        // The result is stored under the adapter's own page, so it does not
                        // depend on mCurrentIndex tracking the visible page.
                        val page = if (this@setAdapter === mCategoryAdapter) 0 else 1
                        mSelectItems.put(page, selectItem!!)
                        // The callback receives the page index (0 course type, 1 school)
                        // together with the chosen item, and the dialog then closes, which also
                        // fires mDismissCallback.
                        mSelectCallback.invoke(page, mSelectItems[page]!!)
                        dismiss()
                    }
                }

                // The page object is the RecyclerView itself, so comparing the two is enough.
                override fun isViewFromObject(v: View, obj: Any): Boolean {
                    return v == obj
                }

                override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                    // The RecyclerView is dropped, and instantiateItem builds a new one if the
                    // page is needed again.
                    container.removeView(any as View)
                }

                // Fixed at two to match the two tabs and the two branches of
                // instantiateItem; any other position would add an empty RecyclerView.
                override fun getCount(): Int {
                    return 2
                }
            }
        }
    }

    init {
        // The content view is fully wired (pager, adapter, tabs) before setContentView attaches
        // it.
        val contentView = View.inflate(context, R.layout.layout_course_fragment_search, null)
        handlerDialogContentView(contentView)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Gives 10 dp margins on every side of the content inside the dialog's frame.
        val dp10 = Dev.dp2px(context, 10f)
        layoutParams.setMargins(dp10, dp10, dp10, dp10)
        setContentView(contentView, layoutParams)
        //设置宽度
        val window = window
        val attr = window!!.attributes
        // Full width, a fixed 450 dp height and bottom gravity make the dialog sit as a bottom
        // sheet.
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = Dev.dp2px(context, 450f)
        window.attributes = attr
        window.setGravity(Gravity.BOTTOM)
        // Every dismissal, whether from a pick or otherwise, reaches the current mDismissCallback,
        // read when the dialog closes.
        setOnDismissListener {
            mDismissCallback.invoke()
        }
    }

    /**
     * Replaces both callbacks; because the dismiss listener reads mDismissCallback only when
     * fired, setting it after init still takes effect.
     */
    fun setListener(
        sel: (Int, CourseTypeItem) -> Unit,
        dismiss: () -> Unit
    ) {
        mSelectCallback = sel
        mDismissCallback = dismiss
    }

    fun setSchoolDataList(
        category: CopyOnWriteArrayList<CourseTypeItem>,
        course: CopyOnWriteArrayList<CourseTypeItem>,
        index: Int
    ) {
        // The lists are always replaced, but an adapter is refreshed only once setCourseInfo has
        // built the adapters, and then only for index 1 (category list) or 3 (school list). For
        // example, index 3 shows the new schools on page 1 while page 0 keeps its old categories.
        mCategoriesDatas = category
        mSchoolDatas = course
        if (mCategoryAdapter != null && mCategoryAdapter != null && mStatusAdapter != null) {
            when (index) {
                1 -> {
                    mCategoryAdapter!!.setNewInstance(mCategoriesDatas)
                }
                3 -> {
                    mOrgAdapter!!.setNewInstance(mSchoolDatas)
                }
            }
        }
    }

    /**
     * mPager?. lets this call run even when no pager was found; then only mCurrentIndex changes.
     */
    fun setTargetIndex(index: Int) {
        mCurrentIndex = index
        mPager?.setCurrentItem(index)
    }
}
