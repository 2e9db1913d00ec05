/*
 * On each tick, sets whether the collapsing toolbar scrolls with the content.
 */
package oblavio.com.education.ui.activity

import com.google.android.material.appbar.AppBarLayout

internal class NestScrollToggle(val scroll: Boolean, val activity: StudyActivity) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        if (scroll) {
            // On page 0 the app bar is left as it is; on any other page it animates to collapsed.
            if (activity.mBinding.mPager.currentItem != 0)
                activity.mBinding.mAppbarLayout.setExpanded(false, true)
        }

        // 设置this.mAppBarLayout是否支持滚动
        val params = activity.mBinding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams;
        // With scrolling enabled, the toolbar collapses until it exits; otherwise only the snap
        // flag remains.
        params.scrollFlags =
            if (scroll)
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            else
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

        // The flags are assigned back to layoutParams so the layout applies the change.
        activity.mBinding.collapsingToolbarLayout.layoutParams = params
    }
}
