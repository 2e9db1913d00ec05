/*
 * Hosts the member search screen with a layout taken from the constructor parameter. After the
 * layout is inflated, it finds the SearchMembersContainerView by id and keeps it.
 */
package com.tencent.wemeet.module.member.activity

import android.os.Bundle

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.openappshare.SearchMembersContainerView
import com.tencent.wemeet.sdk.base.BaseActivity

class SelectMembersActivity(private val layoutId: Int = R.layout.wm_open_app_share_select_members_activity) :
    BaseActivity() {

    /**
     * This is null until onLayoutCreated runs. It stays null if the layout has no view with that
     * id.
     */
    private var searchMembersContainer: SearchMembersContainerView? = null

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        searchMembersContainer = findViewById(R.id.searchMembersContainer)
    }

    override val layoutResId: Int get() {
        return layoutId
    }
}
