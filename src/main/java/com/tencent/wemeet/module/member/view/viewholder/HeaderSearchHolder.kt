/*
 * Header row with a search field and a contacts-invite icon. A tap on the row or on the search
 * input area, or a click routed to onClick2, shows the search overlay and posts EmptyMarkerC on
 * the default EventBus. The invite icon shows only when both contacts_switch and contacts_visible
 * are true. Its clicks are throttled and go to HeaderSearchClickHandler.
 */
package com.tencent.wemeet.module.member.view.viewholder

import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.FakedSearchInputView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.event.EmptyMarkerC
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus

class HeaderSearchHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

    private val contactsInviteView: ImageView = itemView.findViewById(R.id.ivContactsInvite)

    override fun onClick2(position: Int, data: Variant.Map) {
        refreshSearch(position, data)
    }

    private fun openSearch() {
        val facedSearchInputView =
            itemView.findViewById<FakedSearchInputView>(R.id.searchLayout)!!
        facedSearchInputView.binding.searchOverlay.visibility = View.VISIBLE
        EventBus.getDefault().post(EmptyMarkerC())
    }

    override fun onBind(position: Int, data: Variant.Map) {
        // Listeners are set again on every bind, which replaces the earlier ones on a recycled
        // holder.
        itemView.setOnClickListener {
            openSearch()
        }
        val contactsSwitch = data.getBoolean("contacts_switch")
        val contactsVisible = data.getBoolean("contacts_visible")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "contactsSwitch = $contactsSwitch, contactsVisible = $contactsVisible", null, "unknown_file", "unknown_method", 0)
        // For example, contacts_switch true with contacts_visible false gives GONE.
        contactsInviteView.visibility = if (contactsSwitch && contactsVisible) View.VISIBLE else View.GONE
        contactsInviteView.setOnThrottleClickListener(
            func = HeaderSearchClickHandler
        )
        val facedSearchInputView =
            itemView.findViewById<FakedSearchInputView>(R.id.searchLayout)!!
        facedSearchInputView.binding.searchInputArea.setOnClickListener {
            openSearch()
        }
    }

    open fun refreshSearch(position: Int, variant: Variant.Map) {
        openSearch()
    }
}
