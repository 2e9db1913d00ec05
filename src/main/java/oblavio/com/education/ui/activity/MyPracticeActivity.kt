package oblavio.com.education.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityMessagecenterBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.fragment.MyPracticeFragmentForCast
import oblavio.com.education.ui.fragment.MyPracticeFragmentForFav
import oblavio.com.education.ui.fragment.MyPracticeFragmentForManager
import oblavio.com.education.ui.presenter.MyPracticePresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.UIUtils

/**
 * 我的实习 (opened from 我的): the posts applied to, the posts collected and the résumé attachments,
 * each list a page under a fixed tab segment (the same top bar, tabs and pager as 我的消息). The
 * lists load themselves; the screen only hosts them.
 */
class MyPracticeActivity : BaseActivity<MyPracticePresenter, ActivityMessagecenterBinding>(), IList {
    override fun getLayoutId(): Int = R.layout.activity_messagecenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        mBinding.contain.applyStatusMargin()
        mTitlebar?.let {
            it.setTitle(R.string.main_menu_practice)
            it.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return
        val fragments = arrayListOf<Fragment>(MyPracticeFragmentForCast(), MyPracticeFragmentForFav(), MyPracticeFragmentForManager())
        val titles = intArrayOf(R.string.my_practice_tab_cast, R.string.my_practice_tab_fav, R.string.my_practice_tab_manager)
        mBinding.mPager.offscreenPageLimit = fragments.size
        mBinding.mPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }
        mBinding.mTab.reset()
        val indicator = QMUITabIndicator(ContextCompat.getDrawable(mBinding.mTab.context, R.drawable.bg_indicator_gradient)!!, false, false)
        mBinding.mTab.setIndicator(indicator)
        mBinding.mTab.mode = QMUITabSegment.MODE_FIXED
        titles.forEach { mBinding.mTab.addTab(UIUtils.getTab(this, mBinding.mTab.tabBuilder(), it)) }
        mBinding.mTab.setOnTabClickListener { _, index -> mBinding.mTab.selectTab(index);true }
        mBinding.mTab.notifyDataChanged()
        mBinding.mTab.setupWithViewPager(mBinding.mPager, false)
    }

    /** The screen holds no list of its own: each page shows its list. */
    override fun setData(beanList: List<*>, loadMore: Boolean) {}

    override fun setMessage(error: Any, content: String) {
        showMessage(content)
    }
}
