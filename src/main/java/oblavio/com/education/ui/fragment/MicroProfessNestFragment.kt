/*
 * Runs a screen whose collapsing app bar holds a Lottie banner and a four-column grid of guide
 * items, with a pinned tab strip driving a ViewPager of MicroProfessNestSubFragment pages.
 * onFirstUserVisible wires the status bar, title bar and two app bar offset listeners, then asks
 * the presenter for the page, which hands its guide items to setTabAndGuidView to build pages,
 * tabs and grid. The offset listener turns scroll into a collapse fraction that slides the tab
 * strip and top bar in or out, and mTabStatus and mTitleBarStatus remember each bar's last state
 * so an animation starts only when that state changes.
 */
package oblavio.com.education.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.florent37.expectanim.ExpectAnim
import com.github.florent37.expectanim.core.Expectations
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusBarWhite
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.applyStatusPadding
import com.github.library.utils.ext.getGroupIndex
import com.github.library.utils.ext.getSpanIndexForEnd
import com.github.library.utils.ext.getSpanIndexForStart
import com.github.library.utils.ext.show
import com.github.library.utils.java.StatusBarUtil
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.util.QMUIResHelper
import com.yanyusong.y_divideritemdecoration.Y_Divider
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration
import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentMicroProfessionNestBinding
import oblavio.com.education.model.MicroProfessionGuideItem
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MicroProfessPresenter
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.IMicroProfessView
import oblavio.com.education.utils.view.AppBarStateChangeListener

