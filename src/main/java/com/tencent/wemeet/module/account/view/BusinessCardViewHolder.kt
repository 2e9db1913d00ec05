/*
 * Binds one business card entry, held as a variant map, onto its row views: the avatar, three text
 * lines, a badge chosen by a flag, and a selection border. A tap on the row reports the bound
 * position to the list's item-click listener. A partial update can restyle the border from a
 * bundle payload without a full rebind.
 */
package com.tencent.wemeet.module.account.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.business_card.BusinessCardAvatarView
import com.tencent.wemeet.sdk.view.setVisible

class BusinessCardViewHolder(itemView: View, private val listener: JoinMeetingBusinessCardListView.OnItemClickListener) :
    BaseViewHolder<Variant>(itemView) {
    /**
     * Views are looked up once, when the holder is built. Each id must exist in the inflated
     * layout, because assigning a null platform value to these non-null properties throws at
     * construction.
     */
    private val nameView: TextView = itemView.findViewById(R.id.tvBusinessCardName)
    private val positionView: TextView = itemView.findViewById(R.id.tvBusinessCardPosition)
    private val companyView: TextView = itemView.findViewById(R.id.tvBusinessCardCompany)
    private val avatarView: BusinessCardAvatarView =
        itemView.findViewById(R.id.layoutBusinessCardAvatar)
    private val itemContainer: ConstraintLayout = itemView.findViewById(R.id.layoutItemInner)
    private val labelView: ImageView = itemView.findViewById(R.id.ivBusinessCardLabel)
    /**
     * Every value is read from the map again on each bind, so a recycled row keeps nothing from
     * its earlier item. For the same reason, the label's visibility is set in every branch.
     */
    override fun onBind(position: Int, item: Variant) {
        val itemMap = item.asMap()
        avatarView.setAvatar(
            itemMap.getString("avatar"),
            itemMap.getString("avatar_name")
        )
        nameView.text = itemMap.getString("name")
        positionView.text = itemMap.getString("position")
        companyView.text = itemMap.getString("company")
        // Flag 0 shows the uncertified badge only if "not_certified_enable" is true; flag 1 always
        // shows the LinkedIn badge; any other flag hides the label.
        when (itemMap.getInt("flag")) {
            0 -> {
                labelView.setBackgroundResource(R.drawable.wm_business_card_list_un_certification)
                labelView.setVisible(itemMap.getBoolean("not_certified_enable"))
            }
            1 -> {
                labelView.setBackgroundResource(R.drawable.wm_ic_business_card_linkedin)
                labelView.setVisible(true)
            }
            else -> {
                labelView.setVisible(false)
            }

        }
        // The border follows the item's own "is_selected". This is the same key that the
        // partial-update payload carries in updateSelectedState.
        itemState(itemMap)
        // The listener is replaced on each bind and captures the position passed to this bind, so
        // a tap reports the index from the latest bind.
        itemView.setOnThrottleClickListener({
            onBusinessCardViewClicked(position, it)
        })
    }

    /**
     * Partial-update path: only the border is restyled. Bundle.getBoolean returns false for a
     * missing "is_selected" key, so the normal border is used.
     */
    fun updateSelectedState(payload: Bundle) {
        when (payload.getBoolean("is_selected")) {
            true -> itemContainer.setBackgroundResource(R.drawable.wm_business_card_item_border_select)
            false -> itemContainer.setBackgroundResource(R.drawable.wm_business_card_item_border_normal)
        }
    }

    private fun itemState(itemMap: Variant.Map) {
        when (itemMap.getBoolean("is_selected")) {
            true -> itemContainer.setBackgroundResource(R.drawable.wm_business_card_item_border_select)
            false -> itemContainer.setBackgroundResource(R.drawable.wm_business_card_item_border_normal)
        }
    }

    /**
     * The clicked view is not used; only the position is passed on.
     */
    private fun onBusinessCardViewClicked(position: Int, view: View) {
        listener.onItemClick(position)
    }
}
