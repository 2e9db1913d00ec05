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
import oblavio.com.education.ui.fragment.MessageFragmentForCourse
import oblavio.com.education.ui.fragment.MessageFragmentForInstitution
import oblavio.com.education.ui.fragment.MessageFragmentForInteractive
import oblavio.com.education.ui.fragment.MessageFragmentForMeInteractive
import oblavio.com.education.ui.fragment.MessageFragmentForPlatform
import oblavio.com.education.ui.presenter.MessageFragmentPresenter
import oblavio.com.education.ui.view.IMessageActivity
import oblavio.com.education.utils.UIUtils

/**
 * 我的消息: the course, institution and platform announcements, the private letters' dialogs and
 * the interactions with the user (cate 60), each list a page under a fixed tab segment. The lists
 * load themselves; the center only hosts them.
 */
class MessageCenterActivity : BaseActivity<MessageFragmentPresenter, ActivityMessagecenterBinding>(), IMessageActivity {
    override fun getLayoutId(): Int {
        return R.layout.activity_messagecenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostPages(R.string.main_menu_message,
                listOf(MessageFragmentForCourse(), MessageFragmentForInstitution(), MessageFragmentForPlatform(),
                        MessageFragmentForInteractive(), MessageFragmentForMeInteractive()),
                intArrayOf(R.string.main_message_tab_curriculum_announcement, R.string.main_message_tab_institutional_announcement,
                        R.string.main_message_tab_platform_notify, R.string.main_message_tab_private_letter, R.string.main_message_tab_interactive))
    }

    /** The center holds no list of its own: each page shows its list. */
    override fun setData(beanList: List<*>, loadMore: Boolean) {}

    override fun setMessage(error: Any, content: String) {
        showMessage(content)
    }
}

/**
 * The message center's layout as a host of [fragments] (我的消息, 我的实习): a top bar titled [title]
 * with a back button, and the pages under fixed tabs titled [titles]. The pages load themselves.
 */
internal fun BaseActivity<*, ActivityMessagecenterBinding>.hostPages(title: Int, fragments: List<Fragment>, titles: IntArray) {
    applyStatusBarBlack()
    mBinding.contain.applyStatusMargin()
    mTitlebar?.let {
        it.setTitle(title)
        it.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
            finish()
        }
    } ?: return
    mBinding.mPager.offscreenPageLimit = fragments.size
    mBinding.mPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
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
