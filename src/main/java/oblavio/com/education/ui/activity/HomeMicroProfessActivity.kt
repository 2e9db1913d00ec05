/*
 * Hosts one MicroProfessNestFragment in the layout's pager and adds no behaviour of its own beyond
 * that setup.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityHomeProfessBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.fragment.MicroProfessNestFragment

class HomeMicroProfessActivity : BaseActivity<EmptyPresenter, ActivityHomeProfessBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_home_profess
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list holds one fragment, so getCount returns 1 and getItem is asked only for
        // position 0.
        val fragments = arrayListOf(MicroProfessNestFragment())
        mBinding.mPager?.let {
            it.setNoScroll(true)
            // FragmentPagerAdapter tags added fragments by position, so after recreation the
            // fragment manager can reuse a restored fragment instead of calling getItem.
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
