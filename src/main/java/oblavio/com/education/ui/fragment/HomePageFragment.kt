/*
 * Builds a home screen with a scrollable three-tab strip tied to a pager of three child fragments,
 * a search button, and a floating "recent study" bar. onFirstUserVisible wires the tabs and pager.
 * loadRecentlyStudyRecord asks the presenter for the latest record, then fills the bar, reveals
 * it, or slides it off. Two flags shared by the bar's handlers decide what each load does:
 * isShowStudyRecord and firstLoadStudyRecordComplete. Tapping the bar asks the presenter about the
 * e-mail state and either routes to the study screen or shows a binding dialog that opens the
 * account screen first.
 */
package oblavio.com.education.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.florent37.expectanim.ExpectAnim
import com.github.florent37.expectanim.core.Expectations
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusPadding
import com.github.library.utils.ext.router
import com.github.library.widget.java.treelist.TreeViewAdapter
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentHomePageBinding
import oblavio.com.education.ui.activity.SettingChangeAccountActivity
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.ScheduleFragmentPresenter
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.IList
import oblavio.com.education.ui.widget.EmailBindingDialog
import oblavio.com.education.utils.MobEvent

class HomePageFragment : BaseFragment<ScheduleFragmentPresenter, FragmentHomePageBinding>(), IList,
    IChangeStateColor {
    /**
     * Set when the bar is revealed and cleared after any slide-off animation ends, so the next
     * load with a record reveals it again instead of only refreshing its text.
     */
    var firstLoadStudyRecordComplete = false

    private var mAdapter: TreeViewAdapter? = null

    /**
     * Cleared only by the bottom button's animation; once false, neither branch of
     * loadRecentlyStudyRecord runs, so the bar stays gone.
     */
    var isShowStudyRecord = true
    fun getMAdapter(): TreeViewAdapter? {
        return mAdapter
    }

    fun setMAdapter(mAdapter: TreeViewAdapter?) {
        this.mAdapter = mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_page
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Held as a field and used only from the e-mail dialog to open the account screen and read its
     * result code.
     */
    val startActivityLauncher = StartActivityLauncher(this)

    override fun onStateViewRetryListener() {
        super.onStateViewRetryListener()
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun setMessage(error: Any, content: String) {

    }

    override fun setData(beanList: List<*>, loadMore: Boolean) {

    }

    /**
     * Uses the safe call, so nothing happens while the fragment is detached and activity is null.
     */
    override fun onChangeStateColor() {
        activity?.applyStatusBarBlack()
    }

    override fun onFirstUserVisible() {
        //标题距离顶部状态栏
        applyStatusPadding(mBinding.contain)
        val mTabSegment = mBinding.mTab
        // Clearing first means the three tabs added below are the whole set.
        mTabSegment.reset()
        val drawable: Drawable? = ContextCompat.getDrawable(
            mTabSegment.context,
            R.drawable.bg_indicator_gradient
        )
        // requireNotNull throws IllegalArgumentException if the gradient drawable cannot be
        // loaded.
        mTabSegment.setIndicator(
            QMUITabIndicator(
                requireNotNull(drawable), false, false
            )
        )
        mTabSegment.mode = QMUITabSegment.MODE_SCROLLABLE
        var tab = getTabItem(mTabSegment, mTabSegment.tabBuilder(), R.string.tab_home_page_optimal)
        mTabSegment.addTab(tab)
        tab = getTabItem(mTabSegment, mTabSegment.tabBuilder(), R.string.tab_home_page_free_course)
        mTabSegment.addTab(tab)
        tab = getTabItem(mTabSegment, mTabSegment.tabBuilder(), R.string.tab_home_page_credit_course)
        mTabSegment.addTab(tab)
        // Called after all three addTab calls so the strip is rebuilt once with the full set.
        mTabSegment.notifyDataChanged()
        // Order must match the tabs above: tab index i shows fragmentList[i].
        val fragmentList = arrayListOf<Fragment>(
            OptimalFragment(), FreeGoodFragment(),
            CreditFragment(),
        )
        mBinding.mPager.run {
            noScroll = false
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            }
            // With a limit of 3 and only 3 pages, every page stays alive whichever page is
            // selected.
            offscreenPageLimit = fragmentList.size
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            })
        }
        // Keeps selection and paging in step; false keeps the tabs built above rather than taking
        // titles from the adapter, which defines none.
        mBinding.mTab.setupWithViewPager(mBinding.mPager, false)
        mBinding.mSearch.setOnClickListener {
            context?.MobEvent("course_list_search_course")
            router(this, "SearchActivity")
        }
    }

    /**
     * Builds one tab with the resource text, C2 as the normal color and colorPrimary as the
     * selected color.
     */
    private fun getTabItem(
        tabSegment: QMUITabSegment,
        tabBuilder: QMUITabBuilder,
        string: Int
    ): QMUITab {
        val tab = tabBuilder.setText(tabSegment.context.getString(string))
            .setColor(
                ContextCompat.getColor(
                    tabSegment.context,
                    R.color.C2
                ),
                ContextCompat.getColor(tabSegment.context, R.color.colorPrimary)
            ).build(tabSegment.context)
        // Runs on each call, but every call sets the same 15dp spacing, so calling it three times
        // is harmless.
        tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dp2px(tabSegment.context, 15))
        return tab
    }


    fun loadRecentlyStudyRecord() {
        mPresenter.getRecentStudyRecord { data ->
            val isShowStudyBar = data.course_id != 0
            if (isShowStudyRecord && isShowStudyBar) {
                // Only the first load after a hide makes the layout visible; later loads just
                // refresh the text and listeners.
                if (!firstLoadStudyRecordComplete) {
                    firstLoadStudyRecordComplete = true
                    mBinding.historyStudy.studyRecordLayout.visibility = View.VISIBLE
                    showStudyRecordLayout()
                }
                // Listeners are set again on each load, replacing the earlier ones so they capture
                // the newest data.course_id.
                mBinding.historyStudy.rslTitle.text = data.name
                mBinding.historyStudy.rslSubTitle.text = data.section_name
                mBinding.historyStudy.rslContain.setOnClickListener {
                    mPresenter.checkEmail { isEmail ->
                        if (!isEmail) {
                            // A false result means no binding is needed, so the course opens
                            // straight away.
                            router(this, "StudyActivity", "cid" to data.course_id)
                        } else {
                            // the account still needs an e-mail binding before studying
                            EmailBindingDialog(requireContext(), object :
                                EmailBindingDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?) {
                                    dialog?.dismiss()
                                    // The flags are sent as the string "true", not as booleans;
                                    // the receiving screen must read them as strings.
                                    startActivityLauncher.launch<SettingChangeAccountActivity>(
                                        bundleOf(
                                            "isChangeMail" to "true",
                                            "isMailBinding" to "true"
                                        )
                                    ) { result, _ ->
                                        if (result == Activity.RESULT_OK) {
                                            // Qualified because plain this inside the anonymous
                                            // listener refers to the listener, not the fragment.
                                            router(this@HomePageFragment, "StudyActivity", "cid" to data.course_id)
                                        }
                                    }
                                }
                            }).show()
                        }
                    }
                }
                // Parks the bar to the side; the left arrow that appears brings it back.
                mBinding.historyStudy.srlGoRight.setOnClickListener {
                    hideStudyRecordLayout()
                }
                mBinding.historyStudy.srlGoLeft.setOnClickListener {
                    showStudyRecordLayout()
                }
                // Drops the bar below the screen for good by clearing isShowStudyRecord when the
                // animation ends.
                mBinding.historyStudy.srlGoBottom.setOnClickListener {
                    // 80 = Gravity.BOTTOM
                    ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout)
                        .toBe(
                            Expectations.outOfScreen(80)
                        )
                        .toAnimation()
                        .addEndListener {
                            isShowStudyRecord = false
                            // Reset so a later reveal would run the first-load path if
                            // isShowStudyRecord were set true again.
                            firstLoadStudyRecordComplete = false
                            mBinding.historyStudy.studyRecordLayout?.visibility = View.GONE
                        }
                        .start()
                }
            } else if (isShowStudyRecord) {
                // With no record, the bar slides down but isShowStudyRecord stays true, so a later
                // load that returns a record can reveal it again.
                ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout)
                    .toBe(
                        Expectations.outOfScreen(80)
                    )
                    .toAnimation()
                    .addEndListener {
                        firstLoadStudyRecordComplete = false
                        mBinding.historyStudy.studyRecordLayout?.visibility = View.GONE
                    }
                    .start()
            }
        }
    }

    private fun hideStudyRecordLayout() {
        // Acts only if the bar is shown and not already parked, which is marked by the left arrow
        // being GONE; a second tap does nothing.
        if (mBinding.historyStudy.studyRecordLayout.visibility == View.VISIBLE && mBinding.historyStudy.srlGoLeft.visibility == View.GONE) {
            mBinding.historyStudy.srlGoLeft.visibility = View.VISIBLE
            // The -40dp margin pulls the bar back over the right arrow, so part of it stays on
            // screen.
            ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout).toBe(
                Expectations.toRightOf(mBinding.historyStudy.srlGoRight).withMarginDp(-40F)
            ).toAnimation().start()
        }
    }

    /**
     * Does nothing while the bar is GONE. Otherwise it animates the bar back to its original
     * place, which also serves as the first reveal from loadRecentlyStudyRecord.
     */
    private fun showStudyRecordLayout() {
        if (mBinding.historyStudy.studyRecordLayout.visibility == View.VISIBLE) {
            // Only the parked case hides the left arrow, so hideStudyRecordLayout can park the bar
            // again later.
            if (mBinding.historyStudy.srlGoLeft.visibility == View.VISIBLE) {
                mBinding.historyStudy.srlGoLeft.visibility = View.GONE
                ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout).toBe(
                    Expectations.atItsOriginalPosition()
                ).toAnimation().start()
            } else {
                ExpectAnim().expect(mBinding.historyStudy.studyRecordLayout).toBe(
                    Expectations.atItsOriginalPosition()
                ).toAnimation().start()
            }
        }
    }
}
