/*
 * Header row with a tab indicator for the member list, where the index fixed at construction marks
 * the current tab. setupIndicator builds tab 0 (in meeting), tab 1 (waiting room) and tab 2
 * (invite) from two flags, or hides the indicator. Tab clicks pass through TabClickForwarder,
 * which ignores the current tab and sends other tabs to the listener from setTabListener. onBind
 * only calls the empty bindData.
 */
package com.tencent.wemeet.module.member.view.viewholder

import android.view.View
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.UserListTabIndicator
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.properties.Delegates

class HeaderIndicatorHolder(itemView: View, index: Int) : BaseViewHolder<Variant.Map>(itemView) {

    /**
     * Delegates.notNull throws if the value is read before it is set. The init block sets it right
     * away.
     */
    private var mIndex: Int by Delegates.notNull()
    private var tabListener: UserListTabIndicator.OnTabClickListener? = null

    init {
        mIndex = index
    }

    open fun bindData(position: Int, variant: Variant.Map) {
    }

    override fun onBind(position: Int, data: Variant.Map) {
        bindData(position, data)
    }

    fun setupIndicator(showWaitingRoom: Boolean, showInvite: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$this setupIndicator $mIndex", null, "unknown_file", "unknown_method", 0)
        val indicator = itemView.findViewById<UserListTabIndicator>(R.id.indicator)
        // With both flags false, only the in-meeting tab would remain, so the whole indicator is
        // hidden.
        if (!(showWaitingRoom || showInvite)) {
            indicator.visibility = View.GONE
            return
        }
        indicator.initTabs(
            mapOf<Int, String>().toMutableMap().apply {
                put(0, indicator.context.getString(R.string.wm_MemberTabInMeeting))
                if (showWaitingRoom) {
                    put(1, indicator.context.getString(R.string.wm_MemberTabInWaitingRoom))
                }
                if (showInvite) {
                    put(2, indicator.context.getString(R.string.wm_memberTabInviteTitle))
                }
            },
            mIndex,
            TabClickForwarder(this)
        )
        indicator.visibility = View.VISIBLE
    }

    fun setTabLabel(index: Int, label: String) {
        val indicator = itemView.findViewById<UserListTabIndicator>(R.id.indicator)
        indicator.setTabTitle(index, label)
    }

    fun setTabListener(tabListener: UserListTabIndicator.OnTabClickListener) {
        this.tabListener = tabListener
    }

    class TabClickForwarder(
        private val holder: HeaderIndicatorHolder,
    ) : UserListTabIndicator.OnTabClickListener {
        override fun onTabClick(idx: Int) {
            // For example, if this holder was built with index 1, a click on tab 1 is dropped and
            // a click on tab 2 reaches tabListener, if one is set.
            if (idx == holder.mIndex) {
                return
            }
            holder.tabListener?.onTabClick(idx)
        }
    }
}
