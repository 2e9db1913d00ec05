/*
 * Hosts one InternshipFragment in the layout's pager. The activity carries no logic past that
 * setup.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityHomePracticeBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.fragment.InternshipFragment

class HomePracticeActivity : BaseActivity<EmptyPresenter, ActivityHomePracticeBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_home_practice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragments = arrayListOf(InternshipFragment())
        // The safe call skips all pager setup when mPager is null.
        mBinding.mPager?.let {
            it.setNoScroll(true)
            // With a one-item list, getCount returns 1 and getItem is asked only for position 0.
            // FragmentPagerAdapter may reuse a restored fragment by its position tag rather than
            // call getItem.
            it.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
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
