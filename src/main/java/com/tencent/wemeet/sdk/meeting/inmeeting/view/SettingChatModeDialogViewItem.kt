/*
 * Inflates a row layout into itself and fills it on each setContent call, which sets the title,
 * shows or removes the divider line, and stores tagId as the container's tag.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.module.base.binding.SettingChatModeActionBinding

class SettingChatModeDialogViewItem(ctx: Context) : RelativeLayout(ctx) {

    /**
     * Passing true attaches the inflated row straight into this layout, so no separate addView is
     * needed.
     */
    private val binding: SettingChatModeActionBinding = SettingChatModeActionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setContent(title: String, lineVisible: Boolean, tagId: String) {
        binding.settingChatModeItemName.text = title

        if (lineVisible) {
            binding.settingChatModeItemLine.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden line takes no space.
            binding.settingChatModeItemLine.visibility = View.GONE
        }
        binding.container.tag = tagId
    }
}
