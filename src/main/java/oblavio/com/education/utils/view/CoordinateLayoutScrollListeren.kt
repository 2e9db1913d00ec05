/*
 * Reports a scroll direction to a callback by watching an AppBarLayout's offset and the
 * RecyclerViews inside each ViewPager page. mFlag holds the last direction reported (true for TOP,
 * false for BOTTOM), so t and b call d only when the direction changes. The hooks are attached 500
 * ms after init is called, so only pages that are children of the pager at that moment get
 * listeners.
 */
package oblavio.com.education.utils.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.library.utils.ext.addOnVerticalScrollListener
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CoordinateLayoutScrollListeren {
    var mAppbarLayoutLastOffset = 0
    var mFlag = true

    fun init(
        appBar: AppBarLayout?,
        viewPager: ViewPager,
        pagerItemLayoutRecyclerViewId: Int,
        d: (Direction) -> Unit
    ) {
        viewPager.postDelayed({
            val t: () -> Unit = {
                if (!mFlag) {
                    mFlag = true
                    d(Direction.TOP)
                }
            }
            val b: () -> Unit = {
                if (mFlag) {
                    mFlag = false
                    d(Direction.BOTTOM)
                }
            }
            appBar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // The direction comes from comparing the absolute offset with the previous
                    // one. For example, if the last offset was 40 and the new one is -60, then 60
                    // ≥ 40 and BOTTOM is reported. A new offset of -20 reports TOP.
                    if (verticalOffset != 0 && verticalOffset < appBarLayout.totalScrollRange) {
                        if (abs(verticalOffset) >= mAppbarLayoutLastOffset) {
                            b()
                        } else {
                            t()
                        }
                    }
                    // This runs even when the offset is 0, so the next comparison starts from the
                    // resting position.
                    mAppbarLayoutLastOffset = abs(verticalOffset)
                }

            })

            for (i in 0 until viewPager.childCount) {
                val recyclerView =
                    viewPager.getChildAt(i).findViewById<RecyclerView>(pagerItemLayoutRecyclerViewId)
                // Here never and otherwise report TOP, scrolling reports BOTTOM, and
                // whenFirstVisible leaves the direction unchanged.
                recyclerView.addOnVerticalScrollListener(never = {
                    t()
                }, whenFirstVisible = {

                }, otherwise = {
                    t()
                }, scrolling = {
                    b()
                })
            }
        }, 500)
    }

    enum class Direction {
        TOP, BOTTOM
    }
}
