/*
 * Inflates the webinar list layout into itself and, as a tab-selection listener, switches which of
 * its direct children is visible, so only the child whose id matches the chosen tab is shown.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.IdRes

import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 会议参会人列表容器
 */
@WemeetModule(name = "member")
class WebinarListContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WebinarUserListTabs.TabSelectionListener {
    init {
        View.inflate(context, R.layout.wm_webinar_list_container, this)
    }

    /**
     * Runs over every direct child; a child without an id never matches a resource id, so it is
     * hidden too.
     */
    private fun showOnlyChild(@IdRes id: Int) {
        children.forEach {
            it.setVisible(it.id == id)
        }
    }

    /**
     * The list tab reveals panelistsView.
     */
    override fun onListTabSelected() {
        showOnlyChild(R.id.panelistsView)
    }

    /**
     * The panel tab reveals attendeesView.
     */
    override fun onPanelTabSelected() {
        showOnlyChild(R.id.attendeesView)
    }
}
