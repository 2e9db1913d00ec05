/*
 * Builds a course list screen: a status bar styled by applyStatusBarBlack, a title bar with back
 * and search buttons, and a single CourseFragment in a pager. The title bar is set up first, and a
 * missing title bar ends onCreate before the pager gets an adapter.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityHomeMoreBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.fragment.CourseFragment
import oblavio.com.education.utils.MobEvent

class HomeMoreActivity : BaseActivity<EmptyPresenter, ActivityHomeMoreBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_home_more
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        // If mTitlebar is null, the elvis return exits onCreate and leaves the pager without an
        // adapter.
        mTitlebar?.apply {
            setTitle(R.string.tab_home_page_more_course)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
            addRightImageButton(R.mipmap.ic_home_page_search, -1)
                    .setOnClickListener {
                        // The event key is sent only when context is non-null. The route to
                        // "SearchActivity" runs either way.
                        context?.apply {
                            MobEvent(this, "course_list_search_course")
                        }
                        router("SearchActivity")
                    }
        } ?: return

        // One CourseFragment in the list, so the adapter reports a count of 1 and serves only
        // position 0.
        val fragments = arrayListOf(CourseFragment())
        mBinding.mPager.apply {
            setNoScroll(true)
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
