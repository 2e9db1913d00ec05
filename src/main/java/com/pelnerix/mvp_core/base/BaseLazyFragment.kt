package com.pelnerix.mvp_core.base

import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * 懒加载 fragment: onFirstUserVisible runs the first time the page is seen by the user (resumed,
 * not hidden and, inside a pager, its user-visible hint set), onUserVisible on each later time.
 */
abstract class BaseLazyFragment : RxFragment() {

    private var isFirstVisible = true
    private var isUserVisible = false

    open fun onFirstUserVisible() {}

    open fun onUserVisible() {}

    open fun onUserInvisible() {}

    override fun onResume() {
        super.onResume()
        checkVisible()
    }

    override fun onPause() {
        super.onPause()
        checkVisible()
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        checkVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkVisible()
    }

    @Suppress("DEPRECATION")
    private fun checkVisible() {
        val visible = isResumed && !isHidden && userVisibleHint
        if (visible == isUserVisible) return
        isUserVisible = visible
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false
                onFirstUserVisible()
            } else {
                onUserVisible()
            }
        } else {
            onUserInvisible()
        }
    }
}
