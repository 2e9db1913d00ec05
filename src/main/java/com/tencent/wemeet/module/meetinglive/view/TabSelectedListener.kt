package com.tencent.wemeet.module.meetinglive.view

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val playerView: LivePlayerView) : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab?> {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * A null tab is ignored, and a reselected tab does not trigger selectTab again.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        playerView.selectTab(tab.position)
        playerView.onPageSelected(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }
}