class MicroProfessNestFragment : BaseFragment<MicroProfessPresenter, FragmentMicroProfessionNestBinding>(), IChangeStateColor,
    IMicroProfessView {
    override fun getLayoutId(): Int {
        return R.layout.fragment_micro_profession_nest
    }

    /**
     * Stays null until onFirstUserVisible assigns it, so onChangeStateColor before then falls
     * through to the else branch and leaves the status bar alone.
     */
    var appBarListener: AppBarStateChangeListener? = null
    override fun onChangeStateColor() {
        // Unlike the offset listener, which ignores IDLE, this treats IDLE like COLLAPSED and
        // picks the black status bar.
        when (appBarListener?.mCurrentState) {

            AppBarStateChangeListener.State.IDLE,
            AppBarStateChangeListener.State.COLLAPSED -> {
                activity?.let { applyStatusBarBlack(it) }
            }

            AppBarStateChangeListener.State.EXPANDED -> {
                activity?.let { applyStatusBarWhite(it) }
            }
            else -> Unit
        }
    }

    override fun onFirstUserVisible() {
        activity?.let { applyStatusBarWhite(it) }
        applyStatusMargin(mBinding.mToolbar) //修改TopBar的外间距为 状态栏的高度
        applyStatusPadding(mBinding.topbarLayout) //修改TopBar的内间距为 状态栏的高度

        // Without a title bar the method returns here, skipping the listeners, the tab margin, the
        // banner setup and the presenter request.
        val titlebar = mTitlebar ?: return
        titlebar.setTitle(getString(R.string.ic_micro))
        titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
            activity?.finish()
        }


        appBarListener = object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.COLLAPSED -> {
                        activity?.let { applyStatusBarBlack(it) }
                    }

                    State.EXPANDED -> {
                        activity?.let { applyStatusBarWhite(it) }
                    }
                    //中间状态
                    State.IDLE -> {
                    }
                }
            }


        }
        // After registration, mCurrentState is kept current on every offset change, which
        // onChangeStateColor later reads.
        mBinding.mAppbarLayout.addOnOffsetChangedListener(appBarListener)
        val mTab = mBinding.mTab
        val tabParams = mTab.layoutParams as ViewGroup.MarginLayoutParams
        // The += keeps whatever top margin the layout already gave the tab and adds the top bar
        // height plus the status bar height.
        tabParams.topMargin += QMUIResHelper.getAttrDimen(
            mTab.context,
            R.attr.qmui_topbar_height
        ) + StatusBarUtil.getStatusBarCommonHeight(mTab.context)
        mTab.setLayoutParams(tabParams)

        mBinding.mAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent = Math.abs(verticalOffset) * 1.0f / (mBinding.mAppbarLayout.totalScrollRange)
            println("verticalOffset:$verticalOffset,${mBinding.mAppbarLayout.totalScrollRange},${percent}")

            executeTabAnim(percent)

            executeTitleAnim(percent)

        })
        // These calls use isInit so setNow places both bars at once without animating. With
        // percent 0 the tab goes off screen and mTabStatus becomes 0.
        executeTabAnim(0F, true)
        executeTitleAnim(0F, true)

        mBinding.header.topIv.setOnClickListener {
            mBinding.header.topIv.playAnimation()
        }
        mBinding.header.topIv.enableMergePathsForKitKatAndAbove(true)
        mBinding.header.topIv.setImageAssetsFolder("lottie/microProfession/images/")
        mBinding.header.topIv.setAnimation("lottie/microProfession/swbanner2.json")
        mPresenter.getProfessionPage(this)
    }


    /**
     * The initial -1 matches neither branch's guard, so the first executeTabAnim call always
     * applies one of the two states.
     */
    var mTabStatus = -1 //1:停留在顶部 , 0:顶部滑出
    private fun executeTabAnim(percent: Float, isInit: Boolean = false) {

        // Only a change of state starts an animation: going from 0.4 to 0.5 leaves mTabStatus at
        // 0, so the second call does nothing.
        if (percent < 1f && mTabStatus != 0) {
            mTabStatus = 0
            val animation = ExpectAnim()
                .expect(mBinding.mTab).toBe(Expectations.outOfScreen(Gravity.TOP))
                .toAnimation()

            if (isInit) {
                animation.setNow()
            } else {
                animation.start()
            }
        }

        // The tab is brought back only when the app bar is fully collapsed, i.e. the fraction
        // reaches 1.
        if (percent >= 1f && mTabStatus != 1) {
            mTabStatus = 1
            val animation = ExpectAnim()
                .expect(mBinding.mTab).toBe(Expectations.atItsOriginalPosition())
                .toAnimation()
            if (isInit) {
                animation.setNow()
            } else {
                animation.start()
            }
        }
    }


    var mTitleBarStatus = -1 //1:停留在顶部 , 0:顶部滑出
    private fun executeTitleAnim(percent: Float, isInit: Boolean = false) {
        // headPercent is the banner's share of the scroll range, e.g. a 400 px banner with a 600
        // px range gives about 0.667, so the top bar returns after 400 px of scroll. If the banner
        // has no height yet, headPercent is 0, and any fraction of at least 0 puts the top bar at
        // its original position.
        val headPercent = mBinding.header.topIv.height * 1.0f / (mBinding.mAppbarLayout.totalScrollRange)
        if (percent < headPercent && mTitleBarStatus != 0) {
            mTitleBarStatus = 0
            val animationTitle = ExpectAnim()
                .expect(mBinding.topbarLayout).toBe(Expectations.outOfScreen(Gravity.TOP))
                .toAnimation()
            if (isInit) {
                animationTitle.setNow()
            } else {
                animationTitle.start()
            }
        }
        if (percent >= headPercent && mTitleBarStatus != 1) {
            mTitleBarStatus = 1
            val animationTitle = ExpectAnim()
                .expect(mBinding.topbarLayout).toBe(Expectations.atItsOriginalPosition())
                .toAnimation()
            if (isInit) {
                animationTitle.setNow()
            } else {
                animationTitle.start()
            }
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Each later return to visibility replays the banner animation. The first showing only
        // loads it in onFirstUserVisible.
        mBinding.header.topIv.playAnimation()
    }

    /**
     * Each guide item becomes one page, whose arguments carry the item's id and name under "id"
     * and "title".
     */
    override fun setTabAndGuidView(guideItems: ArrayList<MicroProfessionGuideItem>) {
        val fragments = ArrayList<Fragment>()

        val mTab = mBinding.mTab

        guideItems.forEach {
            fragments.add(MicroProfessNestSubFragment().apply {

                arguments = Bundle().apply {
                    putInt("id", it.id)
                    putString("title", it.name)
                }
            })
        }

        // titles follows the same order as fragments, so tab index and page index match.
        val titles = arrayOfNulls<String>(guideItems.size)
        guideItems.forEachIndexed { index, guideItem ->
            titles[index] = guideItem.name
        }

        mBinding.mPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Changing page collapses the app bar and scrolls the newly selected page to its
                // top.
                mBinding.mAppbarLayout.setExpanded(false)
                val fragment = fragments[position] as? MicroProfessNestSubFragment
                fragment?.scrollTop()
            }
        })

        // Setting the limit to the page count keeps every page alive, so scrollTop can act on any
        // page when it is selected.
        mBinding.mPager.offscreenPageLimit = fragments.size

        // Pages are served straight from the prebuilt list in order, so getItem(p) returns the
        // fragment for guideItems[p].
        mBinding.mPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
        mTab.setViewPager(mBinding.mPager, titles)


        mBinding.header.eightLayout.apply {
            isNestedScrollingEnabled = false
            // Nested scrolling is turned off and the grid uses four columns inside the header.
            layoutManager = GridLayoutManager(this@MicroProfessNestFragment.context,4)
            addItemDecoration(object : Y_DividerItemDecoration(this@MicroProfessNestFragment.context) {
                override fun getDivider(itemPosition: Int): Y_Divider {

                    // Items in the first and last column get a 15 wide outer edge and 3 between
                    // columns. Every item gets a 15 top line, and a 15 bottom line only where
                    // getGroupIndex with 1 returns true.
                    return Y_DividerBuilder()
                        .setLeftSideLine(
                            true,
                            0xFFFFFF,
                            if (getSpanIndexForStart(mBinding.header.eightLayout, itemPosition)) 15f else 3f,
                            0f,
                            0f)
                        .setRightSideLine(
                            true,
                            0xFFFFFF,
                            if (getSpanIndexForEnd(mBinding.header.eightLayout, itemPosition)) 15f else 3f,
                            0f,
                            0f
                        )
                        .setTopSideLine(
                            true,
                            0xFFFFFF,
                            15f, 0f, 0f
                        )
                        .setBottomSideLine(
                            true,
                            0xFFFFFF,
                            if (getGroupIndex(mBinding.header.eightLayout, itemPosition, 1)) 15f else 0f,
                            0f,
                            0f
                        )
                        .create()

                }

            })
            val eightLayoutAdapter = object : BaseQuickAdapter<MicroProfessionGuideItem, BaseViewHolder>(
                R.layout.fragment_micro_profession_nest_header_item,
                null
            ) {
                override fun convert(helper: BaseViewHolder, item: MicroProfessionGuideItem) {
                    helper.getView<ImageView>(R.id.iv).show(
                        item.url, false, null, {}, size = arrayOf(87.6f, 60f)
                    )
                    helper.setText(R.id.name, item.name)
                }

            }
            adapter = eightLayoutAdapter
            eightLayoutAdapter.let {
                // Items fade in as they appear.
                it.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                // The grid starts at guideItems[1], so grid position p stands for page p + 1.
                // Tapping the page already shown just collapses the app bar, and any other tap
                // switches the tab.
                it.setOnItemClickListener { _, _, position ->
                    if (mBinding.mPager.currentItem == position + 1) {
                        mBinding.mAppbarLayout.setExpanded(false)
                    } else {
                        mBinding.mTab.setCurrentTab(position + 1, true)
                    }
                }
                // 第一项之后的引导项
                val subList = ArrayList<MicroProfessionGuideItem>()
                // Builds the grid list without the first item, e.g. 5 guide items give grid
                // entries for items 1 to 4, which map to pages 1 to 4. With zero or one guide item
                // the grid is empty.
                guideItems.forEachIndexed { index, microProfessionGuideItem ->
                    if (index + 1 < guideItems.size)
                        subList.add(guideItems[index + 1])
                }
                it.setNewInstance(subList)
            }
        }
    }


}
