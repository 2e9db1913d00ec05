/*
 * Renders one panelist row by extending the base user-info item and implementing
 * WebinarAttendeeItemDelegate. User-info updates from the view model go to the delegate's
 * onUserInfoChanged. The delegate hooks overridden here apply those updates to this row's user
 * info and raise-hand icon, and forward company-tip requests to the view model.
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
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseUserInfoItemView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController

@WemeetModule(name = "member")
class WebinarPanelistItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseUserInfoItemView(context, attrs, defStyleAttr),
    WebinarAttendeeItemDelegate {

    override val viewModelType = 744035972

    /**
     * Kept locally to back the delegate's clickable getter and setter, and starts as false.
     */
    private var userItemClickable: Boolean = false

    override fun getUserItemClickable(): Boolean = userItemClickable

    override fun setUserItemClickable(clickable: Boolean) {
        userItemClickable = clickable
    }

    @VMProperty(name = 1010331)
    override fun onUserInfoChanged(map: Variant.Map) {
        // The qualified super selects the delegate's implementation rather than the base item
        // view's.
        super<WebinarAttendeeItemDelegate>.onUserInfoChanged(map)
    }

    /**
     * Refreshes the row first and then notifies the view model with action 518280.
     */
    fun onInfoRefreshed(map: Variant.Map) {
        updateUserInfo(map)
        viewModel.handle(518280)
    }

    override fun updateUserInfoMap(item: Variant.Map) {
        updateUserInfo(item)
    }

    override fun updateRaiseHand(map: Variant.Map) {
        val ivRaise = findViewById<ImageView>(R.id.ivRaise)

        // Hosts never show the raise-hand icon. For anyone else, it appears only when
        // is_raise_hand is true.
        if (map.getBoolean("host") == true) {
            ivRaise.visibility = View.GONE
        } else if (map.getBoolean("is_raise_hand") == true) {
            ivRaise.visibility = View.VISIBLE
            ivRaise.setImageResource(R.drawable.wm_handup_tips_pic)
        } else {
            ivRaise.visibility = View.GONE
        }
    }

    override fun updateCompanyInfoTips(item: Variant.Map) {
        viewModel.handle(650153)
    }

    /**
     * Asks the given controller to show permissions for the selected panelist's index.
     */
    override fun onPanelistSelected(panelistController: WebinarMemberController, panelistIndex: Variant) {
        panelistController.onShowPermission(panelistIndex)
    }
}
