/*
 * Shows a two-page score detail screen: a view pager with the income and offer fragments, a
 * fixed-mode tab bar linked to it, and the user's current score above them. onCreate sets up the
 * status bar and the title bar first, and returns early when mTitlebar is null, so then neither
 * the pager, the tabs nor the score request are set up. The fragment list and the tabs are added
 * in the same order, so tab index i shows fragments[i].
 */
package oblavio.com.education.ui.activity

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.pelnerix.mvp_core.base.interfaces.IView

import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityMyScoreDetailBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.fragment.MyScoreFragmentDetailForIncome
import oblavio.com.education.ui.fragment.MyScoreFragmentDetailForOffer
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.utils.UIUtils

class MyScoreDetailActivity : BaseActivity<MyScorePresenter, ActivityMyScoreDetailBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_score_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        mBinding.mContain.applyStatusMargin()
        mTitlebar?.let {
            it.setTitle(R.string.my_score_detail_title)
            it.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return
        val fragments = arrayListOf<IView>(MyScoreFragmentDetailForIncome(), MyScoreFragmentDetailForOffer())
        // With the limit equal to the page count (2), both fragments stay alive, so switching tabs
        // does not rebuild the other page.
        mBinding.mPager.offscreenPageLimit = fragments.size
        mBinding.mPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                // The cast works because each IView in the list is also a Fragment subclass; a
                // non-Fragment entry would throw here.
                return fragments[position] as Fragment
            }
        }
        mBinding.mTab.reset()
        val indicator: QMUITabIndicator = QMUITabIndicator(ContextCompat.getDrawable(mBinding.mTab.context, R.drawable.bg_indicator_gradient)!!, false, false)
        mBinding.mTab.setIndicator(indicator)
        mBinding.mTab.mode = QMUITabSegment.MODE_FIXED
        mBinding.mTab.addTab(UIUtils.getTab(this, mBinding.mTab.tabBuilder(), R.string.my_score_detail_score_get))
        mBinding.mTab.addTab(UIUtils.getTab(this, mBinding.mTab.tabBuilder(), R.string.my_score_detail_score_offer))
        // The listener selects the tapped tab itself and returns true to mark the click as
        // handled.
        mBinding.mTab.setOnTabClickListener { _, index -> mBinding.mTab.selectTab(index);true }
        mBinding.mTab.notifyDataChanged()
        // Passing false keeps the two tabs added above instead of building tabs from adapter page
        // titles.
        mBinding.mTab.setupWithViewPager(mBinding.mPager, false)
        // Only the first callback value, the score text, is shown; the second is ignored.
        mPresenter.getEnergyInfo(this) { myScore, _ ->
            mBinding.myScore.text = myScore
        }
    }
}
