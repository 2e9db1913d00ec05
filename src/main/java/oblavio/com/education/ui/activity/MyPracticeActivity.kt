package oblavio.com.education.ui.activity

import android.os.Bundle
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityMessagecenterBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.fragment.MyPracticeFragmentForCast
import oblavio.com.education.ui.fragment.MyPracticeFragmentForFav
import oblavio.com.education.ui.fragment.MyPracticeFragmentForManager
import oblavio.com.education.ui.presenter.MyPracticePresenter
import oblavio.com.education.ui.view.IList

/**
 * 我的实习 (opened from 我的): the posts applied to, the posts collected and the résumé attachments,
 * each list a page under a fixed tab segment (hosted as 我的消息 hosts its lists). The
 * lists load themselves; the screen only hosts them.
 */
class MyPracticeActivity : BaseActivity<MyPracticePresenter, ActivityMessagecenterBinding>(), IList {
    override fun getLayoutId(): Int = R.layout.activity_messagecenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostPages(R.string.main_menu_practice,
            listOf(MyPracticeFragmentForCast(), MyPracticeFragmentForFav(), MyPracticeFragmentForManager()),
            intArrayOf(R.string.my_practice_tab_cast, R.string.my_practice_tab_fav, R.string.my_practice_tab_manager))
    }

    /** The screen holds no list of its own: each page shows its list. */
    override fun setData(beanList: List<*>, loadMore: Boolean) {}

    override fun setMessage(error: Any, content: String) {
        showMessage(content)
    }
}
