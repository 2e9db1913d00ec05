/*
 * Shows one selectable member row whose content comes from view model properties: a title with an
 * optional subtitle, an optional avatar, and a check mark whose selected and enabled states are
 * set apart. Each handler writes only its own widgets, so any part that is not sent again keeps
 * its previous value.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.member.databinding.SelectMemberItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "member")
class SelectMemberItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    private val binding = SelectMemberItemBinding.inflate(LayoutInflater.from(context), this)

    @VMProperty(name = 595687971)
    fun handleContent(data: Variant.Map) {
        binding.titleText.text = data.getString("title")
        // The subtitle shows only when the key exists and its text is non-empty; a missing key or
        // an empty string hides it and blanks the text, so no earlier subtitle lingers.
        if (data.has("sub_title") &&
            data.getString("sub_title").isNotEmpty()
        ) {
            binding.subTitleText.text =
                data.getString("sub_title")
            binding.subTitleText.visibility = View.VISIBLE
        } else {
            binding.subTitleText.text = ""
            binding.subTitleText.visibility = View.GONE
        }
    }

    @VMProperty(name = 919171696)
    fun handleAvatarInfo(data: Variant.Map) {
        // A map without the visible key counts as hidden, so an empty map hides the avatar.
        var visibility = false
        if (data.has("visible")) {
            visibility =
                data.getBoolean("visible")
        }
        binding.avatarView.visibility = if (visibility) View.VISIBLE else View.GONE
        // The avatar is set only when it is shown and user_info is present; with visible true but
        // no user_info it keeps whatever it held before.
        if (visibility && data.has("user_info")) {
            binding.avatarView.setAvatar(data.get("user_info")
                .asMap())
        }
    }

    @VMProperty(name = 269650047)
    fun handleIsSelect(isSelect: Boolean) {
        binding.checkView.isSelected = isSelect
    }

    @VMProperty(name = 567209223)
    fun handleCheckEnable(enable: Boolean) {
        binding.checkView.isEnabled = enable
    }


    override val viewModelType = 753263892

    fun dispatchToViewModel(message: Variant) {
        getViewModel().handle(830013794, message)
    }


}
