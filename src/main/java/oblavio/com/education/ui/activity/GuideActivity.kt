/*
 * Shows four guide images as a horizontal pager that stops on one page per swipe, and shows a
 * start button only on the last page. Each image resource is bound into item_guide_img through
 * CommonListAdapter. A scroll listener compares the first visible position with the last index.
 * The start button stores the current app version code in SplashActivity, routes to "MainActivity"
 * and finishes.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.blankj.utilcode.util.AppUtils
import com.github.library.utils.ext.router
import com.github.library.utils.ext.toggleFade
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityGuideBinding
import oblavio.com.education.ui.adapter.BindHolder
import oblavio.com.education.ui.adapter.CommonListAdapter
import oblavio.com.education.ui.adapter.tryExecutePendingBindings
import oblavio.com.education.ui.base.BaseActivity

class GuideActivity : BaseActivity<EmptyPresenter, ActivityGuideBinding>() {

    /**
     * PagerSnapHelper makes each fling come to rest on one page. It is attached only after the
     * adapter and scroll listener are in place.
     */
    val mSnapHelper: SnapHelper = PagerSnapHelper()

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mList = arrayListOf(
                R.mipmap.bg_splash_1,
                R.mipmap.bg_splash_2,
                R.mipmap.bg_splash_3,
                R.mipmap.bg_splash_4
        )
        mBinding.mRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.mRv.adapter = object : CommonListAdapter<Int>(R.layout.item_guide_img, mList) {
            override fun convert(helper: BindHolder, item: Int) {
                // binding variable id 5 holds the image resource
                helper.dataBinding?.setVariable(5, item)
                helper.dataBinding?.tryExecutePendingBindings()
            }

        }
        // Caches as many offscreen views as there are images (4), so swiping back to a page reuses
        // its view.
        mBinding.mRv.setItemViewCacheSize(mList.size)
        mBinding.mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The check runs while settling and again once idle, so a reading taken mid-snap
                // is corrected when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // With four images the last index is 3, so only position 3 counts as the last
                    // page.
                    val isLastItem = (mBinding.mRv.layoutManager as LinearLayoutManager)
                            .findFirstVisibleItemPosition() == mList.size - 1
                    if (isLastItem) {
                        // toggleFade is called only when visibility disagrees with the page: GONE
                        // on the last page, VISIBLE on any other.
                        if (mBinding.mStart.visibility == View.GONE) {
                            mBinding.mStart.toggleFade {
                            }
                        }
                    } else {
                        if (mBinding.mStart.visibility == View.VISIBLE) {
                            mBinding.mStart.toggleFade {
                            }
                        }
                    }
                }
            }
        })
        mSnapHelper.attachToRecyclerView(mBinding.mRv)
        mBinding.mStart.setOnClickListener {
            SplashActivity.lastVersionCode = AppUtils.getAppVersionCode()
            router("MainActivity")
            finish()
        }
    }
}
