/*
 * An abstract RecyclerView base for webinar member lists. Its init block sets a
 * LinearLayoutManager and removes the item animator, which lets subclasses cast layoutManager to
 * LinearLayoutManager. BaseAttendeeHolder passes each row's data to its WebinarView item and
 * forwards clicks together with controller.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseBindableAdapter
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberControllerOwner
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView

@WemeetModule(name = "member")
abstract class WebinarBaseRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : PoolSizeableRecyclerView(
    context,
    attributeSet,
    defStyle
), WebinarMemberControllerOwner {

    init {
        layoutManager = LinearLayoutManager(context)
        // With no animator, item notifications apply without animation.
        itemAnimator = null
    }

    /**
     * The adapter must be a BaseBindableAdapter, or the cast throws ClassCastException.
     */
    open fun setItems(list: Variant.List) {
        (adapter as BaseBindableAdapter<Variant>).replaceAll(list)
    }

    open inner class BaseAttendeeHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        override fun onBind(position: Int, data: Variant) {
            (itemView as WebinarView).setUserIndex(data)
        }

        override fun onClick2(position: Int, data: Variant) {
            (itemView as WebinarView).let {
                // Taps on rows that report themselves as not clickable are ignored.
                if (it.getUserItemClickable()) {
                    it.onPanelistSelected(controller, data)
                }
            }
        }

    }
}
