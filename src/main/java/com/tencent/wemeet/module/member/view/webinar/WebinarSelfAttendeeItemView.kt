/*
 * Shows the local attendee's own row in the webinar member list, built on BaseUserInfoItemView and
 * serving as a WebinarAttendeeItemDelegate. Most of its property handlers only call the base
 * class, and the raise-hand icon is decided locally from the user map. Selecting a panelist asks
 * the controller to update permissions. Clicks and company-tip updates send fixed events to the
 * view model.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseUserInfoItemView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController

@WemeetModule(name = "member")
class WebinarSelfAttendeeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseUserInfoItemView(context, attrs, defStyleAttr), WebinarAttendeeItemDelegate {

    /**
     * Starts false, so callers that check getUserItemClickable ignore clicks until the flag is
     * set.
     */
    private var userItemClickable: Boolean = false

    override fun getUserItemClickable(): Boolean = userItemClickable

    override fun setUserItemClickable(clickable: Boolean) {
        userItemClickable = clickable
    }

    override val viewModelType: Int = 960005714

    /**
     * The host check comes first. For example, host=true with is_raise_hand=true still hides the
     * icon.
     */
    override fun updateRaiseHand(mapUserInfo: Variant.Map) {
        // Throws if the inflated layout has no ivRaise view.
        val tvRaise = findViewById<ImageView>(R.id.ivRaise)!!
        when {
            mapUserInfo.getBoolean("host") -> {
                tvRaise.setVisibility(View.GONE)
            }
            mapUserInfo.getBoolean("is_raise_hand") -> {
                tvRaise.setVisibility(View.VISIBLE)
                tvRaise.setImageResource(R.drawable.wm_handup_tips_pic)
            }
            else -> {
                tvRaise.setVisibility(View.GONE)
            }
        }
    }

    /**
     * This view itself does not change; the controller gets the index to update permissions.
     */
    override fun onPanelistSelected(panelistController: WebinarMemberController, panelistIndex: Variant) {
        panelistController.onUpdatePermission(panelistIndex)
    }

    /**
     * Sends one fixed event with no user data from the map.
     */
    fun onUserInfoClick(mapUserInfo: Variant.Map) {
        getViewModel().handle(518280)
    }

    /**
     * The body only calls super, so the annotation attaches the property to the base class's
     * behaviour.
     */
    @VMProperty(name = 626834836)
    override fun onClickableChanged(clickable: Boolean) {
        super.onClickableChanged(clickable)
    }

    @VMProperty(name = 460419)
    override fun onCompanyInfoTipsChanged(mapUserInfo: Variant.Map) {
        super.onCompanyInfoTipsChanged(mapUserInfo)
    }

    @VMProperty(name = 1010331)
    override fun onUserInfoChanged(mapUserInfo: Variant.Map) {
        super.onUserInfoChanged(mapUserInfo)
    }

    @VMProperty(name = 648384)
    override fun updateMapUserInfo(mapUserInfo: Variant.Map) {
        super.updateMapUserInfo(mapUserInfo)
    }

    @VMProperty(name = 648384)
    fun updateSelfMapUserInfo(item: Variant.Map) {
        updateUserInfo(item)
    }

    override fun updateUserInfoMap(item: Variant.Map) {
        updateUserInfo(item)
    }

    /**
     * Ignores item and sends a fixed event to the view model.
     */
    override fun updateCompanyInfoTips(item: Variant.Map) {
        getViewModel().handle(650153)
    }
}
