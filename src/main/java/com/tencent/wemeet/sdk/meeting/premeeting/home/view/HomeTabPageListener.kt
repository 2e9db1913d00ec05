/*
 * Keeps the tab view's bottom navigation in step with the pager. On each selected page it checks
 * that page's menu item and unchecks the former one. It then stores the new item and index on the
 * tab view and tells it to dispatch the index.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import androidx.viewpager.widget.ViewPager

class HomeTabPageListener(private val tabView: HomeTabView) :
    ViewPager.SimpleOnPageChangeListener() {

    // 首次滚动停在初始位置时，补发一次第0页的选中回调
    private var isInitWithActionView = true
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Fires on the first scroll callback that rests exactly at offset zero, then never again
        // for this listener.
        if (isInitWithActionView && positionOffset == 0f && positionOffsetPixels == 0) {
            onPageSelected(0)
            isInitWithActionView = false
        }
    }

    override fun onPageSelected(position: Int) {
        tabView.selectedMenuItem?.apply {
            setChecked(false)
        }
        val menuItem = tabView.binding.bottomNavigationView.menu.getItem(position)
        menuItem.apply {
            setChecked(true)
        }
        // Called before selectedMenuItem is replaced, so it receives the previously selected item.
        tabView.refreshTabItem(position, tabView.selectedMenuItem)
        tabView.selectedMenuItem = menuItem
        tabView.selectedTabIndex = position
        tabView.dispatchSelectedIndex()
    }
}
