/*
 * Maps each app bar offset callback to one of three states and calls onStateChanged only when the
 * state differs from the stored one, so repeated offsets in the same state report nothing.
 */
package oblavio.com.education.utils.view

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first callback with a partial offset produces no notification.
     */
    var mCurrentState = State.IDLE
        private set
    final override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // An offset of 0 means fully expanded, and an offset of -300 with a scroll range of 300
        // means collapsed.
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED)
            }
            mCurrentState = State.EXPANDED
        } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED)
            }
            mCurrentState = State.COLLAPSED
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE)
            }
            mCurrentState = State.IDLE
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
