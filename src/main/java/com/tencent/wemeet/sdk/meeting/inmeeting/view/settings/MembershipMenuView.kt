/*
 * Shows a settings menu of selectable options driven by a view model. The property bound under
 * 250200 passes a list to setItems, and parseItem maps each entry to an option through buildItem.
 * A chosen option goes back to the view model as handle(0, item). The back button reports to the
 * callback from setCallBack, and the close button is shown only while a close listener is set.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

class MembershipMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSettingView<Any>(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    interface OnBackClickCallback {
        fun onBackClick()
    }

    init {
        titleTextView.text = context.getString(R.string.wm_meeting_membership_setting)
        leftBackButton.setOnClickListener {
            // Back clicks before setCallBack has been called do nothing.
            callBack ?: return@setOnClickListener
            callBack!!.onBackClick()
        }
    }

    private var callBack: OnBackClickCallback? = null

    fun setCallBack(callBack: OnBackClickCallback) {
        this.callBack = callBack
    }

    override fun parseItem(map: Variant.Map): SettingItem<Any> {
        return buildItem(map)
    }

    override fun onOptionSelected(item: Variant) {
        getViewModel().handle(0, item)
    }

    override val viewModelType: Int
        get() = 94

    fun setCloseListener(callback: View.OnClickListener?) {
        // A null callback hides the button and also clears its listener, so only a later non-null
        // call brings it back.
        rightCloseButton.visibility = if (callback != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        rightCloseButton.setOnClickListener(callback)
    }

    fun buildItem(variant: Variant.Map): ItemOption<Any> {
        val title = variant.getString("content")
        val checked = variant.getBoolean("checked")
        // The whole entry map becomes the option's payload, while the label and checked state come
        // from its "content" and "checked" keys.
        val payload = variant.variant
        return ItemOption(title, payload, checked)
    }

    @VMProperty(name = 250200)
    fun updateMemberShipList(list: Variant.List) {
        setItems(list)
    }
}
