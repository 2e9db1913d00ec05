/*
 * Shows one selected member as a row bound to its own view model. The model pushes an avatar map
 * and a content map into the two VMProperty handlers, which set avatar visibility and the title
 * and subtitle text. selectItem passes the row's data to the view model and stores it. A later tap
 * on the delete icon then hands that same Variant to the registered OnDeleteClickListener.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.member.binding.SelectedMemberItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "member")
class SelectedMemberItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>,
    View.OnClickListener {

    private val binding: SelectedMemberItemBinding

    /**
     * Set only by selectItem. It stays null until then, so a delete tap before binding reports
     * null.
     */
    private var selectedData: Variant? = null

    private var deleteListener: OnDeleteClickListener? = null

    interface OnDeleteClickListener {
        fun onDeleteClick(data: Variant?)
    }

    init {
        // Passing this as parent attaches the inflated layout under this LinearLayout. The view
        // itself handles the delete icon's clicks through onClick.
        binding = SelectedMemberItemBinding.inflate(LayoutInflater.from(context), this)
        binding.deleteIcon.setOnClickListener(this)
    }

    override val viewModelType: Int
        get() = 753263892

    @VMProperty(name = 919171696)
    fun handleAvatarInfo(avatarInfo: Variant.Map) {

        // A missing "visible" key counts as hidden, so the avatar is GONE unless the map says
        // true.
        val visible = if (avatarInfo.has("visible")) {
            avatarInfo.getBoolean("visible")
        } else {
            false
        }
        binding.avatarView.visibility = if (visible) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        // setAvatar runs only while the avatar is visible and "user_info" is present. Otherwise
        // the avatar view keeps whatever it last showed.
        if (visible && avatarInfo.has("user_info")) {
            binding.avatarView.setAvatar(avatarInfo.get("user_info").asMap())
        }
    }

    @VMProperty(name = 595687971)
    fun handleContent(content: Variant.Map) {
        binding.titleText.text = content.getString("title")
        // An absent or empty sub_title clears the text and hides the subtitle, so a reused row
        // never shows an old subtitle.
        if (content.has("sub_title") && content.getString("sub_title").isNotEmpty()) {
            binding.subTitleText.text = content.getString("sub_title")
            binding.subTitleText.visibility = View.VISIBLE
        }
        else {
            binding.subTitleText.text = ""
            binding.subTitleText.visibility = View.GONE
        }
    }

    fun selectItem(data: Variant) {
        // The view model gets the data first, then it is kept for the delete callback.
        getViewModel().handle(830013794, data)
        selectedData = data
    }

    override fun onClick(v: View?) {
        // With no listener set, the tap is dropped.
        deleteListener?.onDeleteClick(selectedData)
    }

    fun setOnDeleteClickListener(listener: OnDeleteClickListener) {
        deleteListener = listener
    }
}
