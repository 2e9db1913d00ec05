/*
 * Shows a view-model-driven list of options for the mute-on-join setting. The list arrives through
 * property 240900 and is handed to setItems, and parseItem turns each entry into an option via
 * buildItem. A selected option is sent back as handle(0, item). Nothing sets the header text at
 * construction; property 240901 supplies it. Back clicks go to the callback from setCallBack, and
 * the close button is visible only while a close listener is set.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

class MuteOnJoinSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSettingView<Any>(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    interface OnBackClickCallback {
        fun onBackClick()
    }

    init {
        leftBackButton.setOnClickListener {
            // If no callback is set yet, back clicks are ignored.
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
        get() = 193

    fun setCloseListener(callback: View.OnClickListener?) {
        // Passing null both hides the close button and removes its listener.
        rightCloseButton.visibility = if (callback != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        rightCloseButton.setOnClickListener(callback)
    }

    fun buildItem(variant: Variant.Map): ItemOption<Any> {
        val title = variant.getString("content")
        // Each entry map must carry "content" and "checked", and the full map is kept as the
        // option's payload.
        val checked = variant.getBoolean("checked")
        val payload = variant.variant
        return ItemOption(title, payload, checked)
    }

    @VMProperty(name = 240900)
    fun updateMuteOnJoinSettingsList(list: Variant.List) {
        setItems(list)
    }

    @VMProperty(name = 240901)
    fun updateSettingsTitle(title: String) {
        titleTextView.text = title
    }
}
